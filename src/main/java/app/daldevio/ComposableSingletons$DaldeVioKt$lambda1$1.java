/*
 * A stateless single instance that renders the "Ingresar" text as the content of a button. h
 * receives its three arguments as plain Objects, casts them and calls invoke. invoke either skips
 * when nothing changed or emits the text, wrapping that call in a pair of guarded calls keyed by
 * the number 297061609.
 */
package app.daldevio;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class ComposableSingletons$DaldeVioKt$lambda1$1 extends q_2 implements F9.q_2 {
    public static final ComposableSingletons$DaldeVioKt$lambda1$1 INSTANCE = new ComposableSingletons$DaldeVioKt$lambda1$1();

    ComposableSingletons$DaldeVioKt$lambda1$1() {
        // The 3 passed up matches the three arguments that h accepts.
        super(3);
    }

    // content of the button: the "Ingresar" label
    public final void invoke(V_2 $this$Button, m_2 composer, int changed) {
        p_2.g($this$Button, "$this$Button");
        // nothing changed and the composer can skip: keep the previous content
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        // The same 297061609 key is used in ComposableSingletons$DaldeVioKt when the lambda is
        // wrapped; the paired guarded call after the text closes this block.
        if (Y.p_2.H()) {
            Y.p_2.Q(297061609, changed, -1,
                    "cl.example.dev.appsofia.vista.gestion.trabajadores.nuevo_trabajador.ComposableSingletons$DaldeVioKt.lambda-1.<anonymous> (DaldeVio.kt:173)");
        }
        O1_2.b("Ingresar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                131070);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        // Arguments of the wrong types fail here with a ClassCastException; a null third argument
        // fails on intValue.
        invoke((V_2) o, (m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }
}
