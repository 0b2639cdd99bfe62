package zenrero;

import java.io.Serializable;
import java.util.LinkedList;

/** Diese Klasse implementiert eine normale, kontextfreie Produktion, also eine Produktion der
 * Form V -> W, was V in W transformiert. Optional kann die Produktion auch noch um Kontextelemente
 * links und rechts des zu ersetzenden V ergänzt werden. Die Produktion wird dann zu K1VK2 -> K1WK2.
 * 
 * Dabei sind die Klassenvariablen folgendermaßen zu verwenden:
 * 
 * var = V der Produktion im Anteil vor dem durch einen Pfeil markierten Produktionsanteil 
 * kontext_l = K1 der Produktion im Anteil vor dem durch einen Pfeil markierten Produktionsanteil
 * kontext_r = K2 der Produktion im Anteil vor dem durch einen Pfeil markierten Produktionsanteil
 * rechteseite = W der Produktion als Liste von RSProdZeichen.
 * 
 * Diese Klasse wird mittels Serializable serialisierbar gemacht.
 */

public class Produktion implements Serializable
{
    private String var;
    private String kontext_l;
    private String kontext_r;
    private LinkedList<RSProdZeichen> rechteseite;
    public boolean kontext;
    
    // Konstruktor mit explizitem Kontext
    public Produktion(String var, String kont_l, String kont_r, LinkedList<RSProdZeichen> rs)
    {
        this.var = var;
        kontext_l = kont_l;
        kontext_r = kont_r;
        rechteseite = rs;
        if(kontext_l.length() <= 0 && kontext_r.length() <= 0) // Da es möglich ist, dass die Kontexte zwar als Parameter vorhanden sind, beide aber leere Zeichenketten sind,
        {                                                      // wird hier ein boolean-Wert gefüllt, der angibt, ob die Produktion kontextbehaftet ist oder nicht
            kontext = false;
        }
        else
        {
            kontext = true;
        }
        
    }
    
    // Konstruktor ohne Kontext (die Kontexte bleiben null)
    public Produktion(String var, LinkedList<RSProdZeichen> rs)
    {
        this.var = var;
        rechteseite = rs;
        kontext = false;
    }

    public String getVar() 
    {
        return var;
    }

    public void setVar(String var) 
    {
        this.var = var;
    }

    public String getKontext_l()
    {
        return kontext_l;
    }

    public void setKontext_l(String kontext_l)
    {
        this.kontext_l = kontext_l;
    }

    public String getKontext_r()
    {
        return kontext_r;
    }

    public void setKontext_r(String kontext_r) 
    {
        this.kontext_r = kontext_r;
    }

    public LinkedList<RSProdZeichen> getRechteseite()
    {
        return rechteseite;
    }

    
    public void setRechteseite(LinkedList<RSProdZeichen> rs) 
    {
        rechteseite = rs;
    }

    // Diese Funktion baut die Produktion wieder in die Form "K1--V--K2 -->K1--W--K2" auf, ob ein Kontext vorhanden ist, wird hierbei geprüft.
    @Override
    public String toString()
    {
        String s = new String();
        if(kontext_l != null && !kontext_l.equals(""))
        {
            s += kontext_l+"--";
        }
        s += var;
        if(kontext_r != null && !kontext_r.equals(""))
        {
            s += "--"+kontext_r;
        }
        s += " -->";
        if(kontext_l != null && !kontext_l.equals(""))
        {
            s += kontext_l+"--";
        }
        for(int i = 0; i < rechteseite.size(); i++)
        {
            s += rechteseite.get(i).zeichen;
        }
        if(kontext_r != null && !kontext_r.equals(""))
        {
            s += "--"+kontext_r;
        }
        
        return s;
    }
}
