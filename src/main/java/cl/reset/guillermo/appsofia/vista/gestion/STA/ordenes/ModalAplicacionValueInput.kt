package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class ModalAplicacionValueInput(
    private val presenter: OrdenAplicacionPresenter
) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        // Without a prorrateo state, the typed value is dropped rather than stored.
        val cuartel = presenter.getProrrateoState() ?: return
        // Text that is not a number counts as zero hours
        cuartel.setHoras(value.toDoubleOrNull() ?: 0.0)
    }
}
