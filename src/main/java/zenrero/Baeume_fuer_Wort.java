package zenrero;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Alle Ableitungsbäume für Wort finden. Dabei werden aber nur solche
 * Ableitungen verwendet, die keine bereits ableitbare (abgeleitete)
 * Variable mehr verwenden.
 */

public class Baeume_fuer_Wort {
    
    // Instanzvariablen ===============================================================
    private Grammatik grammatik;
    private String suchwort;
    /**
     * Filled once in the constructor from the whole grammar. count_unloeschbar treats every
     * variable missing here as yielding at least one terminal.
     */
    private LinkedList<String> loeschbar; // Variablen, aus denen EPSILON abgeleitet werden kann
    // Ende Instanzvariablen ==========================================================
    
    
    /**Erstellt eine Klasse, welche alle Ableitungsbäume für ein bestimmtes Wort
     * bestimmen kann.
     *
     *@param grammatik Grammatik des Ableitungsbaumes
     * @param wort Wort im Ableitungsbaum
     */
    public Baeume_fuer_Wort(Grammatik grammatik, String wort)
    {
        this.grammatik=grammatik;
        suchwort=wort;
        // Needs grammatik to be set first, since the fixpoint reads its productions.
        loeschbar=bestimme_loeschbare();
    }
    
    
    /**Erstellt die Ableitungsbäume für das Wort (wichtig, keine abgeleiteten
     * terminale Variablen mehr).
     *
     * @return Liste mit allen Bäumen*/
    public LinkedList<DefaultTreeModel> ablbaeume_bestimmen() throws OutOfMemoryError
    {
        // Wurzelknoten holen
        String start=grammatik.getStartsymbol();
        // Typ 0 makes the root neither terminal nor EPSILON. ableitbar true makes the start symbol
        // the only variable of the first pass.
        Ableitungsknoten temp= new Ableitungsknoten(start,0,true);
        DefaultMutableTreeNode akt_node=new DefaultMutableTreeNode(temp);
        
        // Wurzelobjekt holen
        DefaultTreeModel akt_tm=new DefaultTreeModel(akt_node);
        
        // Ergebnisliste
        LinkedList<DefaultTreeModel> ergebnis= new LinkedList<DefaultTreeModel>();
        // Kandidatenliste
        LinkedList<DefaultTreeModel> l_kan= new LinkedList<DefaultTreeModel>();
        
        // alte BaumListe
        LinkedList<DefaultTreeModel> baeume_alt= new LinkedList<DefaultTreeModel>();
        // neue BaumListe
        LinkedList<DefaultTreeModel> baeume_neu= new LinkedList<DefaultTreeModel>();
        
        // Breadth-first search: each pass of the loop below holds the trees exactly one derivation
        // step deeper than the previous pass.
        baeume_alt.add(akt_tm);
        
        
        //Ableitungen machen
        try
        {
            // Stops only when a pass produces no new tree. The length check below is the only
            // pruning, so trees that keep growing through erasable variables are not cut off. An
            // OutOfMemoryError is passed on to the caller.
            while (!baeume_alt.isEmpty())
            {
                // alle Bäume in der Liste
                for (int i=0;i<baeume_alt.size();i++)
                {
                    // A tree is expanded only while its terminal nodes plus its non-erasable
                    // variables do not outnumber the characters of the word. Example with word
                    // "ab": leaves a, B give 1+1=2 and are expanded, while a, b, C give 3 and are
                    // dropped. Every tree still gets the candidate test below, expanded or not.
                    akt_tm=baeume_alt.get(i);
                    // nur treffer, wenn Anzahl der Terminale und der nicht
                    // löschbaren Variablen <= Länge des Wortes
                    if(count_terminale(akt_tm)+count_unloeschbar(akt_tm)<=suchwort.length())
                    {
                        // alle Variablen im aktuellen Baum bestimmen
                        LinkedList<DefaultMutableTreeNode> vars= get_VarKnoten( akt_tm);
                        
                        // für jede Variable
                        for (int j=0;j<vars.size();j++)
                        {
                            // aktuelle Variable bestimmen
                            akt_node=vars.get(j);
                            // passende Produktionen bestimmen
                            LinkedList<Produktion> prods=bestimme_Produktionen(akt_node,akt_tm);
                            // alle Produktionen ableiten
                            for (int k=0; k<prods.size();k++)
                            {
                                // neuer Baum erstellen (Kopie des aktuellen)
                                DefaultTreeModel neuer_baum=kopieerzeugen(akt_tm);
                                // Ableiten
                                ableiten(neuer_baum,j,prods.get(k));
                                // in Liste aus denen jetzt die ABleitungen
                                // gemacht werden sollen einfügen
                                baeume_neu.add(neuer_baum);
                                
                            }
                            
                            
                            
                        }
                        
                    }
                    
                    // als wort kandidat  (Kandidatenliste), wenn alle Variablen
                    // ersetzt wurden, Länge der Terminale <= Wort
                    if(count_terminale(akt_tm)<=suchwort.length() &&
                            count_variablen(akt_tm)==0) l_kan.add(akt_tm);
                    
                }
                // neue Liste für Baumteste wird die letzte erstellte
                baeume_alt=baeume_neu;
                // neue Liste wird frisch leer
                baeume_neu=new LinkedList<DefaultTreeModel>();
            }
        }
        catch(OutOfMemoryError e)
        {
            // kann nun nichts behandeln, da zu wenig RAM
            throw e;
        }
        
        // alle Bäume aus der Kandidatenliste testen (können aber nur korrekte
        // Ableitungen sein, da keine Terminale mehr abgeleitet werden)
        
        for (int i=0;i<l_kan.size();i++)
        {
            // Trees reached by expanding the same variables in a different order are built
            // separately, so the result can hold equal trees more than once.
            akt_tm=l_kan.get(i);
            LinkedList<DefaultMutableTreeNode> terms=get_TermKnoten(akt_tm);
            // String aus allen Termknoten zusammensetzen
            String aktwort="";
            // Only typ-1 leaves are joined, so EPSILON leaves and hidden context originals add
            // nothing to the compared word.
            for (int j=0;j<terms.size();j++)
                aktwort=aktwort+terms.get(j).toString();
            // sind beide Strings identisch, so ist dies ein Wort
            if (aktwort.equals(suchwort)) ergebnis.add(akt_tm);
            
            
        }
        
        // Ende
        return ergebnis;
    }
    
    
    /**Führt eine Ableitung in einem Baum an einer bestimmten Variablen durch*/
    private void ableiten(DefaultTreeModel tm, int index, Produktion p )
    {
        
        // alle ableitbaren Variablen im Baum bestimmen
        LinkedList<DefaultMutableTreeNode> vars=get_VarKnoten(tm);
        
        // zu bearbeitenden Knoten bestimmen
        DefaultMutableTreeNode parent=vars.get(index);
        
        // index is a position in get_VarKnoten of the fresh copy. kopieerzeugen keeps child order
        // and all flags, so it names the counterpart of the variable picked in the source tree.
        if(p.kontext)
        {
            // Shared by all loops of this branch, each of which resets it.
            int i=0;
            
            // kontextsensitiv
            
            // alle Kindknoten sammeln, darauf achten, dass Kontext berücksichtigt
            
            // alle Produuktionsknoten auf dem Ableitungsast holen(Wort an dieser Stelle)
            LinkedList<DefaultMutableTreeNode> blaetter=getLeafs(tm);
            
            // index des aktuell zu bearbeitenden Knotens
            int j=blaetter.indexOf(parent);
            // Liste der Knoten, die neuen Knoten werden sollen
            LinkedList<DefaultMutableTreeNode> knoten_l=new LinkedList<DefaultMutableTreeNode>();
            
            
            // Hier wird zum eine Kopie der Kontextknoten erstellt, welche als
            // Kind unter die zu ableitende Variable verschoben werden sollen
            // Die Originalen sollen wegen der Anzeige des Kontextes kopiert werden
            
            
            // Länge des kontextes links
            int laenge_l=p.getKontext_l().length();
            // Walks left from the variable, skipping EPSILON, until the collected names are at
            // least as long as the left context. Example: context "ab" over leaves a, b, A
            // collects [a, b]. This relies on bestimme_Produktionen having matched the context;
            // otherwise i drops below 0 and get throws.
            if (laenge_l>0)
            {
                
                // ersten neuen Knoten bestimmen (EPSILON gehört nicht zum Kontext)
                int laenge=0;
                for  (i=j-1;laenge<laenge_l;i--)
                    if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp()!=3)
                    {
                        // addFirst keeps the collected leaves in left-to-right order.
                        knoten_l.addFirst(blaetter.get(i));
                        // Counts characters of the name, so a multi-character leaf can overshoot
                        // the context length.
                        laenge=laenge+blaetter.get(i).toString().length();
                    }
                
                // Knoten nun auf Baum ableiten
                for (i=0;i<knoten_l.size();i++)
                {
                    DefaultMutableTreeNode temp=knoten_l.get(i);
                    // Left-context copies go in before the right-side children, so the parent's
                    // children read left context, right side, right context.
                    Ableitungsknoten temp2=(Ableitungsknoten) temp.getUserObject();
                    // neuer Kontextknoten
                    Ableitungsknoten kind=new Ableitungsknoten(temp2.getName(),
                            temp2.getTyp(),temp2.isAbleitbar());
                    // unter ableitendenKnoten verschieben
                    tm.insertNodeInto(new DefaultMutableTreeNode(kind),parent,
                            parent.getChildCount());
                    // alten Kontextknoten nun auf als Kontext weiter benutzulegen
                    temp2.setAbleitbar(false);
                    // The copy above took the original ableitbar value, so a variable inside the
                    // context stays expandable under the new parent, while the hidden original
                    // drops out of getLeafs.
                    temp2.setKontext(true);
                }
            }
            
            // aktuellen Knoten ableiten
            Ableitungsknoten akt=(Ableitungsknoten) parent.getUserObject();
            // Liste mit Produktionszeichen
            LinkedList<RSProdZeichen> rs_list=p.getRechteseite();
            
            // für jedes Zeichen der Rechtenseite neues Kind erstellen
            for (i=0;i<rs_list.size();i++)
            {
                // RSProdZeichen
                RSProdZeichen rs_elem=rs_list.get(i);
                // neuer Knoten
                Ableitungsknoten kind= new Ableitungsknoten(rs_elem.zeichen,
                        rs_elem.typ,rs_elem.ableitbar);
                // auf Baum ableiten
                tm.insertNodeInto(new DefaultMutableTreeNode(kind),parent,
                        parent.getChildCount());
                
            }
            
            // Liste der Knoten, die neuen Knoten werden sollen
            LinkedList<DefaultMutableTreeNode> knoten_r=new LinkedList<DefaultMutableTreeNode>();
            
            
            // Länge des kontextes rechts
            int laenge_r=p.getKontext_r().length();
            // Mirror of the left side: walks right from the variable and appends after the
            // right-side children already inserted.
            if (laenge_r>0)
            {
                
                // ersten neuen Knoten bestimmen (EPSILON gehört nicht zum Kontext)
                int laenge=0;
                for  (i=j+1;laenge<laenge_r;i++)
                    if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp()!=3)
                    {
                        knoten_r.add(blaetter.get(i));
                        laenge=laenge+blaetter.get(i).toString().length();
                    }
                
                // Knoten nun auf Ableitungsbaum ableiten
                for (i=0;i<knoten_r.size();i++)
                {
                    DefaultMutableTreeNode temp=knoten_r.get(i);
                    Ableitungsknoten temp2=(Ableitungsknoten) temp.getUserObject();
                    // neuer Kontextknoten
                    Ableitungsknoten kind=new Ableitungsknoten(temp2.getName(),
                            temp2.getTyp(),temp2.isAbleitbar());
                    // unter ableitendenKnoten verschieben
                    tm.insertNodeInto(new DefaultMutableTreeNode(kind),parent,
                            parent.getChildCount());
                    // alten Kontextknoten nun auf als Kontext weiter benutzulegen
                    temp2.setAbleitbar(false);
                    temp2.setKontext(true);
                }
            }
            // Once it has children the node is no longer a leaf. Clearing ableitbar also keeps it
            // from being expanded again when the right side is empty and it stays a leaf.
            akt.setAbleitbar(false);
            
        }
        else
        {
            
            // kontextfreie Grammatik, also ganz einfach
            
            // aktuellen Knoten ableiten
            Ableitungsknoten akt=(Ableitungsknoten) parent.getUserObject();
            // Liste mit Produktionszeichen
            LinkedList<RSProdZeichen> rs_list=p.getRechteseite();
            
            // für jedes Zeichen der Rechtenseite neues Kind erstellen
            for (int i=0;i<rs_list.size();i++)
            {
                // RSProdZeichen
                RSProdZeichen rs_elem=rs_list.get(i);
                // neuer Knoten
                Ableitungsknoten kind= new Ableitungsknoten(rs_elem.zeichen,
                        rs_elem.typ,rs_elem.ableitbar);
                // auf Baum ableiten
                tm.insertNodeInto(new DefaultMutableTreeNode(kind),parent,
                        parent.getChildCount());
                
            }
            
            // Same reason as in the context branch: an empty right side leaves the node a leaf.
            akt.setAbleitbar(false);
        }
        
    }
    
    
    /**Zählt die Anzahl der Terminalen im Baum*/
    private int count_terminale(DefaultTreeModel tm)
    {
        // Counts nodes, not characters, so a multi-character terminal counts once.
        LinkedList<DefaultMutableTreeNode> terms =get_TermKnoten(tm);
        return terms.size();
    }
    
    
    /**
     * Liefert alle Terminale des Baums als Liste von Knoten
     */
    
    private LinkedList<DefaultMutableTreeNode> get_TermKnoten(DefaultTreeModel tm)
    {
        LinkedList<DefaultMutableTreeNode> leafs=getLeafs(tm);
        LinkedList<DefaultMutableTreeNode> term_knoten=new LinkedList<DefaultMutableTreeNode>();
        
        // alle blaetter durchtesten
        for (int i=0;i<leafs.size();i++)
        {
            // aktueller Knoten
            DefaultMutableTreeNode node=leafs.get(i);
            Ableitungsknoten knoten=(Ableitungsknoten)node.getUserObject();
            // Only typ 1 counts; EPSILON leaves and the typ-0 root are left out.
            if(knoten.getTyp()==1) term_knoten.add(node);
        }
        return term_knoten;
    }
    
    
    /**Zählt die ableitbaren Variablen im Baum, aus denen kein EPSILON
     * abgeleitet werden kann (jede liefert mindestens ein Terminal)*/
    private int count_unloeschbar(DefaultTreeModel tm)
    {
        LinkedList<DefaultMutableTreeNode> vars =get_VarKnoten(tm);
        int anzahl=0;
        // Variables are matched by name. Hidden context leaves are never visited, since
        // get_VarKnoten goes through getLeafs.
        for (int i=0;i<vars.size();i++)
            if(!loeschbar.contains(vars.get(i).toString())) anzahl++;
        return anzahl;
    }
    
    
    /**Bestimmt die Variablen, aus denen EPSILON abgeleitet werden kann
     * (Kontexte werden dabei nicht beachtet)*/
    private LinkedList<String> bestimme_loeschbare()
    {
        LinkedList<String> vars=new LinkedList<String>();
        LinkedList<Produktion> p=grammatik.getProduktionen();
        boolean geaendert=true;
        // Fixpoint: each pass either adds a new variable or ends the loop, so there is at most one
        // more pass than there are erasable variables.
        while (geaendert)
        {
            geaendert=false;
            for (int i=0;i<p.size();i++)
            {
                // löschbar, wenn die rechte Seite nur aus EPSILON und löschbaren Variablen besteht
                boolean alle=true;
                LinkedList<RSProdZeichen> rs=p.get(i).getRechteseite();
                // An empty right side leaves alle true, so its variable counts as erasable.
                for (int j=0;j<rs.size();j++)
                    if(rs.get(j).typ!=3 && !vars.contains(rs.get(j).zeichen)) alle=false;
                // Example: with A -> EPSILON and B -> A A, A is added first, and B follows in the
                // same or the next pass depending on production order.
                if(alle && !vars.contains(p.get(i).getVar()))
                {
                    vars.add(p.get(i).getVar());
                    geaendert=true;
                }
            }
        }
        return vars;
    }
    
    
    /**Zählt die Anzahl der Variablen im Baum*/
    private int count_variablen(DefaultTreeModel tm)
    {
        LinkedList<DefaultMutableTreeNode> vars =get_VarKnoten(tm);
        return vars.size();
    }
    
    
    
    /**
     * Liefert alle ableitbaren Variablen des Baums als Liste von Knoten
     */
    
    private LinkedList<DefaultMutableTreeNode> get_VarKnoten(DefaultTreeModel tm)
    {
        LinkedList<DefaultMutableTreeNode> leafs=getLeafs(tm);
        LinkedList<DefaultMutableTreeNode> var_knoten=new LinkedList<DefaultMutableTreeNode>();
        
        // alle blaetter durchtesten
        for (int i=0;i<leafs.size();i++)
        {
            // aktueller Knoten
            DefaultMutableTreeNode node=leafs.get(i);
            Ableitungsknoten knoten=(Ableitungsknoten)node.getUserObject();
            // Selection rests on the ableitbar flag alone, not on typ.
            if(knoten.isAbleitbar()) var_knoten.add(node);
        }
        return var_knoten;
    }
    
    /**
     * Liefert alle Blätter des Baums als Liste
     */
    private LinkedList<DefaultMutableTreeNode> getLeafs(DefaultTreeModel tm)
    {
        DefaultMutableTreeNode root=(DefaultMutableTreeNode)tm.getRoot();
        LinkedList<DefaultMutableTreeNode> leafs= new LinkedList<DefaultMutableTreeNode>();
        
        // Postorder yields leaves left to right, so the list order is the order of the derived
        // string. All index and context arithmetic relies on this.
        DefaultMutableTreeNode node;
        // alle Knoten
        Enumeration e=root.postorderEnumeration();
        // alle Knoten durchlaufen
        while (e.hasMoreElements())
        {
            // nächster Knoten
            node=(DefaultMutableTreeNode)e.nextElement();
            // dahinter stehendes Userobjekt
            Ableitungsknoten knoten=(Ableitungsknoten)node.getUserObject();
            // ist es ein Blatt und nicht Teil des Kontext
            if(node.isLeaf() && ! knoten.getKontext()) leafs.add(node);
        }
        
        return leafs;
        
    }
    
    /**
     * Bestimmt Wort das unter einem Baum hängt.
     * @param tm Baum
     * @return Wort(ab EPSILON nicht mehr zeichenweise,
     * sondern als Ganzes (== als ein Zeichen)wird der String daraus gebaut!)
     */
    private String bestimmeWort(DefaultTreeModel tm)
    {
        String wort= new String();
        
        LinkedList<DefaultMutableTreeNode> blaetter=getLeafs(tm);
        for (int i=0;i<blaetter.size();i++)
        {
            DefaultMutableTreeNode node=blaetter.get(i);
            Ableitungsknoten knoten=(Ableitungsknoten) node.getUserObject();
            // EPSILON adds nothing. Other names, variables included, are appended whole, so
            // offsets into the result are in characters.
            if(knoten.getTyp()!=3) wort=wort+knoten.getName();
        }
        return wort;
    }
    
    /**
     * Bestimmt aus der Grammatik die AbleitungsProduktionen für den Knoten
     * @param node zu ableitender Knoten
     * @param tm Baum
     * @return Produktionen, welche abgeleitet werden könne
     */
    private LinkedList<Produktion> bestimme_Produktionen(DefaultMutableTreeNode node, DefaultTreeModel tm)
    {
        // Name des Knotens bestimmen
        Ableitungsknoten knoten=(Ableitungsknoten) node.getUserObject();
        String zeichen=knoten.getName();
        // gibt zurück
        LinkedList<Produktion> prods=new LinkedList<Produktion>();
        
        // Wort bestimmen -> nun extrem zeichenweise
        LinkedList<DefaultMutableTreeNode> blaetter=getLeafs(tm);
        String akt_wort=bestimmeWort(tm);
        // Index des zu Ableitenden Zeichens im Wort (EPSILON zählt nicht mit)
        int index=0;
        // Character offset of the node in akt_wort. It uses the same EPSILON filter as
        // bestimmeWort, so both agree. Example: leaves a, EPSILON, bc, A give index 3.
        for (int i=0;i<blaetter.indexOf(node);i++)
            if(((Ableitungsknoten) blaetter.get(i).getUserObject()).getTyp()!=3)
                index=index+blaetter.get(i).toString().length();
        // Wort links von Index
        String wort_l=new String();
        // -1 marks that no text was cut. Any non-empty context then fails its length check, for
        // instance when the sentential form is a single one-character variable.
        int wort_l_laenge=-1;
        // Wört rechts des Index
        String wort_r=new String();
        int wort_r_laenge=-1;
        
        // Wort ein Stück hinter Zeichen bzw. davor
        if(akt_wort.length()>1)
        {
            wort_l=akt_wort.substring(0,index);
            wort_l_laenge=wort_l.length();
            // Skips the variable's own name. Example: "aAb" with index 1 and zeichen "A" gives
            // wort_l "a" and wort_r "b".
            wort_r=akt_wort.substring(index+zeichen.length(),akt_wort.length());
            wort_r_laenge=wort_r.length();
            
        }
        
        // Länge des Kontextes
        int kont_laenge=0;
        // zu Testender Kontext
        String test= new String();
        
        // Alle Produktionen
        LinkedList<Produktion> p=grammatik.getProduktionen();
        // alle durchtesten
        for (int i=0;i<p.size();i++)
        {
            //akt. Produktion
            Produktion p_akt=p.get(i);
            
            // Hat Produktion auch Kontext?
            if(p_akt.kontext)
            {
                // A context production with both contexts empty is chosen by name alone, like a
                // context-free one.
                boolean gueltig=true;
                // Kontext links ?
                kont_laenge=p_akt.getKontext_l().length();
                if(kont_laenge>0)
                {
                    // genug Länge
                    if (wort_l_laenge>=kont_laenge)
                    {
                        // aus Wortende ein Stück ausschneiden
                        test=wort_l.substring(wort_l_laenge-kont_laenge,wort_l_laenge);
                        // The left context must be a suffix of the text left of the variable. That
                        // text includes variable names, so a context can match variables as well
                        // as terminals.
                        if (! test.equals(p_akt.getKontext_l())) gueltig=false;
                    }
                    // zu kurz für Kontext
                    else gueltig=false;
                }
                
                // wenn bis jetzt gültig, wird Zeichen von Variablen gegengetestet
                if (gueltig && ! p_akt.getVar().equals(zeichen)) gueltig=false;
                
                // checken, obs auch stimmt
                if (gueltig)
                {
                    // Kontext rechts?
                    kont_laenge=p_akt.getKontext_r().length();
                    if(kont_laenge>0)
                    {
                        // genug Länge
                        if (wort_r_laenge>=kont_laenge)
                        {
                            // aus Wortanfang ein Stück ausschneiden
                            test=wort_r.substring(0,kont_laenge);
                            // The right context must be a prefix of the text right of the
                            // variable.
                            if (! test.equals(p_akt.getKontext_r())) gueltig=false;
                        }
                        // zu kurz für Kontext
                        else gueltig=false;
                    }
                }
                
                // Ergebnis verarbeiten
                if (gueltig) prods.add(p_akt);
                
                
            }
            else
            {
                // wenn nicht kontextsensitiv Gültigkeit nur an
                // Zeichenvergleich der Variablen
                if(p_akt.getVar().equals(zeichen)) prods.add(p_akt);
            }
            
            
        }
        
        return prods;
    }
    
    /**Kopiert einen kompletten Baum mit allen Objekten*/
    private DefaultTreeModel kopieerzeugen(DefaultTreeModel orginal) throws OutOfMemoryError
    {
        try
        {
            DefaultMutableTreeNode nodeorginal=(DefaultMutableTreeNode)orginal.getRoot();
            Ableitungsknoten orginalobjekt=(Ableitungsknoten)nodeorginal.getUserObject();
            Ableitungsknoten objektkopie=new Ableitungsknoten(orginalobjekt.getName(),orginalobjekt.getTyp(),orginalobjekt.isAbleitbar(),orginalobjekt.getKontext());
            DefaultMutableTreeNode nodekopie=new DefaultMutableTreeNode(objektkopie);
            
            // Breadth-first order lists every parent before its children, so the parent's copy
            // already sits at the same index in knotenkopien.
            Enumeration e=nodeorginal.breadthFirstEnumeration();
            // Liste der Knoten im Baum(orginal)
            LinkedList<DefaultMutableTreeNode> knotenorginale=new LinkedList<DefaultMutableTreeNode>();
            // in Liste einlesen
            while(e.hasMoreElements()) knotenorginale.add((DefaultMutableTreeNode)e.nextElement());
            
            // Liste erzeugen, die Kopien der Knoten speichert
            LinkedList<DefaultMutableTreeNode> knotenkopien=new LinkedList<DefaultMutableTreeNode>();
            
            // Wurzelknoten in Kopienliste einlesen [Index 0]
            knotenkopien.add(nodekopie);
            
            // alle anderen im Baum
            for(int i=1;i<knotenorginale.size();i++)
            {
                // aktuelles Originalteil
                nodeorginal=knotenorginale.get(i);
                // Vaterorginal holen
                DefaultMutableTreeNode vaterorginal=(DefaultMutableTreeNode) nodeorginal.getParent();
                // Index vom Vater in Liste bestimmen (somit auch Index im Kopierbaum)
                int index=knotenorginale.indexOf(vaterorginal);
                // Vaterkopie nun auch holen
                DefaultMutableTreeNode vaterkopie=knotenkopien.get(index);
                // Userobjekt nun kopieren
                orginalobjekt=(Ableitungsknoten)nodeorginal.getUserObject();
                // Fresh user objects are needed because ableiten changes ableitbar and kontext on
                // the copy; shared objects would alter the source tree too. Copying kontext keeps
                // hidden context nodes hidden.
                objektkopie=new Ableitungsknoten(orginalobjekt.getName(),orginalobjekt.getTyp(),orginalobjekt.isAbleitbar(),orginalobjekt.getKontext());
                // zugehöriger Knoten
                nodekopie=new DefaultMutableTreeNode(objektkopie);
                
                // Knoten in Liste einfügen
                vaterkopie.add(nodekopie);
                // indexOf above scans the list, so copying takes time quadratic in the number of
                // nodes.
                knotenkopien.add(nodekopie);
                
            }
            
            DefaultTreeModel baumkopie=new DefaultTreeModel(knotenkopien.get(0));
            
            return baumkopie;
            
        }
        catch(OutOfMemoryError e)
        {
            throw e;
        }
    }
    
}
