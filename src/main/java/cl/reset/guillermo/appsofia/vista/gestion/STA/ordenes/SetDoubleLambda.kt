/*
 * A callback that takes a Double and stores it in the hectareas state through
 * OrdenSTAComposables.setHectareas. This path never writes null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetDoubleLambda(
    private val hectareas: MutableState<Double?>
) : (Double) -> Unit {

    override fun invoke(p1: Double) {
        applyValue(p1)
    }

    private fun applyValue(value: Double) {
        OrdenSTAComposables.setHectareas(hectareas, value)
    }
}
