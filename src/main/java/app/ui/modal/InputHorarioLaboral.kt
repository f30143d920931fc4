package app.ui.modal

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import app.data.WorkUnit

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

import ui.form.NumberType
import ui.form.SofiaInput

/**
 * Working-time input of the order screens: the time is typed in the session's unit (jornadas or
 * hours) and the other unit is derived from the session's hours per day.
 * (Kotlin source of the compiled InputHorarioLaboral.java, which stays in the tree as its copy.)
 */
class InputHorarioLaboral(
    jornadasValueSource: (() -> Double?)? = null,
    horasValueSource: (() -> Double?)? = null,
    private val onJornadasChanged: ((Double) -> Unit)? = null,
    private val onHorasChanged: ((Double) -> Unit)? = null
) {
    var text by mutableStateOf("")

    // The unit and the hours per day are read from the session once, here. Later session changes
    // do not reach this instance.
    val unit: WorkUnit = AppSofia.getSession().perfil
    private val hoursPerDay: Double = AppSofia.getSession().hjor

    var jornadasValue by mutableStateOf(0.0)
    var horasValue by mutableStateOf(0.0)

    init {
        // Initial value: the source's value, else a full day (in hours or in jornadas). notify is
        // false, so construction never calls the change callbacks.
        if (unit == WorkUnit.HORAS) {
            updateValue(horasValueSource?.invoke() ?: hoursPerDay, false)
        } else {
            updateValue(jornadasValueSource?.invoke() ?: 1.0, false)
        }
    }

    /**
     * A zero, negative or NaN hours per day turns conversion off, and the derived unit then keeps
     * its last value.
     */
    fun hasDailyLimit(): Boolean = hoursPerDay > 0.0

    // Stores the value in the configured unit and derives the other one from the hours per day.
    fun updateValue(value: Double?, notify: Boolean = true) {
        if (unit == WorkUnit.JORNADAS) {
            // A null value, such as text that does not parse, is stored as 0.0.
            jornadasValue = value ?: 0.0
            // The callback runs before the hours are recomputed.
            if (notify) onJornadasChanged?.invoke(jornadasValue)
            // Example: 1.5 jornadas at 8 hours per day gives 12.0 hours.
            if (hasDailyLimit()) horasValue = jornadasValue * hoursPerDay
        } else if (unit == WorkUnit.HORAS) {
            horasValue = value ?: 0.0
            if (notify) onHorasChanged?.invoke(horasValue)
            // Example: 6 hours at 8 hours per day gives 0.75 jornadas.
            if (hasDailyLimit()) jornadasValue = horasValue / hoursPerDay
        }
        // The text follows the argument, not the stored 0.0: null empties it, and 8.0 becomes
        // "8.0".
        text = value?.toString() ?: ""
    }

    companion object {
        @Composable
        fun input(data: InputHorarioLaboral, context: Context, modifier: Modifier = Modifier) {
            // The label is remembered per unit.
            val label by remember(data.unit) {
                mutableStateOf(
                    context.getString(if (data.unit == WorkUnit.JORNADAS) R.string.horario_jornadas else R.string.horario_horas)
                )
            }
            SofiaInput(
                label = label,
                type = NumberType.decimal,
                modifier = modifier,
                currentText = data.text,
                onValueChange = remember(data) {
                    { text: String ->
                        // Empty text leaves the values, the text and the callbacks untouched.
                        if (text.isNotEmpty()) {
                            data.updateValue(text.toDoubleOrNull())
                            // The field keeps the typed text rather than the reformatted value.
                            data.text = text
                        }
                    }
                }
            )
        }
    }
}
