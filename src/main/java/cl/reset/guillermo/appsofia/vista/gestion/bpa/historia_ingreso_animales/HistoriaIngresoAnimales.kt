/*
 * Shows the animal intake history as a searchable list, with bulk delete and a menu of actions for
 * each record. onCreate builds the screen, watches viewModel.historial and builds a fresh
 * ComplaintAdapter for each list it emits. onResume reloads the history each time the screen comes
 * back into view. Tapping a row opens a TimeOptionsSheet holding that record's idInterno and
 * fecha_hora. The sheet hands both back to onOptionSelected with an action code, which opens
 * another screen or a confirmation dialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales

import app.adapter3.ComplaintAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle.HistoriaIngresoAnimalesDetalle
import cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales.AgregarIngresoAnimales
import app.ui.binding.RecyclerButtonListBinding
import app.ui.compose2.HistorialViewModel
import java.util.Locale
import app.model2.AnimalIntakeRecord
import app.sheets.TimeOptionsSheet

class HistoriaIngresoAnimales : AppCompatActivity(),
    ComplaintAdapter.OnComplaintClickListener,
    TimeOptionsSheet.TimeListener {
    lateinit var binding: RecyclerButtonListBinding
    lateinit var viewModel: HistorialViewModel
    lateinit var adaptadoIngresoAnimales: ComplaintAdapter

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[HistorialViewModel::class.java]

        viewModel.refresh()
        title = resources.getString(R.string.appbar_historial_menu)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Each emission replaces the adapter and the RecyclerView's adapter.
        // adaptadoIngresoAnimales is first assigned here, so it stays uninitialized until the
        // first list arrives.
        viewModel.historial.observe(this) { intake ->
            adaptadoIngresoAnimales = ComplaintAdapter(intake, this)
            binding.recyclerView.adapter = adaptadoIngresoAnimales
        }

        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Opens AgregarIngresoAnimales with no extras. When the user returns, onResume reloads the
        // list.
        binding.button.setOnClickListener {
            val intent = Intent(this, AgregarIngresoAnimales::class.java)
            startActivity(intent)
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate. Records added or
        // changed in the screens started from here then show up in the list.
        viewModel.loadHistorial()
    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_action_bar, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The cast assumes the search menu item's action view is a SearchView, and it throws
        // otherwise.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        searchView.queryHint = resources.getString(R.string.hint_search)

        searchView.setOnQueryTextFocusChangeListener { view, b -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Lowercases with the default locale and trims characters up to ' ', which covers
                // spaces and control characters, so "  Vaca " filters as "vaca". The isInitialized
                // check skips filtering if the menu is built before historial has first emitted.
                if (this@HistoriaIngresoAnimales::adaptadoIngresoAnimales.isInitialized) adaptadoIngresoAnimales.filter.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false
            }
        })

        // Handle expansion/collapse of search view
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Returning true in both callbacks lets the search view expand and collapse
                // normally.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            })

        return true
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // After showing the dialog it still returns whatever the superclass returns for this
            // item.
            R.id.action_delete -> {
                showDeleteAllDialog()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Confirms deleting every record using the shared alert_dialog layout. Cancel only closes the
     * dialog.
     */
    fun showDeleteAllDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog, null)
        val text = dialogView.findViewById<TextView>(R.id.alert_text)
        val dialogButtonOK = dialogView.findViewById<Button>(R.id.button_ok)

        text.text = getString(R.string.delete_all)
        val dialogButtonCancel = dialogView.findViewById<Button>(R.id.button_cancel)
        dialogButtonCancel.text = resources.getString(R.string.cancel)
        dialogButtonOK.text = resources.getString(R.string.delete)

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        dialogButtonCancel.setOnClickListener { // If user pressed "no", then Dismiss the Dialog
            alertDialog.cancel()
        }

        // Clears everything through the view model, closes the dialog, then finishes the activity
        // instead of staying on the list.
        dialogButtonOK.setOnClickListener {
            viewModel.clearAll()
            alertDialog.cancel()
            finish()
        }
    }

    @Override
    public override fun onComplaintClick(complaintItem: AnimalIntakeRecord) {
        // The id and date-time are stored on the sheet before it is shown. They come back
        // unchanged as onOptionSelected's arguments.
        val frag = TimeOptionsSheet.newInstance()
        frag.setTime(idInterno = complaintItem.idInterno)
        frag.setDateTime(dateTime = complaintItem.fecha_hora)
        frag.show(supportFragmentManager, "ActionBottomDialog")
    }

    @Override
    override fun onOptionSelected(action: Int, idInterno: Int, dateTime: String) {
        when (action) {
            1 -> {
                val intent = Intent(this, AgregarIngresoAnimales::class.java)
                    .putExtra("id_interno", idInterno)
                    .putExtra("noEditar", 1)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, HistoriaIngresoAnimalesDetalle::class.java)
                    .putExtra("id_interno", idInterno)
                    .putExtra("fecha_hora", dateTime)
                startActivity(intent)

            }
            3 -> {
                if (viewModel.hasAnimal(idInterno)) {
                    val intent = Intent(this, AgregarIngresoAnimales::class.java)
                        .putExtra("id_interno", idInterno)
                        .putExtra("noEditar", 0)
                    startActivity(intent)
                } else {
                    Toast.makeText(this,
                        resources.getString(R.string.error_no_general_info),
                        Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                showDeleteByDateDialog(idInterno, dateTime)
            }
        }
    }

    /**
     * Builds the same dialog with the by-date text. On OK it calls addIngreso with the record's
     * idInterno and dateTime and closes the dialog, but the activity stays open.
     */
    fun showDeleteByDateDialog(idInterno: Int, dateTime: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog, null)
        val text = dialogView.findViewById<TextView>(R.id.alert_text)
        val dialogButtonOK = dialogView.findViewById<Button>(R.id.button_ok)

        text.text = getString(R.string.delete_all_by_date)
        val dialogButtonCancel = dialogView.findViewById<Button>(R.id.button_cancel)
        dialogButtonCancel.text = resources.getString(R.string.cancel)
        dialogButtonOK.text = resources.getString(R.string.delete)

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        dialogButtonCancel.setOnClickListener { // If user pressed "no", then Dismiss the Dialog
            alertDialog.cancel()
        }

        dialogButtonOK.setOnClickListener {
            viewModel.addIngreso(idInterno, dateTime)
            alertDialog.cancel()
        }

    }
}
