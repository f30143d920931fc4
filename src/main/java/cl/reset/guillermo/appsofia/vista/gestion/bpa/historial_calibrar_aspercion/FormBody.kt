/*
 * Composes the spray calibration form from an optional SprayCalibration and writes every change
 * into formDataState. Each callback builds a Save* function object for its field. The sector,
 * equipment and nozzle-state dropdowns are built from maps. Equipment and nozzle state turn the
 * record's 1-based code into a key position, while the sector dropdown starts from record.extraId.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.model2.SprayCalibration
import cl.reset.guillermo.appsofia.R
import kotlin.jvm.internal.Ref
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaInputMic
import ui.form.SofiaSpace
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import java.util.Calendar

/**
 * Body of the spray calibration form. The sector reference is read when composing, so the map
 * assigned in onCreate after this object was built is the one shown.
 */
internal class FormBody(
    val sectores: Ref.ObjectRef<Map<String, Any?>>,
    val activity: CalibrarAspercionHistorial2,
    val equipos: Map<String, Any?>,
    val estado: Map<String, Any?>,
) {
    /**
     * Nozzle state follows the same 1-based mapping as equipment, so a new form selects the first
     * key of estado. A stored code outside 1..estado.size makes elementAt throw. The sector
     * dropdown starts at null for a new form. Discharge fields show their values through toString,
     * or "" with no record.
     */
    val content: @Composable (PanelState, SprayCalibration?) -> Unit = { formDataState, record ->
        val fecha = parseDate(record?.date ?: "")
        SofiaDate(fecha ?: Calendar.getInstance().time, onSelectDate = { SaveFecha(formDataState).invoke(it) })
        SofiaSpace()
        val sectorItems by rememberSofiaDropdownItems(sectores.element)
        SofiaDropdown(record?.extraId, sectorItems, activity.getString(R.string.Cuartel),
            onSelectItem = { name, value -> SaveCuartel(formDataState).invoke(name, value) })
        SofiaSpace()
        val equipoItems by rememberSofiaDropdownItems(equipos)
        // Stored equipment codes start at 1. A new form uses 1, which gives index 0, "Bomba Manual";
        // a stored 3 shows "Bomba a Motor". A stored code outside 1..4 makes elementAt throw.
        val equipo = equipos.keys.elementAt((record?.equipment ?: 1) - 1)
        SofiaDropdown(equipo, equipoItems, activity.getString(R.string.Equipo),
            onSelectItem = { name, value -> SaveEquipo(formDataState).invoke(name, value) })
        SofiaSpace()
        SofiaInput((record?.discharge1 ?: "").toString(), activity.getString(R.string.DescargaToma1), NumberType.decimal,
            onValueChange = { SaveDescargaToma1(formDataState).invoke(it) })
        SofiaSpace()
        SofiaInput((record?.discharge2 ?: "").toString(), activity.getString(R.string.DescargaToma2), NumberType.decimal,
            onValueChange = { SaveDescargaToma2(formDataState).invoke(it) })
        SofiaSpace()
        SofiaInput((record?.discharge3 ?: "").toString(), activity.getString(R.string.DescargaToma3), NumberType.decimal,
            onValueChange = { SaveDescargaToma3(formDataState).invoke(it) })
        SofiaSpace()
        SofiaInputMic(activity, activity.getString(R.string.ReferenciaBoquilla), record?.nozzleReference ?: "") {
            // The mic input's trailing lambda gets the resulting text, and a new
            // SaveReferenciaBoquilla writes it into formDataState. The observation field at the
            // end works the same way.
            SaveReferenciaBoquilla(formDataState).invoke(it)
        }
        SofiaSpace()
        SofiaInput(record?.dischargeData ?: "", activity.getString(R.string.DatoDescarga), NumberType.text,
            onValueChange = { SaveDatoDescarga(formDataState).invoke(it) })
        SofiaSpace()
        SofiaInput(record?.dischargeRange ?: "", activity.getString(R.string.RangoDescarga), NumberType.text,
            onValueChange = { SaveRangoDescarga(formDataState).invoke(it) })
        SofiaSpace()
        val estadoItems by rememberSofiaDropdownItems(estado)
        val estadoKey = estado.keys.elementAt((record?.nozzleState ?: 1) - 1)
        SofiaDropdown(estadoKey, estadoItems, activity.getString(R.string.EstadoBoquilla),
            onSelectItem = { name, value -> SaveEstadoBoquilla(formDataState).invoke(name, value) })
        SofiaSpace()
        SofiaInput(record?.operator ?: "", activity.getString(R.string.Operario), NumberType.text,
            onValueChange = { SaveOperario(formDataState).invoke(it) })
        SofiaSpace()
        SofiaInputMic(activity, activity.getString(R.string.Observacion_), record?.observations ?: "") {
            SaveObservacion(formDataState).invoke(it)
        }
        SofiaSpace()
    }
}
