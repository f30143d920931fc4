package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * Forwards to onNotReady when the user cancels the missing-permissions dialog.
 */
final class PermissionsCancelAction extends q_2 implements a_2 {

    final a_2 action;

    PermissionsCancelAction(a_2 action) {
        super(0);
        this.action = action;
    }

    public final void run() {
        this.action.e();
    }

    @Override
    public Object e() {
        run();
        return B_2.a;
    }
}
