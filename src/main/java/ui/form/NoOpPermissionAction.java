/*
 * Shared do-nothing callback that is handed to PermissionHelper.requestPermission as its last
 * argument whenever a slot is tapped.
 */
package ui.form;

final class NoOpPermissionAction extends G9.q_2 implements F9.a_2 {
    public static final NoOpPermissionAction INSTANCE = new NoOpPermissionAction();

    NoOpPermissionAction() {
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
