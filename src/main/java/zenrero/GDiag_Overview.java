/*
 * Shows a grammar read-only as text in a dialog and records whether the user asked to save it. The
 * constructor builds the components, fills the text pane from generateText, centres the dialog
 * over its parent and only then shows it. If the dialog is modal, setVisible blocks until one of
 * the two buttons sets option, hides the dialog and disposes it. The caller can then read
 * getOption.
 */
package zenrero;

import java.util.LinkedList;

/**
 * 
 * Der Dialog, nach Eingabe der Grammatik. Er stellt die eingegebene
 * Grammatik noch einmal gesammelt dar und bietet die Möglichkeit zur
 * Speicherung
 */
public class GDiag_Overview extends javax.swing.JDialog {
    // Instanzvariablen ======================================================
    private Grammatik grammatik;
    /**
     * Holds 0 for continuing without saving and 1 for saving; only the save button sets 1.
     */
    private int option; 
    // Ende Instanzvariablen =================================================
    
    
    /** Erstellt einen neuen Grammatik-Übersichts-Dialog*/
    public GDiag_Overview(java.awt.Frame parent, boolean modal,
            Grammatik grammatik) {
        super(parent, modal);
        this.grammatik=grammatik;
        // Starts at 0 so that closing the window through its frame, which changes nothing here,
        // counts as continuing without saving.
        option=0;
        // Must run before setText, because jTP_Anzeige is created there, and before centring,
        // because pack gives the dialog the width and height used below.
        initComponents();
        String text=generateText();
        jTP_Anzeige.setText(text);
        // Dialog nun in Mitte positionieren
        int x=parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y=parent.getY()+parent.getHeight()/2-this.getHeight()/2;
        this.setLocation(x,y);
        // Forma sichtbar machen
        this.setVisible(true);
        
    }

    /** Zusammensetzen des anzuzeigenden Textes*/
    private String generateText()
    {
        String s=new String();
        
        s="Grammatik: "+grammatik.getName()+"\n";
        s=s+"Variablen = { ";
        LinkedList<String> variablen=grammatik.getVariablen();
        int i;
        // The loop stops before the last element so that " , " only separates entries; the last
        // one is appended with the closing brace, e.g. [S, A] gives "{ S , A }". At least one
        // variable is expected, as the code reads index size()-1.
        for (i=0;i<variablen.size()-1;i++) s=s+variablen.get(i)+" , ";
        s=s+variablen.get(variablen.size()-1)+" }\n";
        
        s=s+"Terminale = { ";
        LinkedList<String> terminale=grammatik.getTerminale();
        // Same separator scheme for the terminals, which must likewise contain at least one entry.
        for (i=0;i<terminale.size()-1;i++) s=s+terminale.get(i)+" , ";
        s=s+terminale.get(terminale.size()-1)+" }\n";
        
        s=s+"Produktionen = {\n";
        LinkedList<Produktion> produktionen=grammatik.getProduktionen();
        // Each production goes on its own indented line, with a comma after every one but the
        // last.
        for (i=0;i<produktionen.size()-1;i++) s=s+"     "+produktionen.get(i).toString()+",\n";
        s=s+"     "+produktionen.get(produktionen.size()-1).toString()+"\n";
        s=s+"     }\n";
        
        s=s+"Startsymbol = { "+grammatik.getStartsymbol()+" }";
        
        
        return s;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTP_Anzeige = new javax.swing.JTextPane();
        jLabel1 = new javax.swing.JLabel();
        jB_weiter = new javax.swing.JButton();
        jB_save = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTP_Anzeige.setEditable(false);
        jScrollPane1.setViewportView(jTP_Anzeige);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 580, 280));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Neue Grammatik erstellt:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, -1, -1));

        jB_weiter.setText("Weiter ohne speichern");
        jB_weiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_weiterActionPerformed(evt);
            }
        });
        jPanel1.add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 380, -1, -1));

        jB_save.setText("Speichern und weiter");
        jB_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_saveActionPerformed(evt);
            }
        });
        jPanel1.add(jB_save, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 430, -1, -1));

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jB_saveActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jB_saveActionPerformed
        // Read by the caller through getOption once the dialog has been disposed.
        option=1;
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jB_saveActionPerformed

    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jB_weiterActionPerformed
        option=0;
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jB_weiterActionPerformed
    
    /** Liefert die gewählte Option (0: ohne Speichern, 1: Speichern)
     *@return option*/
    public int getOption()
    {
        return option;
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jB_save;
    private javax.swing.JButton jB_weiter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTP_Anzeige;
    // End of variables declaration//GEN-END:variables
    
}
