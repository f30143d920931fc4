/*
 * Scans QR codes with the back camera and turns a code that verifies into a selected rut, then
 * shows that rut's workers with remove and re-reference actions. The activity is the barcode
 * processor and the preview surface's callback, so startCamera is reached from onResume, from
 * surfaceCreated and from the cancel button. It only starts the camera once both lateinit fields
 * exist, permission is granted and no rut is selected. Selecting a rut stops the camera;
 * cancelling clears it and restarts scanning, and onStop and onDestroy stop and release the
 * source.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.menu.compose.CodeVerificationViewModel
import app.spray.CardDetector
import app.ui.compose.SofiaCompose
import app.ui.compose.SofiaCompose.Companion.borderBottom
import app.ui.compose.SofiaCompose.Companion.borderTop
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

/**
 * Scans QR codes with the back camera, passes the first value read to CardDetector and shows the
 * selected rut with its workers. It is its own detection processor and surface callback, so the
 * camera only starts once a preview surface exists. (Kotlin source of the compiled ReferenciaQR.java,
 * ReferenciaQRScreenBody.java and their lambdas; componentes.Pantalla is app.ui.compose.SofiaCompose.)
 */
class ReferenciaQR : AppCompatActivity(), Detector.Processor<Barcode>, SurfaceHolder.Callback {
    /**
     * Built in onCreate after setContent; onDestroy and onStop use it without the initialization
     * check, so they rely on onCreate having completed.
     */
    lateinit var cameraSource: CameraSource
    /**
     * Assigned by the AndroidView factory when the preview is composed, so it can still be unset
     * when onResume first runs.
     */
    lateinit var surfaceView: SurfaceView

