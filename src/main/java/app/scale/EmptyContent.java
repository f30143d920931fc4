/*
 * Emits nothing of its own: past the skip check, render only makes the Y.p_2.Q and Y.p_2.P calls,
 * each guarded by Y.p_2.H(). QrBinsComposables stores it as emptyLambda.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import Y.m_2;

import t9.B_2;

final class EmptyContent extends q_2 implements p_2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    EmptyContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(494122119, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$QrBinsOtraCantidadTrabajadorKt.lambda-2.<anonymous> (QrBinsOtraCantidadTrabajador.kt:340)");
        }
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        // changed is unboxed with intValue, so any Number subtype is accepted; any other type
        // throws ClassCastException.
        render((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
