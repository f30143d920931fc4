/*
 * Composable content for a TextButton, received as a RowScope, that shows the text "Registrar
 * asistencia". DetailAgendaComposables registers it as registerButtonLambda.
 */
package dralevan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

import V.O1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class RegisterButtonLambda extends Lambda implements Function3 {
	public static final RegisterButtonLambda INSTANCE = new RegisterButtonLambda();

	RegisterButtonLambda() {
		super(3);
	}

	public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
		Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
		// The RowScope receiver is never compared with its previous value; skipping depends only
		// on $changed & 81 equalling 16 while the composer is skipping. E.g. $changed 16 skips and
		// $changed 0 draws.
		if (($changed & 81) != 16 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1417872569, $changed, -1, "example.vendor.developer.fieldapp.vista.agenda2.detail_agenda.ComposableSingletons$DetailAgendaKt.lambda-6.<anonymous> (DetailAgenda.kt:638)");
			}
			O1_2.b("Registrar asistencia", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
		// Unboxes the RowScope, the composer and the changed flags from the generic Function3
		// arguments.
		render((RowScope) itemScope, (Composer) dateTime, ((Number) namePlant).intValue());
		return Unit.INSTANCE;
	}
}
