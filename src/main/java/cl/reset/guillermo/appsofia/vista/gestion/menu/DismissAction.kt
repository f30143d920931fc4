/*
 * Wraps a dismiss callback as a function object; invoking it runs that callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

internal class DismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    fun dismiss() {
        onDismiss()
    }

    override fun invoke() {
        dismiss()
    }
}
