/*
 * Stateless function that returns null for any item; the shared INSTANCE feeds
 * ItemAtIndexFunction.
 */
package app.composables;

public final class NoKeyProvider extends G9.q_2 implements F9.l_2 {
    public static final NoKeyProvider INSTANCE = new NoKeyProvider();

    public NoKeyProvider() {
        super(1);
    }

    @Override
    public final Void i(Object item) {
        return null;
    }
}
