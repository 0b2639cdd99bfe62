package zenrero;

import java.util.LinkedList;

/**
 * Der Ableitungsdialog bei kontextsensitiven Produktionen, welcher die Wahl
 * der abzuleitenden Produktion vereinfachen soll
 * 
 */

public class ABLDiag_prodselect extends javax.swing.JDialog {
    // Instanzvariablen =======================================================
    private LinkedList<Produktion> prods;
    private Produktion result;
    // Ende Instanzvariablen ==================================================
    
    /**Erstellt einen neuen Dialog zur Wahl einer Produktion*/
    public ABLDiag_prodselect(java.awt.Frame parent, boolean modal, LinkedList<Produktion> prods) {
        super(parent, modal);
        this.prods = prods;
        initComponents();
        jCB_prod_wahl.setSelectedIndex(0);
        // Dialog in der Mitte des Elternfensters anzeigen >>>
        int x=parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y=parent.getY()+parent.getHeight()/2-this.getHeight()/2;
        this.setLocation(x, y);
        // Dialog in der Mitte des Elternfensters anzeigen <<<
        this.setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jCB_prod_wahl = new javax.swing.JComboBox();
        jB_weiter = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setMaximumSize(new java.awt.Dimension(265, 155));
        jPanel1.setMinimumSize(new java.awt.Dimension(265, 155));
        jPanel1.setPreferredSize(new java.awt.Dimension(265, 155));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Produktion wählen:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 40, -1, -1));

        jCB_prod_wahl.setModel(new javax.swing.DefaultComboBoxModel(prods.toArray()));
        jPanel1.add(jCB_prod_wahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 210, -1));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_weiterActionPerformed(evt);
            }
        });
        jPanel1.add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 110, -1, -1));

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_weiterActionPerformed
        result = (Produktion) jCB_prod_wahl.getSelectedItem();
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jB_weiterActionPerformed
    
    /** Liefert die gewählte Produktion*/
    public Produktion getResult()
    {
        return result;
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jB_weiter;
    private javax.swing.JComboBox jCB_prod_wahl;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
    
}
