/*
 * Renders the extra content of each chlorine sheet history row as a full-width column with one
 * Detalle button.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.ChlorineSheetRecord
import cl.reset.guillermo.appsofia.R
import factory.history.FactoryHistoryRecord

internal class ContentRenderer(val laminas: HistorialCloroLaminas2) {

    /**
     * The FactoryHistoryRecord argument is ignored. The button's click handler is openDetail on a
     * DetailClickAction built from the activity and this row's record.
     */
    val content: @Composable (FactoryHistoryRecord<ChlorineSheetRecord>, ChlorineSheetRecord) -> Unit = { _, it ->
        Column(Modifier.fillMaxWidth()) {
            Button(onClick = DetailClickAction(laminas, it)::openDetail) {
                Text(laminas.getString(R.string.Detalle))
            }
        }
    }
}
