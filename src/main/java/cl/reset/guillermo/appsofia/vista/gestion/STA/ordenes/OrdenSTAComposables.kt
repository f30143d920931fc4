/*
 * Builds the Compose sheets for an order held by OrdenAplicacionViewModel: the main form, the
 * protection-and-washing sheet, the product sheet and the prorrateo sheet. Main remembers one
 * MutableState<Boolean> per sheet and hands it to that sheet's function and to the open actions,
 * so opening sets the flag to true and dismissing or saving sets it back to false. Most edits go
 * straight into viewModel.orden or through view-model and presenter calls as they happen. Only the
 * product sheet buffers its category, product and quantity until Aceptar. Most inputs are disabled
 * while viewModel.bloqueado is set, and the prorrateo sheet is driven by the presenter's own
 * isProrrateando flag rather than by Main.
 */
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
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import app.data.CatalogItem
import app.data.Product2
import cl.reset.guillermo.appsofia.R
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.sofiaCheckbox
import app.ui.compose.SofiaCompose
import app.ui.modal.InputHorarioLaboral

/**
 * Holds no state of its own; every sheet's visibility lives in MutableState objects that callers
 * create with remember and pass in.
 */
class OrdenSTAComposables {

    // Acción que abre el modal asociado al estado
    fun ShowCuartelesModalAction(state: MutableState<Boolean>): () -> Unit {
        // The local is delegated to the given MutableState, so the returned lambda writes
        // state.value itself. In Main this action is the one that opens the protection sheet
        // through proteccionExpanded.
        var expanded by state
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
        // Same delegation: dismissing the modal or pressing Guardar writes false back into the
        // caller's flag, which hides the sheet on the next recomposition.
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
                        // seleccionEquipo, or its items, may be null, in which case the row stays
                        // empty. Each map entry's value supplies the label, the current state and
                        // the change callback.
                        val menu = viewModel.controlador.uiState.seleccionEquipo
                        menu?.items?.let {
                            for (entry in it) {
                                // Each tick goes straight to alCambiar, so it takes effect at once
                                // and is not undone by closing the sheet without Guardar.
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
            // Writes into viewModel.orden directly. When orden is null, the field shows an empty
            // string and typed text is dropped by the safe call.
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
                        // The washing list reads itemsAvanzados from the same seleccionEquipo,
                        // with the same null handling as the protection list above.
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
                // Guardar only closes the sheet, because every checkbox and the text field have
                // already pushed their values.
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
        var expanded by state
        // Works like ShowCuartelesModalAction: invoking the returned lambda sets the given state
        // to true.
        return { expanded = true }
    }

    /**
     * The order form: the application's start and end dates and times, the weather values
     * (through ClimaContent), the protection and washing sheet, and the order's cuarteles,
     * workers (added from the worker list), machinery and products (added or edited in the
     * product sheet). tipo, mes and peso are the weather condition, the wind and the temperature;
     * each change goes out through its callback.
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
        // The flags are remembered in Main, so sheet visibility survives recomposition but lasts
        // only while Main stays in composition.
        val climaExpanded = remember { mutableStateOf(false) }
        val proteccionExpanded = remember { mutableStateOf(false) }
        Column(modifier = Modifier.padding(15.dp)) {
            val orden = viewModel.orden
            // Shows "ID " followed by the internal id, or just "ID " when there is no order.
            Text(
                text = "ID ${orden?.idInterno ?: ""}",
                fontWeight = FontWeight.Bold
            )
            // Each date and time goes to the order and to the presenter as it is typed.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The start date is written to the order and also sent to the presenter with true.
                // The other three fields go through listener objects. All four are disabled while
                // bloqueado.
                SofiaInput(value = orden?.fechaInicioAplica ?: "", label = context.getString(R.string.fecha_inicio), type = NumberType.text,
                    enabled = !viewModel.bloqueado, modifier = Modifier.weight(1f), onValueChange = {
                        orden?.fechaInicioAplica = it
                        viewModel.controlador.setFechaHora(true, it)
                    })
                SofiaInput(value = orden?.horaInicioAplica ?: "", label = context.getString(R.string.hora_inicio), type = NumberType.text,
                    enabled = !viewModel.bloqueado, modifier = Modifier.weight(1f), onValueChange = StartTimeListener(viewModel))
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                SofiaInput(value = orden?.fechaTerminoAplica ?: "", label = context.getString(R.string.fecha_fin_tarea), type = NumberType.text,
                    enabled = !viewModel.bloqueado, modifier = Modifier.weight(1f), onValueChange = DateSelectedListener(viewModel))
                SofiaInput(value = orden?.horaTerminoAplica ?: "", label = context.getString(R.string.hora_fin_tarea), type = NumberType.text,
                    enabled = !viewModel.bloqueado, modifier = Modifier.weight(1f), onValueChange = EndTimeListener(viewModel))
            }
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Both buttons only flip a remembered flag: Clima goes through setClimaExpanded,
                // and the protection button goes through ShowCuartelesModalAction.
                OutlinedButton(onClick = { setClimaExpanded(climaExpanded, true) }) {
                    Text(context.getString(R.string.Clima))
                }
                OutlinedButton(onClick = ShowCuartelesModalAction(proteccionExpanded)) {
                    Text(context.getString(R.string.Equipo_de_Protecion))
                }
            }
            SofiaCompose.Modal(visible = climaExpanded.value, onDismiss = { setClimaExpanded(climaExpanded, false) }) {
                // The same climaExpanded flag is handed to ClimaContent together with the weather
                // values and their callbacks. Content draws inside the modal's scope passed as
                // this.
                ClimaContent(viewModel, context, onTipo, 0, onMes, peso, onPeso, tipo, mes, climaExpanded).Content(this)
            }
            // Called on every composition; the sheet itself decides whether it shows, from
            // proteccionExpanded.
            ProteccionLavado(viewModel, context, proteccionExpanded)

            Text(context.getString(R.string.orden_cuarteles), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (cuartel in viewModel.cuarteles) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The box reflects cuartel.seleccionado; marcarCuartel receives the cuartel id
                    // and the new checked value.
                    Checkbox(
                        checked = cuartel.seleccionado,
                        enabled = !viewModel.bloqueado,
                        onCheckedChange = { viewModel.marcarCuartel(cuartel.cuartelId, it) }
                    )
                    // Label example: a cuartel named Norte with pValor 2.5 reads "Norte (2.5 ha)".
                    // With no name the id takes its place, and with no pValor it shows 0.0.
                    Text("${cuartel.cuartelData.nombreCuartel ?: cuartel.cuartelId} (${cuartel.cuartelData.pValor ?: 0.0} ha)")
                }
            }
            // A worker chosen in the worker list opens its sheet; saving it adds the worker.
            val trabajadorExpanded = remember { mutableStateOf(false) }
            val trabajadorRut = remember { mutableStateOf<String?>(null) }
            // The launcher is registered during composition, as the activity result API requires,
            // not inside the click. Its result handler receives the worker sheet flag and the rut
            // state so it can fill them.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
                WorkerPickerResultHandler(viewModel, trabajadorExpanded, trabajadorRut))
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 15.dp)) {
                Text(context.getString(R.string.orden_trabajadores), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // Disabled while bloqueado; the launcher is passed to the click action that opens
                // the worker list.
                OutlinedButton(onClick = OpenWorkerListLambda(context, launcher), enabled = !viewModel.bloqueado) {
                    Text(context.getString(R.string.agregar_trabajador))
                }
            }
            for (insumo in viewModel.insumos) {
                // Each line shows the rut and then the nombre and apellidoPaterno of its producto,
                // with blanks when producto is null.
                Text("${insumo.rut} ${insumo.producto?.nombre ?: ""} ${insumo.producto?.apellidoPaterno ?: ""}")
            }
            SofiaCompose.Modal(visible = trabajadorExpanded.value, onDismiss = { trabajadorExpanded.value = false }) {
                Text(trabajadorRut.value ?: "", fontWeight = FontWeight.Bold, modifier = Modifier.padding(15.dp))
                Row(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)) {
                    OutlinedButton(onClick = { trabajadorExpanded.value = false }) { CancelButtonContent(context).drawCancelButton(this) }
                    // Save passes whatever rut the sheet holds, possibly null, then closes. Cancel
                    // only closes, leaving the rut in place until the next pick.
                    Button(onClick = {
                        viewModel.actualizarInsumo(trabajadorRut.value)
                        trabajadorExpanded.value = false
                    }) { SaveButtonContent(context).drawSaveButton(this) }
                }
            }
            Text(context.getString(R.string.orden_maquinarias), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp))
            for (maquinaria in viewModel.maquinariasActivas) {
                // Each machine line reads as name, accumulator start, a dash, end, and then the
                // hour value in parentheses.
                Text("${maquinaria.maquinaria.nombre} ${maquinaria.acumulador.start} - ${maquinaria.acumulador.end} (${maquinaria.acumulador.hour})")
            }
            // A product is added from the product sheet; tapping one opens the sheet to edit it.
            val productoExpanded = remember { mutableStateOf(false) }
            val productoSeleccionado = remember { mutableStateOf<OrdenAplicacionViewModel.ProductoAplicado?>(null) }
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 15.dp)) {
                Text(context.getString(R.string.orden_productos), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                OutlinedButton(onClick = OpenProductoModalAction(productoExpanded), enabled = !viewModel.bloqueado) {
                    Text(context.getString(R.string.add_product))
                }
            }
            for (producto in viewModel.productos) {
                // Shows the applied name and quantity when aplicacion exists, or else the
                // catalogue name and 0.0. Clicking is disabled while bloqueado.
                Text("${producto.aplicacion?.name ?: producto.producto.nombreProducto} ${producto.aplicacion?.quantity ?: 0.0}",
                    modifier = Modifier.clickable(enabled = !viewModel.bloqueado, onClick = ConfirmarProductoAction(producto, productoSeleccionado, productoExpanded)))
            }
            // Dismissing uses the same CancelarEdicionAction as the sheet's Cancel button, given
            // both the flag and the selected product.
            SofiaCompose.Modal(visible = productoExpanded.value, onDismiss = CancelarEdicionAction(productoExpanded, productoSeleccionado)) {
                Producto(viewModel, context, productoExpanded, productoSeleccionado)
            }
        }
    }

    /**
     * The product sheet: a new product is picked by category and name from the field's
     * warehouse; an edited one keeps its product. Aceptar adds or updates it with the quantity.
     */
    @Composable
    fun Producto(
        viewModel: OrdenAplicacionViewModel,
        context: Context,
        expanded: MutableState<Boolean>,
        seleccionado: MutableState<OrdenAplicacionViewModel.ProductoAplicado?>
    ) {
        // A null editado means a new product is being added; a non-null one means an existing
        // entry is being edited.
        val editado = seleccionado.value
        val categoria = remember { mutableStateOf("") }
        // These remember calls take no keys, so the starting product and quantity come from
        // editado once, when the sheet enters composition. Later changes to seleccionado do not
        // reset them while it stays composed.
        val producto = remember { mutableStateOf<Product2?>(editado?.producto) }
        val cantidad = remember { mutableStateOf<String?>(editado?.aplicacion?.quantity?.toString()) }
        Column(modifier = Modifier.padding(15.dp)) {
            if (editado == null) {
                // The category list is built once per composition of the sheet and is not rebuilt
                // afterwards.
                val categorias = remember { DropdownItems(viewModel.obtenerCategorias()) }
                // Only positive ids become the category key: an item with id 7 gives "7", while id
                // 0, a negative id or a value that is not a CatalogItem gives "".
                SofiaDropdown(items = categorias, label = context.getString(R.string.Categoria), modifier = Modifier.padding(bottom = 10.dp),
                    onSelectItem = { _, value -> categoria.value = (value as? CatalogItem)?.id?.takeIf { it > 0 }?.toString() ?: "" })
                // Keyed on categoria.value, so the product list is rebuilt on every category
                // change. Before any choice, it is requested with "".
                val productos = remember(categoria.value) { DropdownItems(viewModel.obtenerProductosCategoria(categoria.value)) }
                // A selected value that is not a Product2 leaves producto as null.
                SofiaDropdown(items = productos, label = context.getString(R.string.producto), modifier = Modifier.padding(bottom = 10.dp),
                    onSelectItem = { _, value -> producto.value = value as? Product2 })
            } else {
                // When editing, only the product's name is shown, so the product itself cannot be
                // changed here.
                Text(editado.producto.nombreProducto ?: "", fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 10.dp))
            }
            // The quantity stays a string until Aceptar; its changes go through
            // ProductoCantidadChangeHandler.
            SofiaInput(value = cantidad.value ?: "", label = context.getString(R.string.Cantidad), type = NumberType.decimal,
                onValueChange = ProductoCantidadChangeHandler(cantidad))
            Row(modifier = Modifier.fillMaxWidth().padding(top = 15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)) {
                OutlinedButton(onClick = CancelarEdicionAction(expanded, seleccionado)) { CancelButtonContent(context).drawCancelButton(this) }
                Button(onClick = {
                    val valor = cantidad.value?.toDoubleOrNull()
                    val aplicacion = editado?.aplicacion
                    if (editado == null) {
                        // For a new product, the chosen product and the parsed quantity are passed
                        // as they are, even when null, with the eight middle arguments null and a
                        // final true.
                        viewModel.agregarProducto(producto.value, valor, null, null, null, null, null, null, null, null, true)
                    } else if (valor != null && aplicacion != null) {
                        // An edit happens only when the quantity parses and the entry has an
                        // aplicacion. Dose, wetness and stage are kept from that aplicacion;
                        // otherwise nothing is changed.
                        viewModel.actualizarProducto(editado.idProducto, valor, aplicacion.dose, aplicacion.wetness, aplicacion.stage)
                    }
                    CancelarEdicionAction(expanded, seleccionado).invoke()
                }) { AceptarProductoButtonContent(context).content(this) }
            }
        }
    }

    /**
     * The prorrateo step of a local order: once a save passes validation the presenter enters
     * prorrateo mode, and this sheet asks for the working time before sending again.
     */
    @Composable
    fun ModalAplicacionOnSave(controlador: OrdenAplicacionPresenter, context: Context) {
        // The scope belongs to this composable's composition and is handed to the save action.
        // Work launched in it is cancelled when the sheet leaves composition.
        val scope = rememberCoroutineScope()
        // Visibility is bound to the presenter's isProrrateando, and dismissing clears that flag
        // directly.
        SofiaCompose.Modal(visible = controlador.isProrrateando, onDismiss = { controlador.isProrrateando = false }) {
            val prorrateo = controlador.prorrateoState
            Column(modifier = Modifier.padding(15.dp)) {
                // With no prorrateoState, only the send button shows. Otherwise the working hours
                // are edited through InputHorarioLaboral, and any descripcion appears in the error
                // colour.
                if (prorrateo != null) {
                    InputHorarioLaboral.input(prorrateo.horario, context, Modifier.padding(bottom = 10.dp))
                    prorrateo.descripcion?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The send action receives both the scope and the presenter, and the button's
                    // label comes from ModalAplicacionSendButton.
                    Button(onClick = ModalAplicacionSaveAction(scope, controlador)) {
                        ModalAplicacionSendButton(context).invoke(this)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used both to open the weather sheet and to close it on dismiss; as a companion member it
         * needs no instance.
         */
        fun setClimaExpanded(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
