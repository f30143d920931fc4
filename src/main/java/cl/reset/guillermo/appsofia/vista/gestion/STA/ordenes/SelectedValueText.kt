/*
 * Shows, in bold bodyLarge text, the string form of OrdenValues.selectedValue for the shared
 * selected state. invoke forwards to render, so the object can be passed wherever a composable
 * lambda is expected.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

/**
 * Renderiza en negrita el valor que entrega OrdenValues.selectedValue para [selected].
 */
class SelectedValueText(
    selected: MutableState<Int>
) : @Composable () -> Unit {
    /**
     * The MutableState holder is kept, not its value, so each render passes the current state
     * along.
     */
    private val selected = selected

    @Composable
    override operator fun invoke() {
        render()
    }

    @Composable
    fun render() {
        Text(
            text = OrdenValues.selectedValue(selected).toString(),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
        )
    }
}
