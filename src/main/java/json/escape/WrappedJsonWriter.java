/*
 * Subclass of j_2 that passes the generator and property name on to the superclass constructor and
 * keeps the given n_2 object in the source field.
 */
package json.escape;

import K5.j_2;
import K5.k_2;
import K5.n_2;

public class WrappedJsonWriter
        extends j_2
{
    protected final n_2 source;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public WrappedJsonWriter(final k_2 gen, final n_2 src, final String propName)
    {
        super(gen, propName);
        source = src;
    }
}
