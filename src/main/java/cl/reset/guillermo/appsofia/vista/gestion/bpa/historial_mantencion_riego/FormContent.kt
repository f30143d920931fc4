package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.IrrigationMaintenanceRecord
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import java.util.Calendar

/**
 * Body of the maintenance form: date, cuartel, supervisor, room, cost centre, work type, work done
 * and responsible. Each field writes its own key into the panel state.
 */
internal class FormContent(
    val cuartelMap: Map<String, Any?>,
    val riego: HistorialMantencionRiego2,
    val tipos: Map<String, Any?>,
) {
    val content: @Composable (PanelState, IrrigationMaintenanceRecord?) -> Unit = { formDataState, registro ->
        rememberCoroutineScope()
        // When parseDate returns null, the picker falls back to the current time.
        val date = parseDate(registro?.date ?: "", timeZone = null) ?: Calendar.getInstance().time
        SofiaDate(date, onSelectDate = DateChangeHandler(formDataState)::putDate)
        SofiaSpace()
        // The items come from cuartelMap, which has no entry for the first catalog label.
        val cuartelItems by rememberSofiaDropdownItems(cuartelMap)
        // Preselection uses the stored cuartel name. CuartelChangeHandler stores the chosen id
        // instead.
        SofiaDropdown(registro?.extra, cuartelItems, riego.getString(R.string.Cuartel),
            onSelectItem = CuartelChangeHandler(formDataState)::putCuartel)
        // Null values are shown as empty text.
        SofiaInput(registro?.supervisor ?: "", riego.getString(R.string.supervisor), NumberType.text,
            onValueChange = SupervisorChangeHandler(formDataState)::putSupervisor)
        SofiaSpace()
        SofiaInput(registro?.roomNumber ?: "", riego.getString(R.string.n_sala), NumberType.text,
            onValueChange = NSalaChangeHandler(formDataState)::putNSala)
        SofiaSpace()
        SofiaInput(registro?.costCenter ?: "", riego.getString(R.string.centro_costo), NumberType.text,
            onValueChange = CentroCostoChangeHandler(formDataState)::putCentroCosto)
        SofiaSpace()
        // This is the same index lookup RowsBuilder uses. A new record preselects index 0, and an
        // out-of-range workType gives no selection.
        val tipoTrabajoItems by rememberSofiaDropdownItems(tipos)
        SofiaDropdown(tipos.keys.elementAtOrNull(registro?.workType ?: 0), tipoTrabajoItems,
            riego.getString(R.string.tipo_trabajador),
            onSelectItem = TipoTrabajoChangeHandler(formDataState)::putTipoTrabajo)
        SofiaSpace()
        SofiaInput(registro?.workDone ?: "", riego.getString(R.string.trabajo_realizado), NumberType.text,
            onValueChange = TrabajoRealizadoChangeHandler(formDataState)::putTrabajoRealizado)
        SofiaSpace()
        SofiaInput(registro?.responsible ?: "", riego.getString(R.string.responsable), NumberType.text,
            onValueChange = ResponsableChangeHandler(formDataState)::putResponsable)
        SofiaSpace()
    }
}
