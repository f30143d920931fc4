/*
 * Compose section that lists the view model's active machinery, lets editors add or delete
 * entries, and opens a time-range modal for the selected machine. A row click stores the machine
 * in seleccionada. If the view model reports that machine has an implement, the modal opens
 * already confirmed. Otherwise the modal opens only when the activity result launcher, which is
 * handed to the add menu, returns RESULT_OK. The three remembered flags are shared by the list,
 * the launcher callback and the modal. The add button, delete buttons and hour lines each depend
 * on controlador.permisos.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.modal.ModalHeaderConfig
import ui.ModalCompose

@Composable
internal fun ColumnScope.MaquinariasModalContent(
    viewModel: OrdenAplicacionViewModel,
    context: Context,
) {

    // Machine last clicked in the list; it feeds the modal title and TimeRangeModalContent, and
    // stays set after the modal closes.
    var seleccionada by remember { mutableStateOf<OrdenAplicacionViewModel.MaquinariaAplicada?>(null) }
    // Modal visibility; set by row clicks or a RESULT_OK result, and cleared by either close path.
    var mostrarContenido by remember { mutableStateOf(false) }
    // Only a click on a machine with an implement sets this true; dismissal or a click on another
    // machine resets it.
    var confirmado by remember { mutableStateOf(false) }

    // A result other than RESULT_OK, or one arriving before any row was clicked, leaves the modal
    // closed; confirmado is not touched and keeps its previous value.
    val launcher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK && seleccionada != null) {
                mostrarContenido = true
            }
        })

    // Only users with edit permission get the add button and its menu.
    if (viewModel.controlador.permisos.puedeEditar) {

        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Menu open flag, passed into DropdownMenuContent, which shares it with the button and
            // onDismissRequest.
            val expandido = remember { mutableStateOf(false) }
            Box {
                IconButton(
                    onClick = {
                        expandido.value = true
                    }
                ) { Icon(Icons.Default.Add, contentDescription = null) }
                DropdownMenu(
                    expanded = expandido.value,
                    onDismissRequest = {
                        expandido.value = false
                    },
                    content = {
                        DropdownMenuContent(
                            context, viewModel,
                            launcher, expandido
                        )
                    }
                )
            }
        }
    }


    // The list area is shown regardless of permissions.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
    ) {

        // This checks only the items without estado 2, so the message shows when none of them
        // would be listed.
        if (viewModel.maquinariasActivas.none { it.estado != 2 }) {
            Text(
                text = "No hay maquinarias registradas",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
        } else {
            // Items with estado 2 are skipped; the rest keep the view model's order.
            viewModel.maquinariasActivas
                .filter { it.estado != 2 }
                .forEach { item ->

                    Column(
                        modifier = Modifier
                            .clickable {
                                // Selección base
                                seleccionada = item

                                // Validación decidida en el ViewModel
                                val habilitarEdicionHorometro =
                                    viewModel.esMaquinariaConImplemento(item)

                                // Machines with an implement open the modal at once as confirmed;
                                // any other click closes an open modal and clears confirmado.
                                if (habilitarEdicionHorometro) {
                                    mostrarContenido = true
                                    confirmado = true
                                } else {
                                    mostrarContenido = false
                                    confirmado = false
                                }

                            }
                            .padding(15.dp)

                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text("${item.maquinaria}")

                                if (viewModel.controlador.permisos.muestraHoras) {
                                    val dato = item.restante
                                    // Null restante counts as 0 here, so 0 or 1 gives "hora",
                                    // while anything above 1, such as 1.5, gives "horas".
                                    val unidad =
                                        if ((item.restante ?: 0.0) > 1) "horas" else "hora"
                                    Text(
                                        "$dato $unidad utilizada",
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }

                            // Delete goes straight to the view model with no confirmation step.
                            if (viewModel.controlador.permisos.puedeEditar) {
                                IconButton(
                                    onClick = {
                                        viewModel.eliminarMaquinaria(item)
                                    }
                                ) { Icon(Icons.Default.Delete, contentDescription = null) }
                            }
                        }
                    }
                }
        }
    }


    // Dismissing clears both flags, while onClose from the content below hides the modal but
    // leaves confirmado unchanged.
    ModalCompose.modal(
        visible = mostrarContenido,
        onDismiss = {
            mostrarContenido = false
            confirmado = false
        },
        header = ModalHeaderConfig(
            title = "${seleccionada?.maquinaria}"
        ),
    ) {
        TimeRangeModalContent(
            proveedores = seleccionada,
            context = context,
            viewModel = viewModel,
            confirmado = confirmado,
            onClose = {
                mostrarContenido = false
            }
        )
    }
}
