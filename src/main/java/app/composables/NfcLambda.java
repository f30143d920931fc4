/*
 * Builds an NFC item: a column whose modifier is wrapped by IntrinsicKt.b with H_2.Max, aligned by
 * l0.c_2.a.g() and arranged by A.b_2.a.h(), holds the value from w0_2.a drawn by v0_2.b at size 20
 * and the text "NFC" drawn by O1_2.b. The column node is emitted with the same start,
 * create-or-reuse and updater sequence as the other column lambdas, then closed by the single
 * composer.R().
 */
package app.composables;

import A.H_2;

import I0.F_2;

import R0.O_2;

import S.w0_2;

import V.G0_2;
import V.O1_2;
import V.v0_2;

import Y.E1_2;
import Y.y_2;

import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import t9.B_2;

final class NfcLambda extends G9.q_2 implements F9.p_2 {
    public static final NfcLambda INSTANCE = new NfcLambda();

    NfcLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // Skips to composer.z() only when i & 11 is 2 and composer.t() is true; e.g. i = 2 may
        // skip, i = 0 draws.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-614092967, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-12.<anonymous> (WorkComposables.kt:575)");
            }
            l0.c_2.b_2 horizontalAlignment = l0.c_2.a.g();
            Modifier.Companion modifier = Modifier.Companion;
            // The IntrinsicKt.b wrapping is applied to the column only, not to the item or the
            // text.
            Modifier columnModifier = IntrinsicKt.b(modifier, H_2.Max);
            // Column node holding the NFC icon and label
            F_2 measurePolicy = A.g_2.a(A.b_2.a.h(), horizontalAlignment, composer, 48);
            int keyHash = Y.j_2.a(composer, 0);
            y_2 localMap = composer.E();
            Modifier materialized = androidx.compose.ui.c_2.e(composer, columnModifier);
            K0.g_2.a_2 companion = K0.g_2.a_5;
            F9.a_2 factory = companion.a();
            // Y.j_2.c() is called when composer.u() returns null, before composer.s().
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
            // The key hash is set on creation or when f() holds a different value; otherwise no
            // write is made.
            if (updater.n() || !G9.p_2.c(updater.f(), keyHash)) {
                updater.J(keyHash);
                updater.g(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, companion.d());
            A.j_2 columnScope = A.j_2.a;
            y0.d_2 icon = w0_2.a(P.a_2.a.a());
            Modifier iconModifier = SizeKt.r(modifier, d1.h_2.m(20));
            G0_2 theme = G0_2.a;
            int stable = G0_2.b;
            // The item and the text both take theme.a(...).N() as color, so changing one color
            // without the other splits them.
            v0_2.b(icon, "NFC", iconModifier, theme.a(composer, stable).N(), composer, 432, 0);
            O_2 textStyle = theme.c(composer, stable).l();
            Modifier textModifier = SizeKt.h(modifier, 0.0F, 1, null);
            // The alignment value from c1.j_2.b.a() is wrapped by c1.j_2.h before it becomes the
            // tenth argument of O1_2.b.
            int textAlign = c1.j_2.b.a();
            O1_2.b("NFC", textModifier, theme.a(composer, stable).N(), 0L, null, null, null, 0L, null, c1.j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer, 54, 0, 65016);
            // Closes the column started by the single composer.s() call; the item and text must be
            // emitted before this.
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
