/*
 * Closes the sheet by passing false to the sheetFlag setter it wraps.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

internal class DismissAction2(
	private val sheetFlag: Function1<Boolean, Unit>
) : Function0<Unit> {

	override fun invoke() {
		sheetFlag.invoke(false)
	}

}
