/*
 * Draws one tab's title as labelLarge text in the Tab content slot, which supplies a ColumnScope.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Renderiza el texto descriptivo dentro de cada Tab.
 */
class TabLabelContent(
    label: String
) : @Composable (ColumnScope) -> Unit {
    private val label = label

    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        render(columnScope)
    }

    @Composable
    fun render(columnScope: ColumnScope) {
        // The column scope is accepted only to match the slot type and is not read here.
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
