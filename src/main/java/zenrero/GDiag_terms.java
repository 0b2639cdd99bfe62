/*
 * Shows a modal editor for building a list of terminal symbols, which starts with the epsilon sign
 * already in it. Each entry the user adds is checked against the variable names the caller passes
 * in. The shared DefaultListModel backs the visible JList, and Weiter copies its contents into the
 * result list. As with the start-symbol prompt, the constructor blocks while the dialog is modal.
 * Callers then read testabort() and getResult().
 */
package zenrero;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

public class GDiag_terms extends javax.swing.JDialog
{
    /**
     * Stays empty unless Weiter succeeds. It then holds the list entries in display order,
     * including epsilon if the user did not remove it.
     */
    private LinkedList <String> result;
    /**
     * Names an entry may not use. Only membership is checked, and the list is never changed here.
     */
    private LinkedList <String> vars;
    private boolean abort;
    /**
     * Must exist before initComponents(), because the JList is built on this model there. Creating
     * it later would leave the JList showing a different model.
     */
    private DefaultListModel listdata;
    private javax.swing.JButton jB_abbrechen;
    private javax.swing.JButton jB_add;
    private javax.swing.JButton jB_delete;
    private javax.swing.JButton jB_weiter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JList jList_terms;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jT_eingabe;

    public GDiag_terms(java.awt.Frame parent, boolean modal,LinkedList <String> v)
    {
        super(parent, modal);
        vars=v;
        result=new LinkedList<String>();
        abort=true;
        listdata=new DefaultListModel();
        initComponents();
        // Added after initComponents() so that it appears as the first list entry. It goes through
        // none of the add checks and can be removed like any other entry.
        listdata.addElement("\u03b5");//das epsilon-Zeichen
        // Centring uses the size set by pack(). The parent must not be null.
        int x = parent.getX()+parent.getWidth()/2-this.getWidth()/2;
        int y = parent.getY()+parent.getHeight()/2-this.getHeight()/2;
        this.setLocation(x, y);
        this.setVisible(true);
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        jT_eingabe = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList_terms = new javax.swing.JList(listdata);
        jB_add = new javax.swing.JButton();
        jB_delete = new javax.swing.JButton();
        jB_weiter = new javax.swing.JButton();
        jB_abbrechen = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jT_eingabe.setFont(new java.awt.Font("Tahoma", 0, 12));
        jT_eingabe.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jT_eingabeActionPerformed(evt);
            }
        });
        getContentPane().add(jT_eingabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, 130, 40));

        jList_terms.setFont(new java.awt.Font("Tahoma", 0, 12));
        jList_terms.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList_terms);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, 140, 280));

        jB_add.setText("Hinzufügen");
        jB_add.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_addActionPerformed(evt);
            }
        });
        getContentPane().add(jB_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));

        jB_delete.setText("Entfernen");
        jB_delete.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_deleteActionPerformed(evt);
            }
        });
        getContentPane().add(jB_delete, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 110, -1, -1));

        jB_weiter.setText("Weiter");
        jB_weiter.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_weiterActionPerformed(evt);
            }
        });
        getContentPane().add(jB_weiter, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, -1, -1));

        jB_abbrechen.setText("Abbrechen");
        jB_abbrechen.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jB_abbrechenActionPerformed(evt);
            }
        });
        getContentPane().add(jB_abbrechen, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 220, -1, -1));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Bitte die Terminale eingeben:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, 20));

        pack();
    }

    /**
     * Pressing Enter in the field adds nothing; only the Hinzufügen button adds an entry.
     */
    private void jT_eingabeActionPerformed(java.awt.event.ActionEvent evt)
    {
        //do nothing
    }

    private void jB_addActionPerformed(java.awt.event.ActionEvent evt) 
    {
        boolean test=true;
        String eingabe=jT_eingabe.getText();
        eingabe=eingabe.trim();
        // Any of these three checks can clear test, and each failure leads to the same warning
        // dialog.
        if(eingabe.equals(""))
        {
            test=false;
        }
        // After trimming, this catches an inner space, as in "a b". Other whitespace such as tabs
        // is not caught.
        if(eingabe.matches(".* .*"))
        {
            test=false;
        }
        if(test)
        {
            // A name already used as a variable, for example "S" when vars contains "S", cannot
            // also be a terminal.
            if(vars.contains(eingabe))
            {
               test=false;
            }
        }
        if(test)
        {
            // A duplicate is ignored without a warning, and the text is left in the field. Only a
            // new entry clears the field for the next one.
            if(!listdata.contains(eingabe))
            {
                listdata.addElement(eingabe);
                jT_eingabe.setText("");
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Dieses Zeichen ist als Terminal nicht zulässig!");
        }
    }

    private void jB_deleteActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // The selected-indices check stops getSelectedIndex() from returning -1 to remove(). The
        // list allows single selection only, so at most one entry is removed.
        if(jList_terms.getSelectedIndices().length!=0)
        {
            int index=jList_terms.getSelectedIndex();
            listdata.remove(index);
        }
    }

    private void jB_weiterActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // An empty list, for example after epsilon was deleted and nothing was added, keeps the
        // dialog open silently.
        if(listdata.getSize()!=0)
        {
            Enumeration inhalt=listdata.elements();
            while(inhalt.hasMoreElements())
            {
                // The model holds plain objects, so each entry is cast back to String. Only
                // strings are ever added to it here.
                result.add((String) inhalt.nextElement());
            }
            abort=false;
            setVisible(false);
            dispose();
        }
    }

    private void jB_abbrechenActionPerformed(java.awt.event.ActionEvent evt) 
    {
        abort=true;
        setVisible(false);
        dispose();
    }

    public LinkedList <String> getResult()
    {
        return result;
    }

    public boolean testabort()
    {
        return abort;
    }
}
