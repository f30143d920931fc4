/*
 * Label function that ignores its barrack and always returns "Seleccionar cuartel"; BarrackItem
 * passes the shared INSTANCE for the clear row.
 */
package app.composables;

import app.data.Barrack;

final class DefaultTitle extends G9.q_2 implements F9.l_2 {
    public static final DefaultTitle INSTANCE = new DefaultTitle();

    DefaultTitle() {
        super(1);
    }

    public final String invoke(Barrack barrack) {
        return "Seleccionar cuartel";
    }

    @Override
    public Object i(Object o) {
        return invoke((Barrack) o);
    }
}
