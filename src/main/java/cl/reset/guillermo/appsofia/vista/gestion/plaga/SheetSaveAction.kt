/*
 * On each call, asks the repository to delete the children of tree childId in the record. It then
 * reports false to onResult and lowers the sheet flag, always in that order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import app.db.PestRecordRepository
import app.model2.InspectionRecord

internal class SheetSaveAction(
    private val record: InspectionRecord,
    private val childId: Int,
    private val onResult: (Boolean) -> Unit,
    private val sheetFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        PestRecordRepository.queries.deleteChildrenOfArbol(record, childId)
        onResult(false)
        BottomSheetContent.setSheetFlag(sheetFlag, false)
    }
}
