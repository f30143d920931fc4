/*
 * Supplies a new observable state on each call, set to the current date and time.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Calendar

internal object CalendarStateInitializer {
    operator fun invoke(): MutableState<Calendar> = mutableStateOf(Calendar.getInstance())
}
