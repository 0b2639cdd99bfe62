/*
 * Main Swing window for working with a grammar. The user loads or builds one, then either expands
 * a tree step by step or enters a word and pages through the list of tree models computed for it.
 * If that list is empty, the window reports that the word does not belong to the language. Both
 * modes share one display path: every redraw passes a DefaultTreeModel to gc.build, wraps the
 * returned mxGraph in a new mxGraphComponent and puts it into the scroll pane. The mode buttons
 * stay disabled until grammatik_set is true. Grammars are stored by Java object serialization in
 * files ending in .gds.
 */
package zenrero;

import com.mxgraph.model.mxCell;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.view.mxGraph;

import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class Zenrero extends  JFrame
{
	/**
	 * The current grammar, or null before one is loaded or created; load and both creation methods
	 * replace it.
	 */
	private Grammatik grammatik;
	/**
	 * Becomes true once a grammar has been accepted and is never reset; the manual-mode handler
	 * checks it before starting.
	 */
	private boolean grammatik_set;
	/**
	 * The manual session, or null until the manual-mode button is first pressed. Later grammar
	 * changes use this null check to decide whether to restart the session.
	 */
	private Manuelle_Ableitung man_abl;
	private Baeume_fuer_Wort bfw;
	/**
	 * Tree models for the last checked word, with treeindex pointing at the one shown. The arrow
	 * handlers keep treeindex between 0 and size-1.
	 */
	private LinkedList<DefaultTreeModel> treelist;
	private DefaultTreeModel akttree;
	private int treeindex;
	/**
	 * Replaced on every redraw, so getSelectionCell in the selection handler always reads the
	 * graph that is currently displayed.
	 */
	private mxGraph graph = new mxGraph();
	private mxGraphComponent graphComponent = new mxGraphComponent(graph);
	private GraphCreator gc;
	
	private javax.swing.JButton jB_abl_auswahl;
	private javax.swing.JButton jB_abl_back;
	private javax.swing.JButton jB_abl_links;
	private javax.swing.JButton jB_abl_rechts;
	private javax.swing.JButton jB_go_man_abl;
	private javax.swing.JButton jB_go_wort_check;
	private javax.swing.JButton jB_gramma_edit;
	private javax.swing.JButton jB_tl_next;
	private javax.swing.JButton jB_tl_prev;
	private javax.swing.JPanel jP_info_disp;
	private javax.swing.JPanel jP_layout_dummy;
	private javax.swing.JPanel jP_man_abl_buttons;
	private javax.swing.JPanel jP_steuerung;
	private javax.swing.JPanel jP_steurung_rechts;
	private javax.swing.JPanel jP_wort_check_buttons;
	private javax.swing.JScrollPane jSP_anzeige;
	
	/**
	 * initComponents must run first: it creates the buttons disabled below and calls pack, which
	 * sets the frame size used for centring.
	 */
	public Zenrero()
	{
		initComponents();
		jSP_anzeige.setViewportView(graphComponent);
		gc=new GraphCreator();
		// Centres the frame on the screen. For a 1920-pixel-wide screen and a 1000-pixel frame, x
		// = 960 - 500 = 460.
		int x=(int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth()/2)-this.getWidth()/2;
		int y=(int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight()/2)-this.getHeight()/2;
		this.setLocation(x, y);
		grammatik_set=false;
		// Every action button starts disabled; only the grammar button is usable until a grammar
		// exists.
		jB_go_man_abl.setEnabled(false);
		jB_abl_auswahl.setEnabled(false);
		jB_abl_back.setEnabled(false);
		jB_abl_links.setEnabled(false);
		jB_abl_rechts.setEnabled(false);
		jB_go_wort_check.setEnabled(false);
		jB_tl_prev.setEnabled(false);
		jB_tl_next.setEnabled(false);
	}
	
	
    /**
     * Builds the layout. A control bar across the top holds the grammar and mode buttons, a
     * 200-pixel panel on the east side holds the manual and arrow buttons, and the scroll pane in
     * the centre shows the graph.
     */
    private void initComponents() 
    {
    	jP_steuerung = new javax.swing.JPanel();
        jB_gramma_edit = new javax.swing.JButton();
        jB_go_man_abl = new javax.swing.JButton();
        jB_go_wort_check = new javax.swing.JButton();
        jP_steurung_rechts = new javax.swing.JPanel();
        jP_info_disp = new javax.swing.JPanel();
        jP_layout_dummy = new javax.swing.JPanel();
        jP_man_abl_buttons = new javax.swing.JPanel();
        jB_abl_back = new javax.swing.JButton();
        jB_abl_auswahl = new javax.swing.JButton();
        jB_abl_rechts = new javax.swing.JButton();
        jB_abl_links = new javax.swing.JButton();
        jP_wort_check_buttons = new javax.swing.JPanel();
        jB_tl_prev = new javax.swing.JButton();
        jB_tl_next = new javax.swing.JButton();
        jSP_anzeige = new javax.swing.JScrollPane();

        // Closing the window ends the whole program, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        

        jP_steuerung.setMaximumSize(new java.awt.Dimension(800, 60));
        jP_steuerung.setPreferredSize(new java.awt.Dimension(800, 60));
        FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 20);
        flowLayout1.setAlignOnBaseline(true);
        jP_steuerung.setLayout(flowLayout1);

        jB_gramma_edit.setText("Grammatik wählen");
        jB_gramma_edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_gramma_editActionPerformed(evt);
            }
        });
        jP_steuerung.add(jB_gramma_edit);

        jB_go_man_abl.setText("Manuelle Ableitung");
        jB_go_man_abl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_go_man_ablActionPerformed(evt);
            }
        });
        jP_steuerung.add(jB_go_man_abl);

        jB_go_wort_check.setText("Wort prüfen");
        jB_go_wort_check.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_go_wort_checkActionPerformed(evt);
            }
        });
        jP_steuerung.add(jB_go_wort_check);

        getContentPane().add(jP_steuerung, java.awt.BorderLayout.NORTH);

        jP_steurung_rechts.setPreferredSize(new java.awt.Dimension(200, 540));
        jP_steurung_rechts.setLayout(new java.awt.BorderLayout());

        jP_info_disp.setBackground(new java.awt.Color(102, 102, 102));

        javax.swing.GroupLayout jP_info_dispLayout = new javax.swing.GroupLayout(jP_info_disp);
        jP_info_disp.setLayout(jP_info_dispLayout);
        jP_info_dispLayout.setHorizontalGroup(
            jP_info_dispLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 200, Short.MAX_VALUE)
        );
        jP_info_dispLayout.setVerticalGroup(
            jP_info_dispLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 342, Short.MAX_VALUE)
        );

        jP_steurung_rechts.add(jP_info_disp, java.awt.BorderLayout.CENTER);

        jP_layout_dummy.setPreferredSize(new java.awt.Dimension(200, 200));
        jP_layout_dummy.setLayout(new java.awt.BorderLayout());

        // AbsoluteLayout puts the four manual buttons in one column at x=60, at y = 10, 40, 80 and
        // 120 from the top of this panel.
        jP_man_abl_buttons.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jB_abl_back.setText("Rückgängig");
        jB_abl_back.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_abl_backActionPerformed(evt);
            }
        });
        jP_man_abl_buttons.add(jB_abl_back, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 120, -1, -1));

        jB_abl_auswahl.setText("Auswahl ableiten");
        jB_abl_auswahl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_abl_auswahlActionPerformed(evt);
            }
        });
        jP_man_abl_buttons.add(jB_abl_auswahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, -1, -1));

        jB_abl_rechts.setText("Rechtsableitung");
        jB_abl_rechts.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_abl_rechtsActionPerformed(evt);
            }
        });
        jP_man_abl_buttons.add(jB_abl_rechts, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 40, -1, -1));

        jB_abl_links.setText("Linksableitung");
        jB_abl_links.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_abl_linksActionPerformed(evt);
            }
        });
        jP_man_abl_buttons.add(jB_abl_links, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, -1));

        jP_layout_dummy.add(jP_man_abl_buttons, java.awt.BorderLayout.CENTER);

        jP_wort_check_buttons.setPreferredSize(new java.awt.Dimension(200, 50));
        jP_wort_check_buttons.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jB_tl_prev.setText("<--");
        jB_tl_prev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_tl_prevActionPerformed(evt);
            }
        });
        jP_wort_check_buttons.add(jB_tl_prev, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, -1, -1));

        jB_tl_next.setText("-->");
        jB_tl_next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jB_tl_nextActionPerformed(evt);
            }
        });
        jP_wort_check_buttons.add(jB_tl_next, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 10, -1, -1));

        jP_layout_dummy.add(jP_wort_check_buttons, java.awt.BorderLayout.SOUTH);

        jP_steurung_rechts.add(jP_layout_dummy, java.awt.BorderLayout.NORTH);

        getContentPane().add(jP_steurung_rechts, java.awt.BorderLayout.EAST);

        jSP_anzeige.setBackground(new java.awt.Color(255, 255, 255));
        getContentPane().add(jSP_anzeige, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes above: 800x60 for the top bar and 200 wide
        // for the side panel.
        pack();
    }
    
    
    /**
     * Runs the start dialog and reads its option once construction returns, so it relies on the
     * dialog having finished by then. 1 loads a file, 2 and 3 run the two creation wizards, and
     * any other value does nothing.
     */
    private void jB_gramma_editActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	GrammaDiagStart dlg=new GrammaDiagStart(this, true);
   		int option=dlg.getoption();
   		if (option==1) grammatikladen();
   		if (option==2) kfg_erstellen();
   		if (option==3) ksg_erstellen();
	}
    
    /**
     * Starts a fresh manual session on the current grammar each time, discarding any earlier one,
     * and enables the four manual buttons.
     */
    private void jB_go_man_ablActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	if (grammatik_set==true)
    	{
    		man_abl= new Manuelle_Ableitung(grammatik);
    		graph=gc.build(man_abl.getAkt_abl_tm());
    		graphComponent =new mxGraphComponent(graph);
    		jSP_anzeige.setViewportView(graphComponent);
    		jB_abl_auswahl.setEnabled(true);
    		jB_abl_back.setEnabled(true);
    		jB_abl_links.setEnabled(true);
    		jB_abl_rechts.setEnabled(true);
    	}
	}
    
    /**
     * Asks for a word and computes its tree list. The first tree is shown and the next arrow is
     * enabled only when there is more than one. The prev arrow is left alone here.
     */
    private void jB_go_wort_checkActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	Worteingabe_Diag dlg= new Worteingabe_Diag(this, true);
    	String wort=dlg.getResult();
    	try
    	{
	    	bfw=new Baeume_fuer_Wort(grammatik, wort);
	    	treelist= bfw.ablbaeume_bestimmen();
	    	if (!treelist.isEmpty())
	    	{
	    		akttree=treelist.getFirst();
	    		treeindex=0;
	    		graph=gc.build(akttree);
	    		graphComponent =new mxGraphComponent(graph);
	    		jSP_anzeige.setViewportView(graphComponent);
	    		if (treelist.size()>1) jB_tl_next.setEnabled(true);
	    	}	
	    	else JOptionPane.showMessageDialog(this, "Das Wort gehört nicht zur Sprache.");
    	}
    	catch(OutOfMemoryError e)
    	{
    		JOptionPane.showMessageDialog(this, "Out of Memory! Suche abgebrochen!");
    	}
	}
    
    /**
     * Expands the node the user selected in the graph. It acts only on a vertex of the manual tree
     * that is marked derivable and has at least one production, then redraws the result.
     */
    private void jB_abl_auswahlActionPerformed(java.awt.event.ActionEvent evt) 
    {
  		mxCell vertex = (mxCell) graph.getSelectionCell();
  		// nur Knoten des Baums der manuellen Ableitung (nicht der Bäume aus "Wort prüfen")
  		if (vertex!=null &&vertex.isVertex() && gc.getTm()==man_abl.getAkt_abl_tm())
  		{
  			String s_id=vertex.getId();
  			// Zell-IDs liegen um 2 über dem Knotenindex
  			int index=Integer.valueOf(s_id);
  			index=index-2;
  			DefaultMutableTreeNode node=man_abl.getNodeAtIndex(index);
  			Ableitungsknoten knoten=(Ableitungsknoten)node.getUserObject();
  			if (knoten.isAbleitbar())
  			{
  				LinkedList<Produktion> prods=man_abl.bestimme_Produktionen(node);
  				if (!prods.isEmpty())
  				{
  					ABLDiag_prodselect dlg=new ABLDiag_prodselect(this, true, prods);
  					Produktion produktion=dlg.getResult();
  					man_abl.ableiten(node, produktion);
  				 	graph=gc.build(man_abl.getAkt_abl_tm());
  		    		graphComponent =new mxGraphComponent(graph);
  		    		jSP_anzeige.setViewportView(graphComponent);
  				}
  		}
  		
  	}
    	
    }
    
    /**
     * Expands the node returned by getVar_links with a production chosen in a dialog. It does
     * nothing if there is no such node, the production list is empty or the dialog returns null.
     */
    private void jB_abl_linksActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	DefaultMutableTreeNode node=man_abl.getVar_links();
    	if (node!=null)
    	{
    		LinkedList<Produktion> prods=man_abl.bestimme_Produktionen(node);
			if (!prods.isEmpty())
			{
				ABLDiag_prodselect dlg=new ABLDiag_prodselect(this, true, prods);
				Produktion produktion=dlg.getResult();
				if (produktion!=null)
				{
					man_abl.ableiten(node, produktion);
					graph=gc.build(man_abl.getAkt_abl_tm());
			    	graphComponent =new mxGraphComponent(graph);
			    	jSP_anzeige.setViewportView(graphComponent);
				}
			}
    	}
    	
    }
    
    /**
     * Mirrors the left-hand handler, but takes its node from getVar_rechts.
     */
    private void jB_abl_rechtsActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	DefaultMutableTreeNode node=man_abl.getVar_rechts();
    	if (node!=null)
    	{
    		LinkedList<Produktion> prods=man_abl.bestimme_Produktionen(node);
			if (!prods.isEmpty())
			{
				ABLDiag_prodselect dlg=new ABLDiag_prodselect(this, true, prods);
				Produktion produktion=dlg.getResult();
				if (produktion!=null)
				{
					man_abl.ableiten(node, produktion);
					graph=gc.build(man_abl.getAkt_abl_tm());
			    	graphComponent =new mxGraphComponent(graph);
			    	jSP_anzeige.setViewportView(graphComponent);
				}
			}
    	}
    }
    
    /**
     * Calls undo on the manual session and always redraws, even if nothing changed.
     */
    private void jB_abl_backActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	man_abl.undo();
    	graph=gc.build(man_abl.getAkt_abl_tm());
		graphComponent =new mxGraphComponent(graph);
		jSP_anzeige.setViewportView(graphComponent);
    }
    
    /**
     * Steps back one tree. With three trees at index 1, it moves to 0: next is enabled because 0 <
     * 2, and prev is disabled because index is 0.
     */
    private void jB_tl_prevActionPerformed(java.awt.event.ActionEvent evt) 
    {
		if (treeindex>0)
		{
			treeindex--;
			akttree=treelist.get(treeindex);
			graph=gc.build(akttree);
    		graphComponent =new mxGraphComponent(graph);
    		jSP_anzeige.setViewportView(graphComponent);
		}
		if (treeindex<(treelist.size()-1)) 
		{
			jB_tl_next.setEnabled(true);
		}
		if (treeindex==0)
		{
			jB_tl_prev.setEnabled(false);
		}
    }
    
    /**
     * Steps forward one tree. With three trees at index 1, it moves to 2: next is disabled because
     * 2 == size-1, and prev is enabled.
     */
    private void jB_tl_nextActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	if (treeindex<(treelist.size()-1))
    	{
    		treeindex++;
    		akttree=treelist.get(treeindex);
    		graph=gc.build(akttree);
    		graphComponent =new mxGraphComponent(graph);
    		jSP_anzeige.setViewportView(graphComponent);
    	}
    	if (treeindex==(treelist.size()-1)) 
		{
			jB_tl_next.setEnabled(false);
		}
    	if (treeindex>0)
		{
			jB_tl_prev.setEnabled(true);
		}
    }
    
    /**
     * load replaces grammatik only after a successful read. Comparing it with the old reference
     * therefore tells a real load apart from a cancelled or failed one, and only a new object
     * enables the modes.
     */
    private void grammatikladen()
    {	
    		Grammatik vorher=grammatik;
    		load();
    		if (grammatik!=null && grammatik!=vorher) // nur eine neu geladene Grammatik übernehmen
    		{
    			new GLaden_Overview(this, true, grammatik);
    			grammatik_set = true;
    			jB_go_man_abl.setEnabled(true);
    			// If a manual session exists, it is restarted on the new grammar. The button must
    			// be enabled first, because a doClick on a disabled button fires no action.
    			if (man_abl!=null) jB_go_man_abl.doClick();
    			jB_go_wort_check.setEnabled(true);
    		}
    }
    
    /**
     * Runs four dialogs in order: start symbol, variables, terminals, productions. Each gets the
     * earlier results, and an abort at any step sets weiter to false, skips the rest and leaves
     * grammatik unchanged.
     */
    private void kfg_erstellen()
    {
    	boolean weiter=true;
    	String start=new String();
    	LinkedList<String> vars=new LinkedList<String>();
    	LinkedList<String> terms=new LinkedList<String>();
    	LinkedList<Produktion> prods=new LinkedList<Produktion>();
    	GDiag_ssymb dlg1=new GDiag_ssymb(this, true);
    	if (dlg1.testabort()) weiter=false;
    	else start=dlg1.getResult();
    	if (weiter)
    	{
    		GDiag_vars dlg2=new GDiag_vars(this, true, start);
    		if (dlg2.testabort()) weiter=false;
    		else vars=dlg2.getResult();
    	}
    	if (weiter)
    	{
    		GDiag_terms dlg3=new GDiag_terms(this, true, vars);
    		if (dlg3.testabort()) weiter=false;
    		else terms=dlg3.getResult();
    	}
    	if (weiter)
    	{
    		GDiag_prodKF dlg4=new GDiag_prodKF(this, true, vars, terms);
			if (dlg4.testabort())  weiter=false;
    		else prods=dlg4.getResult();
    	}
    	if (weiter)
    	{
			// Passes true as the last constructor argument; ksg_erstellen passes false and uses
			// the GDiag_prodKS production dialog instead.
			grammatik=new Grammatik(start,vars,terms,prods,true);
			// "Unbenannt" stays the name unless save replaces it with the file name. Option 1 from
			// the overview saves, and the grammar is adopted either way.
			grammatik.setName("Unbenannt");
			GDiag_Overview dlg5=new GDiag_Overview(this, true, grammatik);
			int option=dlg5.getOption();
			if (option==1) save();
			grammatik_set=true;
			jB_go_man_abl.setEnabled(true);
			if (man_abl!=null) jB_go_man_abl.doClick();
			jB_go_wort_check.setEnabled(true);
    	}
	}
    
    /**
     * Same four-step chain as kfg_erstellen, differing only in the production dialog and the false
     * flag passed to Grammatik.
     */
    private void ksg_erstellen()
    {
    	boolean weiter=true;
    	String start=new String();
    	LinkedList<String> vars=new LinkedList<String>();
    	LinkedList<String> terms=new LinkedList<String>();
    	LinkedList<Produktion> prods=new LinkedList<Produktion>();
    	GDiag_ssymb dlg1=new GDiag_ssymb(this, true);
    	if (dlg1.testabort()) weiter=false;
    	else start=dlg1.getResult();
    	if (weiter)
    	{
    		GDiag_vars dlg2=new GDiag_vars(this, true, start);
    		if (dlg2.testabort()) weiter=false;
    		else vars=dlg2.getResult();
    	}
    	if (weiter)
    	{
    		GDiag_terms dlg3=new GDiag_terms(this, true, vars);
    		if (dlg3.testabort()) weiter=false;
    		else terms=dlg3.getResult();
    	}
    	if (weiter)
    	{
    		GDiag_prodKS dlg4=new GDiag_prodKS(this, true, vars, terms);
			if (dlg4.testabort())  weiter=false;
    		else prods=dlg4.getResult();
    	}
    	if (weiter)
    	{
			grammatik=new Grammatik(start,vars,terms,prods,false);
			grammatik.setName("Unbenannt");
			GDiag_Overview dlg5=new GDiag_Overview(this, true, grammatik);
			int option=dlg5.getOption();
			if (option==1) save();
			grammatik_set=true;
			jB_go_man_abl.setEnabled(true);
			if (man_abl!=null) jB_go_man_abl.doClick();
			jB_go_wort_check.setEnabled(true);
    	}
	}
    
    /**
     * Asks for a target file in the working directory and writes grammatik to it with
     * ObjectOutputStream. Any exception during writing is shown as a message.
     */
    private void save()
    {
    	JFileChooser fc = new JFileChooser();
    	FileNameExtensionFilter filter = new FileNameExtensionFilter(".gds-Dateien", "gds");
    	fc.setFileFilter(filter);
    	fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
    	int returnVal = fc.showSaveDialog(this);
    	if (returnVal == JFileChooser.APPROVE_OPTION) 
    	{
    		String path=fc.getSelectedFile().getPath();
        	// Appends ".gds" unless the path already ends with it, ignoring case. "Beispiel"
        	// becomes "Beispiel.gds", while "A.GDS" stays as it is.
        	if (!path.toLowerCase().endsWith(".gds")) path=path.concat(".gds");
    		File file = new File(path);
    		String name=file.getName();
    		// Since the name now always ends in a four-character extension, cutting four
    		// characters gives the bare name: "Beispiel.gds" becomes "Beispiel". It is set on
    		// grammatik before the write is attempted.
    		name=name.substring(0,name.length()-4);
    		grammatik.setName(name);
        	// try-with-resources closes both streams whether or not writeObject throws.
        	try (FileOutputStream fs=new FileOutputStream(file); ObjectOutputStream os=new ObjectOutputStream(fs))
        	{
        		os.writeObject(grammatik);
        	}
        	catch (Exception e) 
        	{
        		JOptionPane.showMessageDialog(this, "Die Grammatik konnte nicht gespeichert werden!");
            } 
    	}
    }
    
    /**
     * Reads one object from a chosen file and casts it to Grammatik. On any exception, including a
     * failed cast, grammatik keeps its earlier value, which grammatikladen relies on.
     */
    private void load()
    {
    	JFileChooser fc = new JFileChooser();
    	FileNameExtensionFilter filter = new FileNameExtensionFilter(".gds-Dateien", "gds");
    	fc.setFileFilter(filter);
    	fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
    	int returnVal = fc.showOpenDialog(this);
    	if (returnVal == JFileChooser.APPROVE_OPTION) 
    	{
    		File file = fc.getSelectedFile();
    		try (FileInputStream fs=new FileInputStream(file); ObjectInputStream is=new ObjectInputStream(fs))
    		{
    			// The filter must be set before readObject. It accepts classes from zenrero,
    			// java.lang and java.util and rejects every other class through the final !*
    			// pattern.
    			is.setObjectInputFilter(ObjectInputFilter.Config.createFilter("zenrero.*;java.lang.*;java.util.*;!*"));
    			grammatik=(Grammatik)is.readObject();
    		}
    		catch (Exception e) 
    		{
    			// Prints the exception to standard output in addition to showing the dialog.
    			System.out.println(e.toString());
    			JOptionPane.showMessageDialog(this, "Die Grammatik konnte nicht geladen werden!");
    		} 
    	}
    }
    
    /**
     * Switches to the Nimbus look and feel if it is installed and otherwise keeps the default.
     * Failures are only logged, then the frame is created on the Swing event thread.
     */
    public static void main(String args[]) 
    {
        try 
        {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) 
            {
                if ("Nimbus".equals(info.getName())) 
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } 
        catch (ClassNotFoundException ex) 
        {
            java.util.logging.Logger.getLogger(Zenrero.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex) 
        {
            java.util.logging.Logger.getLogger(Zenrero.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) 
        {
            java.util.logging.Logger.getLogger(Zenrero.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (javax.swing.UnsupportedLookAndFeelException ex) 
        {
            java.util.logging.Logger.getLogger(Zenrero.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() 
            {
                new Zenrero().setVisible(true);
                }
            });
    }
}
