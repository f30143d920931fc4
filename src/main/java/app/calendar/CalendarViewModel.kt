/*
 * Builds a 42-cell month grid for a calendar screen, fills it with the current user's tasks, and
 * formats dates and month names in Spanish. buildMonthGrid places the month's days starting at the
 * column of the first weekday, flags today, and fills the leading and trailing cells with
 * neighbouring-month days marked isOtherMonth. loadMonthWithTasks calls it and gets the month's
 * first and last dates as yyyy-MM-dd strings from formatDay and formatLastDay. Unless tasks are
 * passed in, it then fetches them on the IO dispatcher and attaches each one to its day cell. The
 * today, tomorrow and upcoming filters compare those same date strings with the device clock.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.data.DailyCalendarTask
import app.database.TaskController
import app.sofia.data.LogErrorDao
import app.spray.SyncError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarViewModel : ViewModel() {
    /**
     * Read once when the view model is created, and every task query uses this value.
     */
    val userId = AppSofia.getSession().getUserId()

    fun copyCalendar(calendar: Calendar? = null, l: ((instance: Calendar) -> Unit)? =
        null): Calendar {
        // Cloning lets the callback change a copy and leaves the caller's Calendar untouched. With
        // no argument, the callback gets a fresh Calendar for the current moment.
        val instance = if (calendar == null) Calendar.getInstance() else calendar.clone() as Calendar
        l?.invoke(instance)
        return instance
    }

    /**
     * Parses yyyy-MM-dd and prints day, full month name in the device locale, and year, so
     * "2024-03-05" becomes "05 <month>, 2024". A null or empty input gives "Sin fecha", and a
     * parse failure gives "Fecha inválida".
     */
    fun formatDate(dateStr: String?): String {
        return try {
            if (dateStr.isNullOrEmpty()) return "Sin fecha"
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = inputFormat.parse(dateStr)
            date?.let {
                val outputFormat = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault())
                outputFormat.format(it)
            } ?: "Fecha inválida"
        } catch (e: Exception) {
            "Fecha inválida"
        }
    }

    /**
     * The index is zero-based, as Calendar.MONTH returns, so the result of
     * calendar.get(Calendar.MONTH) can be passed directly. Anything outside 0–11 throws.
     */
    fun getMonthName(monthIndex: Int): String {
        return when (monthIndex) {
            0 -> "Enero"
            1 -> "Febrero"
            2 -> "Marzo"
            3 -> "Abril"
            4 -> "Mayo"
            5 -> "Junio"
            6 -> "Julio"
            7 -> "Agosto"
            8 -> "Septiembre"
            9 -> "Octubre"
            10 -> "Noviembre"
            11 -> "Diciembre"
            else -> throw IllegalArgumentException("Index must be between 0 and 11")
        }
    }

    fun getFirstDayOfMonth(instance: Calendar): Int =
        instance.getActualMinimum(Calendar.DAY_OF_MONTH)

    /**
     * Uses the real length of that calendar's month and year, so February gives 29 in 2024 and 28
     * in 2023.
     */
    fun getLastDayOfMonth(instance: Calendar): Int =
        instance.getActualMaximum(Calendar.DAY_OF_MONTH)

    // Columna de la grilla (0 = lunes ... 6 = domingo)
    fun toWeekDay(index: Int): WeekDay {
        return when (index) {
            0 -> WeekDay.MONDAY
            1 -> WeekDay.TUESDAY
            2 -> WeekDay.WEDNESDAY
            3 -> WeekDay.THURSDAY
            4 -> WeekDay.FRIDAY
            5 -> WeekDay.SATURDAY
            6 -> WeekDay.SUNDAY
            else -> throw IllegalArgumentException("Index must be between 1 and 7")

        }
    }

    /**
     * Formats the first day of the calendar's month whatever its current day is. The result is the
     * lower query bound. If formatting throws, this returns null and loadMonthWithTasks skips
     * loading tasks.
     */
    fun formatDay(calendar: Calendar, format: String = "yyyy-MM-dd"): String? =
        copyCalendar(calendar) {
            it.set(Calendar.DAY_OF_MONTH, getFirstDayOfMonth(calendar))
        }.let {
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            try {
                dateFormat.format(it.time)
            } catch (s: Exception) {
                null
            }
        }

    /**
     * Same as formatDay but for the month's last day, so any date in February 2024 yields
     * "2024-02-29".
     */
    fun formatLastDay(calendar: Calendar, format: String = "yyyy-MM-dd"): String? =
        copyCalendar(calendar) {
            it.set(Calendar.DAY_OF_MONTH, getLastDayOfMonth(calendar))
        }.let {
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            try {
                dateFormat.format(it.time)
            } catch (s: Exception) {
                null
            }
        }

    /**
     * Unlike fetchTasks, this keeps every task in the range, including several on one date.
     */
    suspend fun fetchAllTasks(from: String, to: String): Array<DailyCalendarTask> =
        withContext(Dispatchers.IO) {
            TaskController(DailyCalendarTask()).findTasksBetween(userId, from, to)
        }

    // Solo se conserva la primera tarea de cada fecha de inicio
    suspend fun fetchTasks(from: String, to: String): Array<DailyCalendarTask> =
        withContext(Dispatchers.IO) {
            // Deduplication runs after withContext returns, on the caller's dispatcher. A day with
            // several tasks therefore shows only one in loadMonthWithTasks.
            TaskController(DailyCalendarTask()).findTasksBetween(userId, from, to)
        }.distinctBy { it.startDate }.toTypedArray()

    /**
     * Calendar.add keeps the day inside the target month, so 31 March steps back to 29 February in
     * 2024. The callback receives the shifted copy, which is also returned.
     */
    fun withPreviousMonth(from: Calendar, l: ((initDate: Calendar) -> Unit)?): Calendar =
        from.clone().let { (it as Calendar).apply { add(Calendar.MONTH, -1) } }.also { l?.invoke(it) }

    fun withNextMonth(from: Calendar, l: ((initDate: Calendar) -> Unit)?): Calendar =
        from.clone().let { (it as Calendar).apply { add(Calendar.MONTH, 1) } }.also { l?.invoke(it) }

    suspend fun buildMonthGrid(calendar: Calendar): Array<CalendarDay> {
        val today = Calendar.getInstance()
        // Copies only year, month and day onto a new instance. The time of day stays at now, and
        // the argument is never changed by the later set call.
        val currentDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
        }

        val firstDayOfMonth = getFirstDayOfMonth(currentDate)
        val lastDayOfMonth = getLastDayOfMonth(currentDate)

        // Obtener el primer día de la semana del mes actual
        currentDate.set(Calendar.DAY_OF_MONTH, firstDayOfMonth)
        val firstDayOfWeek = WeekDay.fromCalendarDay(currentDate.get(Calendar.DAY_OF_WEEK))

        // Inicializar la grilla con 6 semanas * 7 días de la semana
        val grid = Array(42) { CalendarDay().apply {
            weekDay = toWeekDay(it % 7)
            // A cell's column comes from index mod 7 and its row from index div 7, so cell 15 is
            // Tuesday in week 2, with rows running 0–5.
            week = floor(it/7.0).toInt()
        } }

        // Encontrar el índice del primer día del mes en la grilla
        val firstDayIndex = grid.indexOfFirst { it.weekDay == firstDayOfWeek }
        // Row 0 holds Monday to Sunday, so firstDayIndex is 0–6. A 31-day month starting on
        // Wednesday fills cells 2 to 32.
        val lastDayIndex = firstDayIndex + lastDayOfMonth - 1

        (0 until lastDayOfMonth).forEach {
            grid[firstDayIndex + it].apply {
                dayOfMonth = it + 1
                // Verificar si la fecha es hoy
                if (dayOfMonth == today.get(Calendar.DAY_OF_MONTH) &&
                    today.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                    today.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR))
                    // Today is flagged only when the year and month also match, not just the day
                    // number.
                    isToday = true
            }
        }

        // Agregar días desde el mes anterior para completar la primera semana
        withPreviousMonth(calendar) {
            val lastDayOfPreviousMonth = getLastDayOfMonth(it)
            // Numbers the leading cells so they end on the previous month's last day. Example:
            // firstDayIndex 2 and a 31-day previous month give startOffset 30, so cells 0 and 1
            // show 30 and 31. A month starting on Monday leaves the range empty.
            val startOffset = lastDayOfPreviousMonth - (firstDayIndex - 1)
            (0 until firstDayIndex).forEach { dayOffset ->
                grid[dayOffset].apply {
                    dayOfMonth = startOffset + dayOffset
                    isOtherMonth = true
                }
            }
        }

        // Agregar días del siguiente mes para completar la última semana
        withNextMonth(calendar) {
            (1 until grid.size-lastDayIndex).forEach { dayIndex ->
                grid[lastDayIndex + dayIndex].apply {
                    // Trailing cells count up from 1. With lastDayIndex 32, cells 33 to 41 show 1
                    // to 9. The latest possible last index is 6 + 31 - 1 = 36, so the month always
                    // fits in 42 cells.
                    dayOfMonth = dayIndex
                    isOtherMonth = true
                }
            }
        }

        return grid
    }

    fun getTodayTasks(allTasks: Array<DailyCalendarTask>): List<DailyCalendarTask> {
        // Uses the same yyyy-MM-dd form as startDate, because matching is plain string equality.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
        return allTasks.filter { it.startDate == today }
    }

    fun getTomorrowTasks(allTasks: Array<DailyCalendarTask>): List<DailyCalendarTask> {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val tomorrowStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.time)
        return allTasks.filter { it.startDate == tomorrowStr }
    }

    fun getUpcomingTasks(allTasks: Array<DailyCalendarTask>): List<DailyCalendarTask> {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val tomorrowStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.time)
        // Zero-padded yyyy-MM-dd strings sort in date order, so comparing strings selects dates
        // after tomorrow. Tasks without a startDate are dropped.
        return allTasks.filter { task -> task.startDate.let { it != null && it.compareTo(tomorrowStr) > 0 } }
    }

    suspend fun loadMonthWithTasks(calendar: Calendar, allTasks: Array<DailyCalendarTask>? = null): Array<CalendarDay> {
        val days = buildMonthGrid(calendar)
        val from = formatDay(calendar)
        val to = formatLastDay(calendar)
        
        // If either month bound could not be formatted, the bare grid is returned without tasks.
        if (from == null || to == null) return days

        // Usar las tareas pasadas o cargarlas del mes
        val tasks = allTasks ?: fetchTasks(from, to)
        
        // Mapear las tareas a los días correspondientes
        tasks.forEach { task ->
            task.startDate?.let { startDate ->
                try {
                    // A new formatter is created for each task, and a malformed startDate is
                    // caught below.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val taskDate = dateFormat.parse(startDate)
                    val taskCalendar = Calendar.getInstance().apply { time = taskDate }
                    val dayOfMonth = taskCalendar.get(Calendar.DAY_OF_MONTH)

                    // Buscar el día correspondiente y agregar la tarea
                    val sameMonth = taskCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                        taskCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    // The month check is needed because tasks passed in may cover other months.
                    // Skipping isOtherMonth cells stops a task on day 1 from landing on a trailing
                    // padding cell that also shows 1.
                    if (sameMonth) days.find { it.dayOfMonth == dayOfMonth && !it.isOtherMonth }?.apply {
                        hasTasks = true
                        tasksList.add(task)
                    }
                } catch (e: Exception) {
                    // A task whose date fails to parse is logged and skipped, and the other tasks
                    // are still placed.
                    LogErrorDao.logError(SyncError.UNSPECIFIC, "Error al obtener tarea, fecha de la lista de tareas mensuales")
                }
            }
        }
        
        return days
    }
}
