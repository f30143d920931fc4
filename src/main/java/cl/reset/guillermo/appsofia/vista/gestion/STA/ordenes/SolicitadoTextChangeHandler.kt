/*
 * Change handler for the solicitado text field: it stores the text and recomputes total as
 * solicitado minus usado. It then pushes the results into the item's acumulador and the
 * presenter's prorrateo state, each only when present.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SolicitadoTextChangeHandler(
    private val presenter: OrdenAplicacionPresenter,
    private val solicitado: MutableState<String>,
    private val usado: MutableState<String>,
    private val total: MutableState<String>,
    private val item: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada>
) : (String) -> Unit {
    override fun invoke(it: String) {
        solicitado.value = it
        // Unparseable text counts as 0: solicitado "8" with usado "3" gives "5.0", and an empty
        // solicitado gives "-3.0".
        total.value =
            ((solicitado.value.toDoubleOrNull() ?: 0.0) - ((usado.value.toDoubleOrNull() ?: 0.0))).toString()
        item.value.acumulador?.setEnd(solicitado.value.toDoubleOrNull() ?: 0.0)
        item.value.acumulador?.setHour(total.value.toDoubleOrNull() ?: 0.0)

        presenter.getProrrateoState()?.setJornadas(total.value.toDoubleOrNull() ?: 0.0)
        presenter.getProrrateoState()?.setJornadaDia(solicitado.value.toDoubleOrNull() ?: 0.0)
    }
}
