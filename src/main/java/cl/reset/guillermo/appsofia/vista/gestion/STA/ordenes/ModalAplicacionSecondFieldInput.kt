/*
 * Parses typed text into the machinery's consumption, then passes the Double state and the
 * accumulator id to HorometroModal.setDouble.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ModalAplicacionSecondFieldInput(
    private val maquinaria: MaquinariaAplicada,
    private val state: MutableState<Double>
) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        // Text that is not a number reaches actualizarConsumo as null.
        maquinaria.actualizarConsumo(value.toDoubleOrNull())
        HorometroModal.setDouble(state, maquinaria.acumulador.id)
    }
}
