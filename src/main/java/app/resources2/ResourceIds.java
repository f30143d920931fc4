package app.resources2;

/**
 * Constante con un identificador de recurso.
 */
public abstract class ResourceIds {
    /**
     * Compile-time constant, so callers inline this value and must be recompiled if it changes.
     */
    public static final int resourceId = 2131301011;
}
