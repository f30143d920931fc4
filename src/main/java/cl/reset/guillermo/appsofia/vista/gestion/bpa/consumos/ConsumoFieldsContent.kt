/*
 * Draws the quantity, date and meter fields of the consumption modal. Each field is prefilled from
 * the selected record and wired to a setter that writes into the shared form state under the keys
 * consumo, date and medidor, which consumoFormHandler later reads.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.R
import forms.IncrementalDecimalField
import ui.form.NumberType
import ui.form.PanelState
import forms.Restart
import forms.SofiaDate
import ui.form.SofiaInput
import forms.parseDate
import app.model2.WaterConsumption
import java.util.Calendar

/**
 * Contenido de campos del formulario de consumo dentro del modal (consumos2).
 * */
@Composable
internal fun ConsumoFieldsContent(state: PanelState,  viewModelOwner: Consumos2,  selected: MutableState<WaterConsumption?>): Unit {
        val item = selected.value

        // With no selected record, the quantity starts at 0.0. Edits reach the form state only
        // through consumoValueSetter and never change the record itself.
        IncrementalDecimalField(
            value = item?.quantity ?: 0.0,
            label = viewModelOwner.getString(R.string.consumo),
            onValueChange = consumoValueSetter(state)
        )
        Restart()
        //date
        val item2= selected.value

        // Si la fecha no se puede interpretar se usa la actual.
        SofiaDate(
            value = parseDate(item2?.date?: "") ?: Calendar.getInstance().time,
            onValueChange = consumoDateSetter(state)
        )
        Restart()
        //meter
        SofiaInput(
            value = selected.value?.meter
                ?: "",
            label = "Numero medidor",
            inputType = NumberType.text,
            onChange = consumoMeterSetter(state))
        Restart()

}
