/*
 * Wraps a callback as a () -> Unit object that just calls it.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

internal class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        invokeCallback()
    }

    private fun invokeCallback() { callback() }
}
