/*
 * Draws the heading of the Today section in a lazy list, with the number of tasks in the list
 * given at construction.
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

internal class TodayHeaderItem(private val list: List<DailyCalendarTask>) {
    @Composable
    public final fun drawTodayHeader(LazyItemScope: LazyItemScope) {
        // With an empty list the header reads "Hoy (0)", because nothing here hides it.
        Text(
            text = "Hoy (" + list.size + ")",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp)
        )
    }
}
