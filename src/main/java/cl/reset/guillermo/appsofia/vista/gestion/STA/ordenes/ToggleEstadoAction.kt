/*
 * Flips estado between 1 and 0, sending any value other than 1 to 1, then reports it to the
 * prorrateo state if present.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ToggleEstadoAction(
    private val presenter: OrdenAplicacionPresenter,
    private val estado: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        estado.value = if (estado.value == 1) 0 else 1
        presenter.getProrrateoState()?.setEstado(estado.value)
    }
}
