package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.a_2;

import G9.q_2;

import t9.B_2;

// No-op callback, used as the dismiss action of the error modal.
final class EmptyAction extends q_2 implements a_2 {
    /**
     * One shared instance is enough, since the action keeps no state.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    public final void invoke() {}

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }

    EmptyAction() {
        super(0);
    }
}
