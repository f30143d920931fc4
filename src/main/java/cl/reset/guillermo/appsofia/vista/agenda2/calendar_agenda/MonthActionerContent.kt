/*
 * Draws a month navigator row: a left arrow, a centred title above the current number, and a right
 * arrow. The arrows don't compute a new month themselves; they report a step of -1 or +1 to
 * onMonthChange, so the caller owns the month value and must pass the updated title and current
 * back in.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun MonthActionerContent(
    onMonthChange: (Int) -> Unit,
    title: String,
    current: Int
) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    IconButton(
        onClick = {
            onMonthChange(-1)
        }
    ) {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            contentDescription = null
        )
    }
    // weight(1f) gives the text column all the width the two buttons leave, keeping the arrows at
    // the row's edges.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title)
        Text(
            text = current.toString(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    IconButton(
        onClick = {
            onMonthChange(1)
        }
    ) {
        Icon(
            Icons.Default.KeyboardArrowRight,
            contentDescription = null
        )
    }
}
