/*
 * Returns null for any input; paired with ItemKey so every list index maps to null.
 */
package app.composables;

public final class NullKey extends G9.q_2 implements F9.l_2 {
    public static final NullKey INSTANCE = new NullKey();

    public NullKey() {
        super(1);
    }

    @Override
    public final Void i(Object o) {
        return null;
    }
}
