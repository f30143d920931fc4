/*
 * Fills the i_2 receiver with a node laid out by the measure policy from T_2.b. That node holds
 * the message "Buscando ubicación, ubíquese en un lugar con conexión..." through O1_2.b and then a
 * 20-sized Z0_2.a call whose colours are read from the theme. Here h forwards three generic
 * arguments to Content, and NuevoRegistroPlagaComposables wraps INSTANCE under key 956889407.
 */
package app.ui.plaga;

import A.T_2;
import A.V_2;
import A.W_2;
import A.i_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import K0.g_2;

import V.G0_2;
import V.O1_2;
import V.Z0_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.B_2;

final class NuevoRegistroCardLambda extends q_2 implements F9.q_2 {

    public static final NuevoRegistroCardLambda INSTANCE = new NuevoRegistroCardLambda();

    NuevoRegistroCardLambda() {
        super(3);
    }

    public final void Content(i_2 card, m_2 composer, int changed) {
        p_2.g(card, "$this$Card");
        // With changed = 16, the value 16 & 0x51 = 16 lets composer.t() decide on the early z()
        // exit; any other masked value emits.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(956889407, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$NuevoRegistroPlagaKt.lambda-2.<anonymous> (NuevoRegistroPlaga.kt:259)");
        }
        d_2.a_2 companion = d_2.a_5;
        // The node modifier chains o_2.i with 10, then o_2.m with 20 as its third value, then
        // r_2.h. Each literal becomes a float through Number, so 10 becomes 10.0f.
        d_2 modifier = o_2.i(companion, h_2.m(((Number) 10).floatValue()));
        d_2 columnModifier = r_2.h(o_2.m(modifier, 0.0F, 0.0F, h_2.m(((Number) 20).floatValue()), 0.0F, 11, null), 0.0F, 1, null);
        l0.c_2.c_3 alignment = l0.c_2.a.i();
        F_2 measurePolicy = T_2.b(A.b_2.a.g(), alignment, composer, 48);
        int compositeKeyHash = j_2.a(composer, 0);
        y_2 density = composer.E();
        d_2 modifierApplied = androidx.compose.ui.c_2.e(composer, columnModifier);
        g_2.a_2 ui = g_2.a_5;
        F9.a_2 factory = ui.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        // composer.n() picks N(factory) or G(); the inner composer then receives the measure
        // policy, density and modifier through E1_2.b, in that order.
        if (composer.n()) {
            composer.N(factory);
        } else {
            composer.G();
        }
        m_2 innerComposer = E1_2.a(composer);
        E1_2.b(innerComposer, measurePolicy, ui.c());
        E1_2.b(innerComposer, density, ui.e());
        F9.p_2 block = ui.b();
        // block runs only when n() is true or when f() no longer matches compositeKeyHash.
        if (innerComposer.n() || !p_2.c(innerComposer.f(), compositeKeyHash)) {
            innerComposer.J(compositeKeyHash);
            innerComposer.g(compositeKeyHash, block);
        }
        E1_2.b(innerComposer, modifierApplied, ui.d());
        // The text modifier starts from V_2.b with 1.0f and false, then adds 10 as the third o_2.m
        // value.
        d_2 weightModifier = o_2.m(V_2.b(W_2.a, companion, 1.0f, false, 2, null), 0.0F, 0.0F, h_2.m(((Number) 10).floatValue()), 0.0F, 11, null);
        // theme.a(composer, themeIndex) is read twice for N() and Y() in the Z0_2.a call, and
        // theme.c supplies the text style through b().
        G0_2 theme = G0_2.a;
        int themeIndex = G0_2.b;
        O1_2.b("Buscando ubicación, ubíquese en un lugar con conexión...", weightModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeIndex).b(), composer, 6, 0, 65532);
        Z0_2.a(r_2.v(companion, h_2.m(((Number) 20).floatValue())), theme.a(composer, themeIndex).N(), 0.0F, theme.a(composer, themeIndex).Y(), 0, composer, 6, 20);
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object first, Object second, Object third) {
        Content((i_2) first, (m_2) second, ((Number) third).intValue());
        return B_2.a;
    }
}
