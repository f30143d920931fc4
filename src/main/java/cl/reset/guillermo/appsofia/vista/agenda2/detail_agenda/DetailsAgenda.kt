/*
 * Shows one day's tasks and lets the user record the start or end of a visit for a task. onCreate
 * builds the date state with CalendarStateInitializer. A one-time effect lets IntentDateCoroutine
 * set the date from the intent, then asks LocationProvider for a position. A second effect, keyed
 * on the date and on a reload counter, fetches the day's tasks through loadTasks. Tapping a task's
 * button stores it in visit, which opens a bottom sheet. The sheet's entry and exit actions get
 * the location, the task and two snackbar hosts, and a save raises the counter to refetch the
 * list.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.DailyCalendarTask
import app.location.LocationProvider
import app.ui.compose.SofiaCompose
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Compose agenda's day screen: the signed-in user's tasks of the day CalendarAgenda opened it on
 * (extras day, month, year), each with its visit start and end; a visit is marked at the current
 * position from the sheet "Seleccionar Visita".
 */
class DetailsAgenda : ComponentActivity() {

    /**
     * show takes year, month, day while start takes day, month, year. Both are plain ints, so
     * swapping arguments compiles and silently opens the wrong day.
     */
    companion object {
        /** Month as Calendar.MONTH (January = 0). */
        fun show(from: Context, year: Int, month: Int, day: Int) = start(from, day, month, year)

        fun start(from: Context, day: Int, month: Int, year: Int) {
            from.startActivity(
                Intent(from, DetailsAgenda::class.java).putExtra("day", day).putExtra("month", month).putExtra("year", year)
            )
        }
    }

    /** The day's tasks as the detail lists them (yyyy-MM-dd). */
    suspend fun loadTasks(date: Calendar): Array<DailyCalendarTask> =
        DetailsFetchCoroutine(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.time)).runSuspend()

    /**
     * ModalBottomSheet is an experimental Material 3 API, hence the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val dateState = remember { CalendarStateInitializer() }
            // Stays null until the first load finishes, and the list treats null as empty.
            val tasks = remember { mutableStateOf<Array<DailyCalendarTask>?>(null) }
            val location = remember { mutableStateOf<Location?>(null) }
            val visit = remember { mutableStateOf<DailyCalendarTask?>(null) }
            // A counter and not a flag: every increment is a new key value, so every save triggers
            // a fresh load.
            val reload = remember { mutableStateOf(0) }
            val scope = rememberCoroutineScope()
            val saved = remember { SnackbarHostState() }
            val errors = remember { SnackbarHostState() }
            // The constant key runs this once per composition lifetime. The location request
            // starts only after IntentDateCoroutine returns, and runCatching keeps any exception
            // from requestLocation from ending the screen, leaving location null.
            LaunchedEffect(true) {
                IntentDateCoroutine(this@DetailsAgenda, dateState).runSuspend()
                runCatching { LocationProvider(this@DetailsAgenda).requestLocation { location.value = it } }
            }
            // Also runs once with the initial date before IntentDateCoroutine replaces it, so the
            // list can load twice on entry. A save moving reload from 0 to 1 reruns it for the
            // same date.
            LaunchedEffect(dateState.value, reload.value) {
                tasks.value = loadTasks(AgendaStateHelper.getDate(dateState))
            }
            SofiaCompose.Screen(
                topBar = { ContentComposable(this).composeContent() },
                bottomBar = { SnackbarHost(saved); SnackbarHost(errors) }
            ) { padding ->
                LazyColumn(Modifier.padding(padding).padding(horizontal = 16.dp)) {
                    items(tasks.value?.toList() ?: emptyList()) { task -> Task(task) { visit.value = task } }
                }
            }
            visit.value?.let { task ->
                val close = { visit.value = null }
                // Raising reload restarts the tasks effect, so the day's list shows the stored
                // visit times.
                val onSaved: () -> Unit = { reload.value += 1 }
                ModalBottomSheet(onDismissRequest = close) {
                    // The entry lambda reads location.value at click time. FetchLocationAndSave is
                    // built with the value read while the sheet composes and is rebuilt when that
                    // state changes.
                    draw(this, this@DetailsAgenda,
                        onEntryClick = { resolveLocation(location.value, scope, { close() }, onSaved, task, saved, errors) },
                        onExitClick = FetchLocationAndSave(location.value, scope, { close() }, onSaved, task, saved, errors))
                }
            }
        }
    }

    /** A task of the day: title, description and time, its visit start and end, and the visit button. */
    @Composable
    fun Task(task: DailyCalendarTask, onVisit: () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
            Column(Modifier.padding(12.dp)) {
                Row {
                    // A null title shows "Sin título". Other null fields show as empty text, so a
                    // task with no visit reads "Inicio visita:" followed by blanks.
                    Text(task.title ?: "Sin título", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                    Text(task.startTime ?: "", color = MaterialTheme.colorScheme.primary)
                }
                Text(task.description ?: "", style = MaterialTheme.typography.bodySmall)
                Text("Inicio visita: " + (task.visitStartDate ?: "") + " " + (task.visitStartTime ?: ""))
                Text("Término visita: " + (task.visitEndDate ?: "") + " " + (task.visitEndTime ?: ""))
                TextButton(onClick = onVisit) { Text("Seleccionar Visita") }
            }
        }
    }
}
