/*
 * Composes the content of the checklist dialog card for the MenuCosecha2 held in menu. The card
 * has a header row with the upper-cased CHECKLIST text and a control showing MenuComposables'
 * dismissIcon, followed by a column with two buttons. The close control runs
 * CheckListDismissAction. The buttons run CheckListContadorAction and CheckListHistorialAction,
 * with IngresarButton and HistorialButton supplying their labels. MenuCosecha2.menuCheckList
 * reaches this class through CheckListDialogContent, and only while checkListState reads TRUE.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.T_2;
import A.V_2;
import A.W_2;
import A.b_2;

import F9.Function0;
import F9.Function2;
import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import I0.F_2;

import K0.g_2;

import V.O1_2;
import V.k_2;
import V.u0_2;

import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.Updater;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import java.util.Locale;

import menuitem.MenuComposables;

import t9.Unit;

final class CheckListCard extends Lambda implements Function3 {
    final MenuCosecha2 menu;

    public final void drawCard(A.i_2 scope, Composer composer, int i) {
        Intrinsics.g(scope, "$this$Card");
        // Returns before drawing when the bits of i under mask 0x51 equal 16 and composer.t() is
        // true; for example, i = 18 passes the mask test (18 & 0x51 = 16), while i = 17 does not
        // (17 & 0x51 = 17).
        if ((i & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-263685603, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.menuCheckList.<anonymous>.<anonymous> (MenuCosecha2.kt:172)");
        }
        l0.c_2.a_2 alignments = l0.c_2.a;
        l0.c_2.c_3 verticalAlignment = alignments.i();
        d_2.a_2 modifierCompanion = d_2.a_5;
        d_2 modifier = o_2.k(o_2.m(modifierCompanion, 0.0f, h_2.m(10), 0.0f, 0.0f, 13, null), h_2.m(15), 0.0f, 2, null);
        MenuCosecha2 cosecha = menu;
        b_2 arrangements = b_2.a;
        // From composer.s() below to the composer.R() after the close control, the header row's
        // node is open, and everything emitted in between belongs to it, so each s() must stay
        // paired with one R().
        F_2 measurePolicy3 = T_2.b(arrangements.g(), verticalAlignment, composer, 48);
        int currentCompositeKeyHash3 = ComposablesKt.a(composer, 0);
        CompositionLocalMap compositionLocalMap3 = composer.E();
        d_2 materializeModifier3 = androidx.compose.ui.c_2.e(composer, modifier);
        g_2.a_2 companion3 = g_2.a_5;
        Function0 factory3 = companion3.a();
        if (composer.u() == null) {
            ComposablesKt.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory3);
        } else {
            composer.G();
        }
        Composer updater3 = Updater.a(composer);
        Updater.b(updater3, measurePolicy3, companion3.c());
        Updater.b(updater3, compositionLocalMap3, companion3.e());
        Function2 block3 = companion3.b();
        // The key hash is written again only when updater3.n() is true or the stored f() value
        // differs from currentCompositeKeyHash3; otherwise the J and g writes are skipped.
        if (updater3.n() || !Intrinsics.c(updater3.f(), currentCompositeKeyHash3)) {
            updater3.J(currentCompositeKeyHash3);
            updater3.g(currentCompositeKeyHash3, block3);
        }
        Updater.b(updater3, materializeModifier3, companion3.d());
        d_2 modifier2 = V_2.b(W_2.a, modifierCompanion, 1.0f, false, 2, null);
        String string = cosecha.getString(2131886159);
        Intrinsics.f(string, "getString(R.string.CHECKLIST)");
        // Locale.ROOT keeps the header independent of the device's default locale; under a Turkish
        // default, for example, a plain toUpperCase() would map i to a dotted capital I.
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.f(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // The header text gets modifier2 and W0.p_2(700); the menu rows use 600, and the button
        // labels pass neither.
        O1_2.b(upperCase, modifier2, 0L, 0L, null, new W0.p_2(700), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 131036);
        // The close control runs the same false-to-m path as the dialog's own DismissCheckList, so
        // both ways of closing leave checkListState in the same condition.
        u0_2.b(new CheckListDismissAction(cosecha), null, false, null, null, MenuComposables.INSTANCE.dismissIcon(), composer, 0x30000, 30);
        composer.R();
        float f = 20;
        // The value 20 is used for both the o_2.k and the o_2.m spacing of the button column.
        d_2 modifier3 = o_2.m(o_2.k(modifierCompanion, h_2.m(f), 0.0f, 2, null), 0.0f, 0.0f, 0.0f, h_2.m(f), 7, null);
        MenuCosecha2 cosecha2 = menu;
        // This second node, a column, stays open until the composer.R() after the two buttons and
        // follows the same open, update and key-hash steps as the header row.
        F_2 measurePolicy4 = A.g_2.a(arrangements.h(), alignments.k(), composer, 0);
        int currentCompositeKeyHash4 = ComposablesKt.a(composer, 0);
        CompositionLocalMap compositionLocalMap4 = composer.E();
        d_2 materializeModifier4 = androidx.compose.ui.c_2.e(composer, modifier3);
        Function0 factory4 = companion3.a();
        if (composer.u() == null) {
            ComposablesKt.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory4);
        } else {
            composer.G();
        }
        Composer updater4 = Updater.a(composer);
        Updater.b(updater4, measurePolicy4, companion3.c());
        Updater.b(updater4, compositionLocalMap4, companion3.e());
        Function2 block4 = companion3.b();
        if (updater4.n() || !Intrinsics.c(updater4.f(), currentCompositeKeyHash4)) {
            updater4.J(currentCompositeKeyHash4);
            updater4.g(currentCompositeKeyHash4, block4);
        }
        Updater.b(updater4, materializeModifier4, companion3.d());
        A.j_2 columnScope = A.j_2.a;
        // Each label lambda is wrapped under a key that must match the ComposerKt.Q key inside
        // that label class: -70646966 for IngresarButton and -952535373 for HistorialButton.
        k_2.e(new CheckListContadorAction(cosecha2), r_2.h(modifierCompanion, 0.0f, 1, null), false, null, null, null, null, null, null, g0.c_2.b(composer, -70646966, true, new IngresarButton(cosecha2)), composer, 805306416, 508);
        // Like the Contador action above, this action starts its activity and then passes false to
        // the checklist state, so the dialog closes after either button.
        k_2.e(new CheckListHistorialAction(cosecha2), r_2.h(modifierCompanion, 0.0f, 1, null), false, null, null, null, null, null, null, g0.c_2.b(composer, -952535373, true, new HistorialButton(cosecha2)), composer, 805306416, 508);
        composer.R();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        // The unchecked casts require a scope, a Composer and a Number, in that order.
        drawCard((A.i_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    CheckListCard(MenuCosecha2 cosecha) {
        super(3);
        menu = cosecha;
    }
}
