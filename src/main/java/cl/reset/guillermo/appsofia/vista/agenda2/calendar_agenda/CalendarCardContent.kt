/*
 * Wraps the agenda's drawer content in a 350 dp modal drawer sheet. When composed, it reads the
 * current task array and resolves the lazily held view model.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask

class CalendarCardContent(
    private val agenda: CalendarAgenda,
    private val tasksState: MutableState<Array<DailyCalendarTask>>,
    private val viewModelHolder: Lazy<CalendarViewModel>
) {

    @Composable
    fun content() {
        ModalDrawerSheet(
            modifier = Modifier.width(350.dp),
            content = {
                agenda.DrawerContent(tasksState.value, viewModelHolder.value)
            }
        )
    }

    /**
     * invoke only calls content, so either name renders the same sheet.
     */
    @Composable
    fun invoke() {
        content()
    }
}
