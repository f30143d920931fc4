/*
 * Provides a Compose screen for creating or editing one DailyCalendarTask. Callers start it
 * through the companion launch, which packs the edit flag, the task id and the day, month and year
 * of a Calendar into Intent extras. onCreate reads these back, rebuilds the date and, for a
 * non-zero id, fetches the stored task off the main thread before it shows the form. PrimaryInputs
 * writes each edit straight into the fields of the shared task object, and FooterAction hands that
 * same object to TaskController to save or update it. A successful response closes the screen, and
 * a failed one shows its error in a snackbar.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.editor_task

import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import components.AppSnackbar
import app.data.DailyCalendarTask
import app.database.TaskController
import app.logging.DebugLog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import ui.form.NumberType
import forms.rememberSofiaTimeState
import ui.form.SofiaTime
import ui.form.SofiaInput
import forms.SofiaDate
import forms.parseDate
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity hosting the editor; its composables are member functions, so they can call getString
 * and finish on the activity itself.
 */
class EditorTask : ComponentActivity() {

    companion object {
        /**
         * Only the day, month and year of calendar travel in the extras, not the time of day. The
         * month is the zero-based Calendar.MONTH value, which onCreate passes straight back to
         * Calendar.set, so no offset is needed. onCreate reads the id with a default of 0 and
         * treats 0 as a new task.
         */
        fun launch(context: Context, calendar: Calendar, isEdit: Boolean = false, idTask: Long? = null) {
            Intent(context, EditorTask::class.java).apply {
                putExtra("isEdit", isEdit)
                putExtra("day", calendar.get(Calendar.DAY_OF_MONTH))
                putExtra("month", calendar.get(Calendar.MONTH))
                putExtra("year", calendar.get(Calendar.YEAR))
                putExtra("id", idTask)
            }.also { context.startActivity(it) }
        }
    }

    /**
     * Both children receive the same task instance, so the button saves whatever the inputs last
     * wrote into it.
     */
    @Composable
    fun Editor(
        task: DailyCalendarTask,
        calendar: Calendar,
        isEdit: Boolean,
        user: String,
        snackbarHostState: SnackbarHostState,
        coroutineScope: CoroutineScope
    ) {
        PrimaryInputs(task, calendar)
        FooterAction(task, isEdit, user, snackbarHostState, coroutineScope)
    }

