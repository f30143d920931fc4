/*
 * Shows a row of photo slots, filled from saved paths or camera shots, and a preview modal for the
 * chosen slot. SofiaGalleryState holds the slots and the selected index as Compose state, so
 * assigning a new slots list or index redraws the gallery. On its first composition SofiaGallery
 * calls onInitCompose, which builds slotCount empty slots and loads the initial paths. Tapping an
 * empty slot runs launchCamera, and a RESULT_OK from the camera loads the shot into that slot and
 * selects it. CameraResultObserver must get onCreate before any launch, and
 * rememberSofiaGalleryState builds the state once.
 */
package ui.form

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.codec.ImageLoader
import app.database.PermissionHelper
import app.image.ImageHelper
import app.sofia.data.LogErrorDao
import app.spray.SyncError
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import app.ui.modal.RationaleData
import app.ui.modal.RationaleModal
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.io.File

/**
 * component serves for the permission checks, the files directory and the FileProvider URI.
 * slotCount is read only by initSlots.
 */
class SofiaGalleryState(
    private val component: ComponentActivity,
    private val observerCameraResult: CameraResultObserver,
    private val slotCount: Int,
    val onChange: ((Int) -> String?)?,
    val multiple: Boolean,
    val labelExtraDescription: String,
    val onCompleted: ((Int, String) -> Unit)?
) {
    private var onSubmit: ((Any?) -> Unit)? = null
    /**
     * Called by loadSlot on every load, for initial paths and for camera shots alike, even when
     * the file is missing.
     */
    private var onSelect: ((Int, String) -> Unit)? = null
    /**
     * Slot objects are changed in place, so each change ends by assigning a whole list again.
     */
    var slots: List<SofiaGallerySlot> by mutableStateOf(emptyList())
    /**
     * -1 means no selection; the preview modal is open while it is 0 or more.
     */
    var selectedIndex: Int by mutableStateOf(-1)

    fun clearSelection() {
        selectedIndex = -1
    }

    /** i must be a valid index into the current slots. */
    fun clearSlot(i: Int) {
        // The copy holds the same slot objects, so the slot is emptied in place and the list is
        // then assigned again.
        val list = slots.toMutableList()
        val slot = list[i]
        slot.bitmap = null
        slot.setPath(null)
        // An empty list first, so the state always sees a new value
        slots = emptyList()
        slots = list
    }

    /** Builds slotCount empty slots. Zero or a negative count gives an empty list. */
    fun initSlots() {
        val temp = ArrayList<SofiaGallerySlot>()
        for (i in 1..slotCount) temp.add(SofiaGallerySlot(null, null))
        slots = temp.toList()
    }

    fun loadSlot(i: Int, path: String) {
        val list = slots.toMutableList()
        val slot = list[i]
        slot.setPath(path)
        // A missing file keeps its path, but with no bitmap the slot draws as empty and a tap
        // starts the camera.
        if (File(path).exists()) {
            slot.bitmap = ImageLoader.getInstance().setPath(path).setSize(1024, 1024).load()
        } else {
            slot.bitmap = null
        }
        onSelect?.invoke(i, path)
        slots = emptyList()
        slots = list
    }

    @Composable
    fun onInitCompose(
        initialPaths: Array<String?>,
        onSubmit: ((Any?) -> Unit)?,
        onSelectCallback: (Int, String) -> Unit,
        onEndExecute: () -> Unit
    ) {
        // Runs only the first time this call is composed.
        remember {
            // The callbacks are stored before the slots are built, so the loadSlot calls below
            // already report to onSelectCallback.
            this.onSubmit = onSubmit
            this.onSelect = onSelectCallback
            initSlots()
            // Null entries and entries past the last slot are skipped, but the index still
            // advances so paths keep their positions.
            initialPaths.forEachIndexed { index, path ->
                if (index < slots.size && path != null) loadSlot(index, path)
            }
            // Runs after every initial path has been loaded.
            onEndExecute()
            Unit
        }
    }

    fun selectSlot(i: Int) {
        selectedIndex = i
    }

    fun launchCamera(i: Int) {
        val helper = PermissionHelper.companion
        // Without both the camera and the storage permissions, nothing happens and nothing is
        // reported.
        if (helper.hasPermission(component, "android.permission.CAMERA") && helper.hasStoragePermissions(component)) {
            val imageDir = File(component.getExternalFilesDir(null), "Image")
            // Use the folder if it exists, else it has to be created
            if (imageDir.exists() || imageDir.mkdirs()) {
                // The name is whole seconds since the epoch, so 1700000000123 ms gives
                // "1700000000.jpg".
                val imageName = (System.currentTimeMillis() / 1000).toString() + ".jpg"
                val savePath = ImageHelper.Companion.buildFilePath(component, imageName)
                val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
                // FileProvider only builds the URI if this authority matches a provider the app
                // declares.
                val authority = component.packageName + ".fileprovider"
                cameraIntent.putExtra("output", FileProvider.getUriForFile(component, authority, File(savePath)))
                // Replaced on each launch, so a result goes to the slot of the latest launch. A
                // failed or cancelled shot leaves the slot as it was.
                observerCameraResult.secondaryCallback = { _, success ->
                    if (success) {
                        loadSlot(i, savePath)
                        selectSlot(i)
                    }
                }
                observerCameraResult.launch(cameraIntent, savePath)
                return
            }
            // Reached only when the Image folder is missing and cannot be created.
            LogErrorDao.logError(SyncError.CAMERA_DIRNOTCREATED, "Camara no creo el directorio " + "Image")
        }
    }

    /**
     * Registers the camera launcher when onCreate is called with its owner. launch must come
     * after that, since result is unset until then.
     */
    class CameraResultObserver(
        private val registry: ActivityResultRegistry,
        val primaryCallback: ((ActivityResult, Boolean) -> Unit)? = null
    ) : DefaultLifecycleObserver {
        /**
         * Assigned in onCreate; a launch before that throws, as for any unset lateinit property.
         */
        lateinit var result: ActivityResultLauncher<Intent>
        /**
         * Runs after primaryCallback; launchCamera sets it anew for each shot.
         */
        var secondaryCallback: ((ActivityResult, Boolean) -> Unit)? = null
        private var pendingPath: String? = null

        fun launch(intent: Intent, path: String?) {
            pendingPath = path
            result.launch(intent)
        }

        override fun onCreate(owner: LifecycleOwner) {
            // Each call registers under the fixed key "camerakey" and replaces result. RESULT_OK
            // counts as success; the primary callback always hears first.
            result = registry.register("camerakey", owner, ActivityResultContracts.StartActivityForResult()) {
                val success = it.resultCode == Activity.RESULT_OK
                primaryCallback?.invoke(it, success)
                secondaryCallback?.invoke(it, success)
            }
        }
    }
}

