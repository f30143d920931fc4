/*
 * Lists the pest records of the session's predio, opens a record or its photo gallery from each
 * row, and offers a button for a new record, all gated on location access. The composition in
 * onCreate keeps the location status, the alert flag, the open gallery id and a refresh counter as
 * saveable state. The status comes first from the fine-location permission and the GPS provider,
 * then from the permission result and from a provider-change receiver registered between start and
 * stop. Bumping refresh reruns an effect that asks again for missing permission and raises the
 * alert again while a problem remains.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.ui.compose.SofiaCompose
import app.codec.ImageLoader
import ui.form.SofiaPhotoDB
import app.logging.DebugLog
import app.ui.modal.ModalHeaderConfig
import app.model2.InspectionRecord
import app.db.PestRecordRepository
import java.io.File

/**
 * ListaContent and GalleryModal are members of this activity so they can use it for getString and
 * as the context passed to RegistroPlaga.start.
 */
class ListaRegistroPlaga : ComponentActivity() {
    companion object

    /**
     * A null status means nothing blocks; message fills the alert title and instruction its body.
     * NO_LOCATION wins over NO_GPS wherever both could hold.
     */
    private enum class LocationStatus(val message: String, val instruction: String) {
        NO_LOCATION("Localización fue rechazada, por favor actívela", "Active los permisos de localización en la configuración del sistema."),
        NO_GPS("GPS desactivado, por favor actívelo", "Active el GPS en la parte superior junto a la configuración del Wifi.")
    }

