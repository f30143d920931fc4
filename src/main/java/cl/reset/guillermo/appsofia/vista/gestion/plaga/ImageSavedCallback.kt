/*
 * Runs after a photo file is written. It stores the file path and name against the inspection
 * record and recordId through PestRecordRepository, then flips the dialog flag and raises
 * pendingReset so the screen can react.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.location.Location
import androidx.compose.runtime.MutableState
import app.db.PestRecordRepository
import app.model2.InspectionRecord
import app.logging.DebugLog

internal class ImageSavedCallback(
	private val record: InspectionRecord,
	private val recordId: Long,
	private val location: Location?,
	private val isDialogOpen: MutableState<Boolean>,
	private val pendingReset: MutableState<Boolean>
) : Function2<String, String, Unit> {

    override fun invoke(filepath: String, filename: String) {
        DebugLog.log("On image saved: $filepath, $filename")
        // A missing location is not an error: the photo is stored with latitude and longitude 0.0.
        val locationLatitude = location?.latitude ?: 0.0
        val locationLongitude = location?.longitude ?: 0.0
        PestRecordRepository.insertPhoto(
            record,
            recordId,
            filepath,
            filename,
            "",
            locationLatitude,
            locationLongitude
        )
        // The dialog state is toggled rather than set to false, so the result depends on its value
        // when the save finishes.
        RegistroPlaga.setDialogOpen(isDialogOpen, !RegistroPlaga.isDialogOpen(isDialogOpen))
        RegistroPlaga.setPendingReset(pendingReset, true)
    }
}
