/*
 * Emits a node whose layout comes from g_2.a, holding a v0_2.b call labelled "Buscar" at half
 * alpha and the text "No hay registro de plagas y enfermedades" through O1_2.b. Content takes the
 * c_2 receiver, the composer and the changed bits. Here h casts three generic arguments into
 * Content, and ListaRegistroPlagaComposables wraps INSTANCE under key -237501650.
 */
package app.ui.plaga;

import A.g_2;

import B.c_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import S.m0_2;

import V.O1_2;
import V.v0_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.B_2;

final class EmptyListItemLambda extends q_2 implements F9.q_2 {

    public static final EmptyListItemLambda INSTANCE = new EmptyListItemLambda();

    EmptyListItemLambda() {
        super(3);
    }

    public final void Content(c_2 item, m_2 composer, int changed) {
        p_2.g(item, "$this$item");
        // changed = 16 gives 16 & 0x51 = 16, so if composer.t() holds it calls z() and emits
        // nothing; changed = 17 gives 17 and proceeds.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-237501650, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$ListaRegistroPlagaKt.lambda-2.<anonymous> (ListaRegistroPlaga.kt:372)");
        }
        l0.c_2.b_2 alignment = l0.c_2.a.g();
        d_2.a_2 companion = d_2.a_5;
        // Each Number cast boxes an int literal and reads it back as a float, so 40 becomes 40.0f
        // before h_2.m. 40 and 30 feed the two o_2 calls wrapped around r_2.f.
        d_2 modifier = o_2.m(o_2.k(r_2.f(companion, 0.0F, 1, null), h_2.m(((Number) 40).floatValue()), 0.0F, 2, null), 0.0F, h_2.m(((Number) 30).floatValue()), 0.0F, 0.0F, 13, null);
        F_2 measurePolicy = g_2.a(A.b_2.a.h(), alignment, composer, 48);
        int compositeKeyHash = j_2.a(composer, 0);
        y_2 density = composer.E();
        d_2 modifierApplied = androidx.compose.ui.c_2.e(composer, modifier);
        K0.g_2.a_2 ui = K0.g_2.a_5;
        F9.a_2 factory = ui.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        // composer.n() selects N(factory) or G(); the E1_2.b calls after it then set the measure
        // policy, density and applied modifier on the inner composer, in that order.
        if (composer.n()) {
            composer.N(factory);
        } else {
            composer.G();
        }
        m_2 innerComposer = E1_2.a(composer);
        E1_2.b(innerComposer, measurePolicy, ui.c());
        E1_2.b(innerComposer, density, ui.e());
        F9.p_2 block = ui.b();
        // J and g run only when n() is true or when the value from f() differs from
        // compositeKeyHash, so block does not rerun for an unchanged hash.
        if (innerComposer.n() || !p_2.c(innerComposer.f(), compositeKeyHash)) {
            innerComposer.J(compositeKeyHash);
            innerComposer.g(compositeKeyHash, block);
        }
        E1_2.b(innerComposer, modifierApplied, ui.d());
        A.j_2 columnScope = A.j_2.a;
        // p0.a_2.a applies 0.5f to the 80-sized modifier before it reaches v0_2.b.
        v0_2.b(m0_2.a(P.a_2.b_2.a), "Buscar", p0.a_2.a(r_2.r(companion, h_2.m(((Number) 80).floatValue())), 0.5f), 0L, composer, 432, 8);
        W0.p_2 textAlign = W0.p_2.y.a();
        int textStyleIndex = c1.j_2.b.a();
        // The text gets r_2.v with 200 and 20 as the second o_2.m value, plus the alignment from
        // W0.p_2.y.a() and the style from c1.j_2.h(textStyleIndex).
        O1_2.b("No hay registro de plagas y enfermedades", o_2.m(r_2.v(companion, h_2.m(((Number) 200).floatValue())), 0.0F, h_2.m(((Number) 20).floatValue()), 0.0F, 0.0F, 13, null), 0L, 0L, null, textAlign, null, 0L, null, c1.j_2.h(textStyleIndex), 0L, 0, false, 0, 0, null, null, composer, 196662, 0, 130524);
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object first, Object second, Object third) {
        Content((c_2) first, (m_2) second, ((Number) third).intValue());
        return B_2.a;
    }
}
