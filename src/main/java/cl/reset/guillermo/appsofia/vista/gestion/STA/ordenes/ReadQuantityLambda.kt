/*
 * Returns the current total state value, read through TrabajadoresModalContent.getTotalValue, each
 * time it is invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ReadQuantityLambda(
    private val total: MutableState<Double>
) : Function0<Double> {
    override fun invoke(): Double = TrabajadoresModalContent.getTotalValue(total)
}
