/*
 * Confirm action for removing a pest entry. When the item has a local child id, its stored photos
 * are deleted first. The given save then toggles the entry, and the dialog flag is lowered last.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import app.db.PestRecordRepository
import app.model2.InspectionRecord
import app.model2.InspectionRecord.Phytopathogen

internal class PlagueRowContentDeletePhotos(
    private val phytopathogen: Phytopathogen,
    private val record: InspectionRecord,
    private val onError: (String) -> Unit,
    private val save: () -> Unit,
    private val locationFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Without a child id the photo deletion is skipped.
        if (phytopathogen.localChildId != null) {
            val totalDeleted = PestRecordRepository.queries.deletePhotos(record, phytopathogen.localChildId ?: 0L)
            if (totalDeleted != 0) {
                onError.invoke("Error al eliminar fotos")
            }
        }
        save()
        PlagueRowContent.setSelected(locationFlag, false)
    }
}
