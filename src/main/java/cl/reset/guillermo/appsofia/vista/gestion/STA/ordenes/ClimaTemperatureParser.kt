/*
 * Parses input as a Double and reports 0.0 when parsing fails.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class ClimaTemperatureParser(
    private val onValue: (Double) -> Unit
) {
    fun setParsedTemperature(input: String) {
        onValue(input.toDoubleOrNull() ?: 0.0)
    }
}
