/*
 * Shows the water chlorination record history as a searchable list and sends actions on a record
 * either to other screens or to the view model. onCreate gets HistorialViewModel, calls refresh,
 * and builds a new ItemListAdapter3 on every liveData emission; onPostResume calls publishState
 * each time the screen comes back. Tapping a row opens a TimeOptionsSheet, and the chosen option
 * is handled in onOptionSelected, the TimeListener callback. That callback launches
 * AgregarCloracionAgua or HistoriaCloracionAguaDetalle with intent extras, or opens a confirmation
 * dialog. The search box filters whichever adapter is current, so it has no effect until the first
 * emission has created one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua

import app.adapter3.ItemListAdapter3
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
import app.ui.binding.ButtonListBinding6
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.cloracion_agua.AgregarCloracionAgua
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle.HistoriaCloracionAguaDetalle
import ui.screen.HistorialViewModel
import app.model2.WaterChlorinationRecord
import app.sheets.TimeOptionsSheet

class HistoriaCloracionAgua : AppCompatActivity(), ItemListAdapter3.ItemClickListener, TimeOptionsSheet.TimeListener {

    /**
     * Set in onCreate; adaptado is only assigned once liveData first emits, which is why the
     * search listener checks isInitialized before using it.
     */
    lateinit var viewModel:  HistorialViewModel
    lateinit var binding: ButtonListBinding6
    lateinit var adaptado: ItemListAdapter3

    /**
     * Option values 1 to 4 each lead to one action below; any other value is ignored.
     */
    override fun onOptionSelected(option: Int, id: Int, fecha_hora: String) {
        when (option) {

            // This launch and the one for option 3 differ only in noEditar, 1 here and 0 there.
            1 -> startActivity(
                Intent(
                    this@HistoriaCloracionAgua,
                    AgregarCloracionAgua::class.java
                ).putExtra("id_interno", id).putExtra("noEditar", 1)
            )

            2 -> startActivity(
                Intent(
                    this@HistoriaCloracionAgua,
                    HistoriaCloracionAguaDetalle::class.java
                )
                    .putExtra("id_interno", id)
                    .putExtra("fecha_hora", fecha_hora)
            )

            // The editor is opened only when hasEntry(id) returns true; otherwise a long
            // cannot_edit toast is shown and the user stays on this screen.
            3 ->
                if (viewModel.hasEntry(id)) {
                    startActivity(
                        Intent(
                            this@HistoriaCloracionAgua,
                            AgregarCloracionAgua::class.java
                        ).putExtra("id_interno", id).putExtra("noEditar", 0)
                    )
                } else {
                    Toast.makeText(
                        this@HistoriaCloracionAgua,
                        resources.getString(R.string.cannot_edit),
                        Toast.LENGTH_LONG
                    ).show()
                }

            // Nothing changes here until the user confirms in the dialog.
            4 -> showUpdateDialog(id, fecha_hora)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding6.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // ViewModelProvider(this) scopes the view model to this activity, and refresh is called on
        // every onCreate, including after a configuration change.
        viewModel = ViewModelProvider(this).get(HistorialViewModel::class.java)
        viewModel.refresh()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Each emission replaces the adapter, so text already typed in the search box is not
        // applied again to the new list.
        viewModel.liveData.observe(this) {
            adaptado = ItemListAdapter3(it, this)
            binding.recyclerView.setAdapter(adaptado)
        }

        title = resources.getString(R.string.woc_h)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The editor is started with no extras, so neither id_interno nor noEditar reaches it.
        binding.addButton.setOnClickListener {
            startActivity(Intent(this, AgregarCloracionAgua::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.record_menu, menu)
        var menuItem: MenuItem = menu!!.findItem(R.id.search)
        var searchView = MenuItemCompat.getActionView(menuItem) as SearchView

        searchView.queryHint = resources.getString(R.string.search_hint)
        searchView.setOnQueryTextFocusChangeListener { view, b -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is lowercased and stripped at both ends of spaces and control
                // characters, e.g. "  Cloro\n" becomes "cloro". The guard matters because the menu
                // can be built before the first emission, and reading an unset lateinit would
                // throw.
                if (this@HistoriaCloracionAgua::adaptado.isInitialized) adaptado.getFilter().filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })

        MenuItemCompat.setOnActionExpandListener(
            menuItem,
            HistoriaCloracionAguaMenuListener()
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  {
                onBackPressed()
                return true
            }

            // There is no return here, so after the dialog opens the call still falls through to
            // super.
            R.id.clear_search -> {
                showClearDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs after onResume every time the activity resumes, including on return from the
     * editor or detail screens.
     */
    override fun onPostResume() {
        super.onPostResume()
        viewModel.publishState()
    }

    fun showClearDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = this.layoutInflater.inflate(R.layout.double_option_dialog_layout, null)
        val dialogText = dialogView.findViewById<View>(R.id.textView3) as TextView
        val confirmButton = dialogView.findViewById<View>(R.id.btn1) as Button

        dialogText.text = resources.getString(R.string.confirm_clear)

        val cancelButton = dialogView.findViewById<View>(R.id.btn2) as Button

        cancelButton.text = resources.getString(R.string.cancel)
        confirmButton.text = resources.getString(R.string.confirmation_2)

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        cancelButton.setOnClickListener {
            alertDialog.cancel()
        }

        // The dialog is cancelled before finish() so it does not outlive the activity, and the
        // user leaves this screen once the history is cleared.
        confirmButton.setOnClickListener {
            viewModel.clearHistory()
            alertDialog.cancel()
            finish()
        }
    }

    /**
     * On confirm, the id and date_time from the sheet go to viewModel.addEntry; cancel only closes
     * the dialog.
     */
    fun showUpdateDialog(id: Int, date_time: String) {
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
            viewModel.addEntry(id, date_time)
            alertDialog.cancel()
        }

    }

    /**
     * Returning true from both methods lets the search action view expand and collapse; returning
     * false would block them.
     */
    class HistoriaCloracionAguaMenuListener : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }

    override fun onItemClick(item: WaterChlorinationRecord) {
        // The sheet is given the record's idInterno and fecha_hora before it is shown.
        var sheet = TimeOptionsSheet.newInstance()
        sheet.setTime(item.idInterno)
        sheet.setDateTime(item.fecha_hora)
        sheet.show(supportFragmentManager, "ActionBottomDialog")
    }
}
