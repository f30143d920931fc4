/*
 * Renders the same button content as AcceptButtonContent. The difference is that the string is
 * looked up by a literal resource id instead of an R field.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import V.O1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class AcceptButtonContent2(
	private val plaga: RegistroPlaga
) : Function3<RowScope, Composer, Int, Unit> {

	override fun invoke(button: RowScope, composer: Composer, i: Int) {
		// Skip recomposition when nothing changed
		if ((i and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		// This literal id is not tied to R, so regenerated resources can make it point at a
		// different string.
		val text = plaga.getString(2131886084)
		O1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
	}
}
