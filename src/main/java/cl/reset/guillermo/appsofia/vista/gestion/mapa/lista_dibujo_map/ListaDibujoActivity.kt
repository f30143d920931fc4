/*
 * Lists the geo-point records held by DrawingViewModel and lets the user open one on the map,
 * delete one, or start a new drawing. The view model's registros feed FieldAdapter, whose row
 * callback shows an OtherRecordSheet for the tapped record, and the option chosen there comes back
 * through onOptionSelected. New drawings and opened records both go to MapsActivity with
 * id_predio, latitude, longitude, tipo and obser extras, taken from the view model or from the
 * record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.mapa.lista_dibujo_map;

import app.data.GeoPointRecord;

import app.sheets.OtherRecordSheet;

import app.adapter3.FieldAdapter;

import app.ui.binding.ActivityListaDibujoBinding;

import app.viewmodel.DrawingViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.mapa.dibujo_mapas.MapsActivity;

class ListaDibujoActivity : AppCompatActivity(), OtherRecordSheet.OtherRecordListener {

    lateinit var adapter: FieldAdapter

    lateinit var binding: ActivityListaDibujoBinding

    lateinit var viewModel: DrawingViewModel

    /**
     * Builds a confirmation dialog from dialog_delete; only the accept button deletes, and both
     * buttons close the dialog with cancel.
     */
    fun showRegistroDialog(registro: GeoPointRecord) {

        val mBuilder = AlertDialog.Builder(this)

        val mView = layoutInflater.inflate(R.layout.dialog_delete, null)

        val txtMensaje = mView.findViewById<TextView>(R.id.txtMensaje)

        val btnDemoAccept = mView.findViewById<Button>(R.id.btnDemoAccept)

        txtMensaje.text = this.resources.getString(R.string.questionDrawing)

        val btnDemoCancel = mView.findViewById<Button>(R.id.btnDemoCancel)
        btnDemoCancel.text = this.resources.getString(R.string.cancel)
        btnDemoAccept.text = this.resources.getString(R.string.menu_delete_label)

        mBuilder.setView(mView)

        val mDialog = mBuilder.create()
        mDialog.show()

        btnDemoCancel.setOnClickListener { mDialog.cancel() }

        // The adapter is not touched here, so any change to the list reaches it only through the
        // registros observer.
        btnDemoAccept.setOnClickListener {
            viewModel.deleteRegistro(registro)
            mDialog.cancel()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListaDibujoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(DrawingViewModel::class.java)

        // Tapping a row hands its record to a new OtherRecordSheet shown as a bottom dialog.
        adapter = FieldAdapter(actionDialogCallback = { registro ->
            val actionMenu = OtherRecordSheet.newInstance()
            actionMenu.setRegistro(registro)
            actionMenu.show(supportFragmentManager, "ActionBottomDialog")
        })

        // Title and records are observed, so the screen follows whatever the view model posts
        // later.
        viewModel.title.observe(this, ::setTitle)

        viewModel.registros.observe(this, {
            adapter.updateItems(it)
        })

        binding.rvRegistros.adapter = adapter

        // A new drawing starts from the view model's property, position and type, with an empty
        // observation.
        binding.fabDrawing.setOnClickListener {
            val newDrawingIntent = Intent(this, MapsActivity::class.java)
                .putExtra("id_predio", viewModel.idPredio)
                .putExtra("latitude", viewModel.latitude)
                .putExtra("longitude", viewModel.longitude)
                .putExtra("tipo", viewModel.tipoRegistro)
                .putExtra("obser", "")
            startActivity(newDrawingIntent)
        }

        // The FAB listener reads the view model's fields when it is tapped, so they only need to
        // be loaded before the first tap, not before the listener is set.
        viewModel.loadExtras(intent.extras)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Runs each time the screen comes back to the front, so records changed in MapsActivity
        // can show on return.
        viewModel.refresh()
        super.onResume()
    }

    override fun onOptionSelected(option: Int, registro: GeoPointRecord) {

        // Options other than 2 and 3 do nothing.
        when (option) {

            // Opens the record on the map
            2 -> {

                // Opening an existing record also passes idPotrero, fechaHora and its observation,
                // which the new-drawing intent leaves out.
                startActivity(
                    Intent(this, MapsActivity::class.java)
                        .putExtra("id_predio", registro.idPredio)
                        .putExtra("latitude", registro.latitud)
                        .putExtra("longitude", registro.longitud)
                        .putExtra("tipo", registro.tipoRegistro)
                        .putExtra("idPotrero", registro.idPotrero)
                        .putExtra("fechaHora", registro.fechaHora)
                        .putExtra("obser", registro.observacion)
                )

            }

            // Asks before deleting the record
            3 -> {
                showRegistroDialog(registro)
            }

        }

    }
}
