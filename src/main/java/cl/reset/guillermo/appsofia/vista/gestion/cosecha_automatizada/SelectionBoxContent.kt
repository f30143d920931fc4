/*
 * Renders the inside of a selectable option box: a 30dp icon, a 17dp gap and a centered headline
 * label that turns bold while the option is selected. Like the card content in this package, an
 * instance is a composable ColumnScope function whose invoke forwards to renderSelectionBox. It
 * can therefore be passed straight into a column-scoped content slot.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * All three values are fixed at construction. To show a different selection state, the caller must
 * build a new instance with another selected flag.
 */
internal class SelectionBoxContent(
    private val icon: ImageVector,
    private val text: String,
    private val selected: Boolean
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) = renderSelectionBox(p1)
    @Composable
    fun renderSelectionBox(
        cardScope: ColumnScope
    ) {
        // The received scope is ignored, and the content sits in its own full-width Column with
        // 16dp padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label text also serves as the icon's content description.
            Icon(
                imageVector = icon,
                contentDescription = text,
                modifier = Modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.height(17.dp))
            Text(
                text = text,
                fontWeight = if (selected) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
        }

    }
}