    /**
     * Returns from the worker list opened by the re-reference button. On RESULT_OK the "valor2"
     * extra goes to deleteRut with false, and a missing extra becomes "". Other result codes
     * change nothing.
     */
    val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.extras?.let { extras -> viewModel.deleteRut(extras.getString("valor2", ""), false) }
        }
    }
    private val database = AppSofia.getSQLiteDatabase()
    val viewModel: CodeVerificationViewModel by viewModels()

    /**
     * Called by the detector for each processed frame, off the main thread.
     */
    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        val barcodes = detections.detectedItems
        if (barcodes.size() == 0) return
        // Once a rut is selected, detections still in flight before the camera stops are ignored.
        if (viewModel.rutSeleccionado != null) return
        // When several codes are in view, only the first item of the array is used.
        runOnUiThread {
            val value = barcodes.valueAt(0).rawValue
            // The scanned text goes to CardDetector. Only the value and the result callback depend
            // on this screen; the other arguments are fixed.
            CardDetector.companion.detect(value, null, "", 1, 1, null, 1, false, false, null) { result: CardDetector.Companion.DetectionResult ->
                // Only reference cards and unknown types are verified.
                if (result.type == CardDetector.Companion.DetectionType.TARJETA_REFERENCIA ||
                    result.type == CardDetector.Companion.DetectionType.DESCONOCIDO
                ) {
                    // The camera stops only when verifyCodigo accepts the value and a rut is
                    // selected afterwards. Otherwise scanning continues and later frames are
                    // checked again.
                    if (viewModel.verifyCodigo(value) && viewModel.rutSeleccionado != null) cameraSource.stop()
                }
                Unit
            }
        }
    }

    /**
     * The processor interface requires this method; nothing is held here that needs freeing.
     */
    override fun release() {}

    fun startCamera() {
        // A call made before the preview exists returns quietly.
        if (!::cameraSource.isInitialized || !::surfaceView.isInitialized) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        // hasRut blocks a restart while a rut is shown, for example when onResume runs on return
        // from the worker list. Without camera permission the method returns without starting, and
        // no permission request is made here.
        if (!viewModel.hasRut()) cameraSource.start(surfaceView.holder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Content is set before the camera source is built.
        setContent {
            SofiaCompose.Screen { padding ->
                Column(Modifier.padding(padding)) { ScreenBody() }
            }
        }

        val barcodeDetector = BarcodeDetector.Builder(this).setBarcodeFormats(0).build()
        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setAutoFocusEnabled(true)
            .setRequestedFps(60.0f)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .build()
        // The detector's frames are processed by receiveDetections once the camera source starts.
        barcodeDetector.setProcessor(this)

        // Each non-null message reloads the worker rows, shows the new reference in a toast and
        // plays a short sound. A null message is ignored.
        viewModel.message.observe(this) { message ->
            if (message != null) {
                viewModel.loadCampos()
                Toast.makeText(this, "Referencia cambiada hacia $message", Toast.LENGTH_SHORT).show()
                // create can return null, hence the safe call. Each player releases itself when
                // playback completes, so repeated messages do not leave players open.
                MediaPlayer.create(this, R.raw.alert_blip_02)?.apply {
                    setOnCompletionListener { it.release() }
                    start()
                }
            }
        }
    }

    override fun onDestroy() {
        // Frees the camera before the activity goes away. It relies on cameraSource having been
        // set in onCreate.
        cameraSource.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // After onStop stopped the camera, this restarts it when the screen returns, subject to
        // startCamera's checks.
        startCamera()
    }

    override fun onStop() {
        super.onStop()
        // Stops the preview whenever the activity is no longer visible. onResume restarts it.
        cameraSource.stop()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Covers the first launch: onResume can run before the preview surface exists, so the
        // camera starts when the surface is ready.
        startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    /**
     * An intro text and a scanner section with the camera preview and a status overlay. While a rut
     * is selected it adds a panel with that rut, a retry button, a button to the worker list and one
     * row per worker.
     */
    @androidx.compose.runtime.Composable
    private fun ScreenBody() {
        // The scanner section and, while a rut is selected, the result panel are read from the
        // view model's state, so the body redraws when it changes.
        val colors = MaterialTheme.colorScheme
        Column(Modifier.padding(20.dp)) {
            Text("Grabar a un trabajador con una tarjeta, especificamente con un codigo QR", style = MaterialTheme.typography.labelMedium)
        }
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Row(Modifier.background(colors.primaryContainer).fillMaxWidth().padding(6.dp)) {
                Text("Capturar codigo QR")
            }
            Row(Modifier.height(200.dp).fillMaxWidth().background(colors.surfaceVariant), horizontalArrangement = Arrangement.Center) {
                Box {
                    AndroidView({ ctx: Context ->
                        // Each call replaces the activity's surfaceView and registers the activity as its callback.
                        surfaceView = SurfaceView(ctx)
                        surfaceView.holder.addCallback(this@ReferenciaQR)
                        surfaceView
                    }, Modifier.size(200.dp).clipToBounds())
                    // The code being read, over a bar as full as its repeated readings.
                    val status = viewModel.codigo
                    if (status != null) {
                        Text(
                            status,
                            Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp)
                                .background(colors.primaryContainer.copy(alpha = viewModel.intentos.toFloat() / viewModel.maxAttempts), RoundedCornerShape(50))
                                .padding(5.dp),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
        // rutSeleccionado is read once into a local so the panel's contents test and display the
        // same value.
        val selected = viewModel.rutSeleccionado
        if (selected != null) {
            Column(
                Modifier.padding(10.dp).background(colors.surfaceContainerHigh, RoundedCornerShape(10.dp)).fillMaxWidth()
            ) {
                Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(selected, Modifier.weight(1f), textAlign = TextAlign.Center)
                    IconButton({
                        // reset must come before startCamera, because startCamera does nothing
                        // while hasRut is true.
                        viewModel.reset()
                        startCamera()
                    }) { Icon(Icons.Filled.Close, "Cancelar") }
                }
                Button(
                    {
                        // The worker list is opened through the launcher so the chosen rut comes back here.
                        qrScanLauncher.launch(Intent(this@ReferenciaQR, ListaDeTrabajadores::class.java).putExtra("opc", 2))
                    },
                    Modifier.borderBottom(colors.outlineVariant).borderTop(colors.outlineVariant).fillMaxWidth(),
                    shape = RectangleShape,
                    colors = ButtonColors(Color.LightGray, colors.onSurface, Color.LightGray, colors.onPrimary)
                ) {
                    Text("REFERENCIAR A TRABAJADOR", fontWeight = FontWeight.Bold)
                    Icon(Icons.Filled.Cached, "Cambiar", Modifier.padding(10.dp).size(25.dp))
                }
                Column(Modifier.padding(10.dp)) {
                    Text("Referencia activa:", style = MaterialTheme.typography.labelMedium)
                    // One row per entry in campos. That list is refreshed through loadCampos
                    // whenever a message arrives.
                    for (worker in viewModel.campos) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(worker.toString(), fontWeight = FontWeight.Bold)
                                Text(worker.rut.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
                            }
                            // Each button acts on its own row's rut.
                            IconButton({ viewModel.deleteRut(worker.rut, true) }, Modifier.padding(end = 10.dp)) {
                                Icon(Icons.Filled.DeleteForever, "Botar")
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens the scanner from any context, with no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReferenciaQR::class.java))
        }
    }
}
