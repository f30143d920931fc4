/*
 * Draws the heading of the Tomorrow section in a lazy list, with the size of the list passed in at
 * construction.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.DailyCalendarTask

internal class TomorrowHeaderItem(private val list: List<DailyCalendarTask>) {
    @Composable
    public final fun drawTomorrowHeader(LazyItemScope: LazyItemScope) {
        // The 16dp top padding separates this header from the rows above it. The Today header has
        // only bottom padding.
        Text(
            text = "Mañana (" + list.size + ")",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
    }
}
