/*
 * Shows one pest and disease inspection record, loaded by the "id" extra, as a list of numbered
 * trees with the names of the pests and diseases recorded on each tree. The user can add, renumber
 * and delete trees, toggle pests and diseases per tree, and take, describe and delete photos for
 * each selected item. onCreate holds the shared state (record, selected tree, sheet visibility,
 * current location and a tree list version counter) and passes it down as values and callbacks to
 * TopPanel, List and BottomSheet. BottomSheet in turn drives BottomSheetChildConfig for one
 * selected treatment. Every edit is written at once through PestRecordRepository.queries, and the
 * screen reads the data again by bumping treesVersion; when no location is known, 0.0 is stored
 * for both coordinates.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Park
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.InputChip
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.SofiaPhotoDB
import app.ui.modal.ModalHeaderConfig
import app.location.LocationProvider
import kotlinx.coroutines.launch
import app.model2.InspectionRecord
import app.db.PestRecordRepository
import app.ui.compose.SofiaCompose
import app.ui.compose.SofiaCompose.Companion.borderBottom
import androidx.compose.runtime.DisposableEffect
import androidx.core.content.FileProvider
import app.image.ImageHelper
import java.io.File

/**
 * Activity holding the whole screen. Its composable members take all their state as parameters,
 * and onCreate owns that state.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
class RegistroPlaga : ComponentActivity() {

    /**
     * One tree of the record with the names of its pests and diseases.
     */
    data class Tree(
        var id: Int,
        val plagues: String = "",
        val diseases: String = ""
    )

    /**
     * Builds the screen inside setContent. All state lives in this composition, and the helper
     * composables only report changes back through callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Read once. With no extras the record id falls back to 0L in the load below.
         */
        val extras = intent.extras

        setContent {
            // Stays null until the first fix arrives. While it is null, TopPanel receives
            // showPermission = true, and every coordinate written from this screen falls back to
            // 0.0.
            var location: Location? by rememberSaveable { mutableStateOf(null) }
            val locationClient = remember { LocationProvider(this@RegistroPlaga) }
            // Starts location updates when the composition is created, writing each fix into
            // location. onDispose marks the handle as disposed and removes both the fused and the
            // LocationManager listeners, if either was registered, so no callback runs after the
            // screen leaves composition.
            DisposableEffect(locationClient) {
                val updates = locationClient.requestLocation { location = it }
                onDispose {
                    updates.disposed = true
                    updates.locationCallback?.let { locationClient.fusedLocationClient.removeLocationUpdates(it) }
                    updates.locationManagerListener?.let { locationClient.locationManager?.removeUpdates(it) }
                }
            }

            // The banner saying the record will not sync, set after loading and cleared by its OK
            // button.
            var showSyncHelp by remember { mutableStateOf(false) }
            // Starts as true, which triggers the load below; while it is true the title is blank
            // and BottomSheet inputs are disabled (isOpen = false).
            var isLoading by remember { mutableStateOf(true) }
            // Empty placeholder record until the load replaces it; an unsaved record (internalId
            // 0) yields no trees.
            var registro by remember { mutableStateOf(InspectionRecord()) }
            // Keyed on registro, so it is computed again when the loaded record replaces the
            // placeholder: a non-zero count starts the switch on, zero starts it off.
            var isSync by rememberSaveable(registro) { mutableStateOf(registro.count != 0) }

            // Keyed on isLoading, so the load runs once: it sets isLoading to false at the end,
            // and the false branch does nothing. An id that matches no record leaves a fresh empty
            // InspectionRecord.
            LaunchedEffect(isLoading) {
                if (isLoading) {
                    val id = extras?.getLong("id") ?: 0L
                    registro = PestRecordRepository.queries.getRecord(id) ?: InspectionRecord()
                    showSyncHelp = registro.count == 0
                    isLoading = false
                }
            }

            // Loaded once per activity for the session's predio. A predio id that is not numeric
            // gives no list.
            val plagues by remember { mutableStateOf(PestRecordRepository.queries.getTreatmentsByPredioType1(AppSofia.getSession().id.toIntOrNull()) ?: emptyArray()) }
            // The disease options (type 2 query), built the same way as the pest options above:
            // read once per composition, with an empty array when there is no numeric predio id.
            val diseases by remember { mutableStateOf(PestRecordRepository.queries.getTreatmentsByPredioType2(AppSofia.getSession().id.toIntOrNull()) ?: emptyArray()) }
            // Coroutine scope used to show and hide the sheet and the snackbar, since those calls
            // suspend.
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            // Whether BottomSheet should render. It is set together with selectedId by
            // openTreeSheet and cleared by changeTreeModalSheet.
            var isOpenTree by rememberSaveable { mutableStateOf(false) }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The id of the tree shown in the sheet. Renaming a tree updates it through changeTree
            // so the sheet keeps following the same tree.
            var selectedId: Int? by rememberSaveable { mutableStateOf(null) }
            // Used only as a remember key: each increment forces treesList to be read again from
            // the database after any write.
            var treesVersion by rememberSaveable { mutableStateOf(0) }

            // Trees of the record, rebuilt when the record or the version changes
            val treesList by remember(registro, treesVersion) {
                val list = ArrayList<Tree>()
                // A record without an internal id has no saved trees, so the query is skipped and
                // the list stays empty.
                if (registro.internalId != 0L) {
                    PestRecordRepository.queries.forEachChildArbol(registro) { cursor ->
                        val treeId = (cursor as android.database.Cursor).getInt(cursor.getColumnIndexOrThrow("id_arbol"))
                        // Names are joined with joinToString's default ", " separator, and null
                        // names become empty strings. For example, two pests named A and B give
                        // "A, B"; no pests give "", which TopPanel counts as a tree without pests.
                        val treePlagues = PestRecordRepository.queries.getChildTreatmentsType1(registro, treeId).joinToString { it.name ?: "" }
                        val treeDiseases = PestRecordRepository.queries.getChildTreatmentsType2(registro, treeId).joinToString { it.name ?: "" }
                        list.add(Tree(treeId, treePlagues, treeDiseases))
                    }
                    // Orders rows by tree id ascending whatever order the cursor returned, so ids
                    // 5, 1, 2 display as 1, 2, 5.
                    if (list.size > 1) {
                        list.sortWith(compareBy { it.id })
                    }
                }
                // A new array on each rebuild, which gives List and BottomSheet a fresh value to
                // compare.
                mutableStateOf(list.toTypedArray())
            }

            // Shared by the list rows and the add button. selectedId is set before isOpenTree so
            // BottomSheet can find the tree on the next composition, and show() runs in a
            // coroutine because it suspends.
            val openTreeSheet: (Tree) -> Unit = { item ->
                selectedId = item.id
                isOpenTree = true
                scope.launch { sheetState.show() }
            }

            // The title stays blank while loading, then shows the Plagas string resource followed
            // by " #" and the record's internal id.
            SofiaCompose.Screen(
                topBar = {
                    TopAppBar(title = { Text(if (isLoading) "" else getString(R.string.Plagas) + " #" + registro.internalId) })
                },
                bottomBar = {
                    BottomAppBar {
                        Spacer(Modifier.weight(1F))
                        // Each toggle writes state 1 (on) or 0 (off) to the repository at once.
                        // The local flag is updated too, so the switch reflects the change without
                        // reloading registro.
                        Switch(
                            checked = isSync,
                            onCheckedChange = {
                                isSync = it
                                PestRecordRepository.queries.setRecordState(registro, if (it) 1 else 0)
                            }
                        )
                    }
                },
                content = { padding ->
                    Column(modifier = Modifier.padding(padding)) {
                        // changeTreesList ignores its Boolean argument and only bumps the version.
                        // The add button inside the panel therefore creates the tree row, then
                        // refreshes the list, then opens the sheet for the new tree.
                        TopPanel(
                            registro = registro,
                            openTree = openTreeSheet,
                            treesList = treesList,
                            showPermission = location == null,
                            showHelp = showSyncHelp,
                            changeSyncHelpMessage = { showSyncHelp = it },
                            changeTreesList = { treesVersion++ },
                            location = location
                        )
                        // List renders the rows. BottomSheet below receives the pest options as
                        // photos and the disease options as observations, and its inputs are
                        // enabled only once loading is over.
                        List(treesList, openTreeSheet)
                    }
                    BottomSheet(
                        registro = registro,
                        sheetState = sheetState,
                        selectedId = selectedId,
                        treesList = treesList,
                        changeTree = { item ->
                            selectedId = item.id
                            treesVersion++
                        },
                        openTree = isOpenTree,
                        changeTreeModalSheet = { value ->
                            isOpenTree = value
                            scope.launch { sheetState.hide() }
                        },
                        photos = plagues,
                        observations = diseases,
                        callSnackbar = { msg -> scope.launch { snackbarHostState.showSnackbar(msg) } },
                        isOpen = !isLoading,
                        location = location
                    )
                    SnackbarHost(snackbarHostState)
                }
            )
        }
    }

    /**
     * Entry point for other screens; the "id" extra it sets is the one onCreate reads.
     */
    companion object {
        /**
         * id is the internal id of the inspection record to open.
         */
        fun start(id: Long, context: Context) {
            val intent = Intent(context, RegistroPlaga::class.java).apply {
                putExtra("id", id);
            }
            context.startActivity(intent)
        }
    }

    /**
     * File name prefix for photos taken in BottomSheetChildConfig. The full name is the prefix,
     * then System.currentTimeMillis(), then ".jpg", so each shot gets a distinct name as long as
     * the millisecond values differ.
     */
    val prefix: String = "registro_plaga_enfermedad_"

    /**
     * Only calls super. Location listeners are removed by the DisposableEffect in onCreate, not
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sheet for one selected pest or disease on one tree. quantity is the child row id passed in
     * as configId, and tipoName is the item's display name used as the heading. It lists that
     * row's photos in a grid and lets the user take a new photo with the camera. A viewer modal
     * then lets the user edit a photo's observation text or delete it.
     */
    @Composable
    fun BottomSheetChildConfig(
        registro: InspectionRecord,
        quantity: Long,
        tipo: Int,
        tipoName: String,
        estateId: Long,
        isOpenConfig: Boolean,
        changeConfigBottomSheet: (value: Boolean) -> Unit,
        sheetState: SheetState,
        isOpenPhoto: Boolean,
        location: Location?
    ) {

        val context = LocalContext.current
        // Renders nothing until the parent opens it with a real child id; configId stays 0 until
        // openConfig sets it from a selection.
        if (isOpenConfig && quantity > 0L) {
            // True hides the Foto button. It is set when storage permission is denied or when a
            // rationale would be shown.
            var isOpenCameraPermission: Boolean by rememberSaveable { mutableStateOf(false) }
            var openPhoto by rememberSaveable { mutableStateOf(false) }
            var photo: SofiaPhotoDB? by remember { mutableStateOf(null) }
            // A toggled flag used only as a remember key: flipping it in either direction makes
            // the photo list be read again.
            var reloadPhotos by rememberSaveable { mutableStateOf(false) }
            // Set just before a reload triggered by a new photo, so the reload opens that photo in
            // the viewer.
            var selectLastPhoto by rememberSaveable { mutableStateOf(false) }

            // Reads the photos of this child row each time reloadPhotos flips.
            val photos by remember(reloadPhotos) {
                val list = PestRecordRepository.queries.getPhotosForChild(registro, quantity)
                // After a new photo, show the last one
                if (selectLastPhoto) {
                    // The flag is cleared at once, so only the reload that follows an insert opens
                    // the viewer. It relies on the new photo being the last element of the list
                    // returned by getPhotosForChild.
                    selectLastPhoto = false
                    openPhoto = true
                    photo = list.last()
                }
                mutableStateOf(list)
            }

            // The grant result decides the camera button: a denial sets the flag and hides it, a
            // grant clears it.
            val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                isOpenCameraPermission = !isGranted
            }

            // Runs once when the sheet enters composition (the key is constant).
            // READ_EXTERNAL_STORAGE is checked only below API 33 and WRITE_EXTERNAL_STORAGE only
            // below API 30; on newer levels each counts as granted. So on API 34 the flag is
            // cleared without a prompt, while on API 28 both permissions must really be granted.
            LaunchedEffect(true) {
                val sdk = Build.VERSION.SDK_INT
                if ((if (sdk < 33) ContextCompat.checkSelfPermission(this@RegistroPlaga, Manifest.permission.READ_EXTERNAL_STORAGE) else PackageManager.PERMISSION_GRANTED) == PackageManager.PERMISSION_GRANTED &&
                    (if (sdk < 30) ContextCompat.checkSelfPermission(this@RegistroPlaga, Manifest.permission.WRITE_EXTERNAL_STORAGE) else PackageManager.PERMISSION_GRANTED) == PackageManager.PERMISSION_GRANTED
                ) {
                    isOpenCameraPermission = false
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this@RegistroPlaga, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this@RegistroPlaga, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    // When the system wants a rationale for both permissions, the camera button is
                    // hidden and no request is made.
                    isOpenCameraPermission = true
                } else {
                    // Otherwise the app asks for access: the media images permission from API 33,
                    // external storage read before that, and then external storage write.
                    if (sdk < 33) {
                        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            // The child row for this id, read once. Its id is where new photos are stored, with
            // quantity used when the query returns null.
            val selection by remember { mutableStateOf(PestRecordRepository.queries.getChild(registro, quantity)) }
            // The camera writes the photo to photoPath; a photo taken is stored under the
            // selection's tree row and the grid is read again, showing the new photo.
            var photoPath by rememberSaveable { mutableStateOf("") }
            // TakePicture reports true only when the camera wrote the file. A cancelled or failed
            // capture stores nothing and leaves the grid as it is.
            val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
                if (taken) {
                    val file = File(photoPath)
                    // The photo row keeps the file path and name, an empty description, and the
                    // current coordinates, or 0.0 when no location is known.
                    PestRecordRepository.queries.insertPhoto(registro, selection?.id ?: quantity, file.path, file.name, "", location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                    selectLastPhoto = true
                    // selectLastPhoto must be set before the flip so that the read triggered by
                    // the flip opens the new photo.
                    reloadPhotos = !reloadPhotos
                }
            }

            // Dismissing the sheet tells the parent to clear isOpenConfig, which stops this
            // composable from rendering.
            ModalBottomSheet(
                onDismissRequest = { changeConfigBottomSheet(false) },
                sheetState = sheetState
            ) {
                Column(modifier = Modifier.padding(horizontal = 30.dp)) {
                    Text(
                        tipoName,
                        Modifier.padding(bottom = 10.dp),
                        fontWeight = FontWeight.Bold
                    )
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Photos whose bitmap is null are skipped in the grid; tapping a thumbnail
                        // opens it in the viewer below.
                        photos.forEach { item ->
                            val bitmap = item.photo.bitmap
                            if (bitmap != null) {
                                Image(
                                    bitmap.asImageBitmap(),
                                    "Imagen",
                                    Modifier
                                        .size(80.dp)
                                        .clickable {
                                            photo = item
                                            openPhoto = true
                                        }
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // The camera button needs the record to be editable (isOpenPhoto is
                        // BottomSheet's isOpen, true once loading has ended) and storage
                        // permission not refused.
                        if (isOpenPhoto && !isOpenCameraPermission) {
                            // The target path is saved in saveable state before the launch, so the
                            // result callback can still find the file if the activity is recreated
                            // while the camera is open. The authority is the package name plus
                            // ".fileprovider" and has to match a provider declared for this app.
                            TextButton(onClick = {
                                val file = File(ImageHelper.Companion.buildFilePath(context, prefix + System.currentTimeMillis() + ".jpg"))
                                file.parentFile?.mkdirs()
                                photoPath = file.path
                                cameraLauncher.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
                            }) {
                                Text(getString(R.string.Foto))
                            }
                        }
                        // Closes only this sheet; the tree sheet underneath stays open.
                        Button(onClick = { changeConfigBottomSheet(false) }) {
                            Text(getString(android.R.string.ok))
                        }
                    }
                }
            }

            // Viewer for the tapped photo. Closing it in any way clears both the flag and the
            // selected photo.
            SofiaCompose.Modal(
                visible = openPhoto,
                onDismiss = {
                    openPhoto = false
                    photo = null
                },
                header = ModalHeaderConfig(
                    context.getString(R.string.Foto),
                    {
                        // Deleting is offered only while editable. It removes the photo through
                        // the repository, closes the viewer and flips reloadPhotos, so the grid is
                        // read again without it.
                        if (isOpenPhoto) {
                            IconButton(onClick = {
                                photo?.let { PestRecordRepository.queries.deletePhotoFile(it) }
                                openPhoto = false
                                photo = null
                                reloadPhotos = !reloadPhotos
                            }) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    }
                ),
                content = {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // Nothing is shown in the viewer unless a photo with a decoded bitmap is
                        // selected, which makes the !! calls below hold.
                        if (photo != null && photo!!.photo.bitmap != null) {
                            // Each keystroke writes the observation by photo id at once. The field
                            // shows the description of the photo object captured when the viewer
                            // was opened.
                            SofiaInput(
                                value = photo?.description ?: "",
                                label = getString(R.string.Observacion_),
                                type = NumberType.text,
                                modifier = Modifier
                                    .padding(horizontal = 30.dp, vertical = 5.dp)
                                    .padding(bottom = 10.dp),
                                onValueChange = { value -> photo?.let { PestRecordRepository.queries.updatePhotoObservation(it.id, value) } }
                            )
                            Image(
                                bitmap = photo?.photo?.bitmap!!.asImageBitmap(),
                                contentDescription = "Imagen",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp, vertical = 10.dp)
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp, vertical = 10.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                Button(onClick = {
                                    openPhoto = false
                                    photo = null
                                }) {
                                    Text(getString(android.R.string.ok))
                                }
                            }
                        }
                    }
                }
            )
        }

    }

    /**
     * Sheet for editing one tree. It contains the tree's number field, a delete action, and chips
     * for every pest (photos) and disease (observations) option. Tapping a chip writes the change
     * and bumps the tree list version; its settings icon opens BottomSheetChildConfig for that
     * selection.
     */
    @Composable
    fun BottomSheet(
        registro: InspectionRecord,
        sheetState: SheetState,
        selectedId: Int?,
        treesList: Array<Tree>,
        changeTree: (item: Tree) -> Unit,
        openTree: Boolean,
        changeTreeModalSheet: (value: Boolean) -> Unit,
        photos: Array<InspectionRecord.Phytopathogen>,
        observations: Array<InspectionRecord.Phytopathogen>,
        callSnackbar: (msg: String) -> Unit,
        isOpen: Boolean,
        location: Location?
    ) {

        val context = LocalContext.current
        // Looked up in the current list again whenever the open flag or the selected id changes.
        // It is null if no tree in the list has that id, which keeps the sheet hidden.
        val tree: Tree? by remember(openTree, selectedId) { mutableStateOf(treesList.find { it.id == selectedId }) }

        // The sheet shows only when it is open, a tree is selected and that tree exists in the
        // list.
        if (openTree && selectedId != null && tree != null) {
            // State for the child sheet: which child row, its type, option id and display name,
            // and whether it is open.
            var isOpenConfig by rememberSaveable { mutableStateOf(false) }
            var configId by rememberSaveable { mutableStateOf(0L) }
            var configType by rememberSaveable { mutableStateOf(0) }
            var configEstateId by rememberSaveable { mutableStateOf(0L) }
            var configTypeName by rememberSaveable { mutableStateOf("") }

            // The tree's current selections, read from the repository each time this block enters
            // composition, that is, each time the sheet is opened.
            val selections by remember { mutableStateOf(PestRecordRepository.queries.getChildren(registro, tree!!.id.toLong())) }
            var errorMessage: String? by remember { mutableStateOf(null) }

            // Opens the child sheet for a selected item
            fun openConfig(id: Long?, type: Int, estateId: Long, typeName: String) {
                if (id != null) {
                    configId = id
                    configType = type
                    configEstateId = estateId
                    configTypeName = typeName
                    isOpenConfig = true
                }
            }

            ModalBottomSheet(
                onDismissRequest = { changeTreeModalSheet(false) },
                sheetState = sheetState
            ) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 30.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp)
                            .borderBottom(MaterialTheme.colorScheme.outline.copy(alpha = 0.4F)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Controls the confirm dialog for deleting this tree.
                        var showDelete by rememberSaveable { mutableStateOf(false) }
                        Column(
                            modifier = Modifier.weight(1F),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows "-" when no tree is found, which the guard above otherwise
                            // prevents.
                            Text("Arbol #" + (tree?.id ?: "-"))
                        }
                        IconButton(onClick = { showDelete = true }) {
                            Icon(Icons.Filled.Delete, contentDescription = null)
                        }
                        // On confirm, every child row of this tree in the record is deleted, the
                        // list version is bumped through changeTree, and both the dialog and the
                        // sheet close.
                        SofiaCompose.ModalConfirm(
                            showDelete,
                            getString(R.string.Esta_seguro_quiere_borrar2),
                            { showDelete = false },
                            {
                                PestRecordRepository.queries.deleteChildrenOfArbol(registro, selectedId.toLong())
                                changeTree(tree!!)
                                showDelete = false
                                changeTreeModalSheet(false)
                            }
                        )
                    }

                    Row(
                        modifier = Modifier.padding(bottom = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Filled.Park, "Arbol", Modifier.padding(end = 20.dp))
                        // Edits the tree's number. With trees 1, 2 and 3, while editing tree 2:
                        // "3" is rejected as already used; "2" clears the error; "7" moves the
                        // rows from 2 to 7, and the tree is then shown as #7. An empty or
                        // non-numeric value is rejected.
                        SofiaInput(
                            label = getString(R.string.Identificacion),
                            type = NumberType.integer,
                            enabled = isOpen,
                            value = tree!!.id.toString(),
                            onValueChange = { value ->
                                val newId = value.toIntOrNull()
                                if (newId == null || treesList.any { it.id == newId && it.id != tree!!.id }) {
                                    errorMessage = "Identificación no válida"
                                } else if (newId == tree!!.id) {
                                    errorMessage = null
                                } else {
                                    // The tree's rows move to the new id before the list is read
                                    // again.
                                    PestRecordRepository.queries.moveChildToArbol(tree!!.id.toLong(), newId.toLong())
                                    errorMessage = null
                                    // Changes the remembered Tree in place, so the sheet shows the
                                    // new id. changeTree then sets selectedId to it, and the
                                    // rebuilt list contains that id.
                                    tree!!.id = newId
                                    changeTree(tree!!)
                                }
                            }
                        )
                    }

                    // The message stays until a later edit is valid, or until the sheet is opened
                    // again and this state is created anew.
                    if (errorMessage != null) {
                        Text(
                            errorMessage!!,
                            Modifier.padding(top = 10.dp, bottom = 15.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .borderBottom(MaterialTheme.colorScheme.outline)
                            .padding(bottom = 20.dp)
                    ) {
                        Text(
                            getString(R.string.Plagas),
                            Modifier.padding(bottom = 10.dp),
                            fontWeight = FontWeight.Bold
                        )
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Each pest option is marked as selected when the tree has a child row
                            // of the same type whose typeId equals the option's id.
                            photos.forEach { option ->
                                val selection = selections.find { it.type == option.type && it.typeId.toLong() == option.id }
                                // Chip calls changeSelected with !selected, so the last upsert
                                // argument (!checked) is the option's state before the click.
                                // option.type is used as an index into IssueKind.values(), so it
                                // must be a valid ordinal.
                                Chip(
                                    text = option.name ?: "",
                                    selected = selection != null,
                                    changeSelected = { checked ->
                                        PestRecordRepository.queries.upsertChildTreatment(registro, tree!!.id.toLong(), InspectionRecord.IssueKind.values()[option.type], option.id, location?.latitude ?: 0.0, location?.longitude ?: 0.0, !checked)
                                        changeTree(tree!!)
                                    },
                                    onOpenConfig = {
                                        openConfig(selection?.id, option.type, option.id, option.name ?: "")
                                    },
                                    enabled = isOpen
                                )
                            }
                        }
                    }

                    Column(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                    ) {
                        Text(
                            getString(R.string.Enfermedades),
                            Modifier.padding(bottom = 10.dp),
                            fontWeight = FontWeight.Bold
                        )
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Same matching and write path as the pest chips, applied to the
                            // disease options.
                            observations.forEach { option ->
                                val selection = selections.find { it.type == option.type && it.typeId.toLong() == option.id }
                                Chip(
                                    text = option.name ?: "",
                                    selected = selection != null,
                                    changeSelected = { checked ->
                                        PestRecordRepository.queries.upsertChildTreatment(registro, tree!!.id.toLong(), InspectionRecord.IssueKind.values()[option.type], option.id, location?.latitude ?: 0.0, location?.longitude ?: 0.0, !checked)
                                        changeTree(tree!!)
                                    },
                                    onOpenConfig = {
                                        openConfig(selection?.id, option.type, option.id, option.name ?: "")
                                    },
                                    enabled = isOpen
                                )
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Closes the tree sheet through the parent, which clears isOpenTree and hides
                    // the sheet state.
                    Button(onClick = { changeTreeModalSheet(false) }) {
                        Text(getString(android.R.string.ok))
                    }
                }
            }

            // The child sheet has its own state, separate from the tree sheet's sheetState.
            val configSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Composed alongside the tree sheet but shows only while isOpenConfig is true.
            // configId goes in as quantity, and isOpen goes in as isOpenPhoto, so photo edits
            // follow the same editable flag as the chips.
            BottomSheetChildConfig(
                registro,
                configId,
                configType,
                configTypeName,
                configEstateId,
                isOpenConfig,
                { isOpenConfig = it },
                configSheetState,
                isOpen,
                location
            )
        }

    }

    /**
     * Small clickable box used in place of IconButton, with an unbounded ripple whose radius is
     * half the size: the default 30.dp gives a 15.dp radius. Only containerColor is used from
     * colors, and the content sees the same content color as its surroundings.
     */
    @Composable
    fun SizedIcon(
        size: Dp = 30.dp,
        onClick: () -> Unit,
        colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .size(size)
                .background(colors.containerColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = size / 2),
                    enabled = true,
                    role = Role.Button,
                    onClick = onClick
                ),
        ) {
            CompositionLocalProvider(LocalContentColor provides LocalContentColor.current, content = content)
        }
    }

    /**
     * Heading followed by one clickable row per tree. Each row shows the tree number, then its
     * pest names and its disease names; an empty string still takes a text line.
     */
    @Composable
    fun List(treesList: Array<Tree>, openTreeModalSheet: (item: Tree) -> Unit) {
        Text(
            "Lista detallada",
            Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .padding(horizontal = 20.dp)
                .borderBottom(MaterialTheme.colorScheme.outline)
                .fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(treesList) { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { openTreeModalSheet(item) }
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    Text("Arbol #" + item.id, fontWeight = FontWeight.Bold)
                    Text(item.plagues)
                    Text(item.diseases)
                }
            }
        }
    }

    /**
     * Top area of the screen. It shows a dismissible banner while the record has count 0 and the
     * help flag is set, then a summary card with the number of trees that have at least one pest
     * or disease. The card also holds the add button, which creates the next tree and opens it.
     */
    @Composable
    fun TopPanel(registro: InspectionRecord, openTree: ( item: Tree ) -> Unit, treesList: Array<Tree>, showPermission: Boolean, showHelp: Boolean, changeSyncHelpMessage: ( value: Boolean ) -> Unit, changeTreesList: ( value: Boolean ) -> Unit, location: Location?) {
        if (registro.count == 0 && showHelp) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 25.dp)
                    .fillMaxWidth(),
                colors = CardColors(
                    MaterialTheme.colorScheme.errorContainer,
                    MaterialTheme.colorScheme.onErrorContainer,
                    Color.Unspecified,
                    Color.Unspecified
                )
            ) {
                Row(
                    modifier = Modifier.padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Filled.CloudOff, "No", Modifier.padding(horizontal = 8.dp))
                    Text(
                        "El registro no se sincronizará, presione el botón de abajo a la derecha para permitirlo.",
                        Modifier.weight(1F),
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextButton(
                        onClick = { changeSyncHelpMessage(false) },
                        colors = ButtonColors(
                            Color.Transparent,
                            MaterialTheme.colorScheme.onErrorContainer,
                            Color.Transparent,
                            Color.Transparent
                        )
                    ) {
                        Text(getString(android.R.string.ok))
                    }
                }
            }
        }

        Card(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding( vertical = 15.dp, horizontal = 10.dp ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround
            ) {

                Column( modifier = Modifier.weight( 1F ) ) {
                    Text( getString( R.string.Plagas ), fontWeight = FontWeight.Bold )
                    // Counts trees, not names: a tree whose pests read "A, B" adds 1.
                    Text( treesList.count { it.plagues.isNotEmpty() }.toString() )
                }

                Column( modifier = Modifier.weight( 1F ) ) {
                    Text( getString( R.string.Enfermedades ), fontWeight = FontWeight.Bold )
                    Text( treesList.count { it.diseases.isNotEmpty() }.toString() )
                }

                Column( modifier = Modifier.weight( 1F ), horizontalAlignment = Alignment.End ) {
                    // The new id is the highest existing id plus one, or 1 when there are no
                    // trees; ids 1, 2 and 5 give 6. The row is written first, then the list
                    // version is bumped, then the sheet is opened for Tree(newId), so the rebuilt
                    // list contains the id that BottomSheet looks up.
                    SizedIcon(onClick = {
                        val newId = (treesList.maxOfOrNull { it.id } ?: 0) + 1
                        PestRecordRepository.queries.createChild(registro, newId.toLong(), location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                        changeTreesList(true)
                        openTree(Tree(newId))
                    }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }

            }
        }
    }

    /**
     * Toggle chip for one option. A click passes the opposite of the current selected value to
     * changeSelected. When selected, it shows a check mark in front and a settings button at the
     * end that calls onOpenConfig.
     */
    @Composable
    fun Chip(text: String, selected: Boolean, changeSelected: ( checked: Boolean ) -> Unit, onOpenConfig: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) {
        InputChip(
            selected = selected,
            onClick = { changeSelected(!selected) },
            label = { Text(text, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal) },
            modifier = modifier,
            enabled = enabled,
            leadingIcon = if (selected) {
                { Icon(Icons.Filled.Done, contentDescription = null) }
            } else null,
            trailingIcon = {
                if (selected) {
                    SizedIcon(onClick = onOpenConfig) {
                        Icon(Icons.Filled.Settings, contentDescription = null)
                    }
                }
            }
        )
    }

    /**
     * Confirm dialog asking whether to discard, warning that photos and other data are removed.
     * onNo and onSi are forwarded as the dialog's cancel and confirm actions.
     */
    @Composable
    fun DeselectModal(open: Boolean, onNo: () -> Unit, onSi: () -> Unit){
        SofiaCompose.ModalConfirm(
            open,
            "¿Quiere descartar? Tenga en cuenta que se eliminan fotos y demás.",
            { onNo() },
            { onSi() }
        )
    }

}
