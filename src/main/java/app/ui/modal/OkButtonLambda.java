/*
 * Draws the word "OK" as a button's content through a shared three-argument function that takes a
 * scope, the composer and change flags. ComposableSingletons wraps its single instance, and
 * RationaleModal passes the result as the content of its OK button. When the flags and the
 * composer allow a skip, it calls only z(); otherwise it calls O1_2.b with the fixed text between
 * the paired trace calls.
 */
package app.ui.modal;

import A.V_2;

import V.O1_2;

import Y.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OkButtonLambda extends Lambda implements Function3 {
    /**
     * One instance is enough because the lambda captures nothing.
     */
    public static final OkButtonLambda instance = new OkButtonLambda();

    OkButtonLambda() {
        super(3);
    }

    public final void renderOkButton(V_2 modalScope,
                                     m_2 composer,
                                     int i) {
        Intrinsics.checkNotNullParameter(modalScope, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if (((i & 0x51) == 16 && composer.t())) {
            composer.z();
            return;
        }

        if (Y.p_2.H()) {
            Y.p_2.Q(
                    1307826799,
                    i,
                    -1,
                    "com.example.studio.appsofia.ui.theme.specific.ComposableSingletons$SofiaComposeModalPermissionRationalKt.lambda-1.<anonymous> (SofiaComposeModalPermissionRational.kt:74)"
            );
        }

        O1_2.b(
                "OK",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
        );

        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the untyped arguments; the third must be a Number and is unboxed to an int before
        // drawing.
        renderOkButton((V_2) scope, (m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
