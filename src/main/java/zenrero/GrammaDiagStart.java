/*
 * Start dialog where the user chooses either to load a grammar or to create a new one of the type
 * picked in the combo box. Each button stores a code in option and then hides and disposes the
 * dialog. The constructor shows the dialog itself, so for a modal dialog the caller reads
 * getoption once it returns. Closing the window without pressing a button leaves option at 0.
 */
package zenrero;

public class GrammaDiagStart extends javax.swing.JDialog
{

    /**
     * Package-private, so classes in zenrero can read it directly as well as through getoption.
     */
    int option = 0; // 0 - noch keine Angabe, 1 - Laden, 2 - kfG, 3 - ksG

    /** Erzeugt den Startdialog zur Wahl der Grammatik */
    public GrammaDiagStart(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();

        //Zentriere Dialog
        int x = (parent.getX()+parent.getWidth()/2-this.getWidth()/2);
        // Centers on the parent after pack in initComponents has set this dialog's size, e.g.
        // parent y 0, height 600 and dialog height 250 give y = 0 + 300 - 125 = 175.
        int y = (parent.getY()+parent.getHeight()/2-this.getHeight()/2);
        setLocation(x,y);

        // Blocks for a modal dialog until a button handler or window close hides it.
        setVisible(true);
    }

    private void initComponents()
    {//GEN-BEGIN:initComponents

        jPanel1 = new javax.swing.JPanel();
        jB_Gramma_laden = new javax.swing.JButton();
        jB_Gramma_neu = new javax.swing.JButton();
        jCB_typ_wahl = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Maximum, minimum and preferred sizes are equal, so pack gives the panel a fixed 230 by
        // 210 area.
        jPanel1.setMaximumSize(new java.awt.Dimension(230, 210));
        jPanel1.setMinimumSize(new java.awt.Dimension(230, 210));
        jPanel1.setPreferredSize(new java.awt.Dimension(230, 210));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jB_Gramma_laden.setText("Grammatik laden");
        jB_Gramma_laden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_Gramma_ladenActionPerformed(evt);
            }
        });

        jPanel1.add(jB_Gramma_laden, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, -1, -1));

        jB_Gramma_neu.setText("Neue Grammatik erstellen");
        jB_Gramma_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_Gramma_neuActionPerformed(evt);
            }
        });

        jPanel1.add(jB_Gramma_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 120, -1, -1));

        // Item order matters: index 0 maps to option 2 and index 1 to option 3 in the create
        // handler.
        jCB_typ_wahl.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Kontextfreie Grammatik", "Kontextsensitive Grammatik" }));
        jCB_typ_wahl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCB_typ_wahlActionPerformed(evt);
            }
        });

        jPanel1.add(jCB_typ_wahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 160, 150, -1));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Grammatik festlegen");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 150, 50));

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Left empty: the selection is read only when the create button is pressed.
     */
    private void jCB_typ_wahlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCB_typ_wahlActionPerformed
    }//GEN-LAST:event_jCB_typ_wahlActionPerformed

    private void jB_Gramma_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_Gramma_neuActionPerformed
        // Picks the code from the selected index, e.g. "Kontextsensitive Grammatik" at index 1
        // gives option 3; the two tests cannot both match.
        if(jCB_typ_wahl.getSelectedIndex() == 0) option = 2;
        if(jCB_typ_wahl.getSelectedIndex() == 1) option = 3;
        // Hiding releases a modal caller, which then reads option.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jB_Gramma_neuActionPerformed

private void jB_Gramma_ladenActionPerformed(java.awt.event.ActionEvent evt)
{//GEN-FIRST:event_jB_Gramma_ladenActionPerformed
	// Loading ignores the combo box selection.
	option= 1;
	setVisible(false);
	dispose();
}//GEN-LAST:event_jB_Gramma_ladenActionPerformed

    public int getoption()
    {
        // Returns 0 if the dialog was closed without pressing a button.
        return option;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jB_Gramma_laden;
    private javax.swing.JButton jB_Gramma_neu;
    private javax.swing.JComboBox jCB_typ_wahl;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
