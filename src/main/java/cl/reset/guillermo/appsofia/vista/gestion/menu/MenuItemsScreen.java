/*
 * Draws the menu body: a column with one row per MenuCosecha2 menu item, in array order. Each
 * row's modifier gets a MenuItemClickAction, a BottomLineDrawer and padding of 20, and the row
 * holds the item's icon and its text. The click action and the line drawer are stored in composer
 * slots and built again only when the item or the line color changes. After the column closes, the
 * method calls menu.menuCheckList, so the checklist dialog is composed inside this body.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.T_2;
import A.W_2;
import A.b_2;
import A.g_2;

import F9.Function0;
import F9.Function1;
import F9.Function2;
import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import I0.F_2;

import V.G0_2;
import V.O1_2;

import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.Updater;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import app.menu.compose.MenuSection;

import s0.x0_2;

import t9.Unit;

final class MenuItemsScreen extends Lambda implements Function3 {
    final MenuCosecha2 menu;

    public final void drawMenuItems(A.i_2 scope, Composer composer, int i) {
        Intrinsics.g(scope, "$this$Screen");
        // Returns without drawing when the bits of i under mask 0x51 equal 16 and composer.t() is
        // true.
        if ((i & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(288162153, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.onCreate.<anonymous>.<anonymous> (MenuCosecha2.kt:120)");
        }
        MenuCosecha2 cosecha = menu;
        d_2.a_2 modifierCompanion = d_2.a_5;
        // This opens the outer column node, which stays open until the composer.R() after the
        // loop; every row's node must close inside it.
        F_2 measurePolicy2 = g_2.a(b_2.a.h(), l0.c_2.a.k(), composer, 0);
        int currentCompositeKeyHash2 = ComposablesKt.a(composer, 0);
        CompositionLocalMap compositionLocalMap2 = composer.E();
        d_2 materializeModifier2 = androidx.compose.ui.c_2.e(composer, modifierCompanion);
        K0.g_2.a_2 companion2 = K0.g_2.a_5;
        Function0 factory2 = companion2.a();
        if (composer.u() == null) {
            ComposablesKt.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory2);
        } else {
            composer.G();
        }
        Composer updater2 = Updater.a(composer);
        Updater.b(updater2, measurePolicy2, companion2.c());
        Updater.b(updater2, compositionLocalMap2, companion2.e());
        Function2 block2 = companion2.b();
        if (updater2.n() || !Intrinsics.c(updater2.f(), currentCompositeKeyHash2)) {
            updater2.J(currentCompositeKeyHash2);
            updater2.g(currentCompositeKeyHash2, block2);
        }
        Updater.b(updater2, materializeModifier2, companion2.d());
        A.j_2 columnScope = A.j_2.a;
        // composer.e(1645729387) opens a group around the loop, and composer.Q() after the loop
        // closes it, so the rows' s() and R() pairs sit inside that group.
        composer.e(1645729387);
        for (MenuSection item : cosecha.getMenuItems()) {
            // The color is read again on every iteration, so all rows use whatever the lookup
            // returns during this composition.
            long lineColor = G0_2.a.a(composer, G0_2.b).J();
            l0.c_2.c_3 verticalAlignment = l0.c_2.a.i();
            d_2.a_2 itemModifierCompanion = d_2.a_5;
            d_2 fillWidth = r_2.h(itemModifierCompanion, 0.0f, 1, null);
            boolean itemChanged = composer.T(item);
            Object clickAction = composer.f();
            // A new MenuItemClickAction is built and stored with J only when composer.T(item) is
            // true or the slot holds Composer.a.a(); otherwise the stored one is reused.
            if (itemChanged || clickAction == Composer.a.a()) {
                clickAction = new MenuItemClickAction(item);
                composer.J(clickAction);
            }
            d_2 clickable = androidx.compose.foundation.d_2.d(fillWidth, false, null, null, (Function0) clickAction, 7, null);
            // The same caching pattern, keyed on x0_2.j(lineColor), builds a new BottomLineDrawer
            // only when the color changes or the slot is empty.
            boolean changed = composer.T(x0_2.j(lineColor));
            Object value = composer.f();
            if (changed || value == Composer.a.a()) {
                value = new BottomLineDrawer(lineColor);
                composer.J(value);
            }
            // The row modifier is built in this order: r_2.h, the click action, the line drawer,
            // then o_2.i with 20.
            d_2 withLine = androidx.compose.ui.draw.b_2.b(clickable, (Function1) value);
            float f = 20;
            d_2 padded = o_2.i(withLine, h_2.m(f));
            // This opens the row's node, which is closed by the composer.R() at the end of the
            // loop body.
            F_2 measurePolicy3 = T_2.b(b_2.a.g(), verticalAlignment, composer, 48);
            int currentCompositeKeyHash3 = ComposablesKt.a(composer, 0);
            CompositionLocalMap compositionLocalMap3 = composer.E();
            d_2 materializeModifier3 = androidx.compose.ui.c_2.e(composer, padded);
            K0.g_2.a_2 companion3 = K0.g_2.a_5;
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
            if (updater3.n() || !Intrinsics.c(updater3.f(), currentCompositeKeyHash3)) {
                updater3.J(currentCompositeKeyHash3);
                updater3.g(currentCompositeKeyHash3, block3);
            }
            Updater.b(updater3, materializeModifier3, companion3.d());
            W_2 rowScope = W_2.a;
            d_2 iconModifier = o_2.m(r_2.r(itemModifierCompanion, h_2.m(80)), 0.0f, 0.0f, h_2.m(f), 0.0f, 11, null);
            // The icon's second argument is the same item text that is drawn beside it.
            v.F_2.a(N0.c_2.c(item.getIcono(), composer, 0), item.getTexto(), iconModifier, null, null, 0.0f, null, composer, 392, 120);
            W0.p_2 titleWeight = new W0.p_2(600);
            // The row titles use W0.p_2(600), while the checklist header uses 700.
            O1_2.b(item.getTexto(), null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 131038);
            composer.R();
        }
        // Q closes the loop group and R closes the column, in that order, matching the order they
        // were opened.
        composer.Q();
        composer.R();
        // The call passes 8. It draws nothing unless checkListState reads TRUE.
        menu.menuCheckList(composer, 8);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        // Unchecked casts: the arguments must be an A.i_2, a Composer and a Number.
        drawMenuItems((A.i_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    MenuItemsScreen(MenuCosecha2 cosecha) {
        super(3);
        menu = cosecha;
    }
}
