/*
 * Builds the submit handler for the full form. It checks hour, date, zone and sector from the form
 * state, and at the first failure it sets a message and stops. Otherwise it saves every field and
 * calls onShowModalWhen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import actions.StateAction
import androidx.compose.runtime.MutableState
import forms.FormScope
import app.model2.WaterConsumption

internal fun fullFormHandler(mode: StateAction?,selected: MutableState<WaterConsumption?> , onShowModalWhen: () -> Unit, viewModelOwner: Consumos2): (FormScope) -> Unit = fullForm@{ state ->
    val hora = state.getString("hora")
    val fecha = state.getString("fecha")

    val zonaId  = state.getInt("zona_id")
    val sectorId = state.getInt("sector_id")
    val cantidadPrivada = state.getString("cantidad_privada")
    val cantidadPublica = state.getString("cantidad_publica")
    val caudal = state.getString("caudal")
    val observacion = state.getString("observacion")
    if (hora == null || fecha == null) {
        state.setMessage("Fecha u hora incorrecta o nula")
    } else {

        // zonaSelector stores 0 when the picked value is not an Int, so 0 counts as no zone.
        if (zonaId == null || zonaId == 0) {
            state.setMessage("Debe especificar zona")
            return@fullForm
        }

        if(sectorId == null) {
            state.setMessage("Sector es nulo o incorrecto")
            return@fullForm
        }

        state.clearMessage()


        // sectorSelector stores -1 when no catalog item is picked, and that is sent as a null
        // sector. Missing quantities or flow default to "0".
        viewModelOwner.viewModel.saveRecord(mode,
            fecha,
            cantidadPrivada ?: "0",
            selected.value?.code ?: 0,
            zonaId = zonaId,
            sectorId = if (sectorId < 0) null else sectorId,
            populatedValue = cantidadPublica ?: "0",

            hour = hora,
            flow = caudal ?: "0",
            observation = observacion ?: ""
        )

        onShowModalWhen()
    }
}
