/*
 * Shows the ChlorineSheetDetail entries held by a ReservationViewModel, whose state is rebuilt
 * from the launching intent's extras, for example the id_interno and fecha_hora sent by
 * HistorialCloroLaminas. loadData runs on every resume, so returning from the add or edit screen
 * reloads the list. Each emission of viewModel.data creates a new SaleListAdapter. Tapping a row
 * opens DateOptionsSheet, and its choice is handled in onOptionSelected. The action button opens
 * AgregarCloroLaminasDetalle with the view model's date and time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle

import app.adapter3.SaleListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerPanelBinding4
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas_detalle.AgregarCloroLaminasDetalle
import app.viewmodels.ReservationViewModel
import app.model2.ChlorineSheetDetail
import app.sheets.DateOptionsSheet

class HistorialCloroLaminasDetalle : AppCompatActivity(), SaleListAdapter.SaleClickListener, DateOptionsSheet.DateListener {


    lateinit var binding: RecyclerPanelBinding4
    lateinit var viewModel: ReservationViewModel
    /**
     * Assigned only inside the data observer; the search callback checks isInitialized before
     * filtering.
     */
    lateinit var adaptador: SaleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerPanelBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(ReservationViewModel::class.java)
        // intent.extras is passed as it is and is null when the activity was started without
        // extras.
        viewModel.restoreState(intent.extras)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        // A new adapter replaces the old one on every emission, so any search filter has to be
        // applied again.
        viewModel.data.observe(this) {
            adaptador = SaleListAdapter(it, this)
            binding.itemList.adapter = adaptador
        }
        title = resources.getString(R.string.x_15_bpas_registro_detalle)

        supportActionBar?.s(true)

        binding.actionButton.setOnClickListener { openEditActivity(it) }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        val action = menu.findItem(R.id.action_search)
        // This screen inflates the same menu_history as the list screen but hides its clear-all
        // item.
        val clearAll = menu.findItem(R.id.action_clear_storage)
        clearAll.isVisible = false
        val searchView = MenuItemCompat.getActionView(action) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun a(searchQuery: String): Boolean {
                // this is your adapter that will be filtered
                if (this@HistorialCloroLaminasDetalle::adaptador.isInitialized) adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            override fun b(query: String): Boolean {
                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(
                action,
                SearchExpandListener()
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {

    }

    private fun openEditActivity(view: View) {
        // Only fecha_hora from the view model is sent, with no id_interno, unlike the edit path in
        // option 1.
        val fecha_hora = viewModel.getDateTime()
        val intent = Intent(this, AgregarCloroLaminasDetalle::class.java)
        intent.putExtra("fecha_hora", fecha_hora)
        startActivity(intent)
    }

    /**
     * The sheet gets the detail's idInterno through setTime and its id_padre through setDateTime.
     */
    override fun onSaleSelected(item: ChlorineSheetDetail) {
        val modalBottomSheet = DateOptionsSheet.newInstance()
        modalBottomSheet.setTime(item.idInterno)
        modalBottomSheet.setDateTime(item.id_padre)
        modalBottomSheet!!.T1(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onOptionSelected(
            position: Int,
            id: Int,
            fecha_hora:String
    ) {
        // Code 1 opens AgregarCloroLaminasDetalle with id_interno and fecha_hora only when
        // isSelected(id) returns true, and otherwise shows the ya_guardado toast. Code 2 asks for
        // confirmation. Other values are ignored.
        when (position) {
            1 -> {
                if (viewModel.isSelected(id)) {
                    val intent = Intent(this, AgregarCloroLaminasDetalle::class.java)
                    intent.putExtra("id_interno", id)
                    intent.putExtra("fecha_hora", fecha_hora)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                            this,
                            resources.getString(R.string.ya_guardado),
                            Toast.LENGTH_LONG
                    ).show()
                }

            }
            2 ->
                showRecordDialog(id)
        }
    }

    /**
     * Accept calls select(id) and closes the dialog, and the activity stays open.
     */
    fun showRecordDialog(id: Int) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.custom_dialog, null)
        val title = view.findViewById<TextView>(R.id.customDialogTitle)
        val cancel = view.findViewById<Button>(R.id.customDialogCancel)
        val aceppt = view.findViewById<Button>(R.id.customDialogAccept)
        title.text = resources.getString(R.string.borrar_registro)
        cancel.text = resources.getString(R.string.cancelar)
        aceppt.text = resources.getString(R.string.borrar)
        builder.m(view)
        val dialog = builder.create()
        dialog.show()
        cancel.setOnClickListener { dialog.cancel() }
        aceppt.setOnClickListener {
            viewModel.select(id)
            dialog.cancel()
        }
    }

    /**
     * Returning true for both events lets the search action view open and close normally.
     */
    internal class SearchExpandListener : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }

}
