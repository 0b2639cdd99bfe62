/*
 * Dialog that collects a grammar's variable names in a list, starting with the given start symbol.
 * The user types a name into the text field and adds it with one button, or removes the selected
 * name with another. A list model shared by the JList and the handlers holds the entries.
 * Confirming copies the model into result and clears abort; cancelling or closing the window
 * leaves abort true. The constructor shows the dialog itself, so the caller reads getResult and
 * testabort once it returns.
 */
package zenrero;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.DefaultListModel;

//Grammatik Dialog: Bestimme Variablen

public class GDiag_vars extends javax.swing.JDialog {

    /**
     * Filled only on confirm, in list order; it stays empty after cancel or window close.
     */
    private LinkedList<String> result;                   //Liste, in der die Variablen gespeichert werden
    /**
     * Starts true, so closing the window through its frame button counts as cancel; only the
     * confirm handler sets it false.
     */
    private boolean abort;				//Variable fuer Abbruch
    private String startsymbol;				//Startsymbol
    /**
     * Backs the JList created in initComponents; the handlers read and change the list only
     * through this model.
     */
    private DefaultListModel listdata = new DefaultListModel();

    public GDiag_vars(java.awt.Frame parent, boolean modal, String startsymbol)
    {
        super(parent, modal);

	//Setzte Startsymbol, Standardvariable
	this.startsymbol = startsymbol;
	// Added before initComponents so the JList shows it from the start; as the first entry it also
	// comes first in result.
	listdata.addElement(this.startsymbol);

        initComponents();

    	// Created before setVisible because, for a modal dialog, the button handlers run while
    	// setVisible blocks and append to this list.
    	result = new LinkedList<String>();
	abort = true;

	//Zentriere Dialog
	int x = (parent.getX()+parent.getWidth()/2-this.getWidth()/2);
        // Centers on the parent using the size pack set in initComponents, e.g. parent y 50,
        // height 600 and dialog height 300 give y = 50 + 300 - 150 = 200.
        int y = (parent.getY()+parent.getHeight()/2-this.getHeight()/2);
	setLocation(x,y);
	// For a modal dialog this call blocks until a handler hides the dialog, so result and abort
	// are settled when the constructor returns.
	setVisible(true);
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        jT_eingabe = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList_vars = new javax.swing.JList(listdata);
        jB_add = new javax.swing.JButton();
        jB_delete = new javax.swing.JButton();
        jB_weiter = new javax.swing.JButton();
        jB_abbrechen = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jT_eingabe.setFont(new java.awt.Font("Tahoma", 0, 12));
        jT_eingabe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jT_eingabeActionPerformed(evt);
            }
        });

        getContentPane().add(jT_eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, 130, 40));

        jList_vars.setFont(new java.awt.Font("Tahoma", 0, 12));
        jList_vars.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList_vars);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, 140, 280));

        jB_add.setText("Hinzuf\u00fcgen");
        jB_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_addActionPerformed(evt);
            }
        });

        getContentPane().add(jB_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));

        jB_delete.setText("Entfernen");
        jB_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_deleteActionPerformed(evt);
            }
        });

        getContentPane().add(jB_delete, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 110, -1, -1));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_weiterActionPerformed(evt);
            }
        });

        getContentPane().add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, -1, -1));

        jB_abbrechen.setText("Abbrechen");
        jB_abbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_abbrechenActionPerformed(evt);
            }
        });

        getContentPane().add(jB_abbrechen, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 220, -1, -1));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Bitte die Variablen eingeben:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, 20));

        pack();
    }//GEN-END:initComponents

	private void jT_eingabeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jT_eingabeActionPerformed
	}//GEN-LAST:event_jT_eingabeActionPerformed

	private void jB_addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_addActionPerformed
	    //Uebernehme Eingabe, wenn gueltig, dann fuege hinzu zur Liste

            String eingabe = jT_eingabe.getText();
            // Trimming first drops surrounding spaces, e.g. "  A " becomes "A", while inner spaces
            // are rejected below.
            eingabe = eingabe.trim();

	    //Wenn Eingabe nicht leer ist, kein Leerzeichen enthaelt und nicht schon drin ist
	    if ((!eingabe.equals("")) && (!eingabe.matches(".* .*")) && (listdata.contains(eingabe)==false))
	    {
	        //Fuege Text der Liste hinzu
		listdata.addElement(eingabe);
		// Cleared only after a successful add; rejected input (empty, containing a space such as
		// "A B", or already listed by equals) stays in the field.
		jT_eingabe.setText("");
	    }
	}//GEN-LAST:event_jB_addActionPerformed

	private void jB_deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_deleteActionPerformed
	    //entferne ausgewaehltes Element aus der Liste, ausser dem Startsymbol
	    if (jList_vars.getSelectedIndices().length != 0) {

		// Single selection mode makes this the one selected row.
		int index = jList_vars.getSelectedIndex();
		// The start symbol is compared by value and is never removed here, so it stays at index 0
		// of the list.
		if (((String) jList_vars.getSelectedValue()).equals(startsymbol) == false)
		{
	    	    listdata.remove(index);
		}
	    }
	}//GEN-LAST:event_jB_deleteActionPerformed

	private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_weiterActionPerformed
	    //Wenn mindestens ein Element in der Liste
	    if (listdata.getSize() != 0)
	    {
	        //fuelle Datenobjekt result mit Daten
	        Enumeration inhalt = listdata.elements();

		//Hole alle Elemente aus der Liste und fuelle result damit
		while (inhalt.hasMoreElements())
			result.add((String) inhalt.nextElement());

		// Set before hiding: for a modal dialog, setVisible(false) releases the caller waiting in
		// the constructor, which then reads this flag.
		abort = false;					//setze normal beenden
                setVisible(false);			//mache Fenster unsichtbar		
		dispose();			     	//gebe Ressourcen frei
	    }

	}//GEN-LAST:event_jB_weiterActionPerformed

	private void jB_abbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jB_abbrechenActionPerformed
	    //Breche die Eingabe ab
	    abort = true;
	    // Leaves result untouched, so the caller gets an empty list.
	    setVisible(false);
	    dispose();
	}//GEN-LAST:event_jB_abbrechenActionPerformed

	//Hole durch die Eingabe generierte Variablenliste
	public LinkedList<String> getResult()
	{
	    // Returns the field itself, not a copy; it is empty unless the confirm button was used.
	    return result;
	}

	//Soll abgebrochen werden?
	public boolean testabort()
	{
	    // True after cancel, after closing the window, or while the dialog is still open.
	    return abort;
	}

    	//GEN-BEGIN:variables
	private javax.swing.JButton jB_abbrechen;
	private javax.swing.JButton jB_add;
	private javax.swing.JButton jB_delete;
	private javax.swing.JButton jB_weiter;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JList jList_vars;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextField jT_eingabe;
	//GEN-END:variables
}
