package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.SafetyTalk
import cl.reset.guillermo.appsofia.R
import java.util.Calendar
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.SofiaTimeState
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaTimeState
import ui.form.sofiaCheckbox

/**
 * The talk form inside the history's dialog; the talk is null when creating. Each field writes
 * through its setter into the panel state under the key SubmitAction reads.
 */
internal class CharlaFormContent(val charlas: HistorialCharlas2) {

    companion object {
        /** Public entry point so FirmaSetter can update the remembered signature flag. */
        @JvmStatic
        fun setFirmaFlag(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }

    val content: @Composable (PanelState, SafetyTalk?) -> Unit = { formDataState, talk ->
        rememberCoroutineScope()
        // Whenever parsing yields null, the current date is used instead.
        val dateValue = parseDate(talk?.date ?: "") ?: Calendar.getInstance().time
        SofiaDate(dateValue, onSelectDate = DateSetter(formDataState)::putDate)
        SofiaSpace()
        // The time picker always starts at the formatted current time; the talk's stored time is
        // not read here.
        val timeState by rememberSofiaTimeState((SofiaTimeState.Companion as SofiaTimeState.Companion).formatNow("HH:mm"), TimeSetter(formDataState)::putTime)
        SofiaTime(timeState, charlas.getString(R.string.Hora))
        SofiaSpace()
        // The two type options map to 0 and 1, the same values SubmitAction stores in tipo.
        val tipoItems = mapOf<String, Any?>(
            charlas.getString(R.string.Charlas_Seguridad) to 0,
            charlas.getString(R.string.Capacitaciones) to 1,
        )
        val tipoState by rememberSofiaDropdownItems(tipoItems)
        // Label whose value matches the talk's type; none with a null talk.
        val selectedTipo = tipoState.filteredItems.entries.firstOrNull { it.value == talk?.type }?.key
        SofiaDropdown(selectedTipo, tipoState, charlas.getString(R.string.Tipo),
            onSelectItem = TipoSetter(formDataState)::putTipo)
        SofiaSpace()
        SofiaInput(talk?.instructor ?: "", charlas.getString(R.string.instructor), NumberType.text,
            onValueChange = InstructorSetter(formDataState)::putInstructor)
        SofiaSpace()
        SofiaInput(talk?.topic ?: "", charlas.getString(R.string.Tematica_Objetivo), NumberType.text,
            onValueChange = TematicaSetter(formDataState)::putTematica)
        SofiaSpace()
        SofiaInput(talk?.materials ?: "", charlas.getString(R.string.Materiales), NumberType.text,
            onValueChange = MaterialesSetter(formDataState)::putMateriales)
        SofiaSpace()
        SofiaInput(talk?.observation ?: "", charlas.getString(R.string.Observacion_), NumberType.text,
            onValueChange = ObservacionSetter(formDataState)::putObservacion)
        SofiaSpace()
        // firmaState starts from the same value as the Firma box, and FirmaSetter changes it, so
        // the digital checkbox shows whenever Firma is checked.
        val firmaState = remember { mutableStateOf(talk != null && talk.participantCount == 1) }
        // The box starts checked only when getParticipantCount() is exactly 1.
        sofiaCheckbox(charlas.getString(R.string.Firma), talk != null && talk.participantCount == 1,
            onChanged = FirmaSetter(formDataState, firmaState)::putFirma)
        if (firmaState.value) {
            sofiaCheckbox("Firma Digital", talk != null && talk.signatureCount == 1,
                onChanged = FirmaDigitalSetter(formDataState)::putFirmaDigital)
        }
        SofiaSpace()
    }
}
