/*
 * Composable body with no extra arguments that passes the label "Borrar", together with values
 * taken from x_2, a_2 and G0_2, to v0_2.b. DetailAgendaComposables registers it as
 * deleteButtonLambda.
 */
package dralevan;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import S.x_2;

import P.a_2;

import V.G0_2;
import V.v0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class DeleteButtonLambda extends Lambda implements Function2 {
	public static final DeleteButtonLambda INSTANCE = new DeleteButtonLambda();

	DeleteButtonLambda() {
		super(2);
	}

	public final void render(Composer $composer, int $changed) {
		// Skips only when $changed masked with 11 equals 2 and the composer reports skipping. E.g.
		// $changed 2 with skipping jumps to skipToGroupEnd, while $changed 0 always draws.
		if (($changed & 11) != 2 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				// The trace key matches the key used when this lambda is registered.
				ComposerKt.traceEventStart(735972446, $changed, -1, "example.vendor.developer.fieldapp.vista.agenda2.detail_agenda.ComposableSingletons$DetailAgendaKt.lambda-5.<anonymous> (DetailAgenda.kt:605)");
			}
			v0_2.b(x_2.a(a_2.a.a()), "Borrar", null, G0_2.a.a($composer, G0_2.b).s(), $composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
				return;
			}
			return;
		}
		$composer.skipToGroupEnd();
	}

	@Override
	public Object invoke(Object composer, Object event) {
		// Unboxes the two Function2 arguments: the composer and the changed flags as a Number.
		render((Composer) composer, ((Number) event).intValue());
		return Unit.INSTANCE;
	}
}
