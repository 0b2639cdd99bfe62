package zenrero;

/**
 * Dieser Dialog fordert dazu auf, ein Wort oder mehrere Wörter einzugeben.
 */
public class Worteingabe_Diag extends javax.swing.JDialog 
{

    /** Ergebnisvariable, die das Ergebnis speichert und über getResult() zurückgegeben wird.
     */
    String result;
    
    /** Creates new form Worteingabe_Diag
     */
    public Worteingabe_Diag(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();
        // Mittig positionieren
        int x = parent.getX() + (parent.getWidth() / 2) - (this.getWidth() / 2); // sucht die mittige Position des übergebenen Parent
        int y = parent.getY() + (parent.getHeight() / 2) - (this.getHeight() / 2); // und berechnet daraus die mittige Position
        this.setLocation(x, y); // diese wird gesetzt
        setVisible(true);
    }
    
    
    private javax.swing.JButton jB_weiter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTF_Eingabe;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() 
    {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTF_Eingabe = new javax.swing.JTextField();
        jB_weiter = new javax.swing.JButton();

        // Standard-Close-Operation definieren
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setMaximumSize(new java.awt.Dimension(250, 190));
        jPanel1.setMinimumSize(new java.awt.Dimension(250, 190));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 190));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Wort eingeben:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));
        jPanel1.add(jTF_Eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 70, 170, 30));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jB_weiterActionPerformed(evt); // führt die Actionperformed-Funktion für den Weiter-Button aus
            }
        });
        jPanel1.add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 120, -1, -1));

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>

    /** Actionperformed-Funktion für den Weiter-Button (jB_weiter).
     * @param evt 
     */
    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt) 
    {
        result = jTF_Eingabe.getText();
        setVisible(false);
        dispose();        
    }
    
    /** Diese Funktion gibt das vom Nutzer eingegebene Wort in der Dialogbox zurück.
     * @return result , Ergebnis-Wort
     */
    public String getResult()
    {
        return result;
    }
}
