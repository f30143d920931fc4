/*
 * Builds the Clima dialog body: two dropdowns filled from the view model, a decimal temperatura
 * field, and a closing button. Current values and change callbacks come from the caller, and each
 * edit is sent out at once through a callback rather than stored here. The button only sets the
 * shared expanded state to false through ClimaDialogDismissAction.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import androidx.compose.runtime.remember
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.SofiaDropdown
import ui.form.SofiaInput

internal class ClimaContent(
    private val viewModel: OrdenAplicacionViewModel,
    private val context: Context,
    private val onCondicionChanged: (Int) -> Unit,
    // Captured with the content but not read by it.
    private val changedFlags: Int,
    private val onVientoChanged: (Int) -> Unit,
    private val temperatura: Double,
    private val onTemperaturaChanged: (Double) -> Unit,
    private val idClimaCondicion: Int,
    private val idClimaCondicionViento: Int,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun Content(@Suppress("UNUSED_PARAMETER") modalScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember has no keys, so the list from obtenerClimas is wrapped once per
            // composition; later changes in the view model are not picked up.
            val clima = remember { DropdownItems(viewModel.obtenerClimas()) }
            // The selected key is the first entry whose value equals idClimaCondicion; when
            // nothing matches or sourceItems is null, no key is selected. A null key passed back
            // becomes an empty string, which the setter ignores.
            SofiaDropdown(
                selectedKey = clima.sourceItems?.entries
                    ?.firstOrNull { it.value == idClimaCondicion }?.key,
                items = clima,
                label = context.getString(R.string.Clima),
                modifier = Modifier.padding(bottom = 10.dp),
                onSelectItem = { key, value -> ClimaFirstIntSetter(onCondicionChanged).setIntValue(key ?: "", value) },
            )
            // Same reverse lookup for the wind list, matched against idClimaCondicionViento.
            val viento = remember { DropdownItems(viewModel.obtenerVientos()) }
            SofiaDropdown(
                selectedKey = viento.sourceItems?.entries
                    ?.firstOrNull { it.value == idClimaCondicionViento }?.key,
                items = viento,
                label = context.getString(R.string.CondicionViento),
                modifier = Modifier.padding(bottom = 10.dp),
                onSelectItem = { key, value -> ClimaWindIntSetter(onVientoChanged).setIntValue(key ?: "", value) },
            )
            // Any text that is not a valid Double, including an empty field, is reported as 0.0;
            // for example "12.5" sends 12.5, while "abc" sends 0.0.
            SofiaInput(value = temperatura.toString(),
                label = context.getString(R.string.Temperatura),
                type = NumberType.decimal,
                onValueChange = ClimaTemperatureParser(onTemperaturaChanged)::setParsedTemperature
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only closes the dialog, since values were already reported on every change.
            Button(onClick = ClimaDialogDismissAction(expanded)::dismissDialog) {
                ClimaAcceptButtonContent(context).Content(this@Button)
            }
        }
    }
}
