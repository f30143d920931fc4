package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.sofiaCheckbox
import app.ui.compose.SofiaCompose
import app.ui.modal.InputHorarioLaboral

class OrdenSTAComposables {

    // Acción que abre el modal asociado al estado
    fun ShowCuartelesModalAction(state: MutableState<Boolean>): () -> Unit {
        var expanded by state
        // The delegate writes through to state, so each call of the returned action sets it to
        // true and opens the modal; nothing changes until it is called.
        return { expanded = true }
    }

    // Modal con la protección del equipo, protección otros y lavado
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ProteccionLavado(
        viewModel: OrdenAplicacionViewModel,
        context: Context,
        state: MutableState<Boolean>,
    ) {
        // Reading expanded here during composition ties the modal's visibility to state, so
        // setting it from outside shows or hides this content.
        var expanded by state
        SofiaCompose.Modal(visible = expanded, onDismiss = { expanded = false }) {
            LazyColumn(modifier = Modifier.padding(15.dp)) {
                item {
                    Text(
                        text = context.getString(R.string.Equipo_de_Protecion),
                        modifier = Modifier.padding(bottom = 15.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                item {
                    FlowRow {
                        val menu = viewModel.controlador.uiState.seleccionEquipo
                        // If menu.value or its items is null, no checkboxes are drawn, but the
                        // section title still shows.
                        menu?.items?.let {
                            for (entry in it) {
                                sofiaCheckbox(
                                    label = entry.value.texto,
                                    value = entry.value.estado(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .background(MaterialTheme.colorScheme.surface),
                                    onChanged = { entry.value.alCambiar(it) }
                                )
                            }
                        }
                    }
                }
            }
            // With no orden, the field starts empty and edits have nowhere to be stored.
            SofiaInput(
                value = viewModel.orden?.proteccionOtros ?: "",
                label = "Protección otros",
                type = NumberType.text,
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 10.dp),
                onValueChange = {
                    viewModel.orden?.proteccionOtros = it
                })
            LazyColumn(
                modifier = Modifier
                    .padding(15.dp)
                    .padding(top = 20.dp)
            ) {
                item {
                    Text(
                        text = context.getString(R.string.lavado_equipo),
                        modifier = Modifier.padding(bottom = 15.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                item {
                    FlowRow {
                        val menu = viewModel.controlador.uiState.seleccionEquipo
                        // The washing section lists itemsAvanzados from the same menu, and the
                        // same null rules apply.
                        menu?.itemsAvanzados?.let {
                            for (entry in it) {
                                sofiaCheckbox(
                                    label = entry.value.texto,
                                    value = entry.value.estado(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .background(MaterialTheme.colorScheme.surface),
                                    onChanged = { entry.value.alCambiar(it) }
                                )
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The text field stores each edit in orden as it is typed, so the save button only
                // hides the modal.
                Button(onClick = {
                    expanded = false
                }) {
                    Text(context.getString(R.string.Guardar))
                }
            }
        }
    }

    // Acción que abre el modal asociado al estado
    fun ShowResponsablesModalAction(state: MutableState<Boolean>): () -> Unit {
        // Same as the other action: it only sets the given state to true when invoked.
        var expanded by state
        return { expanded = true }
    }

    /**
     * The order form: the weather values (through ClimaContent), the protection and washing
     * sheet, and the order's cuarteles, workers, machinery and products. tipo, mes and peso are
     * the weather condition, the wind and the temperature; each change goes out through its
     * callback.
     */
    @Composable
    fun Main(
        viewModel: OrdenAplicacionViewModel,
        tipo: Int,
        onTipo: (Int) -> Unit,
        mes: Int,
        onMes: (Int) -> Unit,
        peso: Double,
        onPeso: (Double) -> Unit
    ) {
        val context = LocalContext.current
        val climaExpanded = remember { mutableStateOf(false) }
        val proteccionExpanded = remember { mutableStateOf(false) }
        Column(modifier = Modifier.padding(15.dp)) {
            val orden = viewModel.orden
            Text(
                text = "ID ${orden?.idInterno ?: ""}",
                fontWeight = FontWeight.Bold
            )
            Text(text = "${orden?.fechaInicioAplica ?: ""} ${orden?.horaInicioAplica ?: ""} - ${orden?.fechaTerminoAplica ?: ""} ${orden?.horaTerminoAplica ?: ""}")
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = { setClimaExpanded(climaExpanded, true) }) {
                    Text(context.getString(R.string.Clima))
                }
                OutlinedButton(onClick = ShowCuartelesModalAction(proteccionExpanded)) {
                    Text(context.getString(R.string.Equipo_de_Protecion))
                }
            }
            SofiaCompose.Modal(visible = climaExpanded.value, onDismiss = { setClimaExpanded(climaExpanded, false) }) {
                ClimaContent(viewModel, context, onTipo, 0, onMes, peso, onPeso, tipo, mes, climaExpanded).Content(this)
            }
            ProteccionLavado(viewModel, context, proteccionExpanded)

            Text(context.getString(R.string.orden_cuarteles), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (cuartel in viewModel.cuarteles) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = cuartel.seleccionado,
                        enabled = !viewModel.bloqueado,
                        onCheckedChange = { viewModel.marcarCuartel(cuartel.cuartelId, it) }
                    )
                    Text("${cuartel.cuartelData.nombreCuartel ?: cuartel.cuartelId} (${cuartel.cuartelData.pValor ?: 0.0} ha)")
                }
            }
            Text(context.getString(R.string.orden_trabajadores), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (insumo in viewModel.insumos) {
                Text("${insumo.rut} ${insumo.producto?.nombre ?: ""} ${insumo.producto?.apellidoPaterno ?: ""}")
            }
            Text(context.getString(R.string.orden_maquinarias), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (maquinaria in viewModel.maquinariasActivas) {
                Text("${maquinaria.maquinaria.nombre} ${maquinaria.acumulador.start} - ${maquinaria.acumulador.end} (${maquinaria.acumulador.hour})")
            }
            Text(context.getString(R.string.orden_productos), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (producto in viewModel.productos) {
                Text("${producto.aplicacion?.name ?: producto.producto.nombreProducto} ${producto.aplicacion?.quantity ?: 0.0}")
            }
        }
    }

    /**
     * The prorrateo step of a local order: once a save passes validation the presenter enters
     * prorrateo mode, and this sheet asks for the working time before sending again.
     */
    @Composable
    fun ModalAplicacionOnSave(controlador: OrdenAplicacionPresenter, context: Context) {
        val scope = rememberCoroutineScope()
        SofiaCompose.Modal(visible = controlador.isProrrateando, onDismiss = { controlador.isProrrateando = false }) {
            val prorrateo = controlador.prorrateoState
            Column(modifier = Modifier.padding(15.dp)) {
                if (prorrateo != null) {
                    InputHorarioLaboral.input(prorrateo.horario, context, Modifier.padding(bottom = 10.dp))
                    prorrateo.descripcion?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Button(onClick = ModalAplicacionSaveAction(scope, controlador)) {
                        ModalAplicacionSendButton(context).invoke(this)
                    }
                }
            }
        }
    }

    companion object {
        fun setClimaExpanded(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
