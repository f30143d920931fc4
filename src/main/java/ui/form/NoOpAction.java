/*
 * Shared do-nothing callback that SofiaGallery passes as one of the arguments to
 * state.onInitCompose.
 */
package ui.form;

final class NoOpAction extends G9.q_2 implements F9.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
