package zenrero;

import java.io.Serializable;

/*
 * Dies ist eine simple zusätzliche Datenstruktur für Zeichen von der Rechten Seite einer Produktion.
 * Enthalten sind daher:
 * 
 * zeichen => ein String für den Namen des Zeichens
 * typ => ein int für den Typ des Elements (0 ist Variable, 1 ist Terminal, 2 ist Destination, 3 ist Blank)
 * ableitbar => ein boolean-Wert, der angibt, ob das Element wieder abgeleitet werden kann oder nicht.
 * 
 * Diese Klasse wird mittels Serializable serialisierbar gemacht.
 */

public class RSProdZeichen implements Serializable
{
    public String zeichen;
    public int typ;
    public boolean ableitbar;
    
    public RSProdZeichen(String zeichen, int typ, boolean ableitbar)
    {
        this.zeichen = zeichen;
        this.typ = typ;
        this.ableitbar = ableitbar;
    }
}
