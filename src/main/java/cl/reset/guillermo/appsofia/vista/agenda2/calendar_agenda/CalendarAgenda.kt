/*
 * Shows a Compose month calendar of tasks with a side drawer that lists today's, tomorrow's and
 * the upcoming tasks. onCreate holds the shown month as a MutableState<Calendar> built by
 * MonthStateProvider, plus states for the month's tasks, the day cells and a loading flag. Each
 * time the shown Calendar changes, a keyed LaunchedEffect hands those states to
 * RefreshEventsCoroutine. LifecycleObserverEffect gets the same states for as long as the
 * lifecycle owner stays. Agenda draws the days from eventsState, and its month-shift and
 * day-select callbacks are built over the month state. The drawer reads tasksState through
 * CalendarCardContent.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import app.calendar.CalendarDay
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask
import app.ui.compose.SofiaCompose
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Compose agenda's month screen: a month grid of the signed-in user's tasks (a day opens
 * DetailsAgenda) under a topbar "Agenda" whose action, shown while the month on screen is the
 * current one, opens a drawer with today's, tomorrow's and the upcoming tasks.
 */
class CalendarAgenda : ComponentActivity() {
    /**
     * ViewModelLazy creates the model on the first read of value and then returns the same
     * instance, so every viewModel.value in the screen shares one model from this activity's
     * store.
     */
    private val viewModel: Lazy<CalendarViewModel> = ViewModelLazy(
        CalendarViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), CreationExtrasProvider(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // MonthStateProvider is the calculation that remember runs only on first composition.
            // Its result is the month state that CalendarAgendaContent.getCalendar reads.
            val calendarState = remember(MonthStateProvider(viewModel))
            val tasksState = remember { mutableStateOf(arrayOf<DailyCalendarTask>()) }
            val eventsState = remember { mutableStateOf(arrayOf<CalendarDay>()) }
            val loading = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            val drawerState = rememberDrawerState(DrawerValue.Closed)
            val owner = LocalLifecycleOwner.current
            // Keyed on the Calendar itself. Assigning a different month cancels the running
            // refresh and starts a new one for the new month.
            LaunchedEffect(calendarState.value) {
                RefreshEventsCoroutine(scope, loading, viewModel, calendarState, tasksState, eventsState).invoke(this)
            }
            // Keyed on the lifecycle owner, so the observer effect is disposed and rebuilt only if
            // the owner changes.
            DisposableEffect(owner) {
                LifecycleObserverEffect(owner, scope, viewModel, calendarState, tasksState, eventsState).invoke(this)
            }
            ModalNavigationDrawer(
                drawerContent = { CalendarCardContent(this, tasksState, viewModel).content() },
                drawerState = drawerState
            ) {
                SofiaCompose.Screen(
                    topBar = {
                        SofiaCompose.TopbarDefault(this, onAction = {
                            val today = Calendar.getInstance()
                            val shown = CalendarAgendaContent.getCalendar(calendarState)
                            if (shown.get(Calendar.MONTH) == today.get(Calendar.MONTH) && shown.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                                // The button appears only when both the month and the year match
                                // today's. Comparing the month alone would also show it for the
                                // same month a year earlier.
                                IconButton(onClick = RefreshClickAction(scope, drawerState)) {
                                    Icon(Icons.Filled.Menu, contentDescription = "Tareas")
                                }
                            }
                        }, title = "Agenda")
                    }
                ) { padding ->
                    SofiaCompose.statusColor()
                    // Read inside the content lambda, so this part recomposes when the shown month
                    // changes.
                    val shown = CalendarAgendaContent.getCalendar(calendarState)
                    Box(Modifier.padding(padding)) {
                        // The callbacks are remembered per month state, so Agenda keeps the same
                        // lambda objects across recompositions instead of getting new ones each
                        // time.
                        Agenda(
                            eventsState.value,
                            viewModel.value.getMonthName(shown.get(Calendar.MONTH)),
                            shown.get(Calendar.YEAR),
                            loading.value,
                            remember(calendarState) { MonthShiftAction(calendarState) },
                            remember(calendarState) { DaySelectAction(this@CalendarAgenda, calendarState) },
                            viewModel.value
                        )
                    }
                }
            }
        }
    }

    /** The month's title and year with its arrows, a bar while loading, and the grid. */
    @Composable
    fun Agenda(
        days: Array<CalendarDay>,
        title: String?,
        year: Int,
        loading: Boolean,
        onMonthShift: (Int) -> Unit,
        onDaySelect: (Int) -> Unit,
        viewModel: CalendarViewModel
    ) {
        Column(Modifier.padding(horizontal = 10.dp)) {
            // A null month name from the view model shows as an empty title rather than failing.
            MonthActionerContent(onMonthShift, title ?: "", year)
            if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            CalendarContent(days, this@CalendarAgenda, onDaySelect)
        }
    }

    /**
     * Index 0 is Monday, so DayHeader takes 0 to 6 in Monday-first order. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private val weekDayNames = arrayOf("Lu", "Ma", "Mi", "Ju", "Vi", "Sá", "Do")

    @Composable
    fun DayHeader(index: Int) {
        Text(weekDayNames[index], Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
    }

    /** A day's cell: today is highlighted, a day with tasks is marked; a day of the month opens its detail. */
    @Composable
    fun Day(day: CalendarDay, onDayClick: (dayNumber: Int) -> Unit) {
        val surface = MaterialTheme.colorScheme.surfaceVariant
        // Remembered without a key, so the Animatable starts at the surfaceVariant colour of the
        // first composition and keeps its own value afterwards, even if the theme changes.
        val background = remember { Animatable(surface) }
        val modifier = if (day.isToday) Modifier.SelectedDayModifier(background) else Modifier.DayBackground()
        Column(
            modifier
                .padding(2.dp)
                .clickable(enabled = day.number > 0, onClick = DayClick(onDayClick, day))
                .padding(vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DayCountText(day)
            if (day.hasTasks && day.number > 0) Text("•", color = MaterialTheme.colorScheme.primary)
        }
    }

    /** The drawer: the month's tasks of today, tomorrow and after. */
    @Composable
    fun DrawerContent(tasks: Array<DailyCalendarTask>, viewModel: CalendarViewModel) {
        // The view model splits the one task array into three groups: today, tomorrow and
        // upcoming.
        LazyColumn(
            Modifier.padding(16.dp),
            content = AgendaLazyColumnContent(
                viewModel.getTodayTasks(tasks), viewModel.getTomorrowTasks(tasks), viewModel.getUpcomingTasks(tasks), this, viewModel
            )
        )
    }

    /** A task of the drawer; it opens the detail of its day. */
    @Composable
    fun TaskItem(title: String, description: String, time: String, date: String?, task: DailyCalendarTask?, viewModel: CalendarViewModel) {
        // Rewrites a yyyy-MM-dd date as dd-MM-yyyy. A null or unparseable date gives null, and
        // OpenDetailsAction receives that null.
        val dayMonthYear = date?.let {
            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
                ?.let { d -> SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(d) }
        }
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = OpenDetailsAction(dayMonthYear, this))) {
            TaskItemContent(task, title, viewModel, date, description, time).drawTaskItem(this)
        }
    }
}

/** Shown in the drawer when the month holds no task from today on. */
@Composable
internal fun EmptyAgendaMessage() {
    // Takes the full width with padding so the message sits centred in the drawer.
    Text("Sin tareas agendadas", Modifier.fillMaxWidth().padding(20.dp), textAlign = TextAlign.Center)
}
