package app.ui.work

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.db.WorkerStore
import app.spray.Worker
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores

/**
 * Buscador de trabajador por RUT.
 * Busca el trabajador por RUT y delega el resultado al callback onWorkerFound.
 */
@Composable
fun FindWorkerByRut(
    rut: String,
    onWorkerFound: (Worker?) -> Unit
) {
    val context = LocalContext.current

    // Buscar en BD usando RUT (cuando cambie rut)
    LaunchedEffect(rut) {
        // An empty RUT skips the lookup and onWorkerFound is not called, so the caller keeps its
        // previous value. The effect restarts only when rut changes, so repeating the same RUT
        // does not query again.
        if (rut.isNotEmpty()) {
            val worker = findWorkerByRut(rut, context)
            onWorkerFound(worker)
        }
    }

}

/**
 * Shows the full name on at most two lines, ellipsized, with the RUT below it as plain text.
 */
@Composable
fun WorkerInfoCard(
    worker: Worker,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = "Trabajador",
                tint = MaterialTheme.colorScheme.primary
            )
            Column {
                Text(
                    text = worker.fullName,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = worker.rut.toString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Selector de trabajador usando ListaDeTrabajadores para búsqueda
 *
 * Lanza la Activity ListaDeTrabajadores en modo selección (opc=2)
 * y recibe el RUT del trabajador seleccionado.
 *
 * @param worker Trabajador actualmente seleccionado
 * @param label Etiqueta del campo
 * @param onWorkerSelected Callback cuando se selecciona un trabajador
 */
@Composable
fun WorkerSelector(
    worker: Worker? = null,
    label: String = "Buscar Trabajador",
    modifier: Modifier = Modifier,
    onWorkerSelected: (Worker?) -> Unit
) {
    val context = LocalContext.current
    // Keyed on worker, so a new worker argument replaces any pick made locally.
    var selectedWorker by remember(worker) { mutableStateOf(worker) }

    // Launcher para cuando ListaDeTrabajadores retorna un resultado
    val workerPickerLauncher = rememberLauncherForActivityResult(
        contract = StartActivityForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            val bundle = result.data?.extras
            // The chosen RUT comes back in the "valor2" extra. A non-OK result, or a missing or
            // empty value, leaves the selection untouched, so cancelling the list keeps the
            // current worker.
            val rutSeleccionado = bundle?.getString("valor2", "")

            if (!rutSeleccionado.isNullOrEmpty()) {
                // A RUT with no match still calls onWorkerSelected with null, which clears the
                // caller's selection.
                val workerFound = findWorkerByRut(rutSeleccionado, context)
                selectedWorker = workerFound
                onWorkerSelected(workerFound)
            }
        }
    }

    ElevatedButton(
        onClick = {
            // Modo búsqueda = 2
            val intent = Intent(context, ListaDeTrabajadores::class.java)
            intent.putExtra("opc", 2)
            workerPickerLauncher.launch(intent)
        },
        modifier = modifier
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Buscar Trabajador",
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(label)
    }
}

/**
 * Busca un trabajador por RUT
 */
private fun findWorkerByRut(rut: String, context: Context): Worker? {
    // The lookup uses the RUT together with the current session's campo. The context argument
    // is not used here.
    return WorkerStore.INSTANCE.findByRut(rut, AppSofia.getSession().campo)
}
