/*
 * Composable that draws a w1_2 value through B1_2.d, using the K() and A() theme values from G0_2.
 * DetailAgendaComposables registers it as itemTitleLambda.
 */
package dralevan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import V.B1_2;
import V.G0_2;
import V.w1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ItemTitleLambda extends Lambda implements Function3 {
	public static final ItemTitleLambda INSTANCE = new ItemTitleLambda();

	ItemTitleLambda() {
		super(3);
	}

	public final void render(w1_2 it, Composer $composer, int $changed) {
		Intrinsics.checkNotNullParameter(it, "it");
		// When no flags for it were given, the composer sets them: 4 if it changed, 2 if not.
		if (($changed & 14) == 0) {
			$changed |= $composer.changed(it) ? 4 : 2;
		}
		// E.g. $changed 16 with it unchanged becomes 18, 18 & 91 is 18, and a skipping composer
		// skips. $changed 0 becomes 2, which never skips.
		if (($changed & 91) != 18 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1689258084, $changed, -1, "example.vendor.developer.fieldapp.vista.agenda2.detail_agenda.ComposableSingletons$DetailAgendaKt.lambda-2.<anonymous> (DetailAgenda.kt:202)");
			}
			B1_2.d(it, null, false, null, G0_2.a.a($composer, G0_2.b).K(), G0_2.a.a($composer, G0_2.b).A(), 0L, 0L, 0L, $composer, $changed & 14, 462);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
				return;
			}
			return;
		}
		$composer.skipToGroupEnd();
	}

	@Override
	public Object invoke(Object itemScope, Object dateTime, Object namePlant) {
		// Unboxes the w1_2 value, the composer and the changed flags from the generic Function3
		// arguments.
		render((w1_2) itemScope, (Composer) dateTime, ((Number) namePlant).intValue());
		return Unit.INSTANCE;
	}
}
