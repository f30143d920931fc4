/*
 * Renders one lazy-list agenda row by looking up the task at index, replacing a missing title,
 * description or start time with placeholder text, and handing the values plus task and view model
 * to CalendarAgenda.TaskItem.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask

class AgendaItemContentThree(private val list: List<DailyCalendarTask>, private val agenda: CalendarAgenda, private val viewModel: CalendarViewModel) {
    @Composable
    public final fun drawAgendaItem(LazyItemScope: LazyItemScope, index: Int) {
        // Any index outside 0 until list.size throws IndexOutOfBoundsException, so the index must
        // come from this list.
        val task: DailyCalendarTask = list[index]
        val taskTitle: String = task.title ?: "Sin título"
        val taskDescription: String = task.description ?: "Sin descripción"
        val taskTime: String = task.startTime ?: "Sin hora"
        agenda.TaskItem(
            title = taskTitle,
            description = taskDescription,
            time = taskTime,
            date = task.startDate,
            task = task,
            viewModel = viewModel
        )
    }
}
