/*
 * Shows the claim history as a searchable list fed by ReclamosViewModel. Its reclamos LiveData
 * pushes each new list into the single ActionAdapter created in onCreate. The view model is loaded
 * in onCreate and refreshed on every onResume, so coming back from the Reclamos screen reloads the
 * list. Tapping a row opens a DateThreeOptionsSheet carrying the record's internalId, and the
 * sheet answers through onOptionSelected, which turns action codes 1, 2 and 3 into view-only,
 * edit-if-allowed and delete. The options menu adds a text filter on the adapter and a delete-all
 * entry, and both delete paths confirm through the same custom dialog layout.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos

import app.adapter3.ActionAdapter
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
import app.ui.binding.ActivityReclamosHistorialBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.reclamos.Reclamos
import java.util.Locale
import app.model2.ClaimRecord
import reclamosviewmodel.ReclamosViewModel
import app.sheets.DateThreeOptionsSheet

/**
 * Implementing both listeners lets the adapter report row taps here and lets the bottom sheet
 * report the chosen option back here.
 */
class ReclamosHistorial : AppCompatActivity(), ActionAdapter.OnActionClickListener, DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ActivityReclamosHistorialBinding
    /**
     * Created once with an empty list, so rows only ever arrive through updateList in the reclamos
     * observer.
     */
    lateinit var listaReclamos: ActionAdapter
    lateinit var viewModel: ReclamosViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReclamosHistorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[ReclamosViewModel::class.java]
        // Starts the first load. The result reaches the list only through the observer below,
        // which LiveData calls while the activity is at least started.
        viewModel.load()

        listaReclamos = ActionAdapter(
            mutableListOf(),
            this
        )

        binding.itemList.adapter = listaReclamos
        // The observer is bound to this activity's lifecycle, and each emitted list replaces the
        // adapter's contents in place.
        viewModel.reclamos.observe(this) {
            listaReclamos.updateList(it)
        }

        supportActionBar?.s(true)

        // Opens Reclamos without extras, unlike options 1 and 2 below, which pass id_interno.
        binding.actionButton.setOnClickListener { v ->
            startActivity(
                Intent(
                    this,
                    Reclamos::class.java
                )
            )
        }
    }

    // ─── Menú ─────────────────────────────────────────────────────────────────

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        // The cast throws ClassCastException unless the menu item's action view is an androidx
        // SearchView.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.search_reclamo)

        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun a(searchQuery: String): Boolean {
                // The query is lowercased in the default locale and stripped of leading and
                // trailing characters at or below a space, so "  Pan " filters as "pan". The
                // filter runs on every text change.
                listaReclamos.getFilter().filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun b(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling.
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The when has no else branch, so unmatched items and the delete entry both fall through
        // to super. Only home returns true early.
        when (item.itemId) {
            R.id.btn_action_remove -> showDeleteAllDialog()
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // ─── Ciclo de vida ────────────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate's load.
        viewModel.refresh()
    }

    override fun onActionClick(reclamo: ClaimRecord) {
        val bottomSheet = DateThreeOptionsSheet.newInstance()
        // This internalId comes back as the id argument of onOptionSelected.
        bottomSheet.setTime(reclamo.internalId)
        bottomSheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    // ─── Borrar todo el historial ─────────────────────────────────────────────

    fun showDeleteAllDialog() {
        // The buttons belong to the inflated alert_dialog_ajustes view, not to the dialog, so
        // their listeners close it with cancel() themselves.
        val adb2 = AlertDialog.Builder(this)
        val customView = layoutInflater.inflate(R.layout.alert_dialog_ajustes, null)
        val tvAlertMessage = customView.findViewById<TextView>(R.id.tv_alert_message)
        val btnConfirm = customView.findViewById<Button>(R.id.btn_confirm)
        tvAlertMessage.text = resources.getString(R.string.alert_message_many)
        val btnCancel = customView.findViewById<Button>(R.id.btn_cancel)
        btnCancel.text = resources.getString(R.string.cancel)
        btnConfirm.text = resources.getString(R.string.delete)
        adb2.m(customView)
        val alertDialog = adb2.create()
        alertDialog.show()
        btnCancel.setOnClickListener { v ->
            alertDialog.cancel()
        }
        btnConfirm.setOnClickListener { v ->
            viewModel.deleteAll()
            alertDialog.cancel()
        }
    }

    // ─── Opciones del bottom sheet ────────────────────────────────────────────

    override fun onOptionSelected(action: Int, id: Int, fecha_hora: String) {
        // Code 1 opens the record view-only with noEditar = 1, code 2 edits only when canEdit
        // allows, and code 3 asks before deleting. Any other code does nothing.
        when (action) {
            1 -> {
                startActivity(
                    Intent(
                        this,
                        Reclamos::class.java
                    )
                        .putExtra("id_interno", id)
                        .putExtra("noEditar", 1)
                )
            }

            2 -> {
                // When canEdit returns false, nothing is opened and only the
                // mostrar_ultimo_registro toast appears.
                if (viewModel.canEdit(id)) {
                    startActivity(
                        Intent(
                            this,
                            Reclamos::class.java
                        )
                            .putExtra("id_interno", id)
                    )
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.mostrar_ultimo_registro),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            3 -> {
                showDeleteItemDialog(id)
            }
        }
    }

    // ─── Borrar un registro ───────────────────────────────────────────────────

    fun showDeleteItemDialog(id: Int) {
        // Uses the same layout as the delete-all dialog, but with the single-record message
        // alert_message.
        val adb2 = AlertDialog.Builder(this)
        val customView = layoutInflater.inflate(R.layout.alert_dialog_ajustes, null)
        val tvAlertMessage = customView.findViewById<TextView>(R.id.tv_alert_message)
        val btnConfirm = customView.findViewById<Button>(R.id.btn_confirm)
        tvAlertMessage.text = resources.getString(R.string.alert_message)
        val btnCancel = customView.findViewById<Button>(R.id.btn_cancel)
        btnCancel.text = resources.getString(R.string.cancel)
        btnConfirm.text = resources.getString(R.string.delete)
        adb2.m(customView)
        val alertDialog = adb2.create()
        alertDialog.show()
        btnCancel.setOnClickListener { v ->
            alertDialog.cancel()
        }
        btnConfirm.setOnClickListener { v ->
            alertDialog.cancel()
            viewModel.delete(id)
        }
    }
}
