/*
 * End-to-end tests that drive Zenrero's main window and dialogs through Bedienung. They cover
 * creating context-free and context-sensitive grammars, saving and loading them as .gds files,
 * manual derivation to the left, to the right and at a clicked node, undo, and checking a word.
 * Each test starts a fresh main window and closes every window afterwards, and files go into a
 * temporary folder. Results are read from overview texts, the serialized file, the enabled state
 * of buttons and the labels of the graph; polling with bis is needed because clicks run later on
 * the event thread.
 */
package zenrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenrero.Bedienung.*;

import com.mxgraph.model.mxCell;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.view.mxGraph;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Ein Test je Aufgabe aus JOBS.md, durch Zenreros Fenster und Dialoge. */
public class ZenreroTest
{
    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    private Zenrero z;

    private static final String[] AB = {"A", "B"};
    private static final String[] ab = {"a", "b"};

    @Before
    public void oeffnen() throws Exception
    {
        z = starten();
    }

    @After
    public void schliessen() throws Exception
    {
        alleSchliessen();
    }

    /** S --> A B, A --> a, B --> b: Grammatik laden und manuelle Ableitung beginnen */
    private void abLaden() throws Exception
    {
        // Goes through saving and loading, then opens manual derivation and waits until the
        // left-derivation button is enabled.
        gespeichertLaden(z, new File(ordner.getRoot(), "ab.gds"), true, "S", AB, ab,
                new String[] {"S", "A B"}, new String[] {"A", "a"}, new String[] {"B", "b"});
        druecken(z, "jB_go_man_abl");
        bis(() -> aktiv(z, "jB_abl_links"));
    }

    @Test
    public void startOeffnetHauptfenster() throws Exception
    {
        assertTrue(aufEdt(z::isShowing));
        // Before any grammar exists, editing is enabled and both derivation actions are disabled.
        assertTrue(aktiv(z, "jB_gramma_edit"));
        assertFalse(aktiv(z, "jB_go_man_abl"));
        assertFalse(aktiv(z, "jB_go_wort_check"));
        assertEquals("Rückgängig", aufEdt(() -> ((javax.swing.JButton) feld(z, "jB_abl_back")).getText()));
    }

    @Test
    public void kontextfreieGrammatikErstellen() throws Exception
    {
        // The empty variables array leaves S as the only variable, and ε is typed as a right side.
        GDiag_Overview overview = grammatikErstellen(z, true, "S", new String[0], new String[] {"a"},
                new String[] {"S", "a S"}, new String[] {"S", "ε"});
        String text = aufEdt(() -> ((JTextPane) feld(overview, "jTP_Anzeige")).getText());
        // The overview lists ε among the terminals even though only a was entered.
        assertTrue(text, text.contains("Terminale = { ε , a }"));
        // Productions are printed without the spaces typed between symbols, separated by a comma
        // and a new line.
        assertTrue(text, text.contains("S -->aS,\n     S -->ε"));
        druecken(overview, "jB_weiter");
        bis(() -> aktiv(z, "jB_go_man_abl"));
        assertTrue(aktiv(z, "jB_go_wort_check"));
    }

    @Test
    public void kontextsensitiveGrammatikErstellen() throws Exception
    {
        GDiag_Overview overview = grammatikErstellen(z, false, "S", new String[] {"B"}, ab,
                new String[] {"", "S", "", "a B"}, new String[] {"a", "B", "", "b"});
        String text = aufEdt(() -> ((JTextPane) feld(overview, "jTP_Anzeige")).getText());
        // The contexts are joined to the variable with --, on both sides of the arrow.
        assertTrue(text, text.contains("a--B -->a--b"));
        druecken(overview, "jB_weiter");
        bis(() -> aktiv(z, "jB_go_man_abl"));
    }

