/*
 * Supplies the label for the checklist dialog's history button: the Historial string resource,
 * drawn by O1_2.b with every styling argument left at its default. CheckListCard wraps this class
 * under key -952535373, the same key passed to ComposerKt.Q here.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.V_2;

import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import V.O1_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

final class HistorialButton extends Lambda implements Function3 {
    final MenuCosecha2 menu;

    public final void drawContent(V_2 scope, Composer composer, int i) {
        Intrinsics.g(scope, "$this$TextButton");
        // Returns without drawing when the masked bits of i equal 16 and composer.t() is true, the
        // same check CheckListCard makes.
        if ((i & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-952535373, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.menuCheckList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuCosecha2.kt:208)");
        }
        // The string is read from the menu activity at composition time, so it follows whatever
        // locale the activity has when it draws.
        String string = menu.getString(2131886397);
        Intrinsics.f(string, "getString(R.string.Historial)");
        O1_2.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        // Unchecked casts: the first argument must be a V_2 scope and the third a Number.
        drawContent((V_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    HistorialButton(MenuCosecha2 cosecha) {
        super(3);
        menu = cosecha;
    }
}
