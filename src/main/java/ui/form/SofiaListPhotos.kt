/*
 * Shows a horizontal row of photo thumbnails behind a camera button, and adds a newly taken photo
 * when the camera activity returns OK. A SofiaListPhotos object held in remember(llave) is the
 * shared state. A LaunchedEffect hands it the camera launcher, and takePhoto is called on it. The
 * camera result callback then reads the path and name back from that same object. The button first
 * requests the camera permission, and a second request goes through PermissionHelper before
 * takePhoto.
 */
package ui.form

import android.Manifest
import android.app.Activity
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.codec.ImageLoader
import app.database.PermissionHelper
import app.logging.DebugLog
import app.ui.modal.RationaleData
import app.ui.modal.RationaleModal
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.io.File

@Composable
fun PhotoList(
    photos : Array<SofiaPhoto>, llave: Int, activity: ComponentActivity, modificable: Boolean,
    onPhotoClick: ((SofiaPhoto) -> Unit)? = null, shouldRequestPermission: (() -> Boolean)? = null,
    onImageSaved: (path: String, name : String) -> Unit
) {

    // Keyed on llave, so bitmaps are loaded and the state rebuilt only when llave changes. New
    // photos passed in with the same llave keep the old state. Photos that already have a bitmap
    // are skipped, and each load requests at most 1024 by 1024.
    val imageState = remember(llave) {
        DebugLog.i("state creado")
        for (buffer in photos) {
            if( buffer.bitmap == null ) {
                if ( File(buffer.path).exists() ) {
                    buffer.bitmap = ImageLoader.getInstance()
                        .setPath(buffer.path)
                        .setSize(1024, 1024)
                        .load()
                } else {
                    // A missing file leaves the bitmap null, which the row later draws as a gray
                    // placeholder.
                    buffer.bitmap = null
                }
            }
        }

       mutableStateOf(SofiaListPhotos(activity, photos))
    }

    // Path and name are read from the state object rather than from the result Intent, so they
    // must already be set there when the camera activity returns.
    val photoTakeLauncher = rememberLauncherForActivityResult( ActivityResultContracts.StartActivityForResult() ) { result ->
        val photoPath = imageState.value.getPhotoPath()
        val photoName = imageState.value.getPhotoName()
        DebugLog.i("${result.resultCode}, $photoPath, $photoName")
        // A cancelled capture or a null path adds nothing and skips onImageSaved.
        if (result.resultCode == Activity.RESULT_OK && imageState.value.getPhotoPath() != null) {
            imageState.value.addPhoto(imageState.value.getPhotoPath()!!)
            onImageSaved(imageState.value.getPhotoPath()!!, imageState.value.getPhotoName()!!)

        }
    }

    // Keyed on both launcher and state, so a state rebuilt for a new llave gets the launcher
    // attached again.
    LaunchedEffect(photoTakeLauncher, imageState.value){
        imageState.value.setListener(photoTakeLauncher)
    }

    // A new RationaleData is assigned instead of changing the old one, so the assignment triggers
    // recomposition of the modal.
    val rationaleCourseState = remember { mutableStateOf(RationaleData()) }

    RationaleModal(rationaleCourseState.value)


    val permissionCourseLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isAllowed ->
        if (!isAllowed) {
            // Runs only when the PermissionHelper request is denied, and shows the camera
            // rationale.
            rationaleCourseState.value =
                RationaleData(
                    true,
                    AppSofia.getAppContext().getString(R.string.necesita_permiso_camara)
                )
        }
    }

    val photoPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isAllowed ->
        if (isAllowed) {
            // A photo is only taken when the caller allows it
            if (shouldRequestPermission?.invoke() == true) {
                // takePhoto runs right after this call without waiting for the helper's permission
                // result.
                PermissionHelper.requestPermission(
                    activity,
                    Manifest.permission.CAMERA,
                    permissionCourseLauncher,
                    onPermissionDenied = {
                    }
                )
                imageState.value.takePhoto()
            }

        } else {
            // A denial of the first request shows a toast, not the rationale modal.
            Toast.makeText(activity,
                AppSofia.getAppContext().getString(R.string.necesita_permiso_camara),
                Toast.LENGTH_LONG).show()
        }
    }

    LazyRow(modifier = Modifier
        .fillMaxWidth()
        .padding(15.dp)) {
        item {
            // The button is disabled when modificable is false, so no permission request or
            // capture can start.
            IconButton(onClick = { photoPermissionLauncher.launch(Manifest.permission.CAMERA) }, modifier = Modifier.padding(end = 20.dp), enabled = modificable,
            ) {

            }
        }

        // Photos with a bitmap are cropped into at most 120 by 80 dp. A click reaches onPhotoClick
        // only when a callback was given.
        items(imageState.value.getPhotos()) { sofiaPhoto ->
            sofiaPhoto.bitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "Vista de imagen",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 80.dp)
                        .widthIn(max = 120.dp)
                        .padding(end = 10.dp)
                        .clickable(
                            onClick = { if (onPhotoClick != null) onPhotoClick(sofiaPhoto) }
                        ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            } ?: run {
                // This placeholder has no click handler, so photos without a bitmap cannot be
                // opened.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .background(Color.Gray)
                ) {
                }
            }
        }
    }
}
