/*
 * Supplies the content of a row-scoped button. Unless the composer lets it skip this group, it
 * reads the localized Aceptar string through plaga and passes that text and the composer to
 * O1_2.b.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import V.O1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import cl.reset.guillermo.appsofia.R

internal class AcceptButtonContent(
	private val plaga: RegistroPlaga,
) : Function3<RowScope, Composer, Int, Unit> {

	override fun invoke(button: RowScope, composer: Composer, i: Int) {
		// Skip recomposition when nothing changed
		if ((i and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		// The text is looked up on every non-skipped composition, so it follows the current locale
		// resources.
		val text = plaga.getString(R.string.Aceptar)
		O1_2.b(
			text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
			composer, 0, 0, 131070
		)
	}
}
