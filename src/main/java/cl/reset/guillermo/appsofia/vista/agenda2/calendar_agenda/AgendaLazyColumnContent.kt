/*
 * Builds the rows of an agenda lazy list from three task lists, today, tomorrow and upcoming, each
 * shown as a header row followed by one row per task. It is passed as the content lambda of a lazy
 * column. invoke appends the sections in that fixed order and skips any empty one. A single
 * empty-state row is added only when all three lists are empty. Task rows are drawn by
 * AgendaItemContent, with the shared agenda and view model, by indexing into that section's list.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.lazy.LazyListScope
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask

class AgendaLazyColumnContent(
    private val today: List<DailyCalendarTask>,
    private val tomorrow: List<DailyCalendarTask>,
    private val upcoming: List<DailyCalendarTask>,
    private val agenda: CalendarAgenda,
    private val viewModel: CalendarViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // HOY
        if (today.isNotEmpty()) {
            lazyColumn.item {
                TodayHeaderItem(today).drawTodayHeader(this)
            }
            // Rows get no key, so Compose tracks them by position; each row builds an
            // AgendaItemContent and draws the task at its index.
            lazyColumn.items(
                count = today.size,
                key = null,
                contentType = { null },
                itemContent = { AgendaItemContent(today, agenda, viewModel).drawAgendaItem(this, it) }
            )
        }

        // MAÑANA
        if (tomorrow.isNotEmpty()) {
            lazyColumn.item {
                TomorrowHeaderItem(tomorrow).drawTomorrowHeader(this)
            }
            lazyColumn.items(
                count = tomorrow.size,
                key = null,
                contentType = { null },
                itemContent = { AgendaItemContent(tomorrow, agenda, viewModel).drawAgendaItem(this, it) }
            )
        }

        // PRÓXIMOS 10 EVENTOS
        if (upcoming.isNotEmpty()) {
            lazyColumn.item {
                UpcomingHeaderItem(upcoming).drawUpcomingHeader(this)
            }
            // Only the first ten upcoming tasks get rows: 25 upcoming gives a header plus 10 rows,
            // 4 gives 4, while the header still receives the full list.
            val next10 = upcoming.take(10)

            // next10 is passed to the rows so each index stays within the trimmed list.
            lazyColumn.items(
                count = next10.size,
                key = null,
                contentType = { null },
                itemContent = { AgendaItemContent(next10, agenda, viewModel).drawAgendaItem(this, it) }
            )
        }

        // Estado vacío
        if (today.isEmpty() && tomorrow.isEmpty() && upcoming.isEmpty()) {
            lazyColumn.item {
                EmptyAgendaMessage()
            }
        }
    }
}
