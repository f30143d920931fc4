/*
 * Returns a text-change callback that stores the raw input and mirrors it as a number.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import androidx.compose.runtime.MutableState

fun quantityInputAction(
    quantityInputState: MutableState<String>,
    durationState: MutableState<Double>
): (String) -> Unit {

    return {
        quantityInputState.value = it

        // Text that does not parse, such as "abc" or an empty string, sets the duration to 1.0.
        durationState.value = quantityInputState.value.toDoubleOrNull() ?: 1.0

    }

}
