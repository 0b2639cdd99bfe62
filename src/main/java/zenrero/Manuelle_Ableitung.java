package zenrero;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/*
 * Diese Klasse verwaltet die Benutzereingaben für eine manuelle Ableitung. Hierbei wird das Wort, das vom Startsymbol
 * aus abgeleitet wurde, in einem DefaultTreeModel abgespeichert, um eine baumartige Struktur zu ermöglichen. Die
 * Klasse verfügt über Methoden, um alle Produktionen für das Wort zu bestimmen, die Ableitung durchzuführen (d.h.
 * den übergebenen Produktionen auf die Rechte Seite zu setzen) und die Undo-Operation durchzuführen. Dazu wird eine
 * LinkedList verwendet, die mehrere andere LinkedLists enthält, welche die in letzter Zeit geänderten Knoten enthalten.
 * Bei Benutzung von Undo wird die letzte LinkedList aus der Liste entnommen und die darin enthaltenen Knoten werden
 * wiederhergestellt.
 */

public class Manuelle_Ableitung 
{
    private DefaultTreeModel akt_abl_tm; // DefaultTreeModel für die aktuelle Ableitung
    private Grammatik akt_gramma; // aktuelle Grammatik
    private String akt_abl; // String für die Ableitung (wird mit dem Startsymbol belegt)
    private LinkedList<LinkedList> lastchanged; // Liste für die letzten Änderungen.
    
    /**
     * The tree starts as one root holding the start symbol as a derivable typ 0 node, and the undo
     * list starts empty.
     */
    public Manuelle_Ableitung(Grammatik grammatik)
    {
        akt_gramma = grammatik;
        String start = grammatik.getStartsymbol();
        Ableitungsknoten temp = new Ableitungsknoten(start, 0, true);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(temp);
        akt_abl_tm = new DefaultTreeModel(root);
        akt_abl = start;
        lastchanged = new LinkedList<LinkedList>();
    }

    public DefaultTreeModel getAkt_abl_tm() 
    {
        return akt_abl_tm;
    }

    public void setAkt_abl_tm(DefaultTreeModel akt_abl_tm)
    {
        // This replaces only the tree. Entries in lastchanged still refer to nodes of the tree
        // held before.
        this.akt_abl_tm = akt_abl_tm;
    }

    public Grammatik getAkt_gramma() 
    {
        return akt_gramma;
    }

    public void setAkt_gramma(Grammatik akt_gramma) 
    {
        this.akt_gramma = akt_gramma;
    }

    public String getAkt_abl()
    {
        // akt_abl is only assigned in the constructor, so this returns the start symbol.
        return akt_abl;
    }
    
