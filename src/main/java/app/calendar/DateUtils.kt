package app.calendar

import java.util.Calendar

object DateUtils {
    /** Today's date as the view model copies it, with block applied (the agenda's month starts on day 1). */
    fun dateIn(viewModel: CalendarViewModel, block: (Calendar) -> Unit): Calendar =
        viewModel.copyCalendar(null, block)
}
