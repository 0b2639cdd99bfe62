package zenrero;

/**
 * enthält alle Informationen über einen Knoten in der Ableitungsgrafik
 */

public class Ableitungsknoten {
    
    // Instanzvariablen ==========================================
    private String zeichen; // Zeichen welches angezeigt werden soll
    /**
     * Only 1 is counted as a terminal when the word is built. The start-symbol root is created
     * with 0, and whether a leaf gets expanded depends on ableitbar, not on this value.
     */
    private int typ; // 1: Terminal; 2: Variable; 3: EPSILON
    private boolean ableitbar; // Gibt an, ob Variable ableitbar
    /**
     * getLeafs skips nodes with this flag set, so they neither add to the derived word nor get
     * expanded.
     */
    private boolean kontext; // Wird als Kontext verwendet, also nicht darstellen
    // Ende Instanzvarablen ======================================
    
    /**Erstellt einen neuen Ableitungsknoten*/
    public Ableitungsknoten(String zeichen, int typ, boolean ableitbar)
    {
        this.zeichen=zeichen;
        this.typ=typ;
        this.ableitbar=ableitbar;
        // New nodes start out visible; only ableiten hides the originals it has copied as context.
        this.kontext=false;
    }
    
    /**Erstellt einen neuen Ableitungsknoten*/
    public Ableitungsknoten(String zeichen, int typ, boolean ableitbar, boolean kontext)
    {
        this.zeichen=zeichen;
        this.typ=typ;
        this.ableitbar=ableitbar;
        this.kontext=kontext;
    }
    
    /**Liefert den Typ des Zeichens (1=Terminal,2=Variable,3=EPSI)*/
    public int getTyp()
    {
        return  typ;
    }
    
    /** setzt die Ableitbarkeit neu*/
    public void setAbleitbar(boolean ableitbar)
    {
        this.ableitbar=ableitbar;
    }
    
    /** Liefert eine Aussage, ob man im ABleitungsbaum dieses Zeichen noch 
     * ableiten darf.
     * 
     * @return true, wenn ableitbar, false wenn es nicht mehr geht(Terminal, 
     * schon abgeleitete Variable, EPSILON)*/
    public boolean isAbleitbar()
    {
        return ableitbar;
    }
    
    /**Liefert das Zeichen in dem Knoten*/
    public String getName()
    {
        return zeichen;
    }
    
    /**
     * Liefert das Zeichen in dem Knoten zurück
     * @return Name des Zeichens
     */
    public String toString()
    {
        return zeichen;
    }
    
    /**Liefert den Wert kontext. true wenn dieser Knoten nur
     * dazu verwendet wurde den Kontext zu beinhalten.*/
    public boolean getKontext()
    {
        return kontext;
    }
    
    /**Setzt den Wert für Kontext neu. */
    public void setKontext(boolean kontext)
    {
        this.kontext=kontext;
    }
    
}