    @Test
    public void grammatikSpeichern() throws Exception
    {
        GDiag_Overview overview = grammatikErstellen(z, true, "S", new String[0], ab, new String[] {"S", "a b"});
        druecken(overview, "jB_save");
        // The name is typed without extension; the file appears as meine.gds and the grammar is
        // named meine.
        dateiWaehlen(new File(ordner.getRoot(), "meine"));
        File datei = new File(ordner.getRoot(), "meine.gds");
        // Waits until the main window is enabled again before the file is read.
        bis(() -> aktiv(z, "jB_go_man_abl"));
        try (ObjectInputStream is = new ObjectInputStream(new FileInputStream(datei)))
        {
            // The file holds one serialized Grammatik, read back with ObjectInputStream.
            Grammatik g = (Grammatik) is.readObject();
            assertEquals("meine", g.getName());
            assertEquals("S -->ab", g.getProduktionen().getFirst().toString());
        }

        // kann die Datei nicht geschrieben werden (hier ist sie ein Ordner), wird das gemeldet
        ordner.newFolder("ordner.gds");
        druecken(grammatikErstellen(z, true, "S", new String[0], ab, new String[] {"S", "a b"}), "jB_save");
        // The name ordner gets .gds appended and so collides with the folder.
        dateiWaehlen(new File(ordner.getRoot(), "ordner"));
        assertEquals("Die Grammatik konnte nicht gespeichert werden!", meldung());
    }

    @Test
    public void grammatikLaden() throws Exception
    {
        File datei = new File(ordner.getRoot(), "geladen.gds");
        druecken(grammatikErstellen(z, true, "S", new String[0], ab, new String[] {"S", "a b"}), "jB_save");
        dateiWaehlen(datei);
        // Disposing the window and starting a new one means the grammar can only come from the
        // file.
        aufEdt(() -> { z.dispose(); return null; });

        z = starten();
        druecken(z, "jB_gramma_edit");
        druecken(warten(GrammaDiagStart.class), "jB_Gramma_laden");
        dateiWaehlen(datei);
        GLaden_Overview overview = warten(GLaden_Overview.class);
        String text = aufEdt(() -> ((JTextPane) feld(overview, "jTP_Anzeige")).getText());
        // The load overview begins with the name taken from the file name.
        assertTrue(text, text.startsWith("Grammatik: geladen\n"));
        assertTrue(text, text.contains("S -->ab"));
        druecken(overview, "jB_weiter");
        bis(() -> aktiv(z, "jB_go_wort_check"));
        assertTrue(aktiv(z, "jB_go_man_abl"));
    }

    @Test
    public void manuelleAbleitungZeigtStartsymbol() throws Exception
    {
        abLaden();
        assertEquals(Arrays.asList("S"), knoten(z));
    }

    @Test
    public void linksableitungMitKontext() throws Exception
    {
        gespeichertLaden(z, new File(ordner.getRoot(), "ks.gds"), false, "S", new String[] {"B"}, ab,
                new String[] {"", "S", "", "a B"}, new String[] {"a", "B", "", "b"});
        druecken(z, "jB_go_man_abl");
        druecken(z, "jB_abl_links");
        produktionWaehlen("S -->aB");
        // Waits for the tree to grow, because the click and the chosen step run later on the event
        // thread.
        bis(() -> knoten(z).size() >= 3);
        druecken(z, "jB_abl_links");
        produktionWaehlen("a--B -->a--b");
        bis(() -> knoten(z).size() >= 5);
        // B erhält eine Kopie des Kontexts a und das b; das ursprüngliche a wird als Kontext markiert
        assertEquals(Arrays.asList("S", "a", "B", "a", "b"), knoten(z));
        mxGraph g = graph(z);
        Object[] zellen = aufEdt(() -> g.getChildVertices(g.getDefaultParent()));
        // The original a at index 1 has the colour #ff4500 in its style, and the copy at index 3
        // does not.
        assertTrue(aufEdt(() -> g.getModel().getStyle(zellen[1])).contains("#ff4500"));
        assertFalse(aufEdt(() -> g.getModel().getStyle(zellen[3])).contains("#ff4500"));
    }

