package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * No-op default onPositive for showPermissionsDialog, so accepting only opens app settings.
 */
final class DefaultPermissionsPositive extends q_2 implements a_2 {

    public static final DefaultPermissionsPositive INSTANCE = new DefaultPermissionsPositive();

    DefaultPermissionsPositive() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object e() {
        run();
        return B_2.a;
    }
}
