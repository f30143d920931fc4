/*
 * Composable that shows the text "Error " followed by the integer it receives, e.g. 404 becomes
 * "Error 404". DetailAgendaComposables registers it as errorMessageLambda.
 */
package dralevan;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import V.O1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ErrorMessageLambda extends Lambda implements Function3 {
	public static final ErrorMessageLambda INSTANCE = new ErrorMessageLambda();

	ErrorMessageLambda() {
		super(3);
	}

	/**
	 * When the caller gives no flags for it ($changed & 14 is 0), the composer decides: 4 if it
	 * changed, 2 if not. With $changed 16 and it unchanged, the value becomes 18 and 18 & 91 is
	 * 18, so a skipping composer skips. With $changed 0 the value becomes 2 and the text is drawn.
	 */
	public final void render(int it, Composer $composer, int $changed) {
		// Skip when the argument is unchanged and the composer allows skipping
		if (((($changed & 14) == 0 ? $changed | ($composer.changed(it) ? 4 : 2) : $changed) & 91) != 18 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-476785305, $changed, -1, "example.vendor.developer.fieldapp.vista.agenda2.detail_agenda.ComposableSingletons$DetailAgendaKt.lambda-1.<anonymous> (DetailAgenda.kt:117)");
			}
			O1_2.b("Error " + it, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
	}

	@Override
	public Object invoke(Object this_CountedLooping, Object dateTime, Object namePlant) {
		// Unboxes the integer, the composer and the changed flags from the generic Function3
		// arguments.
		render(((Number) this_CountedLooping).intValue(), (Composer) dateTime, ((Number) namePlant).intValue());
		return Unit.INSTANCE;
	}
}
