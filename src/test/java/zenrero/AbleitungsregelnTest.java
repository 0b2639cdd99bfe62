/*
 * Checks how context rules are applied, both in step-by-step derivation with Manuelle_Ableitung
 * and in the search for derivation trees with Baeume_fuer_Wort, using a small grammar held in
 * fields. S can place B between a and c or between c and a, so only the first placement lets the
 * left-context rule a--B or the right-context rule B--c match. The tests derive, read the
 * Ableitungsknoten stored as user objects of the tree nodes, undo, and compare the word, the
 * context markers and which node is next to derive. JUnit builds a new instance per test, so no
 * derivation state carries from one test to the next.
 */
package zenrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

/** Kontextregeln der manuellen Ableitung und der Suche nach Ableitungsbäumen. */
public class AbleitungsregelnTest
{
    // S --> aBc | cBa,  a--B --> a--b,  B--c --> d--c
    private final Produktion s_abc = new Produktion("S", "", "", rs("a", "B", "c"));
    /**
     * The mirrored expansion puts c left and a right of B, so neither context rule can fire on it.
     */
    private final Produktion s_cba = new Produktion("S", "", "", rs("c", "B", "a"));
    /**
     * Left context a only, so it applies to a B whose left neighbour is a.
     */
    private final Produktion b_links = new Produktion("B", "a", "", rs("b"));
    /**
     * Right context c only, so it needs c directly to the right of B.
     */
    private final Produktion b_rechts = new Produktion("B", "", "c", rs("d"));
    private final Grammatik grammatik = new Grammatik("S", new LinkedList<String>(Arrays.asList("S", "B")),
            new LinkedList<String>(Arrays.asList("ε", "a", "b", "c", "d")),
            new LinkedList<Produktion>(Arrays.asList(s_abc, s_cba, b_links, b_rechts)), false);

    /** Zeichen der rechten Seite mit den Typen, die GDiag_prodKS vergibt */
    private static LinkedList<RSProdZeichen> rs(String... zeichen)
    {
        // Classifies each symbol by its first character. ε becomes type 3, an upper-case initial
        // becomes type 2 with the flag set, and anything else becomes type 1; rs("a", "B") yields
        // a type 1 entry, then a type 2 entry. An empty string fails at charAt(0), so every symbol
        // needs at least one character.
        LinkedList<RSProdZeichen> liste = new LinkedList<RSProdZeichen>();
        for (String z : zeichen) liste.add(z.equals("ε") ? new RSProdZeichen(z, 3, false)
                : Character.isUpperCase(z.charAt(0)) ? new RSProdZeichen(z, 2, true) : new RSProdZeichen(z, 1, false));
        return liste;
    }

    /**
     * The derivation keeps an Ableitungsknoten as the user object of each Swing tree node; any
     * other object makes the cast throw ClassCastException.
     */
    private static Ableitungsknoten knoten(DefaultMutableTreeNode node)
    {
        return (Ableitungsknoten) node.getUserObject();
    }

    @Test
    public void kontextLinksUndRechtsPasstNurAmPassendenNachbarn()
    {
        Manuelle_Ableitung abl = new Manuelle_Ableitung(grammatik);
        // After S --> aBc the leftmost variable is B, flanked by a and c, so both rules are
        // offered, in declaration order.
        abl.ableiten(abl.getVar_links(), s_abc);
        assertEquals(Arrays.asList(b_links, b_rechts), abl.bestimme_Produktionen(abl.getVar_links()));

        // A fresh derivation is needed because the first one already holds aBc.
        abl = new Manuelle_Ableitung(grammatik);
        abl.ableiten(abl.getVar_links(), s_cba);
        // With cBa, B sits between c and a, so no production is offered.
        assertTrue(abl.bestimme_Produktionen(abl.getVar_links()).isEmpty());
    }

    @Test
    public void kontextWirdMarkiertUndDurchRueckgaengigWiederhergestellt()
    {
        Manuelle_Ableitung abl = new Manuelle_Ableitung(grammatik);
        DefaultMutableTreeNode root = abl.getVar_links();
        abl.ableiten(root, s_abc);
        DefaultMutableTreeNode a = (DefaultMutableTreeNode) root.getChildAt(0);
        // Read again after the step, getVar_links now points to B, while child 0 of the root is
        // the terminal a.
        DefaultMutableTreeNode b = abl.getVar_links();

        // a--B gives B a copy of a plus b. The original a is marked as context and the copy is
        // not; the word reads abc, so only one of the two a nodes counts.
        abl.ableiten(b, b_links);
        assertEquals("abc", abl.bestimmeWort());
        assertTrue(knoten(a).getKontext());
        assertEquals("a", b.getChildAt(0).toString());
        assertFalse(knoten((DefaultMutableTreeNode) b.getChildAt(0)).getKontext());

        // Undo restores aBc, clears the marker on a, leaves a not derivable and returns the very
        // same B node as leftmost variable, so the step is reverted in place.
        abl.undo();
        assertEquals("aBc", abl.bestimmeWort());
        assertFalse(knoten(a).getKontext());
        assertFalse(knoten(a).isAbleitbar());
        assertSame(b, abl.getVar_links());

        // The right-context rule on the same B gives adc and marks the c at root child 2 as
        // context.
        abl.ableiten(b, b_rechts);
        assertEquals("adc", abl.bestimmeWort());
        assertTrue(knoten((DefaultMutableTreeNode) root.getChildAt(2)).getKontext());
        abl.undo();
        // After this undo, B is also the rightmost variable again.
        assertSame(b, abl.getVar_rechts());
    }

