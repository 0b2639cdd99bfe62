package zenrero;

import com.mxgraph.layout.mxCompactTreeLayout;
import com.mxgraph.model.mxCell;
import com.mxgraph.view.mxGraph;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/*
 * Erzeugt aus einem Ableitungsbaum (DefaultTreeModel) einen Graphen und gibt diesen in einem mxGraph-Objekt
 * zurück. Dabei wird die mxCompactTreeLayout verwendet, um eine schöne Anordnung der Knoten und Kanten zu erhalten.
 * Die Knoten werden gemäß ihrer Funktion farbig hinterlegt.
 */

public class GraphCreator 
{
    private mxGraph graph;
    private DefaultTreeModel tm;

    
    /**
     * Builds a new graph on every call and keeps tm for getTm. Vertex ids are the breadth-first
     * index of each tree node as a string, so the root is "0".
     */
    public mxGraph build(DefaultTreeModel tm)
    {
        graph = new mxGraph();
        this.tm = tm;
        
        LinkedList<DefaultMutableTreeNode> nodes = new LinkedList<DefaultMutableTreeNode>();
        LinkedList<Ableitungsknoten> knotenobjekte = new LinkedList<Ableitungsknoten>();
        
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tm.getRoot();
        Enumeration e = root.breadthFirstEnumeration();
        int i = 0;
        
        while (e.hasMoreElements()) {
            nodes.add((DefaultMutableTreeNode) e.nextElement());
        }
        
        for(i = 0; i < nodes.size(); i++)
        {
            // Every user object must be an Ableitungsknoten. Any other type throws
            // ClassCastException here, before the model update begins.
            knotenobjekte.add((Ableitungsknoten)nodes.get(i).getUserObject());
        }
        
        LinkedList<Object> newnodes = new LinkedList<Object>();
        
        // The finally block pairs endUpdate with this beginUpdate, so the model is not left in an
        // open update if a cast or insert fails.
        graph.getModel().beginUpdate();
        String s_i = new String();
        
        try {
            // newnodes must stay index-aligned with nodes, because the edge loop reads
            // newnodes.get(i) as the vertex of nodes.get(i). So each typ from 0 to 3 adds exactly
            // one vertex. All vertices share position 200,150 and are placed by the layout below.
            for (i = 0; i < knotenobjekte.size(); i++) {
                s_i = String.valueOf(i);
                if (knotenobjekte.get(i).getTyp() == 0) // Variablen erhalten eine andere Darstellung als Terminale
                {
                    newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=rhombus;fillColor=yellow;fontColor=black"));
                }
                if (knotenobjekte.get(i).getTyp() == 1)
                {
                    if(knotenobjekte.get(i).getKontext()) // Die Kennzeichnung von Knoten, die als Kontextelemente verwendet werden, erfolgt durch Farbe. Hier orange-rot.
                    {
                        newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=ellipse;fillColor=#ff4500;fontColor=black"));
                    }
                    else
                    {
                        newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=ellipse;fillColor=#b0e0e6;fontColor=black")); // hellblaue Knoten für Terminale
                    }
                }
                if (knotenobjekte.get(i).getTyp() == 2) // Destinationsknoten
                {
                    if(knotenobjekte.get(i).isAbleitbar()) // Wenn der Knoten noch nicht abgeleitet ist, grün
                    {
                        newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=hexagon;fillColor=green;fontColor=black"));
                    }
                    else if(knotenobjekte.get(i).getKontext()) // Wenn der Knoten als Kontextknoten dient, orange-rot
                    {
                        newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=hexagon;fillColor=#ff4500;fontColor=black"));
                    }
                    else // sonst orange
                    {
                        newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=hexagon;fillColor=#ffa500;fontColor=black"));
                    }
                }
                if(knotenobjekte.get(i).getTyp() == 3) // Blank-Knoten
                {
                    newnodes.add(graph.insertVertex(graph.getDefaultParent(), s_i, knotenobjekte.get(i).getName(), 200, 150, 60, 30, "shape=doubleEllipse;fillColor=#b0e0e6;fontColor=black"));
                }
            }
            
            // Starts at 1 because index 0 is the root, which has no parent. In breadth-first order
            // a parent always comes before its children, so index is always below i.
            for (i = 1; i < nodes.size(); i++) {
                DefaultMutableTreeNode node = nodes.get(i);
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
                int index = nodes.indexOf(parent);
                graph.insertEdge(graph.getDefaultParent(), null, "", newnodes.get(index), newnodes.get(i));
            }

        } finally {
            graph.getModel().endUpdate();
        }
        
        // The layout runs after endUpdate, on the finished model, as a top-to-bottom tree with a
        // node distance of 10.
        mxCompactTreeLayout l = new mxCompactTreeLayout(graph);
        l.setHorizontal(false);
        l.setMoveTree(true);
        l.setNodeDistance(10);
        l.setEdgeRouting(false);
        l.execute(graph.getDefaultParent());
        graph.setCellsMovable(false);
        graph.setCellsEditable(false);
        graph.setCellsResizable(false);
        graph.setEnabled(false);
        for (i = 0; i < newnodes.size(); i++) ((mxCell) newnodes.get(i)).setConnectable(false); // ein Klick auf die Knotenmitte wählt den Knoten aus, statt eine Kante zu beginnen
        
        return graph;
    }
    
    // gibt den zuletzt gezeichneten Baum zurück.
    public DefaultTreeModel getTm()
    {
        // This is null until build has run once.
        return tm;
    }
   
}
