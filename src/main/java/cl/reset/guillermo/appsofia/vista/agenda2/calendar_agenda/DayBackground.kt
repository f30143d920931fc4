/*
 * Gives a day cell the full available width and a surfaceVariant fill with 5 dp rounded corners,
 * appending to the receiver chain so modifiers set before it still apply.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun Modifier.DayBackground() = this
    .fillMaxWidth()
    .background(
        MaterialTheme.colorScheme.surfaceVariant,
        RoundedCornerShape(5.dp)
    )
