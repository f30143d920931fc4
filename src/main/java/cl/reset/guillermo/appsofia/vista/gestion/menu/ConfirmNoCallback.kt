/*
 * Wraps a lambda so that calling this object, or invokeNo, runs it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

internal class ConfirmNoCallback(private val onNo: () -> Unit) : () -> Unit {
    fun invokeNo() { onNo() }
    override fun invoke() { invokeNo() }
}
