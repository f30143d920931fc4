package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model2.TalkWorkerSignature
import factory.history.FactoryHistoryRecord
import ui.form.SofiaSignature
import ui.form.SofiaSpace

/**
 * Body of the "Firma" modal: the picked worker's rut and name, a signature pad and the button
 * that adds the worker to the talk with that signature.
 */
internal class ContenidoFirma(val charla: CharlaSeguridadTrabajador2, val factory: FactoryHistoryRecord<TalkWorkerSignature>) {

    val content: @Composable () -> Unit = {
        Column(Modifier.padding(20.dp)) {
            // If the pad never reports a value, GuardarFirma stores "" as firma.
            val firmaState = remember { mutableStateOf("") }
            val worker = charla.selectedTrabajador
            // "-" is shown in place of the rut when no worker is selected.
            Text(worker?.rut ?: "-", Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            // Missing name parts print as "null", as in registerTrabajador.
            Text("${worker?.nombre} ${worker?.apellidoPaterno} ${worker?.apellidoMaterno}",
                Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            SofiaSpace()
            SofiaSignature(modifier = Modifier.height(250.dp), onSave = EscribirFirma(firmaState)::invoke)
            Row(Modifier.padding(5.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Button(onClick = GuardarFirma(charla, factory, firmaState)::guardar) { Text("Guardar") }
            }
        }
    }
}
