package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.SafetyTalk
import factory.history.FactoryHistoryRecord

/**
 * Under each talk of the history: a full-width row, aligned to the end, holding its "Ver" button.
 */
internal class CharlaItemContent(val charlas: HistorialCharlas2) {

    val content: @Composable (FactoryHistoryRecord<SafetyTalk>, SafetyTalk) -> Unit = { _, it ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Each item gets a fresh ReloadAction bound to its own talk, so pressing the button
            // opens that specific charla.
            Button(onClick = ReloadAction(charlas, it)::reloadCharla) { Text("Ver") }
        }
    }
}
