/*
 * Builds the confirm body: a column with spacing 5 holds a question drawn by O1_2.b, a spacer from
 * X_2.a of size 10, and a card from V.q_2.a whose content is the card lambda from
 * ComposableSingletons. The column node is emitted by the same start, create-or-reuse and updater
 * sequence that CardLambda uses.
 */
package app.composables;

import A.X_2;

import I0.F_2;

import V.G0_2;
import V.O1_2;

import Y.E1_2;
import Y.y_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import s0.x0_2;

import t9.B_2;

final class ConfirmTextLambda extends G9.q_2 implements F9.p_2 {
    public static final ConfirmTextLambda INSTANCE = new ConfirmTextLambda();

    ConfirmTextLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // i & 11 equal to 2 together with composer.t() true is the only skip case; e.g. i = 10
        // gives 2 and can skip.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1789547510, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-11.<anonymous> (WorkComposables.kt:393)");
            }
            A.b_2.f_2 columnArrangement = A.b_2.a.o(d1.h_2.m(5));
            Modifier.Companion modifier = Modifier.Companion;
            // Column node holding the question, a spacer and the card
            F_2 measurePolicy = A.g_2.a(columnArrangement, l0.c_2.a.k(), composer, 6);
            int keyHash = Y.j_2.a(composer, 0);
            y_2 localMap = composer.E();
            Modifier materialized = androidx.compose.ui.c_2.e(composer, modifier);
            K0.g_2.a_2 companion = K0.g_2.a_5;
            F9.a_2 factory = companion.a();
            // A null composer.u() makes this call Y.j_2.c() before the node starts.
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(factory);
            } else {
                composer.G();
            }
            Y.m_2 updater = E1_2.a(composer);
            E1_2.b(updater, measurePolicy, companion.c());
            E1_2.b(updater, localMap, companion.e());
            F9.p_2 setKeyHash = companion.b();
            // The key hash is written only on the composer.n() path or when f() holds a different
            // value.
            if (updater.n() || !G9.p_2.c(updater.f(), keyHash)) {
                updater.J(keyHash);
                updater.g(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, companion.d());
            A.j_2 columnScope = A.j_2.a;
            G0_2 theme = G0_2.a;
            int stable = G0_2.b;
            O1_2.b("¿Está seguro que desea cerrar este trabajo?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, stable).b(), composer, 6, 0, 65534);
            X_2.a(SizeKt.i(modifier, d1.h_2.m(10)), composer, 6);
            // Card colors start from theme.a(...).t(), passed through x0_2.n with 0.3F and 14; the
            // three 0L values and the V.o_2.b << 12 flag go to V.o_2.a.b.
            V.n_2 cardColors = V.o_2.a.b(x0_2.n(theme.a(composer, stable).t(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0L, 0L, composer, V.o_2.b << 12, 14);
            // getCardLambda() is read at each render, so the card shows whatever
            // ComposableSingletons.cardLambda holds then.
            V.q_2.a(SizeKt.h(modifier, 0.0F, 1, null), null, cardColors, null, null, ComposableSingletons.INSTANCE.getCardLambda(), composer, 196614, 26);
            // Matches the single composer.s() above; the card is emitted before the column closes.
            composer.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }

    @Override
    public Object o(Object p1, Object p2) {
        renderContent((Y.m_2) p1, ((Number) p2).intValue());
        return B_2.a;
    }
}
