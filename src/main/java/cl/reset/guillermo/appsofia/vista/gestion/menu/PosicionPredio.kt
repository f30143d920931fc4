/*
 * An activity that lists rows of the campo table as cards and tracks the device position through
 * GpsHelper. Each GPS update is kept in latitude and longitude. A card tap opens a
 * RecordActionSheet, whose choice comes back through onActionSelected. Action 1 needs a non-zero
 * position and runs a confirm dialog, then a timed progress dialog that writes the position into
 * the row and reloads the list. Actions 2 and 3 open map screens with the row's own stored
 * coordinates.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.adapter3.CardAdapter2
import app.data.CatalogItem
import app.database.LocaleHelper
import app.location.GpsHelper
import app.sheets.RecordActionSheet
import binding.PosicionPredioBinding

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.mapa.dibujo_mapas.MapsActivity
import cl.reset.guillermo.appsofia.vista.gestion.mapa.menu.MapaMenuActivity

import java.util.Objects

class PosicionPredio : AppCompatActivity(), GpsHelper.LocationListener2,
    CardAdapter2.CardClickListener, RecordActionSheet.ActionListener {

    /**
     * Reused by loadItems, which clears and refills it on every load before handing it to the
     * adapter.
     */
    private val items = mutableListOf<CatalogItem>()
    lateinit var adapter: CardAdapter2
    lateinit var gps: GpsHelper
    /**
     * Last received fix; both start at 0.0, which onActionSelected reads as "no position yet".
     */
    private var latitude = 0.0
    private var longitude = 0.0
    lateinit var binding: PosicionPredioBinding

    /**
     * Order matters: the adapter must exist before loadItems runs, because loadItems calls
     * adapter.updateItems on a lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        this.binding = PosicionPredioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(resources.getString(R.string.long_kilometraje))
        val supportActionBar: ActionBar? = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        // This activity is the location listener; onStop stops tracking and onRestart resumes it,
        // each guarded by isTracking so no call is repeated.
        this.gps = GpsHelper(this)
        if (!gps.isTracking()) {
            gps.startTracking()
        }
        // Starts empty; loadItems fills it at the end of onCreate.
        this.adapter = CardAdapter2(mutableListOf(), this)
        binding.recyclerView.setAdapter(adapter)
        this.binding.locationText.text = getString(R.string.set_ubicacion)
        loadItems()
    }

    /**
     * onStop normally has already stopped tracking, so the isTracking check keeps this from
     * stopping it a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (gps.isTracking()) {
            gps.stopTracking()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        if (!gps.isTracking()) {
            gps.startTracking()
        }
    }

    override fun onStop() {
        super.onStop()
        if (gps.isTracking()) {
            gps.stopTracking()
        }
    }

    /**
     * Null locations are ignored, so the previous fix and the loading indicator stay as they were.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            this.latitude = location.latitude
            this.longitude = location.longitude
            binding.locationText.text = getString(R.string.current_location) + "\n " + location.latitude + "," + location.longitude
            binding.loadingIndicator.visibility = View.GONE
        }
    }


    override fun onItemClick(registro: CatalogItem) {
        val sheet = RecordActionSheet.FACTORY.create()
        if (registro != null) {
            sheet.setRecord(registro)
        }
        sheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * Bound parameters set the row's coordinates and estado to 1 where id_campo equals predio; if
     * no row matches, nothing changes.
     */
    fun closeRegistro(predio: String, latitude: Double, longitude: Double) {
        AppSofia.getSQLiteDatabase().execSQL(
            "UPDATE campo SET latitude=?,longitude =?, estado =1  where id_campo=?",
            arrayOf<Any>(latitude, longitude, predio)
        )
    }

    /**
     * Rows come back sorted by nombre_campo in descending order, so the card list follows that
     * order.
     */
    fun loadItems() {
        items.clear()
        val cursor = AppSofia.getSQLiteDatabase()
            .rawQuery("select nombre_campo,id_campo,latitude,longitude from campo  ORDER BY nombre_campo DESC", null)
        if (cursor.moveToFirst()) {
            do {
                // Column 1 (id_campo) becomes the item id, followed by nombre_campo and
                // the latitude and longitude text.
                items.add(
                    CatalogItem(
                        cursor.getInt(1),
                        cursor.getString(0),
                        cursor.getString(2),
                        cursor.getString(3)
                    )
                )
            } while (cursor.moveToNext())
        }
        // The cursor is closed whether or not any row was read, because an empty result skips the
        // loop.
        cursor.close()
        adapter.updateItems(items)
    }

    /**
     * The dialog cannot be dismissed by the user; only the delayed task below closes it.
     */
    fun showLocationProgressDialog(context: Context, item: CatalogItem) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        Objects.requireNonNull(inflater)
        builder.setView(inflater.inflate(R.layout.layout_progress, null))
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        // Saves the current position once the progress dialog has been shown for a moment
        Handler(mainLooper).postDelayed({
            dialog.cancel()
            // The coordinates are read when the task runs, 2000 ms after the dialog appears, so a
            // fix arriving during the wait is the one saved.
            closeRegistro(item.id.toString(), this.latitude, this.longitude)
            loadItems()
        }, 2000)
    }

    /**
     * Only shown from action 1 after a non-zero position was checked, so confirming saves real
     * coordinates.
     */
    fun showCloseRegistroDialog(item: CatalogItem) {
        val builder = AlertDialog.Builder(this)
        val view: View =
            layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titleText: TextView = view.findViewById(R.id.tv_title_dialog)
        val confirmButton: Button = view.findViewById(R.id.btn_close_predio)
        titleText.text = resources.getString(R.string.dialog_message_register)
        val cancelButton: Button = view.findViewById(R.id.buttonC)
        // cerrar_registro shows the other screens' pair (cancelar / cerrar); this dialog uses its own.
        view.findViewById<View>(R.id.cancelar).visibility = View.GONE
        view.findViewById<View>(R.id.cerrar).visibility = View.GONE
        confirmButton.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        // Cancelling only closes the dialog; the row and the list stay unchanged.
        cancelButton.setOnClickListener {
            dialog.cancel()
        }
        // The confirm dialog is closed before the progress dialog opens, so only one dialog is
        // showing.
        confirmButton.setOnClickListener {
            dialog.cancel()
            showLocationProgressDialog(this, item)
        }
    }

    /**
     * Type 1 closes the record with the current position, type 2 opens MapaMenuActivity, and type
     * 3 opens MapsActivity; any other value does nothing.
     */
    override fun onActionSelected(type: Int, registro: CatalogItem) {
        when (type) {
            1 -> {
                // A zero in either coordinate blocks the action; for example, a real fix at
                // latitude 0.0 would also show the toast.
                if (latitude == 0.0 || longitude == 0.0) {
                    Toast.makeText(this, "No es posible obtener ubicacion actual.", Toast.LENGTH_LONG).show()
                } else {
                    showCloseRegistroDialog(registro)
                }
            }

            2 -> {
               startActivity(
                    Intent(
                        this,
                        MapaMenuActivity::class.java
                    ).putExtra("id_predio", registro.id).putExtra(
                        "latitude",
                        registro.valor3.toDouble()
                    ).putExtra("longitude", registro.valor4.toDouble())
                )

            }

            // The same extras as type 2, plus "tipo" set to 3.
            3 -> {
                startActivity(
                    Intent(
                        this,
                        MapsActivity::class.java
                    ).putExtra("id_predio", registro.id).putExtra(
                        "latitude",
                        registro.valor3.toDouble()
                    ).putExtra("longitude", registro.valor4.toDouble()).putExtra("tipo", 3)
                )

            }
        }
    }


}
