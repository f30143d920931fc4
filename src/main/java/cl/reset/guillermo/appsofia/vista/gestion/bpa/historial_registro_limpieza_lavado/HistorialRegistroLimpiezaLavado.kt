/*
 * Lists bathroom cleaning records from RegistroLimpiezaViewModel. Every emission of registros
 * builds a new CleanlinessAdapter and swaps it into the RecyclerView, so the adapter exists only
 * after the first list arrives. Data is loaded in onCreate and refreshed on each onResume. Tapping
 * a row opens a DateThreeOptionsSheet with the record's internalId, and onOptionSelected routes
 * codes 1 to 3 to AgregarRegistroLimpiezaLavado (view-only or editable) or to a delete
 * confirmation. The menu offers a text filter and a delete-all entry.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado

import app.adapter3.CleanlinessAdapter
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
import app.ui.binding.ButtonRecyclerBinding2
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_limpieza_lavado.AgregarRegistroLimpiezaLavado
import java.util.Locale
import limpiezaviewmodel.RegistroLimpiezaViewModel
import app.model2.BathroomCleaningRecord
import app.sheets.DateThreeOptionsSheet

class HistorialRegistroLimpiezaLavado : AppCompatActivity(),
    CleanlinessAdapter.ItemClickListener, DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ButtonRecyclerBinding2
    /**
     * Assigned only inside the registros observer. Reading it before the first emission throws
     * UninitializedPropertyAccessException, which is why the search listener checks isInitialized
     * first.
     */
    lateinit var adaptador: CleanlinessAdapter
    lateinit var viewModel: RegistroLimpiezaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonRecyclerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[RegistroLimpiezaViewModel::class.java]
        viewModel.load()

        title = resources.getString(R.string.historial_registro_hig_lav)

        // Set once here, because only the adapter is replaced on later emissions.
        binding.itemList.layoutManager = LinearLayoutManager(this)
        viewModel.registros.observe(this) { records ->
            adaptador = CleanlinessAdapter(records, this)
            binding.itemList.adapter = adaptador
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The clicked view is passed along, but openAddRegistro does not use it.
        binding.actionButton.setOnClickListener { openAddRegistro(it) }

    }

    // ─── Menú ─────────────────────────────────────────────────────────────────

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.searchview_hint_hig_lav)

        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Skips filtering while no list has arrived yet, since the adapter has not been
                // created.
                if (::adaptador.isInitialized) {
                    // Normalized the same way for every query: lowercased in the default locale
                    // and trimmed of characters at or below a space, so " Baño " becomes "baño".
                    adaptador.getFilter().filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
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
        // The delete entry shows the dialog and then still falls through to super. Only home
        // returns true early.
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
        // Runs on every resume, so the list is reloaded after returning from
        // AgregarRegistroLimpiezaLavado.
        viewModel.refresh()
    }

    override fun onItemClick(item: BathroomCleaningRecord) {
        val bottomSheet = DateThreeOptionsSheet.newInstance()
        // This internalId is the id later passed to onOptionSelected.
        bottomSheet.setTime(item.internalId)
        bottomSheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    // ─── Borrar todo el historial ─────────────────────────────────────────────

    fun showDeleteAllDialog() {
        // The confirm and cancel buttons come from the inflated alert_dialog_ajustes view, so each
        // listener has to call cancel() to close the dialog.
        val adb2 = AlertDialog.Builder(this)
        val customView = layoutInflater.inflate(R.layout.alert_dialog_ajustes, null)
        val tvAlertMessage = customView.findViewById<TextView>(R.id.tv_alert_message)
        val btnConfirm = customView.findViewById<Button>(R.id.btn_confirm)
        tvAlertMessage.text = resources.getString(R.string.alert_message_many)
        val btnCancel = customView.findViewById<Button>(R.id.btn_cancel)
        btnCancel.text = resources.getString(R.string.cancel)
        btnConfirm.text = resources.getString(R.string.delete)
        adb2.setView(customView)
        val alertDialog = adb2.create()
        alertDialog.show()
        btnCancel.setOnClickListener { v ->
            alertDialog.cancel()
        }
        // deleteAll runs before the dialog closes.
        btnConfirm.setOnClickListener { v ->
            viewModel.deleteAll()
            alertDialog.cancel()
        }
    }

    // ─── Opciones del bottom sheet ────────────────────────────────────────────

    override fun onOptionSelected(action: Int, id: Int, fecha_hora: String) {
        // Code 1 opens the record read-only via noEditar = 1, code 2 opens it for editing only if
        // canEdit(id) is true, and code 3 asks for confirmation before deleting. Other codes are
        // ignored.
        when (action) {
            1 -> {
                startActivity(
                    Intent(
                        this,
                        AgregarRegistroLimpiezaLavado::class.java
                    )
                        .putExtra("id_interno", id)
                        .putExtra("noEditar", 1)
                )
            }

            2 -> {
                // When canEdit returns false, nothing is opened and only the
                // mostrar_ultimo_registro toast is shown.
                if (viewModel.canEdit(id)) {
                    startActivity(
                        Intent(
                            this,
                            AgregarRegistroLimpiezaLavado::class.java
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
        // Same layout and flow as the delete-all dialog, but with the single-record message
        // alert_message.
        val adb2 = AlertDialog.Builder(this)
        val customView = layoutInflater.inflate(R.layout.alert_dialog_ajustes, null)
        val tvAlertMessage = customView.findViewById<TextView>(R.id.tv_alert_message)
        val btnConfirm = customView.findViewById<Button>(R.id.btn_confirm)
        tvAlertMessage.text = resources.getString(R.string.alert_message)
        val btnCancel = customView.findViewById<Button>(R.id.btn_cancel)
        btnCancel.text = resources.getString(R.string.cancel)
        btnConfirm.text = resources.getString(R.string.delete)
        adb2.setView(customView)
        val alertDialog = adb2.create()
        alertDialog.show()
        btnCancel.setOnClickListener { v -> alertDialog.cancel() }
        // Closes the dialog first and then deletes the record whose internalId the sheet returned.
        btnConfirm.setOnClickListener { v ->
            alertDialog.cancel()
            viewModel.delete(id)
        }
    }

    // ─── Navegación ───────────────────────────────────────────────────────────

    private fun openAddRegistro(view: View) {
        // Starts the form without id_interno, unlike the view and edit paths in onOptionSelected.
        startActivity(Intent(this, AgregarRegistroLimpiezaLavado::class.java))
    }
}
