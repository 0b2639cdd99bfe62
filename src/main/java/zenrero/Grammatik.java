/*
 * Serializable holder for a grammar: a name, a start symbol, lists of variables, terminals and
 * productions, and a kfg flag, each with a getter and a setter.
 */
package zenrero;

import java.io.Serializable;
import java.util.LinkedList;

public class Grammatik implements Serializable
{

    private String name,startsymbol;
    private LinkedList<String> variablen,terminale;
    private LinkedList<Produktion> produktionen;
    private boolean kfg;

    /**
     * Stores the given lists themselves, so later changes the caller makes to them show in this
     * object; the name is not a parameter and stays null until setName.
     */
    public Grammatik(String startsymbol, LinkedList<String> variablen,LinkedList<String> terminale,LinkedList<Produktion> produktionen,boolean kfg)
    {
        this.startsymbol = startsymbol;
        this.variablen = variablen;
        this.terminale = terminale;
        this.produktionen = produktionen;
        this.kfg = kfg;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name=name;
    }

    public String getStartsymbol()
    {
        return startsymbol;
    }

    public void setStartsymbol(String startsymbol)
    {
        this.startsymbol=startsymbol;
    }

    public LinkedList<String> getVariablen()
    {
        // Returns the stored list itself, so callers that modify it change this grammar.
        return variablen;
    }

    public void setVariablen(LinkedList<String> variablen)
    {
        this.variablen = variablen;
    }

    public LinkedList<String> getTerminale()
    {
        return terminale;
    }

    public void setTerminale(LinkedList<String> terminale)
    {
        this.terminale=terminale;
    }

    public LinkedList<Produktion> getProduktionen()
    {
        return produktionen;
    }

    public void setProduktionen(LinkedList<Produktion> produktionen)
    {
        this.produktionen = produktionen;
    }

    public boolean getKfg()
    {
        return kfg;
    }

    public void setKfg(boolean kfg)
    {
        this.kfg = kfg;
    }
}
