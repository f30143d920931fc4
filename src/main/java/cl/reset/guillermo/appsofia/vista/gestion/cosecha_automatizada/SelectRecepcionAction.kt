/*
 * Turns a ViewType callback into a no-argument action that always reports RECEPCION when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

internal class SelectRecepcionAction(
    private val onSelect: (ListAutomatedHarvestActivity.ViewType) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectRecepcion()
    }

    fun selectRecepcion() {
        onSelect(ListAutomatedHarvestActivity.ViewType.RECEPCION)
    }

}
