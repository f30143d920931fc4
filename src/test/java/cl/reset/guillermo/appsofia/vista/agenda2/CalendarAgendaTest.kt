/*
 * Exercises the agenda2 screens under Robolectric and Compose. Each test signs in as module 3,
 * stores one task for today whose visit has already started, launches CalendarAgenda and follows
 * it to DetailsAgenda. Compose content advances only as the main looper's clock moves, so settle
 * moves the clock while waiting for a text.
 */
package cl.reset.guillermo.appsofia.vista.agenda2

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda
import cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda.DetailsAgenda
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CalendarAgendaTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle(text: String) {
        // Each check moves the main looper's clock 600 ms, running whatever falls due, then looks
        // for a node with this text. onAllNodes with fetchSemanticsNodes finds zero nodes without
        // throwing, and waitUntil fails after 60 s.
        compose.waitUntil(60_000) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
            compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun theMonthShowsTheUsersTasksAndADayOpensItsDetailWithTheVisit() {
        val db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3)
        val today = Calendar.getInstance()
        // Formatted as yyyy-MM-dd like the stored dates, and set to today so the task falls on the
        // day clicked below.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today.time)
        db.execSQL(
            "INSERT INTO tareas_diarias_calendario (id_interno,titulo,descripcion,fecha_inicio,hora_inicio,usuario_agenda,fecha_inicio_visita,hora_inicio_visita) VALUES (1,?,?,?,?,?,?,?)",
            arrayOf<Any>("Visita Los Robles", "Poda de invierno", date, "09:00", "asesor", date, "09:12")
        )

        val calendar = ActivityScenario.launch<CalendarAgenda>(Intent(ApplicationProvider.getApplicationContext(), CalendarAgenda::class.java))
        // Waits for a • mark on the grid before the day is clicked.
        settle("•")
        // Picking today's day on the grid opens its detail.
        compose.onNodeWithText(today.get(Calendar.DAY_OF_MONTH).toString()).performClick()
        var next: Intent? = null
        // Robolectric only records a started activity, so the intent the click sent is taken from
        // the shadow. next is a var because the lambda assigns it.
        calendar.onActivity { next = Shadows.shadowOf(it).nextStartedActivity }
        assertEquals(DetailsAgenda::class.java.name, next!!.component!!.className)
        assertEquals(today.get(Calendar.DAY_OF_MONTH), next!!.getIntExtra("day", 0))
        // month is Calendar.MONTH, counted from 0, so in March the extra is 2. The -1 default lets
        // a missing extra fail even in January.
        assertEquals(today.get(Calendar.MONTH), next!!.getIntExtra("month", -1))

        // The drawer of the current month lists today's task.
        compose.onNodeWithContentDescription("Tareas").performClick()
        // The drawer's heading counts today's tasks: one.
        settle("Hoy (1)")
        compose.onNodeWithText("Poda de invierno").assertExists()

        // The detail is launched with the very intent the calendar sent.
        ActivityScenario.launch<DetailsAgenda>(next!!)
        settle("Visita Los Robles")
        // The visit line joins fecha_inicio_visita and hora_inicio_visita.
        compose.onNodeWithText("Inicio visita: $date 09:12").assertExists()
    }

    @Test
    fun aVisitEndedInTheDayDetailShowsTheTaskCompletedWhenTheAgendaResumes() {
        val db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER)
        here.latitude = -34.17
        here.longitude = -70.74
        // The granted permissions and a simulated GPS fix give the detail a position for the exit
        // it records below.
        Shadows.shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        val today = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today.time)
        db.execSQL(
            "INSERT INTO tareas_diarias_calendario (id_interno,titulo,descripcion,fecha_inicio,hora_inicio,usuario_agenda,fecha_inicio_visita,hora_inicio_visita) VALUES (1,?,?,?,?,?,?,?)",
            arrayOf<Any>("Visita Los Robles", "Poda de invierno", date, "09:00", "asesor", date, "09:12")
        )

        val calendar = ActivityScenario.launch<CalendarAgenda>(Intent(ApplicationProvider.getApplicationContext(), CalendarAgenda::class.java))
        settle("•")
        // The agenda stays behind while the day's detail ends the visit; the day still has one task.
        calendar.moveToState(Lifecycle.State.CREATED)
        // The detail is built from day, month and year extras, the same values the calendar's
        // click sends.
        val detail = ActivityScenario.launch<DetailsAgenda>(
            Intent(app, DetailsAgenda::class.java).putExtra("day", today.get(Calendar.DAY_OF_MONTH))
                .putExtra("month", today.get(Calendar.MONTH)).putExtra("year", today.get(Calendar.YEAR))
        )
        settle("Seleccionar Visita")
        compose.onNodeWithText("Seleccionar Visita").performClick()
        // The exit button's text is read from the app's string resources.
        settle(app.getString(R.string.Asistencia_salida))
        compose.onNodeWithText(app.getString(R.string.Asistencia_salida)).performClick()
        settle("Salida realizada")
        detail.close()

        // Resuming the agenda is what the test expects to show the ended visit; the drawer still
        // counts one task.
        calendar.moveToState(Lifecycle.State.RESUMED)
        compose.onNodeWithContentDescription("Tareas").performClick()
        settle("Hoy (1)")
        // Same loop as settle, but matched on a content description instead of text.
        compose.waitUntil(60_000) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
            compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Tarea completada")).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
