/*
 * Shows and edits one spray application order in a Compose screen, optionally tracking GPS
 * position while it is open. The Launcher companion puts the platform flag, order id and id list
 * into the intent. onCreate loads the user's tracker options, starts location updates when GPS
 * control is on, and passes the extras to OrdenAplicacionViewModel. Location fixes and form edits
 * are written into the view model, and the floating button awaits the controller's save. View
 * model LiveData drives toasts and a snackbar, and a saved order id relaunches this screen for
 * that id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.lifecycle.Observer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.location.ControlRastreo
import app.location.GpsHelper
import app.location.TrackerOptions
import app.database.WorkerUtils
import app.ui.compose.SofiaCompose
import app.logging.DebugLog
import app.spray.SprayJob
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

class OrdenSTA() : ComponentActivity(), GpsHelper.LocationListener2 {

    /**
     * These three values are read from the session once, when the activity object is built;
     * userEmail takes campo and userToken takes fundo.
     */
    private var userId: String? = AppSofia.getSession().usuario
    private var userEmail: String? = AppSofia.getSession().campo
    private var userToken: String? = AppSofia.getSession().fundo
    private val formState = OrdenSTAComposables()
    private val viewModel: OrdenAplicacionViewModel by viewModels()
    private var configManager = ControlRastreo()
    /**
     * Default options until onCreate replaces them with the user's stored configuration; every
     * lifecycle method below checks isControlGps on this field.
     */
    private var userConfig = TrackerOptions()
    private val locationHelper: GpsHelper by lazy { GpsHelper(this) }
    private val permissionChecker = WorkerUtils()


    /**
     * Called by GpsHelper for each fix: latitude is stored in costoTotal and longitude in
     * costoAdicional, and a null location stores 0.0 in both.
     */
    override fun onLocationChanged(location: Location?) {
        viewModel.costoTotal = location?.latitude ?: 0.0
        viewModel.costoAdicional = location?.longitude ?: 0.0
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userConfig = configManager.configUsuario(
            AppSofia.getDb(),
            AppSofia.getSession().usuario,
            AppSofia.getSession().fundo,
            AppSofia.getSession().campo
        )

        // Tracking starts only when the user's options enable GPS control, location permission is
        // held and the helper is not already running.
        if (userConfig.isControlGps && permissionChecker.hasLocationPermission(this) && !locationHelper.isTracking()) {
            locationHelper.startTracking()
        }
        val bundle = intent.extras
        // Without extras the view model is never initialised.
        bundle?.let {
            viewModel.inicializar(
                bundle.getBoolean("plataforma"),
                bundle.getInt("id"),
                userConfig,
                configManager,
                bundle.getString("idsPlataforma")
            )
        }
        // A non-null value is the id of the resulting order: this screen finishes and a fresh one
        // opens for that id, with esRemoto as the platform flag. The value must be an Int or the
        // cast throws.
        viewModel.estadoLiveData.observe(this) { idSpray ->
            idSpray?.let {
                finish()
                Launcher.start(
                    context = this,
                    plataforma = viewModel.esRemoto,
                    idOrden = idSpray as Int
                )
            }
        }
        viewModel.mensajes.observe(this) { mensaje ->
            if (mensaje != null) {
                // A non-null message is shown and the screen stays open to mend the order. The
                // value is cleared so the same message is not handled again.
                Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show()
                viewModel.mensajes.value = null
            }
        }
        // Alerts may be of any type; toString gives the toast text, and clearing the value keeps
        // the same alert from showing again.
        viewModel.alertas.observe(this) { mensaje ->
            if (mensaje != null) {
                Toast.makeText(this, mensaje.toString(), Toast.LENGTH_LONG).show()
                viewModel.alertas.value = null
            }
        }

        setContent {
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            var mensajeSnackbar by remember { mutableStateOf<String?>(null) }
            // observeForever ties this observer to the composition rather than to the activity
            // lifecycle, so onDispose must remove it.
            DisposableEffect(viewModel) {
                val observer = Observer<String?> { mensajeSnackbar = it }
                viewModel.mensajeSnackbar.observeForever(observer)
                onDispose { viewModel.mensajeSnackbar.removeObserver(observer) }
            }
            // Keyed on the message: showSnackbar suspends until the snackbar is dismissed.
            // Clearing the LiveData then sets mensajeSnackbar back to null through the observer,
            // which restarts this effect with nothing to show.
            LaunchedEffect(mensajeSnackbar) {
                if (mensajeSnackbar != null) {
                    snackbarHostState.showSnackbar(mensajeSnackbar!!)
                    viewModel.mensajeSnackbar.value = null
                }
            }
            // rememberSaveable keeps the saving flag across configuration changes.
            var isSaving by rememberSaveable { mutableStateOf(false) }
                SofiaCompose.Screen(
                    topBar = {
                        val backgroundModifier = if (viewModel.orden?.idClimaCondicion == 0 && viewModel.orden?.estado == 1) {
                            // The tinted top bar marks an order whose idClimaCondicion is 0 and
                            // estado is 1. While orden is null both comparisons are false, so the
                            // plain Modifier is used.
                            Modifier.background(
                                Brush.verticalGradient(
                                    0f to MaterialTheme.colorScheme.primaryContainer,
                                    1f to Color.Transparent
                                ),
                                alpha = 0.1f
                            )
                        } else {
                            Modifier
                        }
                        SofiaCompose.TopbarDefault(
                            this,
                            modifier = backgroundModifier
                        )
                    },
                    floatingAction = {
                        if (!viewModel.bloqueado && viewModel.orden?.syncState == SprayJob.SyncState.EXISTENTE) {
                            // The save button appears only for an unlocked order whose sync state
                            // is EXISTENTE.
                            FloatingActionButton(
                                onClick = {
                                    if (!isSaving) {
                                        isSaving = true // Desactiva el botón
                                        // awaitResult suspends in the composition's coroutine
                                        // scope. isSaving is reset only after it returns, so the
                                        // guard above ignores taps in between, and the button
                                        // shows a spinner on the primary colour meanwhile.
                                        scope.launch {
                                            viewModel.controlador.awaitResult()
                                            isSaving = false // Habilita el botón nuevamente
                                        }
                                    }
                                },
                                containerColor = if (isSaving) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.secondary
                                }
                            ) {
                                if (isSaving) {
                                    CircularProgressIndicator(modifier = Modifier.size(28.dp))

                                } else {
                                    Icon(
                                        imageVector = Icons.Filled.CloudUpload,
                                        contentDescription = "Guardar"
                                    )

                                }
                            }
                        }
                    },
                    bottomBar = {
                        SnackbarHost(snackbarHostState, snackbar = { Snackbar(it) })
                    }
                ) { padding ->
                  Column(modifier = Modifier.padding(padding)) {
                    HorizontalDivider()
                    // Form values start from the order, falling back to 0 or 0.0 when orden is
                    // null. Each callback below updates the local state, writes the value into
                    // orden (skipped when orden is null) and passes it to the controller. The mes
                    // value maps to idClimaCondicionViento and onAnioSeleccionado.
                    var tipo by rememberSaveable { mutableStateOf(viewModel.orden?.idClimaCondicion ?: 0) }
                    var mes by rememberSaveable { mutableStateOf(viewModel.orden?.idClimaCondicionViento ?: 0) }
                    var peso by rememberSaveable { mutableStateOf(viewModel.orden?.temperatura ?: 0.0) }
                    // Only the form scrolls; the divider above it stays in place.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        formState.Main(viewModel, tipo, { tipo = it
                            viewModel.orden?.idClimaCondicion = it
                            viewModel.controlador.onTipoSeleccionado(it)

                        }, mes, { mes = it
                            viewModel.orden?.idClimaCondicionViento = it
                            viewModel.controlador.onAnioSeleccionado(it)

                        }, peso, { peso = it
                            viewModel.orden?.temperatura = it
                            viewModel.controlador.onPesoIngresado(it)

                        })
                    }

                    // This let is not null-safe, so the block runs even when orden is null. The
                    // save modal is composed only when the controller is an
                    // OrdenAplicacionPresenter.
                    viewModel.orden.let {
                        viewModel.controlador.let { controlador ->
                            if (controlador is OrdenAplicacionPresenter) {
                                formState.ModalAplicacionOnSave(
                                    controlador,
                                    context = LocalContext.current
                                )
                            }
                        }
                    }
                  }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isTracking keeps stopTracking from being called again when onStop has already stopped
        // the helper.
        if (userConfig.isControlGps && locationHelper.isTracking()) {
            locationHelper.stopTracking()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("MissingPermission")
    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning from the stopped state, not on first launch. Together
        // with onStop it pauses updates while the screen is hidden and resumes them on return.
        if (userConfig.isControlGps) if (!locationHelper.isTracking()) locationHelper.startTracking()
    }

    override fun onStop() {
        super.onStop()
        if (userConfig.isControlGps) {
            if (locationHelper.isTracking()) locationHelper.stopTracking()
        }
    }

    companion object Launcher {
        /**
         * Either idOrden or idsPlataforma names the order. When idsPlataforma is given, it is
         * passed on whole and its first comma-separated entry replaces idOrden.
         */
        fun start(
            context: Context,
            plataforma: Boolean = false,
            idOrden: Int? = null,
            idsPlataforma: String? = null
        ) {
            val intent = Intent(context, OrdenSTA::class.java)
            var orden = idOrden

            if (idsPlataforma != null) {
                intent.putExtra("idsPlataforma", idsPlataforma)
                // El primer id de la lista se usa como id de la orden
                val lstPlataformas =
                    idsPlataforma.split(",")
                if (lstPlataformas.count() > 0) {
                    // For "12,15" the order id becomes 12; a first entry that is not an integer,
                    // such as "x,3", gives -1.
                    orden = lstPlataformas[0].toIntOrNull() ?: -1
                }
            }

            intent.putExtra("plataforma", plataforma)
            // A null orden goes in as a null extra, which getInt in onCreate reads as 0.
            intent.putExtra("id", orden)
            DebugLog.logger.log("Ids de plataforma: $idsPlataforma, $orden")
            context.startActivity(intent)
        }
    }
}
