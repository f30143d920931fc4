/*
 * Wraps four content objects once, at class initialization, each through c_2.c with false and the
 * number its content passes to Y.p_2.Q. The two p_2 fields hold content whose o takes two
 * arguments, and the two q_2 fields hold content whose h takes three.
 */
package app.scale;

import F9.p_2;
import F9.q_2;

import g0.c_2;

public final class WorkViewComposables {

    public static final WorkViewComposables INSTANCE = new WorkViewComposables();
    /**
     * The fields are public and not final, so each getter returns whatever was last assigned.
     */
    public static p_2 cerrarButtonLambda = c_2.c(1685704109, false, CerrarButtonContent.INSTANCE);
    public static q_2 statusMessageLambda = c_2.c(-1316421070, false, StatusMessageContent.INSTANCE);
    public static q_2 elevatedButtonLambda = c_2.c(2073652211, false, ElevatedButtonContent.INSTANCE);
    public static p_2 saveButtonLambda = c_2.c(-808725973, false, SaveButtonContent.INSTANCE);

    public final p_2 getCerrarButtonLambda() {
        return cerrarButtonLambda;
    }

    public final q_2 getStatusMessageLambda() {
        return statusMessageLambda;
    }

    public final q_2 getElevatedButtonLambda() {
        return elevatedButtonLambda;
    }

    public final p_2 getSaveButtonLambda() {
        return saveButtonLambda;
    }
}
