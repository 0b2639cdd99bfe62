/*
 * Dialog that shows a read-only text summary of a grammar: its name, variables, terminals,
 * productions and start symbol. The constructor stores the grammar, builds the components, fills
 * the text pane through generateText and then shows itself; the single button only hides and
 * disposes it.
 */
package zenrero;

import java.util.LinkedList;

public class GLaden_Overview extends javax.swing.JDialog {

    private Grammatik grammatik;

    public GLaden_Overview(java.awt.Frame parent, boolean modal, Grammatik grammatik)
    {
        super(parent, modal);
        // Assigned before generateText is called below, which reads every part of it.
        this.grammatik = grammatik;
        initComponents();

	//Generiere die Anzeige
	String text = generateText();

	//Schreibe den erzeugten Text in die Anzeige
	jTP_Anzeige.setText(text);

        //Zentriere Dialog
	int x = parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y = parent.getY()+parent.getHeight()/2-this.getHeight()/2;

	//Setze Position fuer Dialog
	setLocation(x,y);
        // For a modal dialog this blocks until the button or window close hides it.
        setVisible(true);
    }

    private void initComponents()
    {//GEN-BEGIN:initComponents

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTP_Anzeige = new javax.swing.JTextPane();
        jLabel1 = new javax.swing.JLabel();
        jB_weiter = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Read-only so the summary cannot be edited in place.
        jTP_Anzeige.setEditable(false);
        jScrollPane1.setViewportView(jTP_Anzeige);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 580, 280));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Grammatik geladen:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, -1, -1));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_weiterActionPerformed(evt);
            }
        });

        jPanel1.add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 380, -1, -1));

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt)
{//GEN-FIRST:event_jB_weiterActionPerformed
	setVisible(false);
	dispose();
}//GEN-LAST:event_jB_weiterActionPerformed

    //generiere den Text fuer die Anzeige
    private String generateText()
    {
	//Speicher fuer den Text
	String s = new String();

	//Name der Grammatik eintragen
	s = "Grammatik: "+grammatik.getName()+"\n";

	s = s+"Variablen = { ";
	LinkedList<String> variablen = grammatik.getVariablen();
	int i;
	// Each list is joined as "a , b , c": the loop writes all but the last element with a trailing
	// separator, then the last one is written with the closing brace, e.g. [S, A] gives "Variablen
	// = { S , A }".
	for (i = 0; i < variablen.size()-1; i++)
	{
	    s = s+variablen.get(i)+" , ";
	}
	// Requires at least one variable: with an empty list, get(size-1) is get(-1) and throws
	// IndexOutOfBoundsException.
	s = s+variablen.get(variablen.size()-1)+" }\n";

	s = s+"Terminale = { ";
	LinkedList<String> terminale = grammatik.getTerminale();
	for (i = 0; i < terminale.size()-1; i++)
	{
	    s = s+terminale.get(i)+" , ";
	}
	// The same rule holds for terminals: the list must not be empty.
	s = s+terminale.get(terminale.size()-1)+" }\n";

	s = s+"Produktionen = {\n";
	LinkedList<Produktion> produktionen = grammatik.getProduktionen();
	for (i = 0; i < produktionen.size()-1; i++)
	{
    	    // Each production is printed with its toString on its own indented line, with a comma
    	    // after all but the last.
    	    s = s+"     "+produktionen.get(i).toString()+",\n";
	}
	// Requires at least one production, as for the lists above.
	s=s+"     "+produktionen.get(produktionen.size()-1).toString()+"\n";
	s=s+"     }\n";
	s=s+"Startsymbol = { "+grammatik.getStartsymbol()+" }";

	return s;
    }

       // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jB_weiter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTP_Anzeige;
    // End of variables declaration//GEN-END:variables

}
