/*
 * Composable body that draws the top bar of the MenuRegistroControl screen. It reads the
 * R.string.mantemiento text from the owning activity's resources and passes it, together with the
 * activity, to SofiaCompose.topbarDefault. MenuRegistroControl wraps it with key 1372584019, which
 * matches the trace key used here, and passes it as the first slot of SofiaCompose.screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cl.reset.guillermo.appsofia.R;

import app.ui.compose.SofiaCompose;

final class MaintenanceContent extends Lambda implements
        Function2 {
    /**
     * Activity that supplies the title resources and is handed to the top bar.
     */
    final MenuRegistroControl control;

    MaintenanceContent(final MenuRegistroControl control) {
		super(2);
        this.control = control;
    }
    @Override
	public Object invoke(Object obj, Object obj2) {
		drawContent((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}
	public final void drawContent(Composer composer, int $changed) {
		// When the tested change bits equal 2 and the composer reports skipping, the previous
		// output is kept and nothing is redrawn.
		if (($changed & 0xb) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1372584019, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroControl.onCreate.<anonymous>.<anonymous> (MenuRegistroControl.kt:145)");
		}
		SofiaCompose.Companion companion = SofiaCompose.Companion;
		MenuRegistroControl menuRegistroControl = this.control;
		String string = menuRegistroControl.getResources().getString(R.string.mantemiento);
		Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.mantemiento)");
		companion.topbarDefault(menuRegistroControl, null, null, string, null, composer, 196608, 22);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}

}
