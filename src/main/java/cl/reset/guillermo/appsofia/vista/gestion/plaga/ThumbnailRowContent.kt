/*
 * Draws one clickable thumbnail inside a flow row for each photo in a shared array that has a
 * loaded bitmap. Tapping a thumbnail stores that photo in the shared selected-photo state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import ui.form.SofiaPhotoDB

class ThumbnailRowContent(
    private val photoArrayState: MutableState<Array<SofiaPhotoDB>>,
    private val imageInfoState: MutableState<SofiaPhotoDB?>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderThumbnails(flowRow: FlowRowScope) {
        // Reading the array state here redraws the thumbnails when a new array is assigned.
        val storagePhotos = photoArrayState.value
        // Only photos that have a loaded bitmap get a thumbnail
        storagePhotos.forEach { storagePhoto ->
            if (storagePhoto.photo.bitmap != null) {
                val thumbnailSize = 100.dp
                // The 85 dp width fits within the 100 dp maximum, so each thumbnail is 85 dp wide
                // and at most 100 dp tall.
                Image(
                    bitmap = storagePhoto.photo.bitmap!!.asImageBitmap(),
                    contentDescription = "Image",
                    modifier = Modifier.sizeIn(
                        maxWidth = thumbnailSize, maxHeight = thumbnailSize
                    ).width(85.dp).clickable {
                        // This stores the tapped photo object itself as the selection.
                        imageInfoState.value = storagePhoto
                    },
                )
            }
        }
    }
}
