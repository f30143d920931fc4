/*
 * Shows the list of ChlorineSheetRecord items from HistoryViewModel and routes each row action to
 * another screen or to a confirmation dialog. onCreate calls refresh once, and onResume calls
 * publishState every time the screen comes back, including right after onCreate on first launch.
 * Each emission of viewModel.state builds a new ProductAdapter3 for the RecyclerView. Tapping a
 * row opens TimeOptionsSheet, and the chosen option comes back through onOptionSelected. The
 * toolbar search filters whichever adapter is current, and the clear action can wipe all records
 * and close the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas

import app.adapter3.ProductAdapter3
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
import app.ui.binding.RecyclerListBinding10
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas.AgregarCloroLaminas
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle.HistorialCloroLaminasDetalle
import app.model2.ChlorineSheetRecord
import app.sheets.TimeOptionsSheet
import ui.compose.HistoryViewModel

class HistorialCloroLaminas : AppCompatActivity(), ProductAdapter3.ProductClickListener, TimeOptionsSheet.TimeListener {

    lateinit var binding: RecyclerListBinding10
    lateinit var viewModel: HistoryViewModel
    /**
     * Assigned only inside the state observer, so it stays uninitialized until the first emission;
     * the search callback checks isInitialized before using it.
     */
    lateinit var adaptado: ProductAdapter3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding10.inflate(layoutInflater)
        setContentView(binding.root)
        // Getting the view model through ViewModelProvider scoped to this activity keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        viewModel.refresh()
        binding.itemList.layoutManager = LinearLayoutManager(this)
        // Each emission swaps in a fresh adapter, so filter text applied to the previous adapter
        // does not carry over to the new list.
        viewModel.state.observe(this) {
            adaptado = ProductAdapter3(it, this)
            binding.itemList.adapter = adaptado
        }
        title = resources.getString(R.string.x_15_bpas_registro)

        supportActionBar?.s(true)

        binding.actionButton.setOnClickListener { openAddActivity(it) }

    }

    override fun onResume() {
        super.onResume()
        viewModel.publishState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        val action = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(action) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The query is lowercased and has leading and trailing characters up to the space code
            // removed, so "  Cloro " filters as "cloro"; nothing happens before the adapter
            // exists.
            override fun a(searchQuery: String): Boolean {
                // this is your adapter that will be filtered
                if (this@HistorialCloroLaminas::adaptado.isInitialized) adaptado.getFilter().filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            override fun b(query: String): Boolean {
                return false
            }
        })

        // SearchExpandListener returns true for both events, so the search item expands and
        // collapses normally.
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

            // The dialog is shown without blocking, and the result from super is still returned.
            R.id.action_clear_storage -> {
                showClearDialog()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {

    }

    private fun openAddActivity(view: View) {
        val intent = Intent(this, AgregarCloroLaminas::class.java)
        startActivity(intent)
    }

    /**
     * Uses the shared custom_dialog layout. Accept calls clearRecords, closes the dialog and then
     * finishes the activity, so the user goes back to the previous screen instead of staying on
     * this one. The click listeners are attached after show() and still work, because they are set
     * on the same inflated button views.
     */
    fun showClearDialog() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.custom_dialog, null)
        val title = view.findViewById<TextView>(R.id.customDialogTitle)
        val cancel = view.findViewById<Button>(R.id.customDialogCancel)
        val aceppt = view.findViewById<Button>(R.id.customDialogAccept)
        title.text = resources.getString(R.string.borrar_todos_datos_alimenticos)
        cancel.text = resources.getString(R.string.cancelar)
        aceppt.text = resources.getString(R.string.borrar)
        builder.m(view)
        val dialog = builder.create()

        dialog.show()
        cancel.setOnClickListener { dialog.cancel() }
        aceppt.setOnClickListener {
            viewModel.clearRecords()
            dialog.cancel()
            finish()
        }
    }

    /**
     * Handles position codes 1 to 4. Code 1 opens AgregarCloroLaminas with noEditar=1. Code 2
     * opens the detail screen with id_interno and fecha_hora. Code 3 opens AgregarCloroLaminas
     * with noEditar=0 only when isRecordSaved(id) returns true, and otherwise shows the
     * ya_guardado toast. Code 4 asks for confirmation. Any other value does nothing.
     */
    override fun onOptionSelected(
            position: Int,
            id: Int,
            fecha_hora:String
    ) {
        when (position) {
            1 -> {
                val intent = Intent(this, AgregarCloroLaminas::class.java)
                intent.putExtra("id_interno", id)
                intent.putExtra("noEditar", 1)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, HistorialCloroLaminasDetalle::class.java)
                intent.putExtra("id_interno", id)
                intent.putExtra("fecha_hora", fecha_hora)
                startActivity(intent)
            }
            3 -> {
                if (viewModel.isRecordSaved(id)) {
                    val intent = Intent(this, AgregarCloroLaminas::class.java)
                    intent.putExtra("id_interno", id)
                    intent.putExtra("noEditar", 0)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                            this,
                            resources.getString(R.string.ya_guardado),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            4 -> {
                showRecordDialog(id, fecha_hora)
            }
        }
    }

    /**
     * The sheet is given the tapped record's idInterno and fecha_hora before it is shown under the
     * "ActionBottomDialog" tag.
     */
    override fun onProductClick(item: ChlorineSheetRecord) {
        val modalBottomSheet = TimeOptionsSheet.newInstance()
        modalBottomSheet.setTime(item.idInterno)
        modalBottomSheet.setDateTime(item.fecha_hora)
        modalBottomSheet.T1(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * Accept passes both id and fecha_hora to saveRecord and closes the dialog without leaving the
     * screen, so any list change has to come through the view model's state.
     */
    fun showRecordDialog(id: Int, fecha_hora:String) {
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
            viewModel.saveRecord(id, fecha_hora)
            dialog.cancel()
        }
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the activity.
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
