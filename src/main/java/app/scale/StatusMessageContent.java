/*
 * Takes a w1_2 value, records in dirty whether it changed, and may return early. Otherwise it
 * chooses a container colour and a content colour from G0_2.a.a(composer, G0_2.b) using one
 * isError test, and passes both with data to B1_2.d. WorkViewComposables keeps it as
 * statusMessageLambda.
 */
package app.scale;

import G9.p_2;
import G9.q_2;

import P9.n_2;

import V.B1_2;
import V.G0_2;
import V.w1_2;

import Y.m_2;

import t9.B_2;

final class StatusMessageContent extends q_2 implements F9.q_2 {
    public static final StatusMessageContent INSTANCE = new StatusMessageContent();

    StatusMessageContent() {
        super(3);
    }

    public final void render(w1_2 data, m_2 composer, int i) {
        int dirty;
        p_2.g(data, "data");
        // Record whether the data argument changed
        if ((i & 14) == 0) {
            // composer.T(data) decides only when the caller left bits 2, 4 and 8 clear: true ORs
            // in 4, false ORs in 2.
            dirty = i | (composer.T(data) ? 4 : 2);
        } else {
            dirty = i;
        }
        // With i = 16 and T false, dirty is 18 and render may return early; with T true, dirty is
        // 20 and 20 & 91 is 16, so it reaches B1_2.d.
        if ((dirty & 91) == 18 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1316421070, dirty, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$WorkViewKt.lambda-2.<anonymous> (WorkView.kt:154)");
        }
        // Messages prefixed with "ERROR:" use the error colours
        boolean isError = n_2.t(data.b().a(), "ERROR:", false, 2, null);
        long containerColor;
        if (isError) {
            composer.e(1411845146);
            containerColor = G0_2.a.a(composer, G0_2.b).s();
        } else {
            composer.e(1411845183);
            containerColor = G0_2.a.a(composer, G0_2.b).K();
        }
        // composer.Q runs once after either branch, so each composer.e call is followed by one Q
        // before the next colour is chosen.
        composer.Q();
        long contentColor;
        if (isError) {
            composer.e(1411845274);
            contentColor = G0_2.a.a(composer, G0_2.b).y();
        } else {
            composer.e(1411845313);
            contentColor = G0_2.a.a(composer, G0_2.b).A();
        }
        composer.Q();
        // dirty & 14 forwards only the bits about data; for example, dirty = 20 passes 4.
        B1_2.d(data, null, false, null, containerColor, contentColor, 0L, 0L, 0L, composer, dirty & 14, 462);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object data, Object composer, Object changed) {
        render((w1_2) data, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
