/*
 * Lays out a month as a seven-column grid whose first row holds weekday headers from
 * agenda.DayHeader, indexes 0 to 6, followed by one agenda.Day cell per entry of days.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarDay

@Composable
internal fun CalendarContent(
    days: Array<CalendarDay>,
    agenda: CalendarAgenda,
    onDayClick: (dayNumber: Int) -> Unit
) {
    // Seven headers fill exactly one row, so days[0] always starts the second row's first column;
    // any weekday offset must come from entries in days.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.fillMaxWidth().padding(
            top = 20.dp,
            bottom = 20.dp
        ),
        content = {
            items(count = 7) { index ->
                agenda.DayHeader(
                    index = index
                )
            }
            items(count = days.size) { index ->
                agenda.Day(
                    days[index],
                    onDayClick = onDayClick
                )
            }
        }
    )
}
