/*
 * Holds one shared instance with no fields. Render passes the text from g_2.a(2131886623,
 * composer, 0), the style G0_2.a.c(composer, G0_2.b).h(), W0.p_2.y.a() and j_2.h(j_2.b.a()) to
 * O1_2.b. Only its numbers differ from ResourceTextContent, and QrBinsComposables keeps it as
 * messageTextLambda.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import N0.g_2;

import R0.O_2;

import V.G0_2;
import V.O1_2;

import Y.m_2;

import c1.j_2;

import t9.B_2;

final class MessageTextContent extends q_2 implements p_2 {
    public static final MessageTextContent INSTANCE = new MessageTextContent();

    MessageTextContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1133028364, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$QrBinsOtraCantidadTrabajadorKt.lambda-7.<anonymous> (QrBinsOtraCantidadTrabajador.kt:403)");
        }
        // Both the text and the style are fetched again on each render that is not skipped, so
        // nothing is stored between calls.
        String str = g_2.a(2131886623, composer, 0);
        O_2 styleK = G0_2.a.c(composer, G0_2.b).h();
        O1_2.b(str, null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, j_2.h(j_2.b.a()), 0L, 0, false, 0, 0, null, styleK, composer, 196608, 0, 64990);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        render((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