    @Test
    public void baeumeBeachtenKontextLinksUndRechts()
    {
        // Exactly one tree exists for abc; B, the root's second child, holds the context copy a
        // and the derived b, in that order.
        LinkedList<DefaultTreeModel> links = new Baeume_fuer_Wort(grammatik, "abc").ablbaeume_bestimmen();
        assertEquals(1, links.size());
        DefaultMutableTreeNode b = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) links.getFirst().getRoot()).getChildAt(1);
        assertEquals("[a, b]", Arrays.toString(new Object[] {b.getChildAt(0), b.getChildAt(1)}));

        // adc is reachable only through B--c, again in exactly one way.
        LinkedList<DefaultTreeModel> rechts = new Baeume_fuer_Wort(grammatik, "adc").ablbaeume_bestimmen();
        assertEquals(1, rechts.size());

        // in cBa passt weder a--B noch B--c
        assertTrue(new Baeume_fuer_Wort(grammatik, "cba").ablbaeume_bestimmen().isEmpty());
    }

    @Test
    public void blankKnotenZaehlenNichtZumKontext()
    {
        // S --> aεBεc: die Blank-Knoten neben B gehören weder zum Wort noch zum Kontext
        Produktion s_aebec = new Produktion("S", "", "", rs("a", "ε", "B", "ε", "c"));
        // Keeps the variables and terminals of the shared grammar but replaces its productions.
        Grammatik g = new Grammatik("S", grammatik.getVariablen(), grammatik.getTerminale(),
                new LinkedList<Produktion>(Arrays.asList(s_aebec, b_links, b_rechts)), false);
        Manuelle_Ableitung abl = new Manuelle_Ableitung(g);
        DefaultMutableTreeNode root = abl.getVar_links();
        // After S --> aεBεc the root has the five children a, ε, B, ε, c at indices 0 to 4.
        abl.ableiten(root, s_aebec);
        DefaultMutableTreeNode b = abl.getVar_links();
        // Both rules are still offered, so the ε nodes are skipped when the neighbours of B are
        // looked up.
        assertEquals(Arrays.asList(b_links, b_rechts), abl.bestimme_Produktionen(b));

        abl.ableiten(b, b_links);
        assertTrue(knoten((DefaultMutableTreeNode) root.getChildAt(0)).getKontext());
        assertFalse(knoten((DefaultMutableTreeNode) root.getChildAt(1)).getKontext());
        // Undo first so that B is underived again before the second rule is tried.
        abl.undo();
        abl.ableiten(b, b_rechts);
        assertTrue(knoten((DefaultMutableTreeNode) root.getChildAt(4)).getKontext());
        assertFalse(knoten((DefaultMutableTreeNode) root.getChildAt(3)).getKontext());

        // The tree search skips the ε nodes the same way and finds one tree per word.
        assertEquals(1, new Baeume_fuer_Wort(g, "abc").ablbaeume_bestimmen().size());
        assertEquals(1, new Baeume_fuer_Wort(g, "adc").ablbaeume_bestimmen().size());
    }

    /**
     * The timeout fails the test instead of letting it hang if the search keeps expanding S -->
     * SS.
     */
    @Test(timeout = 20000)
    public void sucheEndetBeiProduktionOhneTerminale()
    {
        // S --> SS | Aa, A --> ε: SS wird verworfen, da jedes S ein Terminal liefert; A darf verschwinden
        Grammatik g = new Grammatik("S", new LinkedList<String>(Arrays.asList("S", "A")),
                new LinkedList<String>(Arrays.asList("ε", "a")), new LinkedList<Produktion>(Arrays.asList(
                new Produktion("S", rs("S", "S")), new Produktion("S", rs("A", "a")), new Produktion("A", rs("ε")))), true);
        // The single tree is S to Aa, then A to ε.
        assertEquals(1, new Baeume_fuer_Wort(g, "a").ablbaeume_bestimmen().size());
    }
}
