/*
 * Passes the selected wind value on as an Int; null or non-Int values become 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class ClimaWindIntSetter(
    private val onValue: (Int) -> Unit
) {
    fun setIntValue(@Suppress("UNUSED_PARAMETER") key: String, value: Any?) {
        onValue((value as? Int) ?: 0)
    }
}
