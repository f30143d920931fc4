/*
 * Default option label: returns the barrack's name, or "Cuartel sin nombre" when the barrack or
 * its getName() is null. optionView substitutes INSTANCE when its label is defaulted.
 */
package app.composables;

import app.data.Barrack;

final class DisplayName extends G9.q_2 implements F9.l_2 {
    public static final DisplayName INSTANCE = new DisplayName();

    DisplayName() {
        super(1);
    }

    public final String invoke(Barrack barrack) {
        if (barrack != null) {
            String name = barrack.getName();
            if (name != null) {
                return name;
            }
        }
        return "Cuartel sin nombre";
    }

    @Override
    public Object i(Object o) {
        return invoke((Barrack) o);
    }
}
