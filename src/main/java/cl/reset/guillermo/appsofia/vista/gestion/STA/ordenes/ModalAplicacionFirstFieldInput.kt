/*
 * Parses typed text into the machinery's dose, then passes the Double state and the accumulator id
 * to HorometroModal.setDouble.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ModalAplicacionFirstFieldInput(
    private val maquinaria: MaquinariaAplicada,
    private val state: MutableState<Double>
) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        // Text that is not a number reaches actualizarDosis as null.
        maquinaria.actualizarDosis(value.toDoubleOrNull())
        HorometroModal.setDouble(state, maquinaria.acumulador.id)
    }
}
