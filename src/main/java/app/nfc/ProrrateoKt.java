/*
 * Checks its five arguments for null. When composer.f() yields the m_2.a.a() marker, it builds one
 * ProrrateoState from them, wraps it in a holder, stores that through composer.J and returns it.
 */
package app.nfc;

import F9.l_2;

import R9.K_2;

import Y.m_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Context;

public abstract class ProrrateoKt {

    /**
     * Remembers a mutable state holding a new {@link ProrrateoState}.
     */
    public static final r0_2 rememberProrrateo(
            Context context,
            K_2 coroutineScope,
            String usuario,
            String campo,
            l_2 callback,
            m_2 composer,
            int changedx) {
        G9.p_2.g(context, "context");
        G9.p_2.g(coroutineScope, "coroutineScope");
        G9.p_2.g(usuario, "usuario");
        G9.p_2.g(campo, "campo");
        G9.p_2.g(callback, "callback");
        // Paired with composer.Q() before the return, in the same order rememberNfcManager uses.
        composer.e(-550504785);
        if (Y.p_2.H()) {
            Y.p_2.Q(-550504785, changedx, -1, "cl.example.developer.appsofia.controlador.gestion.rememberProrrateo (Prorrateo2.kt:706)");
        }

        Object obj = composer.f();
        // When composer.f() returns anything other than the marker, that object is returned as it
        // is and the arguments go unused.
        if (obj == m_2.a.a()) {
            ProrrateoState prorrateo = new ProrrateoState(
                    context, coroutineScope, usuario, campo, callback);
            obj = o1_2.g(prorrateo, null, 2, null);
            composer.J(obj);
        }

        r0_2 result = (r0_2) obj;
        if (Y.p_2.H()) {
            Y.p_2.P();
        }

        composer.Q();
        return result;
    }
}
