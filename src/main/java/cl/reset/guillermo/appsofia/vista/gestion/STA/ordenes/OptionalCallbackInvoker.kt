/*
 * Callback wrapper that runs the held callback only when non-null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class OptionalCallbackInvoker(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
