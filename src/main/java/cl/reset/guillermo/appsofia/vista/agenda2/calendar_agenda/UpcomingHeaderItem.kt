/*
 * Draws the heading of the Upcoming section in a lazy list, showing how many tasks the list given
 * at construction holds.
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

internal class UpcomingHeaderItem(private val list: List<DailyCalendarTask>) {
    @Composable
    public final fun drawUpcomingHeader(LazyItemScope: LazyItemScope) {
        // The count comes from list.size, so an empty list still draws the header as "Próximas
        // (0)" with the same 16dp top gap.
        Text(
            text = "Próximas (" + list.size + ")",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
    }
}
