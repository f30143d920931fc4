/*
 * Lists WaterChlorinationDetail entries for the data passed in the launching intent, with search,
 * an add button and per-row actions through a DateOptionsSheet. onCreate passes the intent extras
 * to HistoriaCloracionAguaDetalleViewModel.load, observes liveData and builds a new
 * ListingAdapter2 on each emission. onResume calls refresh on every return; on first start it runs
 * after load. Row taps open the sheet, and its choice is handled in onOptionSelected, which either
 * opens AgregarCloracionAguaDetalle or asks for confirmation before calling viewModel.deleteEntry.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle

import app.adapter3.ListingAdapter2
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
import app.ui.binding.RecyclerButtonBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.cloracion_agua_detalle.AgregarCloracionAguaDetalle
import detailviewmodel.HistoriaCloracionAguaDetalleViewModel
import app.model2.WaterChlorinationDetail
import app.sheets.DateOptionsSheet

class HistoriaCloracionAguaDetalle : AppCompatActivity(), ListingAdapter2.ListingClickListener, DateOptionsSheet.DateListener {

    lateinit var viewModel: HistoriaCloracionAguaDetalleViewModel
    lateinit var binding: RecyclerButtonBinding
    lateinit var adaptador: ListingAdapter2

    /**
     * Option 1 leads to the editor, option 2 to the confirmation dialog; any other value does
     * nothing.
     */
    override fun onOptionSelected(option: Int, id: Int, fecha_hora: String) {
        when (option) {
            1 ->  {
                // The editor opens only when hasEntry(id) returns true, and it receives the id and
                // fecha_hora that came back from the sheet.
                if (viewModel.hasEntry(id)) {
                    startActivity(
                        Intent(
                            this@HistoriaCloracionAguaDetalle,
                            AgregarCloracionAguaDetalle::class.java
                        ).putExtra("id_interno", id).putExtra("fecha_hora", fecha_hora)
                    )
                } else {
                    Toast.makeText(
                        this@HistoriaCloracionAguaDetalle,
                        resources.getString(R.string.cannot_edit),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            2 -> showUpdateDialog(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerButtonBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        viewModel = ViewModelProvider(this).get(HistoriaCloracionAguaDetalleViewModel::class.java)
        // intent.extras can be null when the screen is started without extras; it is passed to
        // load unchanged.
        viewModel.load(intent.extras)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Each emission replaces the adapter, so any search text already entered is not applied to
        // the new list.
        viewModel.liveData.observe(this) {
            adaptador = ListingAdapter2(it, this)
            binding.recyclerView.setAdapter(adaptador)
        }

        title = resources.getString(R.string.cod_h)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.addButton.setOnClickListener {
            // Only fecha_hora, read from currentDateTime() at click time, is sent; no id_interno
            // is passed, unlike the edit path.
            startActivity(Intent(this, AgregarCloracionAguaDetalle::class.java).putExtra("fecha_hora", viewModel.currentDateTime()))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.record_menu, menu)
        var menuItem: MenuItem = menu!!.findItem(R.id.search)

        // clear_search is hidden here, which leaves only search and home for onOptionsItemSelected
        // to handle.
        menu!!.findItem(R.id.clear_search).isVisible = false
        var searchView = MenuItemCompat.getActionView(menuItem) as SearchView

        searchView.queryHint = resources.getString(R.string.search_hint)
        searchView.setOnQueryTextFocusChangeListener { view, b -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Same normalization as the history screen: lowercase, then trim characters up to
                // ' ' at both ends. The guard avoids reading adaptador before the first emission.
                if (this@HistoriaCloracionAguaDetalle::adaptador.isInitialized) adaptador.getFilter().filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })

        MenuItemCompat.setOnActionExpandListener(menuItem, HistoriaCloracionAguaDetalleMenuListener())

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onListingClick(item: WaterChlorinationDetail) {
        // The sheet is given the entry's idInterno and id_padre as its two values before it is
        // shown.
        var sheet = DateOptionsSheet.newInstance()
        sheet.setTime(item.idInterno)
        sheet.setDateTime(item.id_padre)
        sheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list is reloaded after returning from
        // AgregarCloracionAguaDetalle.
        viewModel.refresh()
    }

    /**
     * The prompt uses the confirm_modify string; confirming calls viewModel.deleteEntry(id) and
     * closes the dialog, while cancel only closes it.
     */
    fun showUpdateDialog(id: Int) {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = this.layoutInflater.inflate(R.layout.double_option_dialog_layout, null)
        val dialogText = dialogView.findViewById<View>(R.id.textView3) as TextView
        val confirmButton = dialogView.findViewById<View>(R.id.btn1) as Button

        dialogText.text = resources.getString(R.string.confirm_modify)

        val cancelButton = dialogView.findViewById<View>(R.id.btn2) as Button

        cancelButton.text = resources.getString(R.string.cancel)
        confirmButton.text = resources.getString(R.string.confirmation_2)

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        cancelButton.setOnClickListener {
            alertDialog.cancel()
        }

        confirmButton.setOnClickListener {
            viewModel.deleteEntry(id)
            alertDialog.cancel()
        }
    }

    /**
     * Returning true from both methods lets the search action view expand and collapse without
     * blocking either.
     */
    class HistoriaCloracionAguaDetalleMenuListener : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }
}
