/*
 * Builds the agenda detail screen in Compose. It keeps location, harvest index, event list and the
 * selected tasks in remembered MutableStates. It registers lifecycle, location and launch effects
 * that get the event and calendar states. Each recomposition of the content slot reads every state
 * and hands the values, plus setter callbacks, to agenda.showDetails. The calendar state is owned
 * by the caller and shared. The harvest index is re-keyed whenever that calendar changes.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.data.DailyCalendarTask
import app.location.LocationEffect
import app.location.LocationProvider
import app.ui.compose.SofiaCompose
import kotlinx.coroutines.CoroutineScope
import model.HarvestCategory
import ui.Notifier
import java.util.Calendar

/**
 * Holds no Compose state of its own; all remembered state lives inside composeContent, so one
 * instance can be recomposed repeatedly.
 */
internal class AgendaContent(
    private val locationProvider: LocationProvider,
    private val harvestCategory: HarvestCategory,
    private val calendarState: MutableState<Calendar>,
    private val agenda: DetailsAgenda,
    private val scope: CoroutineScope
) {
    @Composable
    fun composeContent() {
        val locationState = remember { mutableStateOf<Location?>(null) }
        // Keyed on the remembered locationState, so the same listener instance is kept across
        // recompositions and LocationEffect sees a stable listener.
        val listener = remember(locationState) { LocationListener2(locationState) }
        LocationEffect(locationProvider, listener)

        // Survives configuration changes; recomputed whenever the selected calendar changes
        val harvestState = rememberSaveable(AgendaStateHelper.readCalendar(calendarState)) {
            // The initial index comes from the calendar at the time of keying, so a user-chosen
            // harvest index lasts only until the calendar value changes.
            mutableStateOf(harvestCategory.indexFor(AgendaStateHelper.readCalendar(calendarState)))
        }
        // Starts as null and is passed to showDetails unchanged, so the details view must handle a
        // null event list.
        val events = remember { mutableStateOf<Array<DailyCalendarTask>?>(null) }
        val calendars = remember { mutableStateOf<DailyCalendarTask?>(null) }
        val otherCalendar = remember { mutableStateOf<DailyCalendarTask?>(null) }
        val showLast = remember { mutableStateOf<DailyCalendarTask?>(null) }
        val myNotifier = remember { Notifier() }
        val myLabelNotifier = remember { Notifier() }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Re-runs its setup and disposal when lifecycleOwner changes; it receives the same events
        // state that onReset gets.
        DisposableEffect(
            lifecycleOwner,
            ObserverEffectFactory(
                lifecycleOwner, scope, events, agenda, harvestCategory,
                calendarState
            )
        )
        // A constant key makes this run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(true) {
            IntentDateCoroutine(agenda, calendarState)
        }

        SofiaCompose.Screen(
            topBar = ContentComposable(agenda),
            floatingActionButton = AddButtonComposable(
                agenda,
                calendarState,
                harvestState
            ),
            bottomBar = LabelsComposable(myNotifier, myLabelNotifier),
            content = {
                SofiaCompose.Background()

                val localCalendar = AgendaStateHelper.readCalendar(calendarState)
                val localHarvest = harvestState.value
                val eventsValue = events.value
                val localCalendars = calendars.value
                val localLoc = locationState.value
                val localOtherCalendar = otherCalendar.value
                val localShowLast = showLast.value

                val onResult = remember(calendars) { ResultsConsumer(calendars) }
                val onReset = ClearAndLoadAction(scope, events, harvestCategory, calendarState)
                val onOtherCalendar: (DailyCalendarTask) -> Unit = {
                    otherCalendar.value = it
                }
                val onShowLast: (DailyCalendarTask) -> Unit = {
                    showLast.value = it
                }

                agenda.showDetails(
                    localCalendar,
                    eventsValue,
                    localHarvest,
                    localCalendars,
                    onResult,
                    localLoc,
                    onReset,
                    harvestCategory,
                    myNotifier,
                    myLabelNotifier,
                    localOtherCalendar,
                    onOtherCalendar,
                    localShowLast,
                    onShowLast
                )

            }
        )
    }
}
