/*
 * Names the seven columns of a Monday-first week and maps Calendar day-of-week numbers onto them.
 */
package app.calendar

import java.util.Calendar

/** The agenda grid's columns, Monday first (CalendarViewModel.toWeekDay). */
enum class WeekDay {
    /**
     * Declaration order is the column order, so ordinal 0 is Monday and 6 is Sunday.
     */
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        /** From Calendar.DAY_OF_WEEK (Sunday = 1 … Saturday = 7). */
        fun fromCalendarDay(day: Int): WeekDay = when (day) {
            Calendar.MONDAY -> MONDAY
            Calendar.TUESDAY -> TUESDAY
            Calendar.WEDNESDAY -> WEDNESDAY
            Calendar.THURSDAY -> THURSDAY
            Calendar.FRIDAY -> FRIDAY
            Calendar.SATURDAY -> SATURDAY
            else -> SUNDAY
        }
    }
}
