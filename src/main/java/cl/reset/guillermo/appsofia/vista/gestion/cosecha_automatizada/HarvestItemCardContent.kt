/*
 * Draws one summary tile for a DataBlock: an optional icon tinted in the block's color, the value
 * in bold headline type, and the label in small centered type beneath it. The class is itself a
 * composable function with a ColumnScope receiver. An instance can therefore be passed to any
 * content slot of that type, such as a Material card's content, and invoke only forwards to
 * renderCard.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class HarvestItemCardContent(private val dataBlock: DataBlock) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) = renderCard(p1)

    /**
     * The scope it receives is not used. The tile lays out its own full-width Column with 12dp
     * padding, so its placement does not depend on the caller's column.
     */
    @Composable
    fun renderCard(
        cardScope: ColumnScope
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // With no icon, both the icon and its 4dp spacer are skipped, so the value text moves
            // up to the top of the padded area.
            dataBlock.icon?.let { icon ->
                Icon(
                    imageVector = icon,
                    contentDescription = dataBlock.label,
                    modifier = Modifier.size(20.dp),
                    tint = dataBlock.color
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The value is shown through toString, so any value type renders. The value and the
            // icon share the block's color, while the label uses the theme's onSurfaceVariant
            // color.
            Text(
                text = dataBlock.value.toString(),
                color = dataBlock.color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                text = dataBlock.label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
