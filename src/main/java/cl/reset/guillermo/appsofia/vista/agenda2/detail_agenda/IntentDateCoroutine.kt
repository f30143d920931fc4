/*
 * Sets the date state from the day, month and year extras of the launching Intent; without extras
 * the state is left unchanged.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import java.util.Calendar

/** Lee la fecha del Intent y actualiza el estado. */
internal class IntentDateCoroutine(private val agenda: DetailsAgenda, private val dateState: MutableState<Calendar>) {
    suspend fun runSuspend() {
        val extras = agenda.intent.extras
        if (extras != null) {
            val c = Calendar.getInstance()
            val day = extras.getInt("day")
            val month = extras.getInt("month")
            val year = extras.getInt("year")
            // Months count from zero, as Calendar expects; a missing key reads as 0, and the
            // current time of day is kept.
            c.set(year, month, day)
            AgendaStateHelper.setDate(dateState, c)
        }
    }
}
