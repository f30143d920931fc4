/*
 * Builds a fresh mutable state each time it is called. The state is seeded with the current
 * order's dose, or null when there is no order or the order has no dose.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class DefaultValueLambda(
    private val viewModel: OrdenAplicacionViewModel
) : () -> MutableState<Double?> {

    override fun invoke(): MutableState<Double?> {
        return if (viewModel.orden?.dosis == null) {
            mutableStateOf(null)
        } else {
            mutableStateOf(viewModel.orden?.dosis)
        }
    }
}
