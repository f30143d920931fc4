/*
 * Shows irrigation maintenance records in a list backed by ItemListViewModel's live data, and
 * routes each record's actions through a three-option bottom sheet. Tapping a row passes the
 * record's internal id to DateThreeOptionsSheet, and the chosen option comes back through
 * onOptionSelected to view, edit or delete that id. The view model is created in onCreate before
 * onResume calls loadItems. The search menu filters whichever adapter the latest live-data
 * emission built.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego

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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VisitAdapter
import app.itemlist.ItemListViewModel
import app.model2.IrrigationMaintenanceRecord
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.ButtonRecyclerBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.mantencion_riego.AgregarMantencionRiego

class HistorialMantencionRiego : AppCompatActivity(), VisitAdapter.VisitClickListener, DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ButtonRecyclerBinding
    lateinit var viewModel: ItemListViewModel
    /**
     * Reassigned on every live-data emission, so it stays uninitialized until the first list
     * arrives; the search listener checks for that.
     */
    lateinit var adaptador: VisitAdapter

    /**
     * The sheet gets only the internal id, which it hands back as the id argument of
     * onOptionSelected.
     */
    override fun onItemClick(item: IrrigationMaintenanceRecord) {
        val bottomButtonSheet = DateThreeOptionsSheet.newInstance()
        bottomButtonSheet.setTime(item.getInternalId())
        bottomButtonSheet.show(supportFragmentManager, "ActionBottomDialog")

    }

    /**
     * Option 1 opens the record read-only, 2 opens it for editing, and 3 asks to delete it; any
     * other value does nothing.
     */
    override fun onOptionSelected(option: Int, id: Int, fecha_hora:String) {
        when (option) {
            1 -> {
                // The noEditar extra of 1 marks the form as view-only, e.g. id 7 opens record 7
                // without editing.
                startActivity(Intent(this, AgregarMantencionRiego::class.java).putExtra("id_interno", id).putExtra("noEditar", 1))
            }

            2 -> {
                // Editing is allowed only when viewModel.isSelected(id) is true; otherwise a long
                // toast shows msg_not_today and nothing opens.
                if (viewModel.isSelected(id)) {
                    startActivity(Intent(this, AgregarMantencionRiego::class.java).putExtra("id_interno", id))
                } else
                    Toast.makeText(this, resources.getString(R.string.msg_not_today), Toast.LENGTH_LONG).show()
            }

            3 -> showRemoveDialog(id)
        }
    }

    /**
     * Confirm dialog for clearing; Delete calls viewModel.reload and then closes the activity,
     * while Close only dismisses the dialog.
     */
    fun showClearDialog(){
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.alert_dialog, null)
        view.findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.clear_data)
        view.findViewById<Button>(R.id.btnOk).text = resources.getString(R.string.delete)
        view.findViewById<Button>(R.id.btnCancel).text = resources.getString(R.string.close)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        // Listeners are set on the inflated custom view, not through builder buttons, so each must
        // cancel the dialog itself.
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog.cancel()
        }
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            viewModel.reload()
            dialog.cancel()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(ItemListViewModel::class.java)
        // refresh runs on every onCreate, including recreation after a configuration change,
        // because the provider returns the same activity-scoped view model.
        viewModel.refresh()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.getItemsLive().observe(this) { items ->
            adaptador = VisitAdapter(items, this)
            binding.recyclerView.adapter = adaptador
        }

        title = resources.getString(R.string.historial_mantencion_riego)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starting the form with no id_interno extra is how a new record is added.
        binding.button.setOnClickListener {
            startActivity(Intent(this, AgregarMantencionRiego::class.java))
        }
    }

    /**
     * Silences lint's restricted-API check for the MenuItemCompat calls below.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.apply {
            searchView.queryHint = resources.getString(R.string.search)
            setOnQueryTextFocusChangeListener { _, _ ->

            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(searchQuery: String): Boolean {
                    // Typing before the first emission would otherwise throw on the uninitialized
                    // lateinit adapter.
                    if (this@HistorialMantencionRiego::adaptador.isInitialized)
                        // The query is lowercased and stripped of leading and trailing characters
                        // up to space, e.g. "  Riego " becomes "riego".
                        adaptador.getFilter().filter(searchQuery.toLowerCase().trim { it <= ' ' })
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit handling to the SearchView's default behavior.
                    return false
                }
            })
        }
        // Both callbacks return true so the search item expands and collapses normally.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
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

            // After showing the dialog this falls through to super, which returns the base result
            // rather than true.
            R.id.action_clear -> showClearDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the activity returns to the foreground, such as after the add or edit
        // form closes.
        viewModel.loadItems()
    }

    fun showRemoveDialog(id: Int) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.alert_dialog, null)
        view.findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.remove)
        view.findViewById<Button>(R.id.btnOk).text = resources.getString(R.string.delete)
        view.findViewById<Button>(R.id.btnCancel).text = resources.getString(R.string.close)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog.cancel()
        }
        // The dialog closes before removeItem; this method never touches the adapter, so the list
        // changes only through the observed live data.
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dialog.cancel()
            viewModel.removeItem(id)
        }
    }

}
