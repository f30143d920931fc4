/*
 * Hosts a Google map where the user places markers, and passes map readiness, GPS fixes and button
 * taps to FieldMapViewModel, which holds the drawing state. The activity only reflects that state
 * back through LiveData observers: the window title, the checkbox icon, the loading overlay, the
 * save item title and the dialog texts. GPS tracking follows visibility: it starts in onStart and
 * stops in onStop and onDestroy. Saving goes through one of two dialogs, chosen by viewModel.tipo,
 * and each ends by calling saveMarkers and finishing. Leaving without saving asks for confirmation
 * unless the predio view mode has set editing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.mapa.dibujo_mapas

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ImagePreviewBinding
import binding.SearchDialogBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import com.google.android.gms.maps.SupportMapFragment
import app.database.WorkerUtils
import app.location.GpsHelper
import app.mapa.FieldMapViewModel
import java.util.Locale

class MapsActivity : AppCompatActivity(){

    private lateinit var binding: ImagePreviewBinding
    lateinit  var gps: GpsHelper
    lateinit var viewModel: FieldMapViewModel
    lateinit var guardar: MenuItem
    /**
     * Starts false, so the first tap on iconLeft shows the four tool buttons.
     */
    private var panelsVisible = false
    /**
     * Becomes true only when showPredioLive emits true. While it is true, back and up close the
     * screen without asking for confirmation.
     */
    private var editing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(FieldMapViewModel::class.java)

        // Restores state from the launching intent's extras before any observer is attached.
        viewModel.restore(intent.extras)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapReady) as SupportMapFragment
        // The map arrives asynchronously, so onMapReady may run after the rest of this setup.
        mapFragment.getMapAsync { viewModel.onMapReady(it) }

        // Each fix shows its coordinates under the found-location text, e.g. "-33.45,-70.66". It
        // hides the spinner that the two locate buttons show, then hands the location to the view
        // model.
        gps = GpsHelper(this) { location ->
            binding.captionText.text = "${getString(R.string.ubicacion_obtenida)}" +
                    "\n ${location.latitude},${location.longitude}"
            binding.loadingSpinner.visibility = View.GONE
            viewModel.onLocation(location)
        }

        if (!WorkerUtils().hasLocationPermission(this)) {
            WorkerUtils().requestLocationPermission(this)
        }

        viewModel.messageData.observe(this) { msg ->
            title = msg.uppercase(Locale.ROOT)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The checkbox icon mirrors marker visibility, which the thumbnailImage tap at 112
        // toggles.
        viewModel.markersVisibleLive.observe(this) { visible ->
            if (visible) {
                binding.thumbnailImage.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_box_24))
            } else {
                binding.thumbnailImage.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_box_outline_blank_24))
            }
        }

        // contentLayout acts as the loading overlay. It appears at once on true and is hidden 2000
        // ms after false.
        viewModel.loadingLive.observe(this) {
            if (it) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                // keep the loading overlay briefly before hiding it
                Handler(mainLooper).postDelayed({
                    binding.contentLayout.visibility = View.GONE
                }, 2000L)
            }
        }

        // Shows or hides the four tool buttons as a group.
        binding.iconLeft.setOnClickListener {
            if (panelsVisible) {
                binding.coverImage.visibility = View.GONE
                binding.thumbnailImage.visibility = View.GONE
                binding.errorIcon.visibility = View.GONE
                binding.statusIcon.visibility = View.GONE
                panelsVisible = false
            } else {
                binding.coverImage.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
                binding.errorIcon.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.VISIBLE
                panelsVisible = true
            }
        }

        // Both locate buttons show the spinner and the searching text, and differ only in the true
        // argument to requestLocation. The GPS callback hides the spinner again.
        binding.badgeImage.setOnClickListener {
            binding.loadingSpinner.visibility = View.VISIBLE
            binding.captionText.text = getString(R.string.buscando)
            viewModel.requestLocation()
        }

        binding.controlIcon.setOnClickListener {
            binding.loadingSpinner.visibility = View.VISIBLE
            binding.captionText.text = getString(R.string.buscando)
            viewModel.requestLocation(true)
        }

        binding.statusIcon.setOnClickListener { viewModel.undo() }
        binding.coverImage.setOnClickListener { viewModel.clearMarkers() }
        binding.thumbnailImage.setOnClickListener { viewModel.toggleMarkersVisible() }
        binding.errorIcon.setOnClickListener { viewModel.toggleSatellite() }

        // In predio mode the drawing and locate controls are hidden and only the satellite toggle
        // stays. A false value changes nothing.
        viewModel.showPredioLive.observe(this) {
            if (it) {
                binding.iconLeft.visibility = View.GONE
                binding.coverImage.visibility = View.GONE
                binding.thumbnailImage.visibility = View.GONE
                binding.errorIcon.visibility = View.VISIBLE
                binding.badgeImage.visibility = View.GONE
                binding.controlIcon.visibility = View.GONE
                editing = it
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //Inflate the menu; this adds items to the action bar if it is present
        menuInflater.inflate(R.menu.menu_maps, menu)
        // The menu item exists only after inflation, so the observers that touch it are registered
        // here rather than in onCreate.
        guardar = menu.findItem(R.id.guardar)

        viewModel.showPredioLive.observe(this) {
            if (it) {
                // Hides the save item in predio mode. A false value leaves it as it is.
                guardar.isVisible = false
            }
        }

        viewModel.statusData.observe(this) {
            // The status text also becomes the button label in both save dialogs.
            guardar.title = it
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracking has usually stopped already in onStop. The isTracking check avoids stopping it
        // twice.
        if (gps.isTracking()) gps.stopTracking()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 4 is the Android value of KeyEvent.KEYCODE_BACK.
        val back = 4
        if (keyCode == back) {
            if(!editing) {
                // Skipping super keeps the activity open until the user confirms in the dialog.
                showExitConfirmation()
                return false
            }
            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow follows the same rule as the back key.
            android.R.id.home -> { //dialogo con menu cabecera
                if(!editing) {
                    showExitConfirmation()
                } else {
                    onBackPressed()
                }
                return true
            }
            R.id.guardar -> {
                // No return here, so control falls through to the super call below.
                showSearchDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Android calls onStart after onRestart, so the isTracking guard keeps tracking from
        // starting twice.
        if (!gps.isTracking()) {gps.startTracking()}
    }

    override fun onStart() {
        super.onStart()
        if (!gps.isTracking()) {gps.startTracking()}
    }

    override fun onStop() {
        super.onStop()
        // Stops GPS while the screen is hidden. onStart resumes it.
        if (gps.isTracking()) {gps.stopTracking()}
    }

    /**
     * Used when tipo is 1. The texts set first are overwritten by the status observer. A status
     * equal to the save string keeps the inside-polygon warning, and any other status shows the
     * update-polygon message.
     */
    fun showInfoDialog() {
        val alertDialog = AlertDialog.Builder(this)
        val myLayout = layoutInflater.inflate(R.layout.info_dialog, null)
        val mensaje = myLayout.findViewById<TextView>(R.id.tv_msg)
        val btnAceptar = myLayout.findViewById<Button>(R.id.accept_dialog_btn)
        val btnCancelar = myLayout.findViewById<Button>(R.id.cancel_dialog_btn)

        btnCancelar.text = resources.getString(R.string.txt_cancelar)
        btnAceptar.text = resources.getString(R.string.guardar)
        mensaje.text = resources.getString(R.string.mensaje_asegurese_estar_dentro_poligono_plantacion)
        viewModel.statusData.observe(this) {
            btnAceptar.text = it
            mensaje.text = if(it == getString(R.string.guardar)) resources.getString(R.string.mensaje_asegurese_estar_dentro_poligono_plantacion) else resources.getString(R.string.mensaje_actualizar_poligono_cultivo)
        }

        alertDialog.setView(myLayout)
        val alertD: AlertDialog = alertDialog.create()
        alertD.show()

        btnCancelar.setOnClickListener {
            alertD.cancel()
        }

        btnAceptar.setOnClickListener {
            alertD.cancel()
            // Saves with an empty observation and index 0, then closes the screen.
            viewModel.saveMarkers("",0)
            finish()
        }
    }

    /**
     * Any tipo other than 1 gets the cuartel and observation dialog.
     */
    fun showSearchDialog() {

        if (viewModel.tipo == 1) {
            showInfoDialog()
            return
        }
        // Declared before the click handlers so they can reach it. It is assigned at 264, before
        // the dialog is shown.
        var alertD: AlertDialog? = null

        val alertDialog = AlertDialog.Builder(this)
        val binding = SearchDialogBinding.inflate(layoutInflater)

        viewModel.cuartelOptionsLive.observe(this) { list ->
            binding.cuartelSpinner.adapter = ArrayAdapter(this, R.layout.row_spinner, list)
        }

        // Restores the previously chosen cuartel and observation into the form.
        binding.cuartelSpinner.setSelection(viewModel.cuartelIndex)

        binding.observacionText.setText(viewModel.observacion)

        binding.saveButton.setOnClickListener {
            // Saving needs a cuartel other than position 0 or a non-empty observation. Position 0
            // with "" shows a toast, while position 0 with "ok" saves.
            if (binding.cuartelSpinner.selectedItemPosition != 0 ||  binding.observacionText.text.toString().length > 0) {
                alertD?.cancel()
                viewModel.saveMarkers(binding.observacionText.text.toString(), binding.cuartelSpinner.selectedItemPosition)
                finish()
            } else {
                WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.seleccione_cuartel), 2, AppSofia.getAppContext())
            }
        }

        viewModel.statusData.observe(this) {
            binding.saveButton.text = it
        }

        binding.cancelButton.setOnClickListener {
            alertD?.cancel()
        }

        alertDialog.setView(binding.root)
        alertD = alertDialog.create()
        alertD.show()
    }

    /**
     * Uses the framework AlertDialog. Accept closes the screen without saving, and Cancel only
     * dismisses the dialog.
     */
    private fun showExitConfirmation() {
        //Display alert dialog to user
        val alertDialog = android.app.AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.salir_sin_guardar))
        alertDialog.setMessage(resources.getString(R.string.mensaje_salir_reportes))
        alertDialog.setPositiveButton(resources.getString(R.string.aceptar)) { dialog, which ->
            dialog.cancel()
            finish()
        }
        alertDialog.setNegativeButton(resources.getString(R.string.cancelar)) { dialog, _ ->
            dialog.cancel()
        }
        alertDialog.create().show()
    }
}
