/*
 * Supplies the content drawn under each row of the animal intake history. The FactoryHistoryRecord
 * argument is ignored, and only the record is used.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model2.AnimalIntakeRecord
import factory.history.FactoryHistoryRecord
import icons.IconContents

/** Under each intake record: a button that opens the record's detail rows. */
internal class RecordListContent(val activity: HistorialIngresoAnimales2) {
    val content: @Composable (FactoryHistoryRecord<AnimalIntakeRecord>, AnimalIntakeRecord) -> Unit = { _, it ->
        Column(Modifier.fillMaxWidth()) {
            // The click handler is bound to this row's record, so it opens the detail of the row
            // it was drawn for.
            Button(OpenDetailAction(activity, it)::openDetail, content = IconContents.infoIcon)
        }
    }
}
