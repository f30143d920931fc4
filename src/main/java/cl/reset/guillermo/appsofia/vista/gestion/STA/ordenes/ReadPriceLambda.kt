/*
 * Returns the current amount state value, read through TrabajadoresModalContent.getAmountValue,
 * each time it is invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ReadPriceLambda(
    private val amount: MutableState<Double>
) : Function0<Double> {
    override fun invoke(): Double = TrabajadoresModalContent.getAmountValue(amount)
}
