/*
 * Lists stored WaterAnalysis entries and offers search, an add form, per-entry view, edit and
 * delete, and delete-all. AguaViewModel owns the data. onCreate loads entries and attaches a
 * single ItemAdapter4, created empty, whose items are replaced by updateItems on each LiveData
 * emission, and onResume asks the view model to refresh. Tapping a row opens a
 * DateThreeOptionsSheet. The chosen action comes back through onOptionSelected, which opens the
 * AnalisisAgua form or a removal confirmation. Each deletion waits for the user to confirm in a
 * dialog built from a shared layout.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua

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
import app.adapter3.ItemAdapter4
import app.model2.WaterAnalysis
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.ButtonListBinding9
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.analisis_agua.AnalisisAgua
import analisisagua.AguaViewModel
import java.util.Locale

class AnalisisAguaHistorial :
        AppCompatActivity(), ItemAdapter4.ItemSelectionListener, DateThreeOptionsSheet.DateThreeListener {

    /**
     * Created once in onCreate, before the observer is registered, so search can use it at any
     * time without an initialization check.
     */
    lateinit var analisisAgua: ItemAdapter4
    lateinit var binding: ButtonListBinding9
    lateinit var viewModel: AguaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding9.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(AguaViewModel::class.java)
        viewModel.loadEntries()

        // Starting from an empty mutable list gives the list an adapter immediately; real entries
        // arrive through updateItems.
        analisisAgua = ItemAdapter4(mutableListOf(), this)
        binding.list.adapter = analisisAgua

        viewModel.entries().observe(this) { entries ->
            analisisAgua.updateItems(entries)
        }

        title = resources.getString(R.string.agua_title)
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.s(true)
        }

        binding.button.setOnClickListener { openAddForm(it) }
    }

    private fun openAddForm(view: View) {
        startActivity(Intent(this, AnalisisAgua::class.java))
    }

    /**
     * The entry's internalId is handed to the sheet with setTime; the action the user picks
     * reaches this activity through onOptionSelected from DateThreeListener.
     */
    override fun onItemSelected(item: WaterAnalysis) {
        val dateSheet = DateThreeOptionsSheet.newInstance()
        dateSheet.setTime(item.internalId)
        dateSheet.T1(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.searchbar_and_deleteall, menu)

        val searchItem = menu.findItem(R.id.search)
        // This cast throws ClassCastException if the search item's action view is not an appcompat
        // SearchView.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.setQueryHint(resources.getString(R.string.search_hint))

        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Lowercases the text with the default locale and trims characters at or below space
            // before filtering, so " Pozo\t" becomes "pozo".
            override fun a(query: String): Boolean {
                analisisAgua.getFilter().filter(query.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            // Returns false without filtering, so typing alone does not change the list here.
            override fun b(newText: String): Boolean {
                return false
            }
        })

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
     * Refreshes on every resume, including the return from the AnalisisAgua form, so saved changes
     * show up in the list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Home goes back and consumes the event; deleteAll shows the confirmation and then returns the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.deleteAll -> {
                showDeleteConfirmation()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showDeleteConfirmation() {
        // Inside apply the receiver is the builder, so layoutInflater and resources resolve to the
        // activity and the activity itself must be passed as this@AnalisisAguaHistorial.
        // messageDialog ends up holding the builder, not the dialog.
        val messageDialog = AlertDialog.Builder(this).apply {
            val messageLayout = layoutInflater.inflate(R.layout.fragment_mensaje_confirmacion, null)
            val messageTextView = messageLayout.findViewById<TextView>(R.id.gensaje_text)
            val eliminarButton = messageLayout.findViewById<Button>(R.id.eliminar_button)
            messageTextView.text = resources.getString(R.string.deleting_registries_text)

            val cancelButton = messageLayout.findViewById<Button>(R.id.cancel_button)
            cancelButton.text = resources.getString(R.string.cancel)

            eliminarButton.text = resources.getString(R.string.delete)
            m(messageLayout)

            val dialog = a()
            dialog.show()

            // The listeners are attached after show(); both buttons close the dialog with
            // cancel().
            cancelButton.setOnClickListener { dismissDialog(dialog, it) }
            eliminarButton.setOnClickListener { clearHistoryAndDismiss(dialog, this@AnalisisAguaHistorial, it) }
        }
    }

    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {
    }

    private fun dismissDialog(dialog: AlertDialog, it: View) {
        dialog.cancel()
    }

    /**
     * Here the dialog is closed before the history is cleared.
     */
    private fun clearHistoryAndDismiss(dialog: AlertDialog, pointer: AnalisisAguaHistorial, it: View) {
        dialog.cancel()
        viewModel.clearHistory()
    }

    /**
     * Uses the same layout as showDeleteConfirmation but with the single-record text, and the
     * delete listener captures id.
     */
    fun showRemoveDialog(id: Int) {
        val messageDialog = AlertDialog.Builder(this).apply {
            val messageLayout = layoutInflater.inflate(R.layout.fragment_mensaje_confirmacion, null)
            val messageTextView = messageLayout.findViewById<TextView>(R.id.gensaje_text)
            val eliminarButton = messageLayout.findViewById<Button>(R.id.eliminar_button)
            messageTextView.text = resources.getString(R.string.deleting_registry_text)

            val cancelButton = messageLayout.findViewById<Button>(R.id.cancel_button)
            cancelButton.text = resources.getString(R.string.cancel)

            eliminarButton.text = resources.getString(R.string.delete)
            m(messageLayout)

            val dialog = a()
            dialog.show()

            cancelButton.setOnClickListener { dismissSecondDialog(dialog, it) }
            eliminarButton.setOnClickListener { removeEntryAndDismiss(dialog, this@AnalisisAguaHistorial, id, it) }
        }
    }

    private fun dismissSecondDialog(dialog: AlertDialog, it: View) {
        dialog.cancel()
    }

    /**
     * Calls removeEntry through the activity passed in as pointer, after the dialog has already
     * been cancelled.
     */
    private fun removeEntryAndDismiss(dialog: AlertDialog, pointer: AnalisisAguaHistorial, id: Int, it: View) {
        dialog.cancel()
        pointer.viewModel.removeEntry(id)
    }

    /**
     * Option 1 opens AnalisisAgua with id_interno and noEditar set to 1. Option 2 opens it for the
     * id only when isEditable(id) is true, and otherwise shows a long toast. Option 3 asks to
     * confirm removal, and any other value is ignored.
     */
    override fun onOptionSelected(option: Int, id: Int, fecha_hora: String) {
        when (option) {
            1 -> {
                val intent = Intent(this, AnalisisAgua::class.java)
                        .putExtra("id_interno", id)
                        .putExtra("noEditar", 1)
                startActivity(intent)
            }
            2 -> {
                if (viewModel.isEditable(id)) {
                    val intent = Intent(this, AnalisisAgua::class.java).putExtra("id_interno", id)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, resources.getString(R.string.ya_no_se_puede_editar_este_registro), Toast.LENGTH_LONG).show()
                }
            }
            3 -> showRemoveDialog(id)
        }
    }
}
