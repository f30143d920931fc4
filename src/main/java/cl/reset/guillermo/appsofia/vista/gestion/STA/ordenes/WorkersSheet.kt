/*
 * Renders the workers section of an order as a composable: an add button, a scrollable list of the
 * view model's trabajadores, and a configuration modal for the chosen worker. Three remembered
 * states tie these parts together: the selected worker, a nullable text value and the modal's open
 * flag. The picker result handler, each row's click lambda and the modal content all receive these
 * same state objects, so a write from any of them recomposes this sheet. The companion's
 * read/write helpers give those lambdas access to the state values. Add, delete, hint and
 * trailing-icon controls appear only while viewModel.estaCompleto() returns true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import S.L_2

import V.k_2

import android.content.Context

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.orders.OrderSingletons

/**
 * Contenido del modal "Trabajadores": botón para agregar trabajadores, lista de
 * trabajadores de la orden y modal "Configuración trabajador" del trabajador elegido.
 */
internal class WorkersSheet(
    private val viewModel: OrdenAplicacionViewModel,
    private val context: Context,
) {

    /**
     * States are created with remember, so they survive recomposition but start over when this
     * call leaves the composition. The modal parameter is not used in this body.
     */
    @Composable
    operator fun invoke(modal: ColumnScope) {
        // Worker shown in the configuration modal; it stays null until written through one of the
        // lambdas it is handed to.
        val trabEditState = remember { mutableStateOf<OrdenAplicacionViewModel.Trabajador?>(null) }
        // Nullable text shared by the row click lambda and the modal content; this function never
        // reads it itself.
        val trabDianState = remember { mutableStateOf<String?>(null) }
        // Controls the configuration modal. It is read through loadFlag during composition, so any
        // write to it shows or hides the modal on the next recomposition.
        val trabModalOpen = remember { mutableStateOf(false) }

        // The result handler gets the open flag and the selected-worker state, so a picker result
        // can be applied to them without passing through this function.
        val trabPickerLauncher = rememberLauncherForActivityResult(
            g.d_2(),
            WorkerPickerResultHandler(viewModel, trabModalOpen, trabEditState),
        )

        // Botón que lanza el selector de trabajadores
        if (viewModel.estaCompleto()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The click lambda receives the context and the launcher registered above. The
                // button content comes from the shared OrderSingletons instance.
                k_2.b(
                    onClick = OpenWorkerListLambda(context, trabPickerLauncher),
                    modifier = Modifier.padding(horizontal = 15.dp),
                    content = OrderSingletons.instance.getAddWorkerButtonLambda(),
                )
            }
        }

        // Lista de trabajadores
        val scroll = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(scroll),
        ) {
            // An empty list shows only the centered message, so no rows, delete buttons or icons
            // are built.
            if (viewModel.trabajadores.isEmpty()) {
                Text(
                    text = "No hay trabajadores registrados",
                    modifier = Modifier.padding(20.dp).fillMaxWidth(),
                    color = MaterialTheme.colorScheme.E(),
                    textAlign = c1.j_2.b.a(),
                )
            } else {
                Column {
                    // Each row's lambdas capture their own trab, so a click or delete acts on the
                    // worker of that row.
                    viewModel.trabajadores.forEach { trab ->
                        Row(
                            modifier = Modifier
                                .clickable(
                                    onClick = SaveOrderLambda(viewModel, trab, trabModalOpen, trabDianState, trabEditState),
                                )
                                .padding(15.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The delete button, the hint and the trailing icon each re-check
                            // estaCompleto(). When it returns false, a row shows only the name
                            // and, if present, the GPS line.
                            if (viewModel.estaCompleto()) {
                                IconButton(
                                    onClick = SubmitOrderLambda(viewModel, trab),
                                    content = OrderSingletons.instance.getDeleteWorkerButtonLambda(),
                                )
                            }
                            Column(
                                modifier = Modifier.weight(1f),
                            ) {
                                Text(trab.nombre)
                                if (viewModel.estaCompleto()) {
                                    val desc = trab.descripcion
                                    // Covers both null and "" descriptions. Any non-empty text
                                    // hides the hint.
                                    if (desc == null || desc.length == 0) {
                                        Text(
                                            text = "Click para editar jornadas, gps, etc.",
                                            style = MaterialTheme.typography.l(),
                                        )
                                    }
                                }
                                // This check is independent of estaCompleto(). An empty
                                // description is non-null, so it prints "GPS: " and, when
                                // editable, the hint as well.
                                if (trab.descripcion != null) {
                                    Text("GPS: ${trab.descripcion}")
                                }
                            }
                            if (viewModel.estaCompleto()) {
                                Icon(L_2.a(P.a_2.b_2.a), "Mostrar")
                            }
                        }
                    }
                }
            }
        }

        // Modal de configuración de trabajador
        val workerModalConfig = d3.b_2("Configuración trabajador")
        // The content lambda runs with the modal's ColumnScope as receiver and passes it to
        // TrabajadoresModalContent along with the same three states. Changes made there therefore
        // reach the list above.
        a3.d_2.c(
            modal = loadFlag(trabModalOpen),
            onClose = EmptyActionLambda,
            config = workerModalConfig,
            hideConfirm = false,
            content = {
                TrabajadoresModalContent(viewModel, trabDianState, trabEditState, context, trabModalOpen)(this)
            },
        )
    }

    // Lectura y escritura del estado usadas por las lambdas del modal

    companion object {
        /**
         * Each public helper only reads or assigns MutableState.value through its private
         * counterpart, so a write recomposes every composable reading that state. The flag has a
         * public writer only; it is read through loadFlag inside invoke.
         */
        @JvmStatic
        fun readText(state: MutableState<String?>): String? {
            return loadText(state)
        }

        @JvmStatic
        fun writeText(state: MutableState<String?>, s: String?) {
            storeText(state, s)
        }

        @JvmStatic
        fun readSelected(state: MutableState<OrdenAplicacionViewModel.Trabajador?>): OrdenAplicacionViewModel.Trabajador? {
            return loadSelected(state)
        }

        @JvmStatic
        fun writeSelected(state: MutableState<OrdenAplicacionViewModel.Trabajador?>, f: OrdenAplicacionViewModel.Trabajador?) {
            storeSelected(state, f)
        }

        @JvmStatic
        fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
            storeFlag(state, value)
        }

        @JvmStatic private fun loadText(state: MutableState<String?>): String? = state.value
        @JvmStatic private fun storeText(state: MutableState<String?>, s: String?) { state.value = s }
        @JvmStatic private fun loadSelected(state: MutableState<OrdenAplicacionViewModel.Trabajador?>): OrdenAplicacionViewModel.Trabajador? = state.value
        @JvmStatic private fun storeSelected(state: MutableState<OrdenAplicacionViewModel.Trabajador?>, f: OrdenAplicacionViewModel.Trabajador?) { state.value = f }
        @JvmStatic private fun loadFlag(state: MutableState<Boolean>): Boolean = state.value
        @JvmStatic private fun storeFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    }
}
