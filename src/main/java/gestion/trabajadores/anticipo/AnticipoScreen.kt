package gestion.trabajadores.anticipo

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.spray.Worker
import app.ui.compose.SofiaCompose
import app.ui.work.FindWorkerByRut
import app.ui.work.WorkerSelector
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.SofiaDropdown
import ui.form.SofiaInput

/**
 * Pantalla principal del módulo Anticipo.
 * Permite al usuario registrar un anticipo ingresando RUT, seleccionando un trabajador,
 * indicando el monto y el tipo de anticipo.
 *
 * @param viewModel ViewModel que gestiona el estado (MVVM).
 * @param onBackPressed Acción al regresar a la pantalla anterior.
 */
@Composable
fun AnticipoScreen(
    viewModel: AnticipoViewModel,
    onBackPressed: () -> Unit
) {
    // Contexto Android.
    val context = LocalContext.current

    // Variables observables conectadas al ViewModel.
    val nombre by viewModel.nombre.observeAsState("")
    // observeAsState uses "" until the LiveData holds a value, so these fields start empty.
    val rut by viewModel.rut.observeAsState("")
    val monto by viewModel.monto.observeAsState("")
    val info by viewModel.info.observeAsState("")
    val tiposAnticiposLabels by viewModel.tiposAnticiposLabels.observeAsState(emptyList())

    // Estado local que almacena el trabajador seleccionado desde WorkerSelector.
    var selectedWorker by remember {
        // Null until a worker is found by RUT or picked, and reset to null after a successful
        // save.
        mutableStateOf<Worker?>(null)
    }

    // Estado usado para el dropdown de tipos de anticipo.
    val dropdownItems = remember {
        // Remembered without a key, so the chosen type survives recomposition and is only replaced
        // through replaceItems.
        DropdownItems()
    }

    // Cada vez que cambia la lista de tipos de anticipo,
    // actualiza el dropdown asociando cada etiqueta a su posición.
    LaunchedEffect(
        key1 = tiposAnticiposLabels
    ) {
        if (
            tiposAnticiposLabels.isNotEmpty()
        ) {
            // Skipped for an empty list, so the items already there stay in place, including while
            // the LiveData has not emitted and the default empty list is used. With duplicate
            // labels toMap keeps the last position, so ["A","B","A"] becomes {A=2, B=1} and shows
            // two entries.
            dropdownItems.replaceItems(
                tiposAnticiposLabels.mapIndexed { index, name ->
                    name to index
                }.toMap()
            )
        }
    }

    // Si hay información adicional, se muestra mediante función utilitaria.
    LaunchedEffect(
        key1 = info
    ) {
        if (
            info.isNotEmpty()
        ) {
            // Keyed on the text, so the same message arriving twice in a row is shown only once.
            // An empty value shows nothing.
            FuncionesGenerales().notificacion(
                info,
                2,
                context
            )
        }
    }

    // Busca automáticamente un trabajador cuando cambia el RUT.
    FindWorkerByRut(
        rut = rut
    ) { trabajador ->
        selectedWorker = trabajador
    }

    // The top bar casts the context to ComponentActivity, so this screen must be hosted in one or
    // the cast throws.
    SofiaCompose.Screen(
        topBar = {
            SofiaCompose.TopbarDefault(
                context as ComponentActivity,
                onBackPressed,
                title = "Anticipo"
            )
        }
    ) { padding ->
    Column(
        modifier = Modifier
            .padding(padding)
            .padding(
                all = 16.dp
            )
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.rut).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 8.dp
                ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Campo para ingresar RUT manualmente.
            SofiaInput(
                label = stringResource(R.string.rut),
                type = NumberType.text,
                modifier = Modifier.weight(1f),
                value = rut,
                // The field follows the view model's RUT: a picked worker's fills it, a save clears it.
                currentText = rut,
                onValueChange = { newRut ->
                    viewModel.rut.value = newRut
                    if (
                        !newRut.isBlank()
                    ) {
                        // A blank RUT is still stored so the field reflects the edit, but it does
                        // not start a search.
                        viewModel.buscarTrabajador(newRut)
                    }
                }
            )

            // Selector manual de trabajador.
            WorkerSelector(
                worker = selectedWorker,
                label = "",
                modifier = Modifier,
                onWorkerSelected = { worker ->
                    if (
                        worker != null
                    ) {
                        // A null selection is ignored and the previous worker stays selected.
                        selectedWorker = worker

                        // Autocompleta el RUT del trabajador seleccionado.
                        viewModel.rut.value = worker.rut

                        // Setting the RUT also changes the observed value, so FindWorkerByRut runs
                        // again for the same worker.
                        viewModel.buscarTrabajador(
                            worker.rut
                        )
                    }
                }
            )
        }

        Spacer(Modifier.height(8.dp))

        // Muestra el nombre del trabajador encontrado.
        Text(
            text = nombre.uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 8.dp
                ),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        // Campo de monto del anticipo.
        SofiaInput(
            label = stringResource(R.string.monto),
            type = NumberType.decimal,
            modifier = Modifier.fillMaxWidth(),
            value = monto,
            currentText = monto,
            onValueChange = { newMonto ->
                viewModel.monto.value = newMonto
            }
        )

        Spacer(Modifier.height(16.dp))

        // Título del selector de tipo de anticipo.
        Text(
            text = stringResource(R.string.tipo_anticipo).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp
                ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        // Renderiza los tipos de anticipo disponibles.
        SofiaDropdown(
            items = dropdownItems,
            label = stringResource(R.string.tipo_anticipo),
            modifier = Modifier.fillMaxWidth()
        ) { _, _ -> }

        Spacer(Modifier.height(24.dp))

        // Botón para registrar el anticipo.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Posición del tipo seleccionado; 0 si no se encuentra.
                    // Falls back to 0, the "select a type" entry, when nothing is chosen.
                    val index = dropdownItems.filteredItems[dropdownItems.query] as? Int ?: 0

                    // The amount is sent as the raw text from the field. The type is sent both as
                    // the selected key and as its position.
                    val r = viewModel.registrarAnticipo(
                        rut,
                        monto,
                        dropdownItems.query,
                        index
                    )

                    // Only a result of 1 clears the selection. Any other result leaves the worker
                    // selected so the user can retry.
                    if (
                        r == 1
                    ) {
                        // Limpia el trabajador seleccionado después de guardar.
                        selectedWorker = null
                    }
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_save),
                contentDescription = "Save",
                modifier = Modifier.size(50.dp)
            )
            Text(
                text = stringResource(R.string.guardar),
                modifier = Modifier.padding(
                    top = 4.dp
                )
            )
        }
    }
    }
}