    @Test
    public void rechtsableitung() throws Exception
    {
        abLaden();
        druecken(z, "jB_abl_rechts");
        produktionWaehlen("S -->AB");
        bis(() -> knoten(z).size() >= 3);
        druecken(z, "jB_abl_rechts");
        ABLDiag_prodselect dlg = warten(ABLDiag_prodselect.class);
        // After S --> AB the rightmost variable is B, so only its one production is offered;
        // intValue avoids the ambiguous choice between the long and Object overloads of
        // assertEquals.
        assertEquals(1, aufEdt(() -> ((javax.swing.JComboBox) feld(dlg, "jCB_prod_wahl")).getItemCount()).intValue());
        produktionWaehlen("B -->b");
        bis(() -> knoten(z).size() >= 4);
        assertEquals(Arrays.asList("S", "A", "B", "b"), knoten(z));
    }

    @Test
    public void auswahlAbleitenNachKlickInDieKnotenmitte() throws Exception
    {
        abLaden();
        druecken(z, "jB_abl_links");
        produktionWaehlen("S -->AB");
        bis(() -> knoten(z).size() >= 3);

        // Maus auf die Mitte des Knotens B bewegen und dort klicken
        mxGraph g = graph(z);
        // Sends a move, a button 1 press and a release to the centre of vertex 2, which is B,
        // directly to the graph control, so that mxGraph's own mouse handling selects the cell.
        aufEdt(() ->
        {
            mxGraphComponent gc = (mxGraphComponent) feld(z, "graphComponent");
            JComponent control = gc.getGraphControl();
            Rectangle r = g.getView().getState(g.getChildVertices(g.getDefaultParent())[2]).getRectangle();
            int x = (int) r.getCenterX(), y = (int) r.getCenterY();
            long t = System.currentTimeMillis();
            control.dispatchEvent(new MouseEvent(control, MouseEvent.MOUSE_MOVED, t, 0, x, y, 0, false));
            control.dispatchEvent(new MouseEvent(control, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            control.dispatchEvent(new MouseEvent(control, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        assertEquals("B", aufEdt(() -> ((mxCell) g.getSelectionCell()).getValue()));
        // Derivation at the selection uses the cell picked by the click.
        druecken(z, "jB_abl_auswahl");
        produktionWaehlen("B -->b");
        bis(() -> knoten(z).size() >= 4);
        assertEquals(Arrays.asList("S", "A", "B", "b"), knoten(z));
    }

    @Test
    public void rueckgaengig() throws Exception
    {
        abLaden();
        druecken(z, "jB_abl_links");
        produktionWaehlen("S -->AB");
        bis(() -> knoten(z).size() >= 3);
        druecken(z, "jB_abl_back");
        // Undo removes both children and leaves only S.
        bis(() -> knoten(z).size() <= 1);
        assertEquals(Arrays.asList("S"), knoten(z));
    }

    @Test
    public void wortPruefen() throws Exception
    {
        abLaden();
        druecken(z, "jB_go_wort_check");
        Worteingabe_Diag eingabe = warten(Worteingabe_Diag.class);
        tippen(eingabe, "jTF_Eingabe", "ab");
        druecken(eingabe, "jB_weiter");
        // The first tree is shown once the next-tree button is enabled.
        bis(() -> aktiv(z, "jB_tl_next"));
        assertEquals(Arrays.asList("S", "A", "B", "a", "b"), knoten(z));
        // A zuerst oder B zuerst abgeleitet: zwei Bäume
        druecken(z, "jB_tl_next");
        // On the second tree only back is possible; going back reaches the first tree, where back
        // is disabled again.
        bis(() -> aktiv(z, "jB_tl_prev"));
        assertFalse(aktiv(z, "jB_tl_next"));
        druecken(z, "jB_tl_prev");
        bis(() -> !aktiv(z, "jB_tl_prev"));
        assertEquals(Arrays.asList("S", "A", "B", "a", "b"), knoten(z));

        druecken(z, "jB_go_wort_check");
        eingabe = warten(Worteingabe_Diag.class);
        // ba cannot be derived, which is reported by a message.
        tippen(eingabe, "jTF_Eingabe", "ba");
        druecken(eingabe, "jB_weiter");
        assertEquals("Das Wort gehört nicht zur Sprache.", meldung());
    }
}
