/*
 * Draws the body of one card in the dialog's machine list: a row holding a leading icon and a
 * column of three text lines, the model from toString(), then the "Tipo: " and "Patente: " values.
 * MaquinariaItemsRenderer builds one of these per visible Maquinaria and wraps it with g0.c_2.b
 * under key -1860705978, the same key this code passes to Y.p_2.Q. h is the three-argument entry
 * point; it casts the scope and composer, unboxes the flags and calls invoke.
 */
package app.composables;

import A.T_2;
import A.W_2;

import I0.F_2;

import R0.O_2;

import V.G0_2;
import V.O1_2;
import V.v0_2;

import Y.E1_2;
import Y.y_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.data.Maquinaria;

import t9.B_2;

final class MaquinariaCardContent extends G9.q_2 implements F9.q_2 {
    /**
     * The machine whose fields fill the three text lines; set once by the constructor and read on
     * every call to invoke.
     */
    final Maquinaria maquinaria;

    MaquinariaCardContent(Maquinaria maquinaria) {
        super(3);
        this.maquinaria = maquinaria;
    }

    @Override
    public Object h(Object scopeArg, Object composerArg, Object changedArg) {
        invoke((A.i_2) scopeArg, (Y.m_2) composerArg, ((Number) changedArg).intValue());
        return B_2.a;
    }

    public final void invoke(A.i_2 cardScope, Y.m_2 composer, int i) {
        // The body is bypassed, with composer.z() called instead, only when the flags masked by 81
        // equal exactly 16 and composer.t() returns true; for example i = 16 with t() true skips,
        // while i = 0 always runs the body.
        if ((i & 81) != 16 || !composer.t()) {
            // Y.p_2.Q here and Y.p_2.P at the end are both guarded by Y.p_2.H(), so they run as a
            // pair or not at all.
            if (Y.p_2.H()) {
                Y.p_2.Q(-1860705978, i, -1, "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelectionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MaquinariaSelector.kt:187)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = PaddingKt.i(companion, d1.h_2.m(12));
            l0.c_2.a_2 alignment = l0.c_2.a;
            l0.c_2.c_3 centerVertically = alignment.i();
            Maquinaria maquinaria = this.maquinaria;
            A.b_2 arrangement = A.b_2.a;
            F_2 rowPolicy = T_2.b(arrangement.g(), centerVertically, composer, 48);
            int rowKeyHash = Y.j_2.a(composer, 0);
            y_2 rowLocals = composer.E();
            Modifier rowMaterialized = ComposedModifierKt.e(composer, rowModifier);
            K0.g_2.a_2 node = K0.g_2.a_5;
            F9.a_2 rowFactory = node.a();
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            // composer.n() chooses between N(rowFactory), which is handed the factory, and G();
            // the updater calls below run in either case.
            if (composer.n()) {
                composer.N(rowFactory);
            } else {
                composer.G();
            }
            Y.m_2 rowUpdater = E1_2.a(composer);
            E1_2.b(rowUpdater, rowPolicy, node.c());
            E1_2.b(rowUpdater, rowLocals, node.e());
            F9.p_2 setRowKeyHash = node.b();
            // The key hash is written only when n() is true or the stored value differs from
            // rowKeyHash, so an unchanged hash causes no J or g call.
            if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.J(rowKeyHash);
                rowUpdater.g(rowKeyHash, setRowKeyHash);
            }
            E1_2.b(rowUpdater, rowMaterialized, node.d());
            W_2 rowScope = W_2.a;
            // Leading icon sized from d1.h_2.m(32), placed in the row before the text column.
            v0_2.b(S.c_2.a(P.a_2.a.a()), null,
                    PaddingKt.m(SizeKt.r(companion, d1.h_2.m(32)), 0.0F, 0.0F, d1.h_2.m(8), 0.0F, 11, null),
                    0L, composer, 432, 8);
            F_2 columnPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer, 0);
            int columnKeyHash = Y.j_2.a(composer, 0);
            y_2 columnLocals = composer.E();
            Modifier columnMaterialized = ComposedModifierKt.e(composer, companion);
            F9.a_2 columnFactory = node.a();
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(columnFactory);
            } else {
                composer.G();
            }
            Y.m_2 columnUpdater = E1_2.a(composer);
            E1_2.b(columnUpdater, columnPolicy, node.c());
            E1_2.b(columnUpdater, columnLocals, node.e());
            F9.p_2 setColumnKeyHash = node.b();
            // Same conditional write of the key hash as for the row, now for the nested column.
            if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.J(columnKeyHash);
                columnUpdater.g(columnKeyHash, setColumnKeyHash);
            }
            E1_2.b(columnUpdater, columnMaterialized, node.d());
            A.j_2 columnScope = A.j_2.a;
            // The model line is the machine's toString(); when P9.n_2.n returns true for it, "Sin
            // modelo" is shown instead, the same rule the selector card applies to its summary.
            String modelo = maquinaria.toString();
            if (P9.n_2.n(modelo)) {
                modelo = "Sin modelo";
            }
            G0_2 appTheme = G0_2.a;
            int themeFlag = G0_2.b;
            O_2 modeloStyle = appTheme.c(composer, themeFlag).a();
            W0.p_2 modeloWeight = W0.p_2.y.a();
            // Only this line gets a weight argument (modeloWeight) and the style from .a(); the
            // Tipo and Patente lines share the style from .b().
            O1_2.b(modelo, null, 0L, 0L, null, modeloWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, modeloStyle, composer, 196608, 0, 65502);
            // getTipo() and getPatente() are concatenated as returned, so if either returns null
            // Java string concatenation shows it as "null", for example "Tipo: null".
            O1_2.b("Tipo: " + maquinaria.getTipo(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.c(composer, themeFlag).b(), composer, 0, 0, 65534);
            O1_2.b("Patente: " + maquinaria.getPatente(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.c(composer, themeFlag).b(), composer, 0, 0, 65534);
            // Two R() calls, matching the s() of the column and then the s() of the row, in
            // reverse order of opening; dropping or reordering either leaves the calls unbalanced.
            composer.R();
            composer.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        } else {
            composer.z();
        }
    }
}