/**
 * Draws a title, one clickable thumbnail per slot of state, and the preview modal for the
 * selected slot.
 */
@Composable
fun SofiaGallery(
    initialPaths: Array<String?>,
    state: SofiaGalleryState,
    listener: ((Any?) -> Unit)?,
    onSelectImage: (Int, String) -> Unit
) {
    // Held in state so that a refused permission redraws RationaleModal with the camera message.
    var rationale by remember { mutableStateOf(RationaleData(false, "Requiere permisos")) }
    RationaleModal(rationale)
    // Only a denial does anything: it shows the camera-permission message.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            rationale = RationaleData(true, AppSofia.getAppContext().getString(R.string.permiso_camara))
        }
    }
    // Because onInitCompose runs only once, initialPaths and the callbacks from later
    // recompositions are ignored. listener is stored as onSubmit.
    state.onInitCompose(initialPaths, listener, onSelectImage) {}
    val context = LocalContext.current
    val imageSize = 100.dp
    Column {
        Text(AppSofia.getAppContext().getString(R.string.Fotos), Modifier.padding(vertical = 7.dp))
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            // The row reads state.slots, so the reassignments in loadSlot and clearSlot redraw it.
            state.slots.forEachIndexed { index, slot ->
                Column(Modifier.padding(horizontal = 10.dp).clickable {
                    // The request is made on every click, and the branch below runs whatever
                    // the permission outcome. An empty slot starts the camera, a filled one is
                    // selected, which shows the preview modal.
                    PermissionHelper.companion.requestPermission(context, "android.permission.CAMERA", cameraLauncher) {}
                    if (slot.bitmap == null) {
                        state.launchCamera(index)
                    } else {
                        state.selectSlot(index)
                    }
                }) {
                    // Copied to a local so the null check below carries over to asImageBitmap.
                    val bitmap = slot.bitmap
                    if (bitmap == null) {
                        Image(painterResource(R.drawable.galeria_imagen), "Seleccion de imagen", Modifier.size(imageSize, imageSize))
                    } else {
                        Image(
                            bitmap.asImageBitmap(), "Seleccion de imagen", Modifier.size(imageSize, imageSize),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The label counts from one: index 0 shows "Imagen #1".
                    Text(
                        "Imagen #" + (index + 1),
                        Modifier.align(Alignment.CenterHorizontally).padding(top = 5.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
    // Dismissing the modal only clears the selection; the slot keeps its photo.
    SofiaCompose.Modal(
        state.selectedIndex >= 0,
        { state.clearSelection() },
        null,
        ModalHeaderConfig("Imagen #" + (state.selectedIndex + 1), {
            // Remembered inside the header, so each open modal starts with the dialog hidden.
            var deleteDialog by remember { mutableStateOf(false) }
            // The delete button only shows the dialog; the slot is cleared on confirm.
            IconButton(onClick = { deleteDialog = true }) {
                Icon(Icons.Filled.Delete, "Boton eliminar")
            }
            SofiaCompose.ModalConfirm(
                deleteDialog,
                AppSofia.getAppContext().getString(R.string.Esta_seguro_quiere_borrar2),
                { deleteDialog = false },
                {
                    // The slot is cleared while the selected index still points at it.
                    state.clearSlot(state.selectedIndex)
                    deleteDialog = false
                    // Clearing the selection closes the modal, so the preview no longer draws the
                    // slot whose bitmap was just removed.
                    state.clearSelection()
                }
            )
        }, false),
        false,
        false
    ) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The slot is read again only when the selected index changes.
            val slot = remember(state.selectedIndex) { state.slots[state.selectedIndex] }
            // A thumbnail click selects only a slot that has a bitmap, and the camera callback
            // selects a slot right after loading it.
            Image(
                slot.bitmap!!.asImageBitmap(), "Vista de imagen",
                Modifier.fillMaxWidth().heightIn(max = 500.dp).align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Crop
            )
            // The caption field appears only for a multiple gallery.
            if (state.multiple) {
                // The text starts from onChange for the selected index, or empty when there is no
                // onChange or it gives null. The text the input reports goes to onCompleted with
                // that index.
                SofiaInput(
                    state.onChange?.invoke(state.selectedIndex) ?: "",
                    state.labelExtraDescription,
                    NumberType.text,
                    modifier = Modifier.padding(20.dp)
                ) { state.onCompleted?.invoke(state.selectedIndex, it) }
            }
            // launchCamera gets the index before the selection is cleared, so a successful shot
            // still lands in this slot and selects it again.
            Row(Modifier.padding(15.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Relaunches the camera for this slot, then clears the selection.
                Button(onClick = {
                    state.launchCamera(state.selectedIndex)
                    state.clearSelection()
                }, Modifier.padding(end = 10.dp)) {
                    Icon(Icons.Filled.Edit, "Boton editar", Modifier.size(25.dp).padding(end = 5.dp))
                    Text(AppSofia.getAppContext().getString(R.string.editar))
                }
                // Only closes the preview; the caption was already reported through onCompleted.
                Button(onClick = { state.clearSelection() }) {
                    Text(AppSofia.getAppContext().getString(R.string.Aceptar))
                }
            }
        }
    }
}

/**
 * Returns the holder of a SofiaGalleryState built on the first call only.
 */
@Composable
fun rememberSofiaGalleryState(
    component: ComponentActivity,
    observerCameraResult: SofiaGalleryState.CameraResultObserver,
    count: Int,
    onChange: ((Int) -> String?)? = null,
    multiple: Boolean = false,
    labelExtraDescription: String = AppSofia.getAppContext().getString(R.string.Descripcion),
    onCompleted: ((Int, String) -> Unit)? = null
): MutableState<SofiaGalleryState> = remember {
    // remember has no keys, so a changed count or callback on a later call does not build a new
    // state.
    mutableStateOf(SofiaGalleryState(component, observerCameraResult, count, onChange, multiple, labelExtraDescription, onCompleted))
}