    /**
     * The session's predio; a non-numeric or empty id falls back to 0.
     */
    val limit = AppSofia.getSession().id.toIntOrNull() ?: 0
    private val plagaReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * Records are queried for limit with tipo == 1 as the boolean flag, so the default 0 passes
     * false. A row opens its record only while locationStatus is null; otherwise it calls
     * onShowAlert(true) so the caller raises the dialog.
     */
    @Composable
    private fun ListaContent(
        padding: PaddingValues,
        locationStatus: LocationStatus?,
        onShowAlert: (Boolean) -> Unit,
        tipo: Int = 0,
        onGallery: (Long) -> Unit
    ) {
        // mutCount is the reload key for records, and res marks that the first ON_RESUME has
        // passed; both survive recreation.
        var mutCount by rememberSaveable { mutableStateOf(0) }
        var res by rememberSaveable { mutableStateOf(false) }
        val lifecycleOwner = LocalLifecycleOwner.current

        // The repository query runs again during composition each time mutCount changes, logging
        // each record's internalId and startDate.
        val records by remember(mutCount) {
            DebugLog.logger.log("load remember")

            mutableStateOf(PestRecordRepository.queries.getRecordsByPredio(limit, tipo == 1).apply {
                for (rec in this) DebugLog.logger.log("${rec.internalId} - ${rec.startDate}")
            })
        }

        // On Resume refresca lista.

        DisposableEffect(lifecycleOwner) {
            // The first ON_RESUME follows the initial load, so it only arms res: res is false,
            // mutCount is 0, and res becomes true. Each later resume, such as coming back from
            // RegistroPlaga, finds res true and bumps mutCount from 0 to 1, then 1 to 2, which
            // reloads the list.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (res) {
                        DebugLog.logger.log("RESUME")

                        mutCount++
                    }

                    if (mutCount == 0) res = true
                }
            }

            // The observer is removed on dispose, so a new lifecycleOwner or leaving composition
            // leaves no observer behind.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        LazyColumn(Modifier.fillMaxWidth()) {
            items(records) { record ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Sin problemas de localización se abre el registro, si no se avisa al usuario.
                            if (locationStatus == null) RegistroPlaga.start(record.internalId, this@ListaRegistroPlaga)
                            else onShowAlert(true)
                        }
                ) {
                    Text(text = "${record.startDate}")
                    // A null observation shows as an empty line.
                    Text(text = record.observation ?: "")
                    // The record id opens its gallery, and the same value opens the record on
                    // click.
                    TextButton(onClick = { onGallery(record.internalId) }) {
                        Text(text = getString(R.string.Galeria_Fotografica))
                    }
                }
            }
        }
    }

    @Composable
    private fun GalleryModal(id: Long, onDismiss: (Long) -> Unit) {
        // An id of 0 means closed. onDismiss(0L) lets the caller reset it, which drops the
        // remembered state below, so the next open queries again.
        if (id > 0) {
            // The record is looked up once while this block stays composed; a null result shows no
            // modal.
            val selected by remember { mutableStateOf(PestRecordRepository.queries.getRecord(id)) }
            selected?.let {
                // Keyed on the record. A photo without a bitmap gets one loaded from its path,
                // with size 1024 by 1024 set on the loader, when the file exists. A missing file
                // leaves bitmap null.
                val photoArray: Array<out SofiaPhotoDB> by remember(it) {
                    // Carga desde disco las fotos que aún no tienen imagen.
                    mutableStateOf(PestRecordRepository.queries.getPhotos(it).onEach { photo ->
                        if (photo.photo.bitmap == null) {
                            if (File(photo.photo.path).exists())
                                photo.photo.bitmap = ImageLoader.getInstance()
                                    .setPath(photo.photo.path)
                                    .setSize(1024, 1024).load()
                            else photo.photo.bitmap = null
                        }
                    })
                }

                SofiaCompose.Modal(
                    visible = true,
                    onDismiss = {
                        onDismiss(0L)
                    },
                    header = ModalHeaderConfig(this.getString(R.string.Galeria_Fotografica))
                ) {
                    // Only photos whose bitmap is set are drawn, in the order the repository
                    // returns them.
                    photoArray.forEach { photo ->
                        photo.photo.bitmap?.let { bitmap ->
                            Image(bitmap = bitmap.asImageBitmap(), contentDescription = null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // refresh drives the permission effect, showAlert the dialog, and id the open gallery,
            // where 0 means none.
            var refresh by rememberSaveable { mutableStateOf(0) }
            var showAlert by rememberSaveable { mutableStateOf(false) }
            var id by rememberSaveable { mutableStateOf(0L) }
            // This runs only when no saved value exists. Permission is checked first, so missing
            // permission gives NO_LOCATION even with GPS off. The initializer also raises
            // showAlert; for example, permission granted with GPS off gives NO_GPS and showAlert
            // true.
            var locationStatus by rememberSaveable {
                val status = when {
                    ContextCompat.checkSelfPermission(
                        this@ListaRegistroPlaga,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED -> LocationStatus.NO_LOCATION
                    !(getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationStatus.NO_GPS
                    else -> null
                }
                showAlert = status != null
                mutableStateOf(status)
            }

            // Either grant, fine or coarse, clears the status. NO_LOCATION comes back only when
            // every requested permission is denied. After a grant the provider is checked, and
            // NO_GPS is set while GPS is off.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permisos ->
                locationStatus = if (!permisos.values.any { it }) LocationStatus.NO_LOCATION
                else if ((getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .isProviderEnabled(LocationManager.GPS_PROVIDER)) null
                else LocationStatus.NO_GPS
            }

            // Runs on first composition and on each refresh bump. Only the fine permission is
            // checked, and when it is missing both fine and coarse are requested. The result
            // arrives later in the launcher callback, so showAlert is set from the status as it
            // stands now, not from the pending result.
            LaunchedEffect(refresh) {
                if (ContextCompat.checkSelfPermission(
                        this@ListaRegistroPlaga,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                showAlert = locationStatus != null
            }

            val context = LocalContext.current
            // Sigue los cambios de estado del GPS mientras la pantalla está visible.
            val gpsState = remember {
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val gpsActivo = (this@ListaRegistroPlaga.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                            .isProviderEnabled(LocationManager.GPS_PROVIDER)
                        // A GPS change cannot cure missing permission, so NO_LOCATION is kept.
                        // Otherwise GPS on gives null and GPS off gives NO_GPS. Every broadcast
                        // bumps refresh, so the effect above runs again and shows the alert while
                        // a problem remains.
                        if (locationStatus != LocationStatus.NO_LOCATION)
                            locationStatus = if (gpsActivo) null else LocationStatus.NO_GPS
                        refresh++
                    }
                }
            }

            // Register and unregister are paired on start and stop, so the receiver is registered
            // once per visible period. Unregistering a receiver that is not registered would
            // throw.
            LifecycleEventEffect(Lifecycle.Event.ON_START) {
                context.registerReceiver(gpsState, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            }
            LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
                context.unregisterReceiver(gpsState)
            }

            // The top bar shows the activity title. With a location problem the + button does
            // nothing and raises no alert, unlike a row click.
            SofiaCompose.Screen(
                topBar = {
                    Text(text = title.toString())
                },
                floatingAction = {
                    FloatingActionButton(onClick = {
                        // A new record starts in its form, which opens the record once stored.
                        if (locationStatus == null) NuevoRegistroPlaga.start(this@ListaRegistroPlaga)
                    }) {
                        Text(text = "+")
                    }
                }
            ) { padding ->
                ListaContent(padding, locationStatus, { showAlert = it }, onGallery = { id = it })
                GalleryModal(id) { id = it }
                // The dialog needs both a status and showAlert. Dismissing only hides it, while OK
                // also bumps refresh. With GPS still off, the effect turns showAlert true again
                // and the dialog returns; with permission still missing, the request is launched
                // again.
                locationStatus?.let { status ->
                    if (showAlert) {
                        AlertDialog(
                            onDismissRequest = { showAlert = false },
                            confirmButton = {
                                TextButton(onClick = {
                                    showAlert = false
                                    refresh++
                                }) {
                                    Text(text = getString(android.R.string.ok))
                                }
                            },
                            title = { Text(text = status.message) },
                            text = { Text(text = status.instruction) }
                        )
                    }
                }
            }
        }
    }
}
