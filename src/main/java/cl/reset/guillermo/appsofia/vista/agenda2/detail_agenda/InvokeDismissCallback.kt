/*
 * Forwards each invocation straight to the wrapped callback and adds no logic of its own.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

internal class InvokeDismissCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        invokeCallback()
    }

    private fun invokeCallback() { callback() }
}
