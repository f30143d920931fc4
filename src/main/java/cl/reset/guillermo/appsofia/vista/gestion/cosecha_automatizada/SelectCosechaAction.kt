/*
 * Turns a ViewType callback into a no-argument action that always reports COSECHA when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

internal class SelectCosechaAction(
    private val onSelect: (ListAutomatedHarvestActivity.ViewType) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectCosecha()
    }

    fun selectCosecha() {
        onSelect(ListAutomatedHarvestActivity.ViewType.COSECHA)
    }
}