    /** 
     * Diese Funktion führt die Ableitung des übergebenen DefaultMutableTreeNode mit der übergebenen Produktion aus, indem
     * sie den Platzhalter (also den übergebenen Knoten), durch die Rechte Seite der Produktion ersetzt. Dies geschieht 
     * in zwei grundverschiedenen Weisen, je nach dem, ob die Produktion kontextbehaftet ist oder nicht.
     * @param node , Knoten, von dem abgeleitet werden soll
     * @param produktion , Produktion, nach der das Wort abgeleitet werden soll
     */
    public void ableiten(DefaultMutableTreeNode node, Produktion produktion)
    {
        if(produktion.kontext) // Wenn die Produktion kontextbehaftet ist, werden zusätzlich die Knoten zu Seiten der zu ersetzenden Variablen markiert.
        {
            int i = 0;
            LinkedList<DefaultMutableTreeNode> knoten_geaendert = new LinkedList<DefaultMutableTreeNode>();
            
            // The leaves and index are taken before any child is inserted, so index + 1 below
            // still points at the right neighbour of node.
            LinkedList<DefaultMutableTreeNode> blaetter = getLeafs();
            int index = blaetter.indexOf(node);
            
            LinkedList<DefaultMutableTreeNode> knoten_l = new LinkedList<DefaultMutableTreeNode>(); 
            int laenge_l = produktion.getKontext_l().length();
            
            if(laenge_l > 0) // Wenn die Produktion ein Element links vom Var-Knoten besitzt,
            {                
                int laenge = 0; // Länge der bestimmten Knoten im Wort (Blank-Knoten gehören nicht zum Kontext)
                // This walks leftwards over non-blank leaves until their summed toString lengths
                // reach the context length, and a longer leaf can overshoot it. It relies on the
                // production having passed bestimme_Produktionen for this node: with too few
                // leaves on the left, get(-1) throws.
                for(i = (index - 1); laenge < laenge_l; i--) 
                {
                    if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp() != 3)
                    {
                        // addFirst keeps the collected nodes in left-to-right order, although the
                        // walk goes right to left.
                        knoten_l.addFirst(blaetter.get(i)); // sollen die Knoten bestimmt werden
                        laenge += blaetter.get(i).toString().length();
                    }
                }
                
                for(i = 0; i < knoten_l.size(); i++) // Die gefundenen Knoten werden dann dupliziert und als Kinder an den Var-Knoten gehängt
                {
                    DefaultMutableTreeNode temp = knoten_l.get(i);
                    Ableitungsknoten temp2 = (Ableitungsknoten)temp.getUserObject();
                    // The copy takes the original's ableitbar flag before it is cleared below, so
                    // a variable used as context stays derivable through its copy.
                    Ableitungsknoten kind = new Ableitungsknoten(temp2.getName(), temp2.getTyp(), temp2.isAbleitbar());
                    akt_abl_tm.insertNodeInto(new DefaultMutableTreeNode(kind), node, node.getChildCount());
                    temp2.setAbleitbar(false);
                    // Marked originals drop out of getLeafs, so the word is read through the
                    // copies under node instead. Children are appended as left context, right-hand
                    // side, right context, which keeps the word order.
                    temp2.setKontext(true); // das ableitbar-Flag wird auf false gesetzt und als Kontextelement deklariert.
                    knoten_geaendert.add(temp); // der Knoten wird der Liste hinzugefügt, da er bei einem Undo wieder zurückgesetzt werden muss.
                }
            }
            
            Ableitungsknoten akt = (Ableitungsknoten) node.getUserObject();
            LinkedList<RSProdZeichen> rs_list = produktion.getRechteseite(); // Die Rechte Seite der Produktion wird kopiert, und an den Knoten gehängt.
            
            for(i = 0; i < rs_list.size(); i++)
            {
                RSProdZeichen rs_elem = rs_list.get(i);
                Ableitungsknoten kind = new Ableitungsknoten(rs_elem.zeichen, rs_elem.typ, rs_elem.ableitbar);
                akt_abl_tm.insertNodeInto(new DefaultMutableTreeNode(kind), node, node.getChildCount());
            }
            
            knoten_geaendert.add(node); // Der Knoten wird der Liste hinzugefügt
            
            LinkedList<DefaultMutableTreeNode> knoten_r = new LinkedList<DefaultMutableTreeNode>(); // und die Knoten rechts von der Variable ebenfalls, wenn sie existieren
            int laenge_r = produktion.getKontext_r().length();
            
            if(laenge_r > 0)
            {
                int laenge = 0;
                // This is the same walk, rightwards. Past the last leaf, get throws.
                for(i = (index + 1); laenge < laenge_r; i++)
                {
                    if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp() != 3)
                    {
                        knoten_r.add(blaetter.get(i));
                        laenge += blaetter.get(i).toString().length();
                    }
                }
                
                for(i = 0; i < knoten_r.size(); i++)
                {                    
                    DefaultMutableTreeNode temp = knoten_r.get(i);
                    Ableitungsknoten temp2 = (Ableitungsknoten)temp.getUserObject();
                    Ableitungsknoten kind = new Ableitungsknoten(temp2.getName(), temp2.getTyp(), temp2.isAbleitbar());
                    akt_abl_tm.insertNodeInto(new DefaultMutableTreeNode(kind), node, node.getChildCount());
                    temp2.setAbleitbar(false);
                    temp2.setKontext(true);
                    knoten_geaendert.add(temp); 
                }
            }
            
            akt.setAbleitbar(false); // Die Variable wird als nicht-ableitbar gekennzeichnet.
            
