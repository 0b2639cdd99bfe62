/*
 * Shows a modal prompt for one start symbol and keeps the dialog's outcome in two fields that
 * callers read afterwards. The constructor builds the layout, centres the dialog on its parent and
 * shows it. Weiter stores the trimmed text and clears the abort flag. Abbrechen or closing the
 * window leaves the flag set. Callers therefore check testabort() before trusting getResult().
 */
package zenrero;

public class GDiag_ssymb extends javax.swing.JDialog
{
    /**
     * Starts as an empty string; after Weiter it holds the trimmed text field content.
     */
    private String result;
    /**
     * Starts true, so closing the window with its close button reports a cancel just like
     * Abbrechen.
     */
    private boolean abort;
    private javax.swing.JButton jB_abbrechen;
    private javax.swing.JButton jB_weiter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTF_eingabe;

    public GDiag_ssymb(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        result=new String();
        abort=true;
        initComponents();
        // Centres the dialog on the parent, which must not be null. For a parent at x=100 with
        // width 800 and this dialog 320 wide: 100+400-160 = 340.
        int x = parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y = parent.getY()+parent.getHeight()/2-this.getHeight()/2;
        this.setLocation(x, y);
        // For a modal dialog this call blocks until the dialog is hidden, so the getters return
        // final values once the constructor has returned.
        this.setVisible(true);
    }

    private void initComponents()
    {

        jLabel1 = new javax.swing.JLabel();
        jTF_eingabe = new javax.swing.JTextField();
        jB_weiter = new javax.swing.JButton();
        jB_abbrechen = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Equal minimum, maximum and preferred sizes fix the dialog at 320x220, and pack() keeps
        // that size.
        setMaximumSize(new java.awt.Dimension(320, 220));
        setMinimumSize(new java.awt.Dimension(320, 220));
        setPreferredSize(new java.awt.Dimension(320, 220));
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Bitte Startsymbol eingeben:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 40, -1, -1));
        getContentPane().add(jTF_eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 80, 110, 30));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_weiterActionPerformed(evt);
            }
        });
        getContentPane().add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 140, -1, -1));

        jB_abbrechen.setText("Abbrechen");
        jB_abbrechen.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_abbrechenActionPerformed(evt);
            }
        });
        getContentPane().add(jB_abbrechen, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 140, -1, -1));

        pack();
    }

    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt)
    {
        result=jTF_eingabe.getText();
        result=result.trim();
        // Blank or whitespace-only input leaves the dialog open with no message, and abort stays
        // true.
        if(result.length()!=0)
        {
            abort=false;
            setVisible(false);
            dispose();
        }
    }

    private void jB_abbrechenActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Setting the flag again matters if Weiter was pressed earlier with blank input and the
        // dialog stayed open.
        abort=true;
        setVisible(false);
        dispose();
    }

    public String getResult()
    {
        return result;
    }

    public boolean testabort()
    {
        return abort;
    }
}
