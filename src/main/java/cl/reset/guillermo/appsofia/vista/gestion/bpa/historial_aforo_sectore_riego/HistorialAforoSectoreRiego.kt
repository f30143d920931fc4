/*
 * Shows the stored IrrigationGauging entries as a list and lets the user search them, open a form
 * to add one, and view, edit or delete one, or delete them all. AforoViewModel owns the data.
 * onCreate asks it to load entries and observes its entries LiveData, building a new
 * ProductAdapter2 on each emission, and onResume asks it to refresh. Tapping a row opens a
 * DateThreeOptionsSheet for that entry. The chosen action comes back through onOptionSelected,
 * which routes to the AgregarAforoSectoreRiego form or to a removal confirmation. Both kinds of
 * deletion ask for confirmation in a dialog before the view model is told to remove anything.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego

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
import app.adapter3.ProductAdapter2
import app.model2.IrrigationGauging
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.ButtonListBinding7
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.aforo_sectore_riego.AgregarAforoSectoreRiego
import aforo.AforoViewModel
import java.util.Locale

class HistorialAforoSectoreRiego :
        AppCompatActivity(),
        ProductAdapter2.OnProductClickListener,
        DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ButtonListBinding7
    lateinit var viewModel: AforoViewModel

    /**
     * This adapter is replaced on every entries emission, so it stays uninitialized until the
     * first emission arrives; the search handler checks isInitialized before using it.
     */
    lateinit var adaptador: ProductAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonListBinding7.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is scoped to this activity, so the same instance survives configuration
        // changes, yet loadEntries is still called on every onCreate.
        viewModel = ViewModelProvider(this)[AforoViewModel::class.java]
        viewModel.loadEntries()

        binding.itemList.layoutManager = LinearLayoutManager(this)

        // Each emission swaps in a brand-new adapter, so any search filter applied to the previous
        // adapter is lost and the list shows the full new entries again.
        viewModel.entries().observe(this) { entries ->
            adaptador = ProductAdapter2(entries, this)
            binding.itemList.adapter = adaptador
        }

        title = resources.getString(R.string.agua_aforo_sector_riego)
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.s(true)
        }

        binding.actionButton.setOnClickListener { openAddForm(it) }
    }

    private fun openAddForm(view: View) {
        startActivity(Intent(this, AgregarAforoSectoreRiego::class.java))
    }

    /**
     * The entry's idInterno is handed to the sheet with setTime; the action the user picks reaches
     * this activity through onOptionSelected from DateThreeListener.
     */
    override fun onProductClick(item: IrrigationGauging) {
        val actionDialog = DateThreeOptionsSheet.newInstance()
        actionDialog.setTime(item.idInterno)
        actionDialog.T1(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.searchbar_and_deleteall, menu)

        val searchItem = menu.findItem(R.id.search)
        // This cast throws ClassCastException if the menu's search item does not use an appcompat
        // SearchView as its action view.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.setQueryHint(resources.getString(R.string.search_hint))

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Lowercases the text with the default locale and trims characters at or below space
            // before filtering, so "  Riego 2\n" becomes "riego 2". Nothing happens before the
            // first emission, because the adapter does not exist yet.
            override fun a(query: String): Boolean {
                if (this@HistorialAforoSectoreRiego::adaptador.isInitialized) adaptador.filter.filter(query.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }
            // Returns false without filtering, so the list is filtered only by the handler above.
            override fun b(newText: String): Boolean {
                return false
            }
        })

        // Both callbacks return true, which lets the search item expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })

        return true
    }

    /**
     * onResume runs after onCreate and again on return from the add or edit form, so the list
     * picks up changes saved there.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Home goes back and consumes the event; deleteAll opens the confirmation and then still
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.deleteAll -> {
                showDeleteConfirmation()
                return super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the confirmation from fragment_mensaje_confirmacion with the text for deleting
     * several records. The button listeners are attached after the dialog is shown, and both
     * buttons close it with cancel().
     */
    fun showDeleteConfirmation() {
        val messageDialog = AlertDialog.Builder(this)
        val messageLayout = layoutInflater.inflate(R.layout.fragment_mensaje_confirmacion, null)

        val messageTextView = messageLayout.findViewById<TextView>(R.id.gensaje_text)
        val eliminarButton = messageLayout.findViewById<Button>(R.id.eliminar_button)
        messageTextView.text = resources.getString(R.string.deleting_registries_text)

        val cancelButton = messageLayout.findViewById<Button>(R.id.cancel_button)
        cancelButton.text = resources.getString(R.string.cancel)

        eliminarButton.text = resources.getString(R.string.delete)
        messageDialog.m(messageLayout)

        val dialog = messageDialog.a()
        dialog.show()

        cancelButton.setOnClickListener { dismissDialog(dialog, it) }
        eliminarButton.setOnClickListener { clearHistoryAndDismiss(dialog, it) }
    }

    private fun onSearchFocusChanged(view: View?, isFocused: Boolean) {
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    private fun clearHistoryAndDismiss(dialog: AlertDialog, view: View) {
        // The whole history is cleared before the dialog is closed.
        viewModel.clearHistory()
        dialog.cancel()
    }

    /**
     * Uses the same layout as showDeleteConfirmation but with the single-record text; the delete
     * listener captures id and passes it to removeEntry.
     */
    fun showRemoveDialog(id: Int) {
        val messageDialog = AlertDialog.Builder(this)
        val messageLayout = layoutInflater.inflate(R.layout.fragment_mensaje_confirmacion, null)

        val messageTextView = messageLayout.findViewById<TextView>(R.id.gensaje_text)
        val eliminarButton = messageLayout.findViewById<Button>(R.id.eliminar_button)
        messageTextView.text = resources.getString(R.string.deleting_registry_text)

        val cancelButton = messageLayout.findViewById<Button>(R.id.cancel_button)
        cancelButton.text = resources.getString(R.string.cancel)

        eliminarButton.text = resources.getString(R.string.delete)
        messageDialog.m(messageLayout)

        val dialog = messageDialog.a()
        dialog.show()

        cancelButton.setOnClickListener { dismissSecondDialog(dialog, it) }
        eliminarButton.setOnClickListener { removeEntryAndDismiss(dialog, id, it) }
    }

    private fun dismissSecondDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    private fun removeEntryAndDismiss(dialog: AlertDialog, id: Int, view: View) {
        viewModel.removeEntry(id)
        dialog.cancel()
    }

    /**
     * Option 1 opens the form with id_interno and noEditar set to 1. Option 2 opens it with
     * id_interno only when isEditable(id) is true, and otherwise shows a long toast. Option 3 asks
     * to confirm removal, and any other value does nothing.
     */
    override fun onOptionSelected(option: Int, id: Int, fecha_hora: String) {
        when (option) {
            1 -> {
                val intent = Intent(this, AgregarAforoSectoreRiego::class.java)
                    .putExtra("id_interno", id)
                    .putExtra("noEditar", 1)
                startActivity(intent)
            }

            2 -> {
                if (viewModel.isEditable(id)) {
                    val intent = Intent(this, AgregarAforoSectoreRiego::class.java)
                        .putExtra("id_interno", id)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, resources.getString(R.string.ya_no_se_puede_editar_este_registro), Toast.LENGTH_LONG).show()
                }
            }

            3 -> showRemoveDialog(id)
        }
    }
}
