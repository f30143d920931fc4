/*
 * Draws the body of a photo modal: the selected photo inside a zoomable box, then a row with one
 * accept button. The photo comes from a shared nullable state, and the button clears a shared
 * boolean flag. The button label is read from a string resource through the plaga object.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.Arrangement
import app.ui.modal.ZoomableBox
import cl.reset.guillermo.appsofia.R
import ui.form.SofiaPhotoDB
import androidx.compose.ui.unit.dp

class ModalGalleryContent(
    private val imageInfoState: MutableState<SofiaPhotoDB?>,
    private val flagState: MutableState<Boolean>,
    private val plaga: ListaRegistroPlaga
) {
    @Composable
    fun renderModal(modal: ColumnScope) {
        ZoomableBox(
            scale = 1f,
        ) {
            // The selected photo and its bitmap must both be non-null here, or this throws. The
            // caller must set the photo before this content is drawn.
            val imageInfo = imageInfoState.value!!
            val bitmap = imageInfo.photo.bitmap!!
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Imagen",
                modifier = Modifier
                    .fillMaxWidth()
                    // Applies the zoom and pan of the surrounding box to the image
                    .graphicsLayer {
                        // The same scale is used on both axes, so zooming keeps the image's aspect
                        // ratio.
                        scaleX = this@ZoomableBox.scale
                        scaleY = this@ZoomableBox.scale
                        translationX = this@ZoomableBox.offsetX
                        translationY = this@ZoomableBox.offsetY
                    },
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the flag is cleared here. The selected photo stays in its state after the modal
            // closes.
            Button(onClick = { flagState.value = false }) {
                Text(text = plaga.getString(R.string.Aceptar))
            }
        }
    }
}
