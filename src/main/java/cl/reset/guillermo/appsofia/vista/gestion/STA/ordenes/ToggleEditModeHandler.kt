package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

/**
 * Cambia el estado sincronizado y bloqueado de la orden:
 * al desbloquear desmarca los cuarteles y vuelve a fijar la dosis con el total.
 */
internal class ToggleEditModeHandler(
    private val viewModel: OrdenAplicacionViewModel
) : (Boolean) -> Unit {
    /**
     * One flag drives both sincronizado and bloqueado, so the two always end up equal.
     */
    override fun invoke(p1: Boolean) {
        viewModel.orden?.setSincronizado(p1)
        viewModel.setBloqueado(p1)
        // Unlocking unmarks the cuarteles before getTotal() is read for the dose. Locking clears
        // the dose instead.
        if (!p1) {
            viewModel.desmarcarCuarteles()
            viewModel.orden?.setDosis(viewModel.getTotal())
        } else {
            viewModel.orden?.setDosis(null)
        }
    }
}
