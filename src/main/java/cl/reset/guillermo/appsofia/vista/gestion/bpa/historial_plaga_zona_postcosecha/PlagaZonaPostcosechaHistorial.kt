/*
 * Shows post-harvest pest records in a list backed by PlagaPostcosechaViewModel and routes each
 * record's actions through a three-option bottom sheet. Unlike the irrigation history, one adapter
 * is created empty in onCreate and receives every live-data list through updateItems, so the
 * search listener uses it without a check. The sheet returns an option and the record's internal
 * id to onOptionSelected, which opens the form read-only or for editing, or asks to delete.
 * loadItems runs on every onResume.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha

import android.annotation.SuppressLint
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
import app.adapter3.RecordAdapter3
import plagapostcosecha.PlagaPostcosechaViewModel
import app.model2.PostHarvestPestRecord
import app.sheets.DateThreeOptionsSheet
import databinding.ProductoAdapter
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.plaga_zona_postcosecha.PlagaZonaPostcosecha

class PlagaZonaPostcosechaHistorial : AppCompatActivity(), RecordAdapter3.OnRecordActionListener, DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ProductoAdapter
    lateinit var viewModel: PlagaPostcosechaViewModel
    /**
     * Assigned in onCreate, which runs before the options menu is created, so the search callback
     * can use it directly.
     */
    lateinit var zonaPostcosecha: RecordAdapter3

    override fun onRecordSelected(postcosechas: PostHarvestPestRecord) {

       val bottomButtonSheet = DateThreeOptionsSheet.newInstance()
       // The internal id set here is the id the sheet reports back to onOptionSelected.
       bottomButtonSheet.setTime(postcosechas.getInternalId())
       bottomButtonSheet.show(supportFragmentManager, "ActionBottomDialog")
    }
    override fun onOptionSelected(option: Int, id: Int, fecha_hora:String) {
        when (option) {
            // noEditar set to 1 opens PlagaZonaPostcosecha view-only for this id.
            1 -> startActivity(Intent(this, PlagaZonaPostcosecha::class.java).putExtra("id_interno", id).putExtra("noEditar", 1))

            // Editing requires viewModel.isSelected(id); otherwise the msg_not_today toast is
            // shown and nothing starts.
            2 -> if(viewModel.isSelected(id)) {
               startActivity(Intent(this, PlagaZonaPostcosecha::class.java).putExtra("id_interno", id))
            } else Toast.makeText(this, resources.getString(R.string.msg_not_today), Toast.LENGTH_LONG).show()

            3 -> showRemoveDialog(id)
        }
    }

    fun showClearDialog(){
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.alert_dialog, null)
        view.findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.clear_data)
        view.findViewById<Button>(R.id.btnOk).text = resources.getString(R.string.delete)
        view.findViewById<Button>(R.id.btnCancel).text = resources.getString(R.string.close)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.cancel() }
        // Delete cancels the dialog and calls viewModel.reload, but unlike the irrigation history
        // it leaves the activity open.
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dialog.cancel()
            viewModel.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductoAdapter.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        viewModel = ViewModelProvider(this).get(PlagaPostcosechaViewModel::class.java)
        viewModel.refresh()
        // Starting with an empty list gives the RecyclerView an adapter before any data arrives.
        zonaPostcosecha = RecordAdapter3(ArrayList<PostHarvestPestRecord>(), this)
        binding.recyclerView.adapter = zonaPostcosecha

        viewModel.getItemsLive().observe(this) { postcosechas: List<PostHarvestPestRecord> ->
            zonaPostcosecha.updateItems(postcosechas)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.button.setOnClickListener {
            // Opening the form without id_interno adds a new record.
            startActivity(Intent(this, PlagaZonaPostcosecha::class.java))
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // a filters the adapter with the query lowercased and trimmed of characters up to
            // space, and returns true; b returns false.
            override fun a(searchQuery: String): Boolean {
                zonaPostcosecha.getFilter().filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            override fun b(query: String): Boolean {
                return false
            }
        })
        // Returning true from both callbacks lets the search item expand and collapse.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener{
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // After the dialog is shown, control still reaches super.onOptionsItemSelected.
            R.id.action_clear -> showClearDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so edits made in PlagaZonaPostcosecha are loaded
        // again.
        viewModel.loadItems()
    }

    fun showRemoveDialog(id_plaga_asistencia_interno: Int) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.alert_dialog, null)
        view.findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.remove)
        view.findViewById<Button>(R.id.btnOk).text = resources.getString(R.string.delete)
        view.findViewById<Button>(R.id.btnCancel).text = resources.getString(R.string.close)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.cancel() }
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            // Here removal is requested before the dialog is cancelled, the reverse of the
            // irrigation history's order.
            viewModel.removeItem(id_plaga_asistencia_interno)
            dialog.cancel()
        }
    }

}
