/*
 * Collects a list of context-sensitive productions in a Swing dialog. Each production has a left
 * context, a variable picked from a combo box, a right context and a replacement. All inputs are
 * space-separated symbols, and each symbol must appear in the variable list or the terminal list
 * passed to the constructor. The constructor builds the widgets, wires the listeners, centres the
 * dialog on the parent and shows it. With modal set to true, it returns only after Weiter or
 * Abbrechen closes the dialog; the caller then checks testabort() and reads getResult(). Two
 * read-only fields echo the context fields while the user types.
 */
package zenrero;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GDiag_prodKS extends javax.swing.JDialog
{
    /**
     * Allowed variable symbols: they fill the combo box and the left list, and every token is
     * checked against them; the caller's list is kept by reference.
     */
    private LinkedList <String> vars;
    /**
     * Allowed terminal symbols, used the same way as vars; the epsilon entry is the one terminal
     * given its own kind code when a production is built.
     */
    private LinkedList <String> terms;
    /**
     * Stays empty unless Weiter is pressed with at least one production in the list.
     */
    private LinkedList <Produktion> result;
    /**
     * Starts as true, so closing the dialog any way other than Weiter (Abbrechen or the window's
     * close box) reports an abort.
     */
    private boolean abort;
    /**
     * Backing model of jList_prods, holding Produktion objects in the order they were added; new
     * entries are checked against it with contains, which uses Produktion's equals.
     */
    private DefaultListModel listdata;
    private javax.swing.JButton jB_abbrechen;
    private javax.swing.JButton jB_add;
    private javax.swing.JButton jB_delete;
    private javax.swing.JButton jB_weiter;
    private javax.swing.JComboBox jCB_vars;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JList jList_prods;
    private javax.swing.JList jList_terms;
    private javax.swing.JList jList_vars;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextField jTF_eingabe;
    /**
     * Read-only echoes of the two context fields, refreshed by the document listeners on every
     * edit.
     */
    private javax.swing.JTextField jTF_kon_ausgabe_l;
    private javax.swing.JTextField jTF_kon_ausgabe_r;
    private javax.swing.JTextField jTF_kontext_l;
    private javax.swing.JTextField jTF_kontext_r;

    /**
     * Widgets must exist before listeners are attached, and the dialog must be packed before its
     * size is read for centring, so the call order here matters; parent must be non-null and vars
     * non-empty.
     */
    public GDiag_prodKS(java.awt.Frame parent, boolean modal,LinkedList <String> v, LinkedList <String> t)
    {
        super(parent, modal);
        vars=v;
        terms=t;
        result=new LinkedList<Produktion>();
        abort=true;
        listdata=new DefaultListModel();
        initComponents();
        addDocumentListners();
        // JComboBox throws IllegalArgumentException for index 0 when its model is empty, so an
        // empty vars list fails here.
        jCB_vars.setSelectedIndex(0);
        // Centres on the parent, e.g. parent x=100, width=1000 and dialog width 880 give
        // 100+500-440=160.
        int x = parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y = parent.getY()+parent.getHeight()/2-this.getHeight()/2;
        this.setLocation(x, y);
        // Shown last, after layout and listeners; for a modal dialog this call blocks until
        // dispose() runs in a button handler.
        this.setVisible(true);
    }

    /**
     * Builds every widget on a fixed-coordinate AbsoluteLayout. The combo box and both symbol
     * lists are filled from toArray snapshots, so later changes to vars or terms do not show in
     * them.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        jLabel1 = new javax.swing.JLabel();
        jCB_vars = new javax.swing.JComboBox(vars.toArray());
        jLabel2 = new javax.swing.JLabel();
        jTF_eingabe = new javax.swing.JTextField();
        jB_add = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList_prods = new javax.swing.JList(listdata);
        jB_delete = new javax.swing.JButton();
        jB_weiter = new javax.swing.JButton();
        jB_abbrechen = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jList_vars = new javax.swing.JList(vars.toArray());
        jScrollPane3 = new javax.swing.JScrollPane();
        jList_terms = new javax.swing.JList(terms.toArray());
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTF_kontext_l = new javax.swing.JTextField();
        jTF_kontext_r = new javax.swing.JTextField();
        jTF_kon_ausgabe_l = new javax.swing.JTextField();
        jTF_kon_ausgabe_r = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(880, 450));
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Bitte die Produktionen eingeben:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 20, -1, -1));

        getContentPane().add(jCB_vars, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 110, 70, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel2.setText("-->");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 100, -1, -1));

        getContentPane().add(jTF_eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 100, 150, 30));

        jB_add.setText("Hinzufügen");
        jB_add.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_addActionPerformed(evt);
            }
        });
        getContentPane().add(jB_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 150, -1, -1));

        // Single selection lets Entfernen remove exactly one production per click.
        jList_prods.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList_prods);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, 480, 390));

        jB_delete.setText("Entfernen");
        jB_delete.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_deleteActionPerformed(evt);
            }
        });
        getContentPane().add(jB_delete, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 150, -1, -1));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_weiterActionPerformed(evt);
            }
        });
        getContentPane().add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 160, -1, -1));

        jB_abbrechen.setText("Abbrechen");
        jB_abbrechen.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_abbrechenActionPerformed(evt);
            }
        });
        getContentPane().add(jB_abbrechen, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 160, -1, -1));

        jList_vars.setBackground(new java.awt.Color(204, 204, 255));
        jList_vars.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList_vars.addMouseListener(new java.awt.event.MouseAdapter()
        {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jList_varsMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jList_vars);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 230, 130, 390));

        jList_terms.setBackground(new java.awt.Color(204, 204, 255));
        jList_terms.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList_terms.addMouseListener(new java.awt.event.MouseAdapter()
        {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jList_termsMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jList_terms);

        getContentPane().add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 230, 130, 390));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel3.setText("Menge der Variablen:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 200, -1, -1));

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel4.setText("Menge der Terminale:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 200, -1, -1));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 12));// NOI18N
        jLabel5.setText("Menge der Produktionen:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 200, -1, -1));

        jTF_kontext_l.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTF_kontext_lActionPerformed(evt);
            }
        });
        getContentPane().add(jTF_kontext_l, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 130, 30));
        getContentPane().add(jTF_kontext_r, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 100, 130, 30));

        // These two fields are display-only; their text comes solely from the listeners in
        // addDocumentListners.
        jTF_kon_ausgabe_l.setEditable(false);
        getContentPane().add(jTF_kon_ausgabe_l, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 100, 150, 30));

        jTF_kon_ausgabe_r.setEditable(false);
        getContentPane().add(jTF_kon_ausgabe_r, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 100, 150, 30));

        jLabel6.setText("Kontext links:");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 70, -1, -1));

        jLabel7.setText("Variable:");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 70, -1, -1));

        jLabel8.setText("Kontext rechts:");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 70, -1, -1));

        jLabel9.setText("Ersetzung für Variable:");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 70, -1, -1));

        // pack() sets the real size that the constructor then uses to centre the dialog.
        pack();
    }

    /**
     * Validates and adds one production. Both contexts are optional, but a non-empty context must
     * consist entirely of known symbols and is stored with its spaces removed: "a  B" splits into
     * ["a","B"] and becomes "aB". The right context is only checked while everything so far is
     * valid. The replacement must be non-empty and is also fully checked. Any failure shows one
     * message and adds nothing.
     */
    private void jB_addActionPerformed(java.awt.event.ActionEvent evt) 
    {
        boolean gueltig=true;
        String kon_l=jTF_kontext_l.getText();
        kon_l=kon_l.trim();
        if(kon_l.length()>0)
        {
            String kon_l_splitted[]={""};
            if(kon_l.length()!=0)
            {
                // The " +" regex treats any run of spaces as one separator; leading spaces are
                // already gone because of trim, so no empty first token appears.
                kon_l_splitted=kon_l.split(" +");
                kon_l="";
                for(int i=0; i<kon_l_splitted.length; i++)
                {
                    
                    kon_l_splitted[i]=kon_l_splitted[i].trim();
                    kon_l=kon_l+kon_l_splitted[i];
                    // A single unknown token makes the whole production invalid, but the loop
                    // keeps running so kon_l still ends up as the fully joined string.
                    if(!(vars.contains(kon_l_splitted[i])||terms.contains(kon_l_splitted[i])))
                    {
                        gueltig=false;
                    }
                }
            }
            else
            {
                gueltig=false;
            }
        }
        String kon_r=jTF_kontext_r.getText();
        kon_r=kon_r.trim();
        if(kon_r.length()>0)
        {
            String kon_r_splitted[]={""};
            if(gueltig)
            {
                if(kon_r.length()!=0)
                {
                    kon_r_splitted=kon_r.split(" +");
                    kon_r="";
                    for(int i=0; i<kon_r_splitted.length; i++)
                    {
                        kon_r_splitted[i]=kon_r_splitted[i].trim();
                        kon_r=kon_r+kon_r_splitted[i];
                        if(!(vars.contains(kon_r_splitted[i])||terms.contains(kon_r_splitted[i])))
                        {
                            gueltig=false;
                        }
                    }
                }
                else
                {
                    gueltig=false;
                }
            }
        }
        String rs_eingabe=jTF_eingabe.getText();
        rs_eingabe=rs_eingabe.trim();
        // Filled only when the replacement passes the checks; it is read below only when gueltig
        // is still true.
        String rs_splitted[]={""};
        if(gueltig)
        {
            if(rs_eingabe.length()!=0)
            {
                rs_splitted=rs_eingabe.split(" +");
                for(int i=0; i<rs_splitted.length; i++)
                {
                    rs_splitted[i]=rs_splitted[i].trim();
                    if(!(vars.contains(rs_splitted[i])||terms.contains(rs_splitted[i])))
                    {
                        gueltig=false;
                    }
                }
            }
            else
            {
                gueltig=false;
            }
        }
        if(gueltig)
        {
            // Turns each replacement token into an RSProdZeichen with a kind code. Variables get 2
            // with true, epsilon gets 3 with false and other terminals get 1 with false. A token
            // present in both lists matches both branches and yields two entries.
            LinkedList <RSProdZeichen> rs=new LinkedList<RSProdZeichen>();
            for(int i=0; i<rs_splitted.length; i++)
            {
                if(vars.contains(rs_splitted[i]))
                {
                    rs.add(new RSProdZeichen(rs_splitted[i], 2, true));
                }
                if(terms.contains(rs_splitted[i]))
                {
                    if(rs_splitted[i].equals("\u03b5"))//das epsilon-Zeichen //u+03b5
                    {
                        rs.add(new RSProdZeichen(rs_splitted[i], 3, false));
                    }
                    else
                    {
                        rs.add(new RSProdZeichen(rs_splitted[i], 1, false));
                    }
                }
            }
            // The combo box always has a selection, set in the constructor, so the left-hand
            // variable is taken from it directly.
            String var=(String) jCB_vars.getSelectedItem();
            Produktion p=new Produktion(var, kon_l, kon_r, rs);
            // An equal production already in the list is ignored silently: nothing is added, no
            // message appears and the input fields keep their text.
            if(!listdata.contains(p))
            {
                listdata.addElement(p);
                // The fields are cleared only after a successful add, ready for the next
                // production; the echo fields empty with them through the document listeners.
                jTF_kontext_l.setText("");
                jTF_kontext_r.setText("");
                jTF_eingabe.setText("");
            }
        }
        else
        {
            // Also shown when the replacement is empty, since that case clears gueltig too.
            JOptionPane.showMessageDialog(this, "Diese Produktion enthält ungültige Zeichen! Bitte korrigieren.");
        }
    }

    /**
     * getSelectedIndex returns -1 when nothing is selected, and DefaultListModel.remove(-1) would
     * throw, hence the guard.
     */
    private void jB_deleteActionPerformed(java.awt.event.ActionEvent evt) 
    {
        if(jList_prods.getSelectedIndices().length!=0)
        {
            int index=jList_prods.getSelectedIndex();
            listdata.remove(index);
        }
        
    }

    /**
     * With an empty list the click does nothing and the dialog stays open. Otherwise the model's
     * elements are copied into result in display order, abort is cleared, and dispose() lets a
     * modal constructor return.
     */
    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt) 
    {
        if(listdata.getSize()!=0)
        {
            Enumeration inhalt=listdata.elements();
            while(inhalt.hasMoreElements())
            {
                result.add((Produktion)inhalt.nextElement());
            }
            abort=false;
            setVisible(false);
            dispose();
        }
    }

    /**
     * Leaves result untouched, so callers receive an empty list alongside the abort flag.
     */
    private void jB_abbrechenActionPerformed(java.awt.event.ActionEvent evt) 
    {
        abort=true;
        setVisible(false);
        dispose();
    }

    /**
     * A double click appends the selected variable to the replacement field, separated by a single
     * space so jB_add's split can read it back. For example, "a" plus B gives "a B", and an empty
     * field gives just "B".
     */
    private void jList_varsMouseClicked(java.awt.event.MouseEvent evt)
    {
        if(evt.getClickCount() == 2)
        {
            String s=jTF_eingabe.getText();
            String t=(String)jList_vars.getSelectedValue();
            if(s.length()==0)
            {
                s=t;
            }
            else
            {
                s=s+" "+t;
            }
            jTF_eingabe.setText(s);
        }
    }

    /**
     * Same as the variable list, but inserts terminals, including epsilon, into the replacement
     * field.
     */
    private void jList_termsMouseClicked(java.awt.event.MouseEvent evt) 
    {
        if(evt.getClickCount() == 2)
        {
            String s=jTF_eingabe.getText();
            String t=(String)jList_terms.getSelectedValue();
            if(s.length()==0)
            {
                s=t;
            }
            else
            {
                s=s+" "+t;
            }
            jTF_eingabe.setText(s);
        }
    }

    //======================================================================

    private void addDocumentListners()
    {
        
        
        // All three callbacks copy the whole current text instead of applying the event's change,
        // so the echo matches the source after any edit, including setText("") in jB_add.
        jTF_kontext_l.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_l.getText();
                jTF_kon_ausgabe_l.setText(text);
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_l.getText();
                jTF_kon_ausgabe_l.setText(text);
            }

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_l.getText();
                jTF_kon_ausgabe_l.setText(text);
            }
        });

        // Mirrors the right context into jTF_kon_ausgabe_r, which sits after the replacement field
        // so the row reads as left context, variable, right context.
        jTF_kontext_r.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_r.getText();
                jTF_kon_ausgabe_r.setText(text);
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_r.getText();
                jTF_kon_ausgabe_r.setText(text);
            }

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                String text=jTF_kontext_r.getText();
                jTF_kon_ausgabe_r.setText(text);
            }
        });
    }

    //======================================================================

    private void jTF_kontext_lActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    /**
     * Returns the live list, not a copy; it is empty unless Weiter completed.
     */
    public LinkedList <Produktion> getResult()
    {
        return result;
    }

    /**
     * True after Abbrechen, after the window is closed directly, or if the dialog is still open;
     * false only after a successful Weiter.
     */
    public boolean testabort()
    {
        return abort;
    }
}
