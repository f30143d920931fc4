/*
 * Builds one consumption form whose fields and checks depend on tipoConsumo. The content lambda
 * writes each field into the form data under a key such as fecha, consumo, hora or zona_id, and
 * the submit lambda reads the same keys back and validates them. It then passes them to
 * viewModel.saveRecord with the selected record's internal id, clears the reader and calls
 * onClose. The zone dropdown drives the sector dropdown by replacing its items and resetting
 * sector_id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.common.OperationType
import app.enums.ConsumptionType
import app.enums.ReadingViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.form.GenericForm
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaFormDataState
import ui.form.rememberSofiaTimeState

/**
 * Missing (Consumos2's modal shows it): the consumption form. Light takes the date, the quantity
 * and the meter number; water takes date and hour, zone and sector, private and public quantities,
 * flow and an observation. The record at index is edited when index >= 0. A saved form reloads the
 * view model's list and closes.
 */
@Composable
fun ConsumoForm(type: OperationType, tipoConsumo: ConsumptionType, index: Int, viewModel: ReadingViewModel, onClose: () -> Unit) {
    // lista is null until the LiveData first holds a value.
    val lista by viewModel.lista.observeAsState()
    // Keyed only on index: if lista is still null when this first runs, selected stays null until
    // index changes, and a negative index always means a new record.
    val selected = remember(index) { if (index >= 0) lista?.getOrNull(index) else null }
    val state by rememberSofiaFormDataState()
    GenericForm(state, onSubmit = { reader ->
        val fecha = reader.getString("fecha")
        if (tipoConsumo == ConsumptionType.LUZ) {
            val cantidad = reader.getString("consumo")
            // Date and quantity are required, the meter is optional.
            if (fecha.isNullOrEmpty() || cantidad.isNullOrEmpty() || cantidad.toDoubleOrNull() == null) {
                reader.setMessage("Fecha u cantidad consumida incorrecta")
            } else {
                // A new record passes internalId 0, and a meter number never typed is sent as "".
                viewModel.saveRecord(type, fecha, cantidad, selected?.internalId ?: 0, numeroMedidor = reader.getString("medidor") ?: "")
                reader.clear()
                onClose()
            }
        } else {
            val hora = reader.getString("hora")
            // zona_id is put only when a zone is picked, so with no pick the zone check below
            // fails.
            val zonaId = reader.getInt("zona_id")
            val sectorId = reader.getInt("sector_id")
            // Checks run in order and only the first failure is reported; on success fecha and
            // hora are joined with a space, so a date followed by "08:30".
            when {
                fecha.isNullOrEmpty() || hora.isNullOrEmpty() -> reader.setMessage("Fecha u hora incorrecta o nula")
                // A zone of 0 counts as unset.
                zonaId == null || zonaId == 0 -> reader.setMessage("Debe especificar zona")
                // Picking a zone puts sector_id -1, so once a zone is chosen this is non-null and
                // an unpicked sector is saved as none.
                sectorId == null -> reader.setMessage("Sector es nulo o incorrecto")
                else -> {
                    // Missing quantities and flow are sent as "0", a negative sector as none.
                    viewModel.saveRecord(
                        type, fecha, reader.getString("cantidad_privada")?.ifEmpty { null } ?: "0", selected?.internalId ?: 0,
                        oportunidad = zonaId,
                        liceo = if (sectorId < 0) null else sectorId,
                        cantidadPublica = reader.getString("cantidad_publica")?.ifEmpty { null } ?: "0",
                        fechaHora = "$fecha $hora",
                        caudal = reader.getString("caudal")?.ifEmpty { null } ?: "0",
                        obs = reader.getString("observacion") ?: ""
                    )
                    reader.clear()
                    onClose()
                }
            }
        }
    }) { form ->
        // Fields start from the selected record, or from today when none is selected.
        SofiaDate(parseDate(selected?.date ?: "", timeZone = null) ?: Calendar.getInstance().time) { form.put("fecha", it) }
        SofiaSpace()
        if (tipoConsumo == ConsumptionType.LUZ) {
            // A new record shows "0.0", the toString of the 0.0 default.
            SofiaInput((selected?.quantity ?: 0.0).toString(), "Consumo", NumberType.decimal) { form.put("consumo", it) }
            SofiaSpace()
            SofiaInput(selected?.auxiliaryThree ?: "", "Numero medidor", NumberType.text) { form.put("medidor", it) }
        } else {
            // The hour starts at the device's current time as HH:mm in the default locale.
            val horaState by rememberSofiaTimeState(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)) {
                form.put("hora", it)
            }
            SofiaTime(horaState, "Hora")
            SofiaSpace()
            val sectores by rememberSofiaDropdownItems()
            // A non-Int value becomes zone 0, which submit rejects; each pick resets sector_id to
            // -1 before the sector list is rebuilt, so a sector from an earlier zone is not kept.
            SofiaDropdown(null, viewModel.listaOportunidad, "Zona") { _, value ->
                val zona = value as? Int ?: 0
                form.put("zona_id", zona)
                form.put("sector_id", -1)
                // mapValues keeps the labels as keys and turns each entry into its id, the value
                // the sector dropdown passes back.
                sectores.replaceItems(viewModel.getValuesById(zona).mapValues { it.value.id })
            }
            SofiaSpace()
            // -1 means no sector and reaches saveRecord as liceo null.
            SofiaDropdown(null, sectores, "Sector") { _, value -> form.put("sector_id", value as? Int ?: -1) }
            SofiaSpace()
            // Private consumption starts from the record's quantity, the same field the light form
            // shows as Consumo.
            SofiaInput((selected?.quantity ?: 0.0).toString(), "Consumo privado", NumberType.decimal) { form.put("cantidad_privada", it) }
            SofiaSpace()
            SofiaInput((selected?.publicQuantity ?: 0.0).toString(), "Consumo publico", NumberType.decimal) { form.put("cantidad_publica", it) }
            SofiaSpace()
            SofiaInput((selected?.flow ?: 0.0).toString(), "Caudal", NumberType.decimal) { form.put("caudal", it) }
            SofiaSpace()
            SofiaInput(selected?.observation ?: "", "Observacion", NumberType.text) { form.put("observacion", it) }
        }
    }
}
