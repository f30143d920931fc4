/*
 * Wraps a lambda so that calling this object, or invokeYes, runs it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

internal class ConfirmYesCallback(private val onYes: () -> Unit) : () -> Unit {
    fun invokeYes() { onYes() }
    override fun invoke() { invokeYes() }
}
