package ui.form

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.codec.ImageLoader
import app.ui.compose.SofiaCompose
import app.ui.compose.SofiaCompose.Companion.borderBottom
import app.ui.modal.ModalHeaderConfig
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Componente de firma basado en Compose:
 * - Muestra el título y un campo "Firmar..." (o la firma ya guardada) que abre un modal al pulsarlo.
 * - El modal incrusta el panel de firma (PanelFirma) cuando no hay firma,
 *   o la imagen de la firma final cuando ya existe.
 * - Acciones del modal: borrar la firma y guardarla a archivo.
 *
 * Parámetros:
 * - [path]: ruta de imagen previa (si existe) para pintarla al entrar.
 * - [onSave]: callback que recibe la ruta del archivo guardado tras firmar.
 */
@Composable
fun SofiaSignature(
    path: String? = null,
    modifier: Modifier = Modifier,
    title: String = AppSofia.getAppContext().getString(R.string.Firma_Responsable),
    onSave: (String) -> Unit
) {
    val showModalState = remember { mutableStateOf(false) }
    // The image is read from path only on the first pass. A missing file reports "" through
    // onSave, so the caller can drop the stale path; the placeholder and the panel then show.
    val imageState: MutableState<ImageBitmap?> = remember {
        var image: ImageBitmap? = null
        if (path != null) {
            try {
                image = ImageLoader.getInstance().setPath(path).setSize(1024, 1024).load().asImageBitmap()
            } catch (e: FileNotFoundException) {
                onSave("")
            } catch (e: Exception) {
            }
        }
        mutableStateOf(image)
    }
    // Shared height for the drawing panel and the saved image inside the modal.
    val height = 250.dp
    Column(modifier) {
        Text(
            title,
            Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .borderBottom(MaterialTheme.colorScheme.outlineVariant)
                .padding(10.dp),
            textAlign = TextAlign.Center
        )
        Row(
            Modifier.weight(1f).background(Color.White).fillMaxWidth().clickable { showModalState.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val image = imageState.value
            if (image == null) {
                Text("Firmar...", Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            } else {
                Image(image, "", Modifier.fillMaxWidth().fillMaxHeight())
            }
        }
        SofiaCompose.Modal(
            showModalState.value,
            { showModalState.value = false },
            null,
            ModalHeaderConfig(title, {}),
            false,
            false
        ) {
            val context = LocalContext.current
            // Holds the PanelFirma built by the AndroidView factory. It stays null until the hosted
            // view is created, which is why clear and save test for null.
            val panelState = remember { mutableStateOf<PanelFirma?>(null) }
            val image = imageState.value
            if (image == null) {
                AndroidView(
                    factory = { PanelFirma(it).also { panel -> panelState.value = panel } },
                    modifier = Modifier.height(height)
                )
            } else {
                Image(image, "", Modifier.fillMaxWidth().height(height))
            }
            Row(Modifier.padding(10.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Wipes the drawing and drops the image so the panel shows again. Deletes the file
                // at path and does not tell onSave.
                Button(onClick = {
                    panelState.value?.limpiar()
                    imageState.value = null
                    if (path != null) File(path).delete()
                }) {
                    Text(AppSofia.getAppContext().getString(R.string.borrar))
                }
                // The preview updates before the file is written, so a failed write still shows
                // the signature but skips onSave. The modal always closes.
                Button(onClick = {
                    val panel = panelState.value
                    if (panel != null) {
                        imageState.value = panel.firma.asImageBitmap()
                        val savedPath = saveBitmapToFile(context, panel.firma)
                        if (savedPath != null) onSave(savedPath)
                    }
                    showModalState.value = false
                }, Modifier.padding(start = 15.dp)) {
                    Text(AppSofia.getAppContext().getString(R.string.Guardar))
                }
            }
        }
    }
}

/**
 * Writes the bitmap as PNG into the Image folder of the app's external files, named after the
 * current epoch second. Returns the file path, or null when the folder or file cannot be written.
 */
fun saveBitmapToFile(context: Context, bitmap: Bitmap): String? {
    val directory = File(context.getExternalFilesDir(null), "Image")
    if (directory.exists() || directory.mkdirs()) {
        val filename = (System.currentTimeMillis() / 1000).toString() + ".jpg"
        val filePath = context.getExternalFilesDir(null).toString() + File.separator + "Image" + File.separator + filename
        return try {
            FileOutputStream(File(filePath)).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            filePath
        } catch (e: IOException) {
            null
        }
    }
    return null
}