    @Composable
    fun FooterAction(
        task: DailyCalendarTask,
        isEdit: Boolean,
        user: String,
        snackbarHostState: SnackbarHostState,
        coroutineScope: CoroutineScope
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // Saving runs synchronously inside the click handler, and save receives user for both
            // of its user arguments. A failed response keeps the screen open and shows
            // errorMessage, or an empty message when that is null; only a successful response
            // finishes the activity.
            Button(onClick = {
                val response =
                    if (isEdit) TaskController(task).update(this@EditorTask)
                    else TaskController(task).save(this@EditorTask, user, user)
                if (!response.status) {
                    // showSnackbar suspends, so it is launched in the scope passed down from
                    // onCreate rather than called from the click lambda.
                    coroutineScope.launch { snackbarHostState.showSnackbar(response.errorMessage ?: "") }
                } else finish()

            }) {
                // The same button reads "edit" or "save" depending on the mode passed from
                // onCreate.
                Text(if (isEdit) getString(R.string.editar) else getString(R.string.guardar))
            }
        }
    }

    @Composable
    fun PrimaryInputs(task: DailyCalendarTask, calendar: Calendar) {
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            Text(
                text = "Ingrese una nueva tarea con una fecha de inicio y de término de la tarea.",
                modifier = Modifier
                    .alpha(0.5f)
                    .padding(bottom = 10.dp),
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = "${getString(R.string.tarea)}:",
                modifier = Modifier.padding(bottom = 7.dp),
                style = MaterialTheme.typography.labelLarge
            )
            // Each input shows the current task field, with null shown as empty text, and writes
            // changes straight back into that field.
            SofiaInput(
                description = getString(R.string.titulo),
                numberType = NumberType.text,
                modifier = Modifier.padding(bottom = 15.dp),
                value = task.title ?: "",
                onValueChange = { task.title = it }
            )
            SofiaInput(
                description = getString(R.string.Descripcion),
                numberType = NumberType.text,
                modifier = Modifier.padding(bottom = 15.dp),
                value = task.description ?: "",
                onValueChange = { task.description = it }
            )
            Text(
                text = "${getString(R.string.fecha_de_inicio)}:",
                modifier = Modifier.padding(bottom = 7.dp),
                style = MaterialTheme.typography.labelLarge
            )
            Row(modifier = Modifier.padding(bottom = 15.dp)) {
                // calendar.time is only the displayed fallback when startDate is empty or
                // unparsable; task.startDate changes only through onValueChange.
                SofiaDate(
                    value = parseDate(task.startDate ?: "", locale = null) ?: calendar.time,
                    description = getString(R.string.fecha_inicio_),
                    modifier = Modifier.weight(1f),
                    onValueChange = { task.startDate = it }
                )
                // In edit mode onCreate shows a spinner until the stored task arrives, so this
                // state is seeded with the loaded start time. The callback copies each new time
                // into task.startTime, while SofiaTime only receives the state's current value.
                var startTimeState = rememberSofiaTimeState(value = task.startTime ?: "") {
                    task.startTime = it
                }
                SofiaTime(
                    value = startTimeState.value,
                    description = getString(R.string.hora_inicio),
                    modifier = Modifier.weight(.9f)
                )
            }
            Row(modifier = Modifier.padding(bottom = 15.dp)) {
                // Logs the raw end date on every composition of this row, printing "null" when it
                // is unset.
                DebugLog.logger.log(task.endDate.toString())
                // Unlike the start date there is no fallback here, so the picker receives null
                // when endDate is empty or cannot be parsed.
                SofiaDate(
                    value = parseDate(task.endDate ?: "", locale = null),
                    description = getString(R.string.fecha_termino_),
                    modifier = Modifier.weight(1f),
                    onValueChange = { task.endDate = it }
                )
                // Works like the start time: seeded from task.endTime and written back through the
                // callback.
                var endTimeState = rememberSofiaTimeState(value = task.endTime ?: "") {
                    task.endTime = it
                }
                SofiaTime(
                    value = endTimeState.value,
                    description = getString(R.string.hora_t_rmino),
                    modifier = Modifier.weight(.9f)
                )
            }
            // The comment field is stored in visitComment.
            SofiaInput(
                description = getString(R.string.Comentario),
                numberType = NumberType.text,
                modifier = Modifier.padding(bottom = 15.dp),
                value = task.visitComment ?: "",
                onValueChange = { task.visitComment = it }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The session user is captured once and kept across recreation; it is used both to
            // fetch the task and as the user passed to save.
            var accountName by rememberSaveable { mutableStateOf(AppSofia.getSession().getUser()) }

            // isEdit and idTask survive recreation, but the remember block below overwrites them
            // from the extras whenever it runs.
            var isEdit by rememberSaveable { mutableStateOf(false) }
            var idTask by rememberSaveable { mutableLongStateOf(0) }

            // Held with plain remember, so an empty task replaces it after a configuration change
            // until the block below refetches it.
            var task: MutableState<DailyCalendarTask> =
                remember { mutableStateOf(DailyCalendarTask()) }
            var coroutineScope = rememberCoroutineScope()
            var snackbar = remember { SnackbarHostState() }
            // Defaults to the current date until the extras replace it.
            var date = remember { mutableStateOf(Calendar.getInstance()) }
            SofiaCompose.Screen(
                topBar = {
                    SofiaCompose.topbarDefault(
                        this@EditorTask, title = if (isEdit) {
                            "Editar Tarea"
                        } else "Nueva Tarea"
                    )
                },
                snackbar = { SnackbarHost(snackbar, snackbar = AppSnackbar.content) },
                scrollState = rememberScrollState(),
                block = {
                    // Reads the launch extras once and loads the stored task when an id was given
                    remember {

                        if (intent.extras != null) {
                            isEdit = intent.extras!!.getBoolean("isEdit", false)
                            idTask = intent.extras!!.getLong("id", 0)
                            // Starts from the current time and replaces only the day, month and
                            // year, so the hour and minute are those of the moment the screen
                            // opened.
                            date.value = Calendar.getInstance().also {
                                it.set(
                                    Calendar.DAY_OF_MONTH,
                                    intent.extras!!.getInt("day")
                                )
                                it.set(Calendar.MONTH, intent.extras!!.getInt("month"))
                                it.set(Calendar.YEAR, intent.extras!!.getInt("year"))
                            }

                        }
                        // An id of 0 means a new task, so nothing is fetched. The lookup runs on
                        // the IO dispatcher and the result is applied back in the composition's
                        // scope; a null result closes the screen.
                        if (idTask != 0L) coroutineScope.launch {
                            // The lookup uses both the id and the session user.
                            withContext(Dispatchers.IO) {
                                TaskController(task.value).findTask(
                                    idTask,
                                    accountName
                                )
                            }
                                .also {
                                    if (it != null) {
                                        DebugLog.logger.log("${it.internalId}, ${it.title}")
                                        task.value = it
                                        DebugLog.logger.log("${task.value.title}")
                                    } else finish()
                                }
                        }
                        // The value kept here is only a marker: the block runs on first
                        // composition and again after a configuration change, so the extras are
                        // read again and the task is fetched again.
                        return@remember mutableStateOf(true)
                    }
                    if (isEdit && task.value.internalId == 0L) Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shown while an edit is pending: internalId stays 0 until the fetched
                        // task replaces the empty placeholder, after which Editor is composed
                        // instead.
                        CircularProgressIndicator(modifier = Modifier.padding(10.dp))
                    } else Editor(
                        task.value,
                        date.value,
                        isEdit,
                        accountName,
                        snackbar,
                        coroutineScope
                    )
                }
            )
        }
    }
}
