/*
 * Turns a no-argument dismiss event into a call of onDismiss with false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class DismissCallback(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