            // There is one entry per derivation, ordered left context, node, right context, and
            // undo consumes entries last in, first out.
            lastchanged.add(knoten_geaendert); // für ein evtl. Undo wird die Liste mit den gefundenen und geänderten Knoten an die Liste lastchanged angehängt.
        }
        else // Wenn die Produktion kontextfrei ist,
        {
            Ableitungsknoten akt = (Ableitungsknoten) node.getUserObject();
            LinkedList<RSProdZeichen> rs_list = produktion.getRechteseite();
            LinkedList<DefaultMutableTreeNode> knoten_geaendert = new LinkedList<DefaultMutableTreeNode>();
            
            for(int i = 0; i < rs_list.size(); i++)
            {
                RSProdZeichen rs_elem = rs_list.get(i);
                Ableitungsknoten kind = new Ableitungsknoten(rs_elem.zeichen, rs_elem.typ, rs_elem.ableitbar);
                akt_abl_tm.insertNodeInto(new DefaultMutableTreeNode(kind), node, node.getChildCount());
            }
            
            akt.setAbleitbar(false);
            // A context-free step records only the derived node itself.
            knoten_geaendert.add(node);
            lastchanged.add(knoten_geaendert);
        }
    }
    
    /** Diese Funktion ermittelt alle auf einen Knoten anwendbaren Produktionen.
     * @param node
     * @return 
     */
    public LinkedList<Produktion> bestimme_Produktionen(DefaultMutableTreeNode node)
    {
        // For a context-free grammar only the variable has to match. Otherwise the contexts are
        // also compared as strings against the current word.
        Ableitungsknoten knoten = (Ableitungsknoten) node.getUserObject();
        String zeichen = knoten.getName();
        LinkedList<Produktion> prods = new LinkedList<Produktion>();
        LinkedList<Produktion> prodlist = new LinkedList<Produktion>();
        if(akt_gramma.getKfg()) // Wenn die Grammatik kontextfrei ist, wird diese Funktion besonders einfach, da jede Produktion kontextfrei und damit auf alle Elemente anwendbar ist.
        {
            prodlist = akt_gramma.getProduktionen();
            
            for(int i = 0; i < prodlist.size(); i++) // also sollen alle Produktionen bestimmt werden...
            {
                Produktion p = prodlist.get(i);
                
                if(p.getVar().equals(zeichen)) //... deren Var-Anteil dem des übergebenen Knotens gleich ist.
                {
                    prods.add(p);
                }
            }
        }
        else // Bei kontextbehafteten Grammatiken ist dieser Vorgang wesentlich komplexer
        {
            LinkedList<DefaultMutableTreeNode> blaetter = getLeafs(); // Hierzu werden alle "Blätter" das Baums benötigt
            String akt_wort = bestimmeWort(); // sowie das aktuelle, also bereits abgeleitete Wort
            int index = 0; // Dann wird die Position des Knotens im Wort bestimmt (Blank-Knoten zählen nicht mit)
            // This gives the character offset of node in the word, the sum of the lengths of the
            // non-blank leaves before it. Example: for leaves a, A, b the offset of A is 1. A node
            // not among the leaves gives indexOf -1, so the loop is skipped and the offset is 0.
            for(int i = 0; i < blaetter.indexOf(node); i++)
            {
                if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp() != 3)
                {
                    index += blaetter.get(i).toString().length();
                }
            }
            String wort_l = ""; // Eine Zeichenkette für das Wort links vom Knoten...
            int wort_l_laenge = -1; // ...deren Länge...
            String wort_r = ""; // ...ebenso für die Teilzeichenkette rechts vom Knoten inklusive deren Länge.
            int wort_r_laenge = -1;
            
            // For a one-character word both lengths stay -1, so every production with a non-empty
            // left or right context is rejected below. A production with two empty contexts still
            // needs only the variable to match.
            if(akt_wort.length() > 1) // Wenn das Wort mehr als ein Element enthält,
            {
                // Example: word "aAbc" with node A at offset 1 gives wort_l "a" and wort_r "bc".
                wort_l = akt_wort.substring(0, index); // werden die linken und rechten Teilwörter bestimmt
                wort_l_laenge = wort_l.length(); // und ihre Längen ermittelt
                wort_r = akt_wort.substring((index + zeichen.length()), akt_wort.length());
                wort_r_laenge = wort_r.length();
            }
            
            int kont_laenge = 0; // Eine Zahl für die Länge des...
            String test = new String(); // ...zu überprüfenden String
            
            prodlist = akt_gramma.getProduktionen(); // die Produktionen der Grammatik sollen bestimmt werden
            
            for(int i = 0; i < prodlist.size(); i++) // die Produktionen prüfen.
            {
                Produktion p = prodlist.get(i);
                
                if(p.kontext) // Wenn die Produktion kontextbehaftet ist,
                {
                    boolean gueltig = true; // sollen die Kontextelemente links und rechts überprüft werden
                    kont_laenge = p.getKontext_l().length();
                    
                    if(kont_laenge > 0) // Wenn die Produktion ein Element links vom Var-Knoten besitzt,
                    {
                        if(wort_l_laenge >= kont_laenge) // und das Teilwort links vom Var-Knoten mindestens so lang wie die Kontextelemente links ist
                        {
                            // The left context must be the suffix of wort_l. With wort_l "xab" and
                            // context "ab", test is "ab" and matches.
                            test = wort_l.substring((wort_l_laenge - kont_laenge), wort_l_laenge);
                            if(!test.equals(p.getKontext_l())) // wird überprüft, ob diese Elemente am rechten Ende des linken Teilwortes liegen
                            {
                                gueltig = false;
                            }
                        }
                        else
                        {
                            gueltig = false;
                        }
                    }
                    
                    if(gueltig) // wenn also Kontextelement links valide ist
                    {
                        if(!p.getVar().equals(zeichen)) // wird geprüft, ob die Var des übergebenen Knoten dieselbe wie die der Produktion ist, damit die Produktion überhaupt für den Knoten verwendbar ist
                        {
                            gueltig = false;
                        }
                    }

                    if(gueltig) // wenn alles bis hierhin valide ist,
                    {
                        kont_laenge = p.getKontext_r().length();
                        if(kont_laenge > 0) // Wenn die Produktion ein Element rechts vom Var-Knoten besitzt,
                        {
                            if(wort_r_laenge >= kont_laenge) // und das Teilwort rechts vom Var-Knoten mindestens so lang wie die Kontextelemente rechts ist
                            {
                                // The right context must be the prefix of wort_r.
                                test = wort_r.substring(0, kont_laenge);
                                if(!test.equals(p.getKontext_r()))
                                {
                                    gueltig = false;
                                }
                            }
                            else
                            {
                                gueltig = false;
                            }
                        }
                    }

                    if(gueltig) // wenn alles valide ist,
                    {
                        prods.add(p); // wird die Produktion mit Kontext in die Liste der anwendbaren Produktionen hinzugefügt
                    }
                }
                else // ist die Produktion nicht kontextbehaftet,
                {
                    if(p.getVar().equals(zeichen)) // wird geprüft, ob die Var der Produktion dem String des Knoten gleich ist
                    {
                        prods.add(p); // und die Produktion wird hinzugefügt, wenn dies der Fall ist.
                    }
                }
            }
        }
        return prods;
    }
    
    /** Diese Funktion gibt den äußerst linken Ableitbaren Knoten zurück.
     * @return 
     */
    public DefaultMutableTreeNode getVar_links()
    {
        // This returns null when no leaf is derivable.
        LinkedList<DefaultMutableTreeNode> var_knoten = get_VarKnoten();
        if(!var_knoten.isEmpty())
        {
            return var_knoten.getFirst();
        }
        else return null;
    }
    
    /** Diese Funktion gibt den äußerst rechten Ableitbaren Knoten zurück
     * @return
     */
    public DefaultMutableTreeNode getVar_rechts()
    {
        LinkedList<DefaultMutableTreeNode> var_knoten = get_VarKnoten();
        if(!var_knoten.isEmpty())
        {
            return var_knoten.getLast();
        }
        else return null;
    }
    
    /** Diese Funktion gibt alle noch ableitbaren Knoten als Liste zurück
     * @return gibt eine LinkedList<DefaultMutableTreeNode> zurück
     */
    public LinkedList<DefaultMutableTreeNode> get_VarKnoten()
    {
        // Order follows getLeafs from left to right, so the first and last entries are the
        // outermost derivable nodes.
        LinkedList<DefaultMutableTreeNode> leafs = getLeafs();
        LinkedList<DefaultMutableTreeNode> var_knoten = new LinkedList<DefaultMutableTreeNode>();
        for(int i = 0; i < leafs.size(); i++)
        {
            DefaultMutableTreeNode node = leafs.get(i);
            Ableitungsknoten knoten = (Ableitungsknoten) node.getUserObject();
            if(knoten.isAbleitbar())
            {
                var_knoten.add(node);
            }
        }
        
        return var_knoten;
    }
    
    /** Diese Funktion gibt alle "Blätter" des Baums der aktuellen Ableitung zurück (ohne die Knoten, die als Kontextelemente dienen)
     * @return gibt eine LinkedList<DefaultMutableTreeNode> zurück
     */
    private LinkedList<DefaultMutableTreeNode> getLeafs()
    {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) akt_abl_tm.getRoot();
        
        LinkedList<DefaultMutableTreeNode> leafs = new LinkedList<DefaultMutableTreeNode>();
        
        // Postorder-Traversierung liefert die Blätter von links nach rechts
        
        Enumeration e = root.postorderEnumeration();

        while(e.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            
            Ableitungsknoten knoten = (Ableitungsknoten)node.getUserObject();
            
            // Context-marked originals are also skipped because copies of them hang under the
            // derived variable and take their place in the word. A node with children never
            // counts.
            if(node.isLeaf() && !knoten.getKontext()) // hier allerdings werden nur Knoten betrachtet, die nicht als Kontextelemente dienen, da diese nicht mehr abgeleitet werden können.
            {
                leafs.add(node);
            }
        } 
        
        return leafs;
    }
    
    /** Diese Funktion gibt zurück, was zum aktuellen Zeitpunkt das abgeleitete Wort ist (unbenötigte Blank-Knoten werden nicht berücksichtigt)
     * @return gibt einen String zurück
     */
    public String bestimmeWort()
    {
        String wort = new String();
        LinkedList<DefaultMutableTreeNode> blaetter = getLeafs();
        
        for(int i = 0; i < blaetter.size(); i++)
        {
            DefaultMutableTreeNode node = blaetter.get(i);
            Ableitungsknoten knoten = (Ableitungsknoten) node.getUserObject();
            
            // Blanks (typ 3) are leaves in the tree but add nothing to the word, so the result is
            // empty if only blanks remain.
            if(knoten.getTyp() != 3)
            {
                wort += knoten.getName();
            }
        }
        return wort;
    }

    // gibt den Knoten am übergebenen Index (in Breitensuche-Reihenfolge) zurück.
    public DefaultMutableTreeNode getNodeAtIndex(int index)
    {
        // This uses the same breadth-first order as GraphCreator.build uses for vertex ids. So if
        // the graph was built from this unchanged tree, a vertex id maps back to its node. An
        // index out of range throws IndexOutOfBoundsException.
        LinkedList<DefaultMutableTreeNode> nodes = new LinkedList<DefaultMutableTreeNode>();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) akt_abl_tm.getRoot();
        Enumeration e = root.breadthFirstEnumeration();

        while (e.hasMoreElements()) 
        {
            nodes.add((DefaultMutableTreeNode) e.nextElement());
        }

        return nodes.get(index);
    }
    
    /** Diese Funktion führt die Undo-Operation aus, indem sie die jeweils letzte LinkedList<DefaultMutableTreeNodes> von
     * lastchanged holt, und die darin bestimmten Knoten wieder auf den Zustand vor der letzten Ableitung setzt.
     */
    public void undo()
    {
        if(!lastchanged.isEmpty()) // Wenn eine Undo-Operation möglich ist
        {            
            // wird die letzte Liste aus der Liste geholt
            LinkedList<DefaultMutableTreeNode> knotenliste = lastchanged.getLast();
            for(int i = 0; i < knotenliste.size(); i++)
            {
                DefaultMutableTreeNode node = knotenliste.get(i);
                // Removing the inserted children also drops their subtrees. Entries are undone
                // last in, first out, so derivations made later inside them were undone first.
                if(node.getChildCount() > 0) // wenn ein Knoten Kinder besitzt,
                {
                    Enumeration e = node.children();
                    LinkedList<DefaultMutableTreeNode> v = new LinkedList<DefaultMutableTreeNode>();

                    while (e.hasMoreElements()) 
                    {
                        v.add((DefaultMutableTreeNode) e.nextElement());
                    }

                    for (int j = 0; j < v.size(); j++) // werden diese entfernt
                    {
                        akt_abl_tm.removeNodeFromParent(v.get(j));
                    }
                }
                Ableitungsknoten knoten = (Ableitungsknoten) node.getUserObject(); // und der Knoten wird wieder auf ableitbar gestellt
                // The derived variable and context originals of typ 0 or 2 become derivable again,
                // whatever their flag was before the step.
                knoten.setAbleitbar(knoten.getTyp() != 1 && knoten.getTyp() != 3); // Terminale und Blanks, die als Kontext dienten, bleiben nicht ableitbar
                knoten.setKontext(false); 
            }
            lastchanged.remove(knotenliste); // und die Liste wird entfernt, da die Operation schon durchgeführt wurde.
        }
    }
}
