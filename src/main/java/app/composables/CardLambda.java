/*
 * Builds the card body: one column padded by 12 with spacing 8 holds two rows, each pairing the
 * value from S.m_2.a(icons.a()) drawn by v0_2.b with a message drawn by O1_2.b. Each of the three
 * nodes is emitted by the same sequence: get a measure policy, key hash, locals and materialized
 * modifier, start the node with composer.s(), then either create it with composer.N(factory) or
 * reuse it with composer.G(), and write policy, locals, key hash and modifier through an updater.
 * ConfirmTextLambda passes this lambda, read from ComposableSingletons, as the content of its
 * card.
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
import androidx.compose.ui.Modifier;

import t9.B_2;

final class CardLambda extends G9.q_2 implements F9.q_2 {
    public static final CardLambda INSTANCE = new CardLambda();

    CardLambda() {
        super(3);
    }

    /**
     * The receiver is checked under the name "$this$Card" before the skip test; with i = 16, i &
     * 81 is 16 and the body can be skipped.
     */
    public final void renderContent(A.i_2 cardScope, Y.m_2 composer, int i) {
        G9.p_2.g(cardScope, "$this$Card");
        if ((i & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1761986594, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-10.<anonymous> (WorkComposables.kt:409)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.i(modifier, d1.h_2.m(12));
            A.b_2 arrangement = A.b_2.a;
            // One spacing value feeds the column and both rows, so changing it changes all three
            // gaps together.
            float spacing = 8;
            A.b_2.f_2 columnArrangement = arrangement.o(d1.h_2.m(spacing));
            l0.c_2.a_2 alignment = l0.c_2.a;
            // Column node holding both rows
            F_2 columnPolicy = A.g_2.a(columnArrangement, alignment.k(), composer, 6);
            int columnKeyHash = Y.j_2.a(composer, 0);
            y_2 columnLocals = composer.E();
            Modifier columnModifier = androidx.compose.ui.c_2.e(composer, paddedModifier);
            K0.g_2.a_2 companion = K0.g_2.a_5;
            F9.a_2 columnFactory = companion.a();
            // Y.j_2.c() is called when composer.u() returns null; the node is still started
            // afterwards.
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            // composer.n() picks between creating the column with the factory and the G() path;
            // the same test guards each node below.
            if (composer.n()) {
                composer.N(columnFactory);
            } else {
                composer.G();
            }
            Y.m_2 columnUpdater = E1_2.a(composer);
            E1_2.b(columnUpdater, columnPolicy, companion.c());
            E1_2.b(columnUpdater, columnLocals, companion.e());
            F9.p_2 setColumnKeyHash = companion.b();
            // The key hash is written only when composer.n() is true or the stored value from f()
            // differs per G9.p_2.c, so an unchanged hash causes no write.
            if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.J(columnKeyHash);
                columnUpdater.g(columnKeyHash, setColumnKeyHash);
            }
            // The modifier is set after policy, locals and key hash, and the two rows keep this
            // same order.
            E1_2.b(columnUpdater, columnModifier, companion.d());
            A.j_2 columnScope = A.j_2.a;
            // First row: icon and inactive-state text
            l0.c_2.c_3 firstRowAlignment = alignment.i();
            // The row uses alignment.i() for its cross axis, unlike the column's alignment.k().
            F_2 firstRowPolicy = T_2.b(arrangement.o(d1.h_2.m(spacing)), firstRowAlignment, composer, 54);
            int firstRowKeyHash = Y.j_2.a(composer, 0);
            y_2 firstRowLocals = composer.E();
            Modifier firstRowModifier = androidx.compose.ui.c_2.e(composer, modifier);
            F9.a_2 firstRowFactory = companion.a();
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(firstRowFactory);
            } else {
                composer.G();
            }
            Y.m_2 firstRowUpdater = E1_2.a(composer);
            E1_2.b(firstRowUpdater, firstRowPolicy, companion.c());
            E1_2.b(firstRowUpdater, firstRowLocals, companion.e());
            F9.p_2 setFirstRowKeyHash = companion.b();
            if (firstRowUpdater.n() || !G9.p_2.c(firstRowUpdater.f(), firstRowKeyHash)) {
                firstRowUpdater.J(firstRowKeyHash);
                firstRowUpdater.g(firstRowKeyHash, setFirstRowKeyHash);
            }
            E1_2.b(firstRowUpdater, firstRowModifier, companion.d());
            W_2 rowScope = W_2.a;
            P.a_2 icons = P.a_2.a;
            // Both rows use S.m_2.a(icons.a()); they differ only in the message text.
            y0.d_2 firstIcon = S.m_2.a(icons.a());
            float iconSize = 16;
            Modifier firstIconModifier = SizeKt.r(modifier, d1.h_2.m(iconSize));
            G0_2 theme = G0_2.a;
            int stable = G0_2.b;
            // Item and text share theme.a(...).z() as color, so both rows use one color.
            v0_2.b(firstIcon, null, firstIconModifier, theme.a(composer, stable).z(), composer, 432, 0);
            O_2 firstTextStyle = theme.c(composer, stable).c();
            O1_2.b("El trabajo se marcará como inactivo, listo para sincronizar", null, theme.a(composer, stable).z(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, firstTextStyle, composer, 6, 0, 65530);
            // Closes the first row; composer.R() is called once for each composer.s() here, three
            // of each, in nesting order, so keep them paired when adding or removing a row.
            composer.R();
            // Second row: icon and coordinates text
            l0.c_2.c_3 secondRowAlignment = alignment.i();
            F_2 secondRowPolicy = T_2.b(arrangement.o(d1.h_2.m(spacing)), secondRowAlignment, composer, 54);
            int secondRowKeyHash = Y.j_2.a(composer, 0);
            y_2 secondRowLocals = composer.E();
            Modifier secondRowModifier = androidx.compose.ui.c_2.e(composer, modifier);
            F9.a_2 secondRowFactory = companion.a();
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(secondRowFactory);
            } else {
                composer.G();
            }
            Y.m_2 secondRowUpdater = E1_2.a(composer);
            E1_2.b(secondRowUpdater, secondRowPolicy, companion.c());
            E1_2.b(secondRowUpdater, secondRowLocals, companion.e());
            F9.p_2 setSecondRowKeyHash = companion.b();
            if (secondRowUpdater.n() || !G9.p_2.c(secondRowUpdater.f(), secondRowKeyHash)) {
                secondRowUpdater.J(secondRowKeyHash);
                secondRowUpdater.g(secondRowKeyHash, setSecondRowKeyHash);
            }
            E1_2.b(secondRowUpdater, secondRowModifier, companion.d());
            v0_2.b(S.m_2.a(icons.a()), null, SizeKt.r(modifier, d1.h_2.m(iconSize)), theme.a(composer, stable).z(), composer, 432, 0);
            O_2 secondTextStyle = theme.c(composer, stable).c();
            O1_2.b("Se guardarán las coordenadas finales", null, theme.a(composer, stable).z(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondTextStyle, composer, 6, 0, 65530);
            // The second R() closes the second row and the third closes the column opened first.
            composer.R();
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
    public Object h(Object p1, Object p2, Object p3) {
        renderContent((A.i_2) p1, (Y.m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
