/*
 * Draws a record's sized icon only while the chip is selected, routing taps to the given action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.plaga.c_2

internal class ChipContent2(
    private val selected: Boolean,
    private val plaga: RegistroPlaga,
    private val action: () -> Unit
) {

    @Composable
    operator fun invoke() {

        // The icon is only shown while the chip is selected
        if (selected) {

            // Keyed on action, so the lambda is rebuilt only when action changes.
            val onClick = remember(action) { { action() } }
            plaga.SizedIcon(
                onClick = onClick,
                icon = c_2.a_5.h()
            )
        }
    }
}
