/*
 * Supplies the content of a text button, a single "Cancelar" text, as one shared three-argument
 * instance. h casts its untyped arguments to the receiver, the composer and the changed-bits int,
 * then calls Content.
 */
package app.balance;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class CancelButtonLambda extends q_2 implements F9.q_2 {
    public static final CancelButtonLambda instance = new CancelButtonLambda();

    CancelButtonLambda() {
        super(3);
    }

    public final void Content(V_2 TextButton, m_2 $composer, int $changed) {
        p_2.g(TextButton, "$this$TextButton");

        // When bit 4 is the only bit of mask 81 that is set and t() is true, the text is not
        // emitted and z() runs instead.
        if (($changed & 81) == 16 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1348802415, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-3.<anonymous> (WorkerListSelector.kt:402)");
            }

            O1_2.b("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }

        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3){
        this.Content((V_2)p1, (m_2)p2, ((Number)p3).intValue());

        return B_2.a;
    }
}
