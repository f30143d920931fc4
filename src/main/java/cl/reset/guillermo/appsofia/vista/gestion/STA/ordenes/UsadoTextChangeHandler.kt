/*
 * Counterpart of the solicitado handler for the usado field: it stores the text and recomputes
 * total. It then writes start, hour, jornadas and horasDia to the acumulador and prorrateo state
 * when present.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class UsadoTextChangeHandler(
    private val presenter: OrdenAplicacionPresenter,
    private val usado: MutableState<String>,
    private val solicitado: MutableState<String>,
    private val total: MutableState<String>,
    private val item: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada>
) : (String) -> Unit {
    override fun invoke(it: String) {
        usado.value = it
        // Raising usado lowers total: usado "10" with solicitado "8" gives "-2.0".
        total.value =
            ((solicitado.value.toDoubleOrNull() ?: 0.0) - ((usado.value.toDoubleOrNull() ?: 0.0))).toString()
        item.value.acumulador?.setStart(usado.value.toDoubleOrNull() ?: 0.0)
        item.value.acumulador?.setHour(total.value.toDoubleOrNull() ?: 0.0)

        presenter.getProrrateoState()?.setJornadas(total.value.toDoubleOrNull() ?: 0.0)
        presenter.getProrrateoState()?.setHorasDia(usado.value.toDoubleOrNull() ?: 0.0)
    }
}
