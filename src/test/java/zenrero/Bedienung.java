/*
 * Drives Zenrero's Swing windows from the test thread as a user would. Components are read by
 * reflection from fields with their declared names, and every read or change runs on the event
 * dispatch thread through aufEdt. Buttons are clicked with invokeLater so that a modal dialog they
 * open does not block the test; the test then polls with bis or warten until the expected window
 * shows. Higher-level helpers chain these steps through the grammar dialogs, through saving and
 * loading files, through choosing a derivation production and through reading the labels of the
 * displayed mxGraph.
 */
package zenrero;

import com.mxgraph.model.mxCell;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.view.mxGraph;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Hilfsmittel der Tests: bedient Zenreros Fenster und Dialoge wie ein Benutzer,
 * alles auf dem Event-Thread. Knöpfe und Felder werden über ihre Namen im Quelltext gefunden.
 */
class Bedienung
{
    /**
     * Runs the task with invokeAndWait and hands back its result. An exception from the task is
     * caught, stored and rethrown here, because the Runnable cannot throw checked exceptions.
     * Errors such as AssertionError are not caught and reach the caller wrapped in
     * InvocationTargetException. Called on the event thread itself, invokeAndWait throws an Error.
     */
    static <T> T aufEdt(Callable<T> aufgabe) throws Exception
    {
        // The lambda can only write to effectively final holders; invokeAndWait returns after the
        // task has run, so both values are set when they are read.
        AtomicReference<T> ergebnis = new AtomicReference<T>();
        AtomicReference<Exception> fehler = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                ergebnis.set(aufgabe.call());
            }
            catch (Exception e)
            {
                fehler.set(e);
            }
        });
        if (fehler.get() != null) throw fehler.get();
        return ergebnis.get();
    }

    static Zenrero starten() throws Exception
    {
        return aufEdt(() ->
        {
            // The main window is created and shown on the event thread, as Swing requires.
            Zenrero z = new Zenrero();
            z.setVisible(true);
            return z;
        });
    }

    static void alleSchliessen() throws Exception
    {
        aufEdt(() ->
        {
            // Every window the JVM knows is disposed, leftover dialogs included, so the next test
            // starts without them.
            for (Window w : Window.getWindows()) w.dispose();
            return null;
        });
    }

    static Object feld(Object objekt, String name) throws Exception
    {
        // getDeclaredField finds only fields declared in the object's own class, and inherited
        // ones throw NoSuchFieldException; setAccessible makes private fields readable.
        Field f = objekt.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(objekt);
    }

    /** Drückt einen Knopf; der Aufruf kehrt sofort zurück, auch wenn der Knopf einen modalen Dialog öffnet. */
    static void druecken(Object fenster, String knopf) throws Exception
    {
        AbstractButton b = (AbstractButton) feld(fenster, knopf);
        // invokeLater queues the click and returns at once, whereas invokeAndWait would block
        // until a modal dialog opened by the button closes.
        SwingUtilities.invokeLater(b::doClick);
    }

    static void tippen(Object fenster, String textfeld, String text) throws Exception
    {
        JTextComponent t = (JTextComponent) feld(fenster, textfeld);
        aufEdt(() ->
        {
            // setText replaces the whole content, so earlier input does not remain.
            t.setText(text);
            return null;
        });
    }

    static void waehlen(Object fenster, String liste, String eintrag) throws Exception
    {
        JComboBox c = (JComboBox) feld(fenster, liste);
        aufEdt(() ->
        {
            // Selects the entry whose toString matches exactly; if several match, the last one
            // wins.
            for (int i = 0; i < c.getItemCount(); i++)
            {
                if (c.getItemAt(i).toString().equals(eintrag)) c.setSelectedIndex(i);
            }
            // If no entry matched, the old selection stays and this check throws.
            if (!c.getSelectedItem().toString().equals(eintrag)) throw new AssertionError(eintrag + " fehlt in " + liste);
            return null;
        });
    }

    static boolean aktiv(Object fenster, String knopf) throws Exception
    {
        AbstractButton b = (AbstractButton) feld(fenster, knopf);
        return aufEdt(b::isEnabled);
    }

    /** Die Komponente der Klasse in einem sichtbaren Fenster, oder null. */
    private static <T extends Component> T sichtbar(Class<T> typ) throws Exception
    {
        // Only showing windows are searched, so disposed or not yet opened windows are ignored;
        // the first match in Window.getWindows order is returned.
        return aufEdt(() ->
        {
            for (Window w : Window.getWindows())
            {
                T k = w.isShowing() ? suchen(w, typ) : null;
                if (k != null) return k;
            }
            return null;
        });
    }

    /** Wartet, bis ein Fenster sichtbar ist, in dem eine Komponente der Klasse liegt. */
    static <T extends Component> T warten(Class<T> typ) throws Exception
    {
        // Polls until a match exists, then searches once more to return it.
        bis(() -> sichtbar(typ) != null);
        return sichtbar(typ);
    }

    /** Wartet, bis die Bedingung erfüllt ist. */
    static void bis(Callable<Boolean> bedingung) throws Exception
    {
        // Checks the condition every 20 ms and throws AssertionError after 501 false results, that
        // is 500 sleeps or about ten seconds plus the checking time. An exception from the
        // condition ends the loop at once.
        for (int versuch = 0; !bedingung.call(); versuch++)
        {
            if (versuch == 500) throw new AssertionError("Bedingung nicht erfüllt");
            Thread.sleep(20);
        }
    }

    /** Ist kein solches Fenster sichtbar? Gibt dem Event-Thread zuvor Zeit, eines zu öffnen. */
    static boolean keinFenster(Class<? extends Component> typ) throws Exception
    {
        // The fixed 300 ms pause lets queued clicks open their window; a window that appears later
        // than that is not seen.
        Thread.sleep(300);
        return sichtbar(typ) == null;
    }

    private static <T extends Component> T suchen(Component k, Class<T> typ)
    {
        // Depth-first: returns the component itself if it has the type, otherwise the first match
        // among its children in component order.
        if (typ.isInstance(k)) return typ.cast(k);
        if (k instanceof Container)
        {
            for (Component kind : ((Container) k).getComponents())
            {
                T gefunden = suchen(kind, typ);
                if (gefunden != null) return gefunden;
            }
        }
        return null;
    }

    /** Liest die Meldung eines JOptionPane und schließt sie. */
    static String meldung() throws Exception
    {
        JOptionPane pane = warten(JOptionPane.class);
        return aufEdt(() ->
        {
            // The message is read first; setting the value is what makes a JOptionPane dialog
            // close, as pressing OK would.
            String text = pane.getMessage().toString();
            pane.setValue(JOptionPane.OK_OPTION);
            return text;
        });
    }

    static void dateiWaehlen(File datei) throws Exception
    {
        JFileChooser fc = warten(JFileChooser.class);
        aufEdt(() ->
        {
            // approveSelection acts like the approve button, so the chooser closes with this file
            // selected.
            fc.setSelectedFile(datei);
            fc.approveSelection();
            return null;
        });
    }

    /** Geht die Dialogkette von "Grammatik wählen" bis zur Übersicht durch. Jede Produktion ist
     * {Variable, rechte Seite} oder, kontextsensitiv, {Kontext links, Variable, Kontext rechts, rechte Seite}. */
    static GDiag_Overview grammatikErstellen(Zenrero z, boolean kontextfrei, String start, String[] variablen,
            String[] terminale, String[]... produktionen) throws Exception
    {
        // Each press opens the next dialog of the chain, and each warten waits until that dialog
        // shows before anything is typed into it.
        druecken(z, "jB_gramma_edit");
        GrammaDiagStart start_dlg = warten(GrammaDiagStart.class);
        // The type text must match a combo entry exactly, otherwise waehlen throws.
        waehlen(start_dlg, "jCB_typ_wahl", kontextfrei ? "Kontextfreie Grammatik" : "Kontextsensitive Grammatik");
        druecken(start_dlg, "jB_Gramma_neu");

        GDiag_ssymb ssymb = warten(GDiag_ssymb.class);
        tippen(ssymb, "jTF_eingabe", start);
        druecken(ssymb, "jB_weiter");

        GDiag_vars vars = warten(GDiag_vars.class);
        // Each variable is typed and added on its own; an empty array goes straight on to the next
        // dialog.
        for (String v : variablen)
        {
            tippen(vars, "jT_eingabe", v);
            druecken(vars, "jB_add");
        }
        druecken(vars, "jB_weiter");

        GDiag_terms terms = warten(GDiag_terms.class);
        for (String t : terminale)
        {
            tippen(terms, "jT_eingabe", t);
            druecken(terms, "jB_add");
        }
        druecken(terms, "jB_weiter");

        // Context-free grammars use GDiag_prodKF, and context-sensitive ones use GDiag_prodKS,
        // whose extra fields take the left and right context.
        Object prods = kontextfrei ? warten(GDiag_prodKF.class) : warten(GDiag_prodKS.class);
        for (String[] p : produktionen)
        {
            if (kontextfrei)
            {
                waehlen(prods, "jCB_vars", p[0]);
            }
            else
            {
                tippen(prods, "jTF_kontext_l", p[0]);
                waehlen(prods, "jCB_vars", p[1]);
                tippen(prods, "jTF_kontext_r", p[2]);
            }
            // The right side is always the last element: index 1 in {"S", "a S"} and index 3 in
            // {"a", "B", "", "b"}.
            tippen(prods, "jTF_eingabe", p[p.length - 1]);
            druecken(prods, "jB_add");
        }
        druecken(prods, "jB_weiter");
        return warten(GDiag_Overview.class);
    }

    /** Erstellt eine Grammatik, speichert sie in die Datei und lädt sie wieder, wie ein Benutzer. */
    static void gespeichertLaden(Zenrero z, File datei, boolean kontextfrei, String start, String[] variablen,
            String[] terminale, String[]... produktionen) throws Exception
    {
        GDiag_Overview overview = grammatikErstellen(z, kontextfrei, start, variablen, terminale, produktionen);
        // Saving and loading use the same file chooser. The helper ends only once the word check
        // button is enabled, which the tests take as the sign that the loaded grammar is active.
        druecken(overview, "jB_save");
        dateiWaehlen(datei);
        druecken(z, "jB_gramma_edit");
        druecken(warten(GrammaDiagStart.class), "jB_Gramma_laden");
        dateiWaehlen(datei);
        druecken(warten(GLaden_Overview.class), "jB_weiter");
        bis(() -> aktiv(z, "jB_go_wort_check"));
    }

    /** Wählt im Produktionsdialog eine Produktion und leitet ab. */
    static void produktionWaehlen(String produktion) throws Exception
    {
        ABLDiag_prodselect dlg = warten(ABLDiag_prodselect.class);
        // The production is chosen by its displayed text, for example "S -->AB".
        waehlen(dlg, "jCB_prod_wahl", produktion);
        druecken(dlg, "jB_weiter");
    }

    static mxGraph graph(Zenrero z) throws Exception
    {
        // The graph component is whatever the scroll pane shows in its viewport, so the cast holds
        // only while a tree is displayed.
        return ((mxGraphComponent) aufEdt(() -> ((javax.swing.JScrollPane) feld(z, "jSP_anzeige")).getViewport().getView())).getGraph();
    }

    /** Die Beschriftungen der Knoten des angezeigten Baums in Breitensuche-Reihenfolge. */
    static LinkedList<String> knoten(Zenrero z) throws Exception
    {
        mxGraph g = graph(z);
        return aufEdt(() ->
        {
            LinkedList<String> namen = new LinkedList<String>();
            // getChildVertices lists vertices only, so edges never appear; each cell value is
            // turned into its label with toString.
            for (Object c : g.getChildVertices(g.getDefaultParent())) namen.add(((mxCell) c).getValue().toString());
            return namen;
        });
    }
}
