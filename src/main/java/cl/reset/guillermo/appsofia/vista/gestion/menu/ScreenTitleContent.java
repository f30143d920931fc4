/*
 * Draws the menu's top bar by calling ScreenScaffold.Companion.topBar with this activity and the
 * Cosecha string resource as its title. MenuCosecha2's root content wraps this class under key
 * 1543054801, the same key passed to ComposerKt.Q here.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function2;

import G9.Intrinsics;
import G9.Lambda;

import Y.Composer;
import Y.ComposerKt;

import screen.ScreenScaffold;

import t9.Unit;

final class ScreenTitleContent extends Lambda implements Function2 {
    final MenuCosecha2 menu;

    public final void drawTitle(Composer composer, int i) {
        // Returns without drawing when the bits of i under mask 0x0B equal 2 and composer.t() is
        // true; for example, i = 6 qualifies while i = 7 does not.
        if ((i & 0x0B) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1543054801, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.onCreate.<anonymous>.<anonymous> (MenuCosecha2.kt:117)");
        }
        ScreenScaffold.Companion companion = ScreenScaffold.Companion;
        MenuCosecha2 cosecha = menu;
        String string = cosecha.getString(2131886238);
        Intrinsics.f(string, "getString(R.string.Cosecha)");
        // The activity itself is the first argument, and the text read from resources above is the
        // fourth.
        companion.topBar(cosecha, null, null, string, null, composer, 0x30008, 0x16);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object o(Object o, Object o1) {
        drawTitle((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    ScreenTitleContent(MenuCosecha2 cosecha) {
        super(2);
        menu = cosecha;
    }
}
