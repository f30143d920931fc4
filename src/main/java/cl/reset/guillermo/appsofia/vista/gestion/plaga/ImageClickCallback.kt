/*
 * Handles a tap on a photo. It opens the sheet through isDialogOpen, then stores in selectedRecord
 * the PhotoRecord whose photo id equals the tapped image's id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import photo.Photo
import photo.PhotoRecord

internal class ImageClickCallback(
	private val isDialogOpen: MutableState<Boolean>,
	private val photoRecords: MutableState<Array<PhotoRecord>>,
	private val selectedRecord: MutableState<PhotoRecord?>
) : Function1<Photo, Unit> {

	override fun invoke(clickedImage: Photo) {
		RegistroPlaga.setSheetOpen(isDialogOpen, true)
		// If no record matches, null is stored, yet the sheet has already been opened.
		val match = RegistroPlaga.getRecordArray(photoRecords)
			.firstOrNull { it.photo.id == clickedImage.id }
		RegistroPlaga.setSelectedRecord(selectedRecord, match)
	}
}
