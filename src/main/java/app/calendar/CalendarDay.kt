package app.calendar

import app.data.DailyCalendarTask

/**
 * One cell of the agenda's month grid (CalendarViewModel.buildMonthGrid fills 42 of them): its day of
 * month, grid column and week, whether it is today or belongs to the month before or after, and the
 * tasks that start on it.
 */
class CalendarDay {
    var weekDay: WeekDay? = null
    var week: Int = 0
    var dayOfMonth: Int = 0
    var isToday: Boolean = false
    var isOtherMonth: Boolean = false
    var hasTasks: Boolean = false
    val tasksList: MutableList<DailyCalendarTask> = mutableListOf()

    /** The day the calendar shows and opens; cells of the months around are blank (0). */
    val number: Int
        get() = if (isOtherMonth) 0 else dayOfMonth

    /** The day drawn in bold: today. */
    val isSelected: Boolean
        get() = isToday
}
