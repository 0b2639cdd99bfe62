/*
 * Feeds invalid input into the new-grammar dialogs and checks that each dialog refuses to add the
 * entry or to move on. A fresh main window is started before each test and every window is closed
 * afterwards. A refusal shows either as a message, read and closed with meldung, or as a next
 * dialog that never appears.
 */
package zenrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenrero.Bedienung.*;

import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Die Prüfungen, mit denen die Grammatik-Dialoge falsche Eingaben abweisen. */
public class DialogpruefungenTest
{
    private Zenrero z;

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

    private Object neueGrammatik(String typ) throws Exception
    {
        druecken(z, "jB_gramma_edit");
        GrammaDiagStart start = warten(GrammaDiagStart.class);
        waehlen(start, "jCB_typ_wahl", typ);
        druecken(start, "jB_Gramma_neu");
        return warten(GDiag_ssymb.class);
    }

    private int produktionen(Object dlg) throws Exception
    {
        // The production list grows only when a production is accepted, so its size shows whether
        // input was taken.
        return aufEdt(() -> ((JList) feld(dlg, "jList_prods")).getModel().getSize());
    }

    @Test
    public void kontextfreieKetteWeistFalscheEingabenAb() throws Exception
    {
        Object ssymb = neueGrammatik("Kontextfreie Grammatik");
        // Input of blanks only must not open the variable dialog.
        tippen(ssymb, "jTF_eingabe", "   ");
        druecken(ssymb, "jB_weiter");
        assertTrue(keinFenster(GDiag_vars.class));
        tippen(ssymb, "jTF_eingabe", "S");
        druecken(ssymb, "jB_weiter");

        // The variable list may stay empty.
        druecken(warten(GDiag_vars.class), "jB_weiter");

        GDiag_terms terms = warten(GDiag_terms.class);
        tippen(terms, "jT_eingabe", "S");
        druecken(terms, "jB_add");
        // meldung also closes the message, so the dialog takes input again right after.
        assertEquals("Dieses Zeichen ist als Terminal nicht zulässig!", meldung());
        tippen(terms, "jT_eingabe", "a");
        druecken(terms, "jB_add");
        druecken(terms, "jB_weiter");

        GDiag_prodKF prods = warten(GDiag_prodKF.class);
        // x was declared neither as terminal nor as variable, so the production is refused and the
        // list stays empty.
        tippen(prods, "jTF_eingabe", "a x");
        druecken(prods, "jB_add");
        assertEquals("Diese Produktion enthält ungültige Zeichen! Bitte korrigieren.", meldung());
        assertEquals(0, produktionen(prods));
        // With no production accepted, Weiter must not open the overview.
        druecken(prods, "jB_weiter");
        assertTrue(keinFenster(GDiag_Overview.class));

        // Cancelling closes the dialog and leaves manual derivation disabled, since no grammar was
        // finished.
        druecken(prods, "jB_abbrechen");
        assertTrue(keinFenster(GDiag_prodKF.class));
        assertFalse(aktiv(z, "jB_go_man_abl"));
    }

    @Test
    public void kontextsensitiverDialogWeistUnbekanntenKontextAb() throws Exception
    {
        Object ssymb = neueGrammatik("Kontextsensitive Grammatik");
        tippen(ssymb, "jTF_eingabe", "S");
        druecken(ssymb, "jB_weiter");
        druecken(warten(GDiag_vars.class), "jB_weiter");
        GDiag_terms terms = warten(GDiag_terms.class);
        tippen(terms, "jT_eingabe", "a");
        druecken(terms, "jB_add");
        druecken(terms, "jB_weiter");

        GDiag_prodKS prods = warten(GDiag_prodKS.class);
        tippen(prods, "jTF_kontext_l", "x");
        tippen(prods, "jTF_eingabe", "a");
        druecken(prods, "jB_add");
        assertEquals("Diese Produktion enthält ungültige Zeichen! Bitte korrigieren.", meldung());
        // After the left context is fixed to a, the same unknown x is tried in the right context
        // field.
        tippen(prods, "jTF_kontext_l", "a");
        tippen(prods, "jTF_kontext_r", "x");
        druecken(prods, "jB_add");
        assertEquals("Diese Produktion enthält ungültige Zeichen! Bitte korrigieren.", meldung());
        assertEquals(0, produktionen(prods));
    }
}
