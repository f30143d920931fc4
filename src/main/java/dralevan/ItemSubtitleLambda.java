/*
 * Composable that draws a w1_2 value through B1_2.d, using the s() and y() theme values from G0_2.
 * DetailAgendaComposables registers it as itemSubtitleLambda.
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

final class ItemSubtitleLambda extends Lambda implements Function3 {
	public static final ItemSubtitleLambda INSTANCE = new ItemSubtitleLambda();

	ItemSubtitleLambda() {
		super(3);
	}

	public final void render(w1_2 it, Composer $composer, int $changed) {
		Intrinsics.checkNotNullParameter(it, "it");
		// When no flags for it were given, the composer sets them: 4 if it changed, 2 if not.
		if (($changed & 14) == 0) {
			$changed |= $composer.changed(it) ? 4 : 2;
		}
		// After the update above these low bits are no longer zero, so this inline recheck passes
		// $changed through as is. E.g. $changed 16 with it unchanged gives 18, and a skipping
		// composer skips.
		if (((($changed & 14) == 0 ? $changed | ($composer.changed(it) ? 4 : 2) : $changed) & 91) != 18 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1095633997, $changed, -1, "example.vendor.developer.fieldapp.vista.agenda2.detail_agenda.ComposableSingletons$DetailAgendaKt.lambda-3.<anonymous> (DetailAgenda.kt:206)");
			}
			// Only the flags for it ($changed & 14) are forwarded. The title lambda makes the same
			// call with the K() and A() theme values instead.
			B1_2.d(it, null, false, null, G0_2.a.a($composer, G0_2.b).s(), G0_2.a.a($composer, G0_2.b).y(), 0L, 0L, 0L, $composer, $changed & 14, 462);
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
