/*
 * Composable body for the content area of the MenuRegistroControl screen. On each run it asks the
 * owning activity for a new array of menu entries and renders it with SofiaCompose.menuSecciones.
 * It is wrapped under key 2146413035 and passed as the content slot of SofiaCompose.screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import A.i_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.SofiaCompose;

final class MenuListContent extends Lambda implements
        Function3 {
    final MenuRegistroControl control;

    MenuListContent(final MenuRegistroControl control) {
		super(3);
        this.control = control;
    }
    @Override
	public Object invoke(Object obj, Object obj2, Object obj3) {
		drawMenuList((i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
		return Unit.INSTANCE;
	}
	public final void drawMenuList(i_2 screenScope, Composer composer, int $changed) {
		// A null receiver scope fails here, before any drawing takes place.
		Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
		if (($changed & 0x51) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(2146413035, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroControl.onCreate.<anonymous>.<anonymous> (MenuRegistroControl.kt:148)");
		}
		// buildMenuItems runs on every recomposition that is not skipped, so the entries and their
		// click actions are recreated each time.
		SofiaCompose.Companion.menuSecciones(this.control.buildMenuItems(), composer, 56);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}

}
