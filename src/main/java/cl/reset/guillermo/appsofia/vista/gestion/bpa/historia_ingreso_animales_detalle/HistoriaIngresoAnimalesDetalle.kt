/*
 * Lists the AnimalIntakeDetail entries that RegistroViewModel.resultado emits, searchable and with
 * a menu of actions for each entry. Each emission builds a new WorkOrderAdapter. onResume calls
 * actualizarResultado so that changes made in AgregarIngresoAnimalesDetalle show up when the user
 * returns. Tapping an entry opens a DateOptionsSheet, whose choice reaches onOptionSelected.
 * Action 1 opens the editor only when isCampoSelected holds, and action 2 confirms a delete that
 * calls setCampo and closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle

import app.adapter3.WorkOrderAdapter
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
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales_detalle.AgregarIngresoAnimalesDetalle
import app.ui.binding.HistoriaIngresoAnimalesDetalleBinding
import java.util.Locale
import app.model2.AnimalIntakeDetail
import app.ui.registro.RegistroViewModel
import app.sheets.DateOptionsSheet

class HistoriaIngresoAnimalesDetalle : AppCompatActivity(),
    WorkOrderAdapter.ItemClickListener,
    DateOptionsSheet.DateListener {

    lateinit var binding: HistoriaIngresoAnimalesDetalleBinding
    lateinit var adaptado: WorkOrderAdapter
    lateinit var viewModel: RegistroViewModel

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HistoriaIngresoAnimalesDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[RegistroViewModel::class.java]

        title = resources.getString(R.string.title_work_order)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // adaptado is assigned only here, so it stays uninitialized until the first result
        // arrives.
        viewModel.resultado.observe(this) { workOrders ->
            adaptado = WorkOrderAdapter(workOrders, this)
            binding.recyclerView.adapter = adaptado
        }

        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The add screen gets only a fecha_hora extra, taken from viewModel.getFechaHora() at the
        // moment of the click.
        binding.button.setOnClickListener {
            val intent = Intent(this, AgregarIngresoAnimalesDetalle::class.java)
                .putExtra("fecha_hora", viewModel.getFechaHora())
            startActivity(intent)
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Runs after onCreate as well as on every return, so the first load also starts here.
        viewModel.actualizarResultado()
    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_action_bar, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val deleteItem = menu.findItem(R.id.action_delete)
        // The shared action bar menu includes a delete item. It is hidden here, and
        // onOptionsItemSelected has no branch for it.
        deleteItem.isVisible = false
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        searchView.queryHint = resources.getString(R.string.hint_search)

        searchView.setOnQueryTextFocusChangeListener { view, b -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Normalizes the query as lowercase with the default locale, with leading and
                // trailing characters up to ' ' removed. The isInitialized guard skips filtering
                // until resultado has emitted.
                if (this@HistoriaIngresoAnimalesDetalle::adaptado.isInitialized) adaptado.filter.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        // Handle expansion/collapse of search view
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Returning true in both callbacks lets the search view expand and collapse
                // normally.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            })

        return true
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow in the action bar acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Override
    override fun onItemClick(complaintItem: AnimalIntakeDetail) {
        val frag = DateOptionsSheet.newInstance()
        frag.setTime(idInterno = complaintItem.idInterno)
        // The sheet's date-time slot receives id_padre. That value returns as dateTime in
        // onOptionSelected, and action 1 sends it on as the fecha_hora extra.
        frag.setDateTime(dateTime = complaintItem.id_padre)
        frag.show(supportFragmentManager, "ActionBottomDialog")
    }

    @Override
    override fun onOptionSelected(action: Int, idInterno: Int, dateTime: String) {
        when (action) {
            1 -> {
                if (viewModel.isCampoSelected(idInterno)) {
                    val intent = Intent(this, AgregarIngresoAnimalesDetalle::class.java)
                        .putExtra("id_interno", idInterno)
                        .putExtra("fecha_hora", dateTime)
                    startActivity(intent)
                } else {
                    Toast.makeText(this,
                        resources.getString(R.string.error_no_general_info),
                        Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                showDeleteDialog(idInterno)
            }
        }
    }

    /**
     * Reuses the alert_dialog layout and the by-date delete text. Cancel only closes the dialog.
     */
    fun showDeleteDialog(idInterno: Int) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog, null)
        val text = dialogView.findViewById<TextView>(R.id.alert_text)
        val dialogButtonOK = dialogView.findViewById<Button>(R.id.button_ok)

        text.text = getString(R.string.delete_all_by_date)
        val dialogButtonCancel = dialogView.findViewById<Button>(R.id.button_cancel)
        dialogButtonCancel.text = resources.getString(R.string.cancel)
        dialogButtonOK.text = resources.getString(R.string.delete)

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        dialogButtonCancel.setOnClickListener { // If user pressed "no", then Dismiss the Dialog
            alertDialog.cancel()
        }

        // Closes the dialog first, then calls setCampo with the entry's idInterno and finishes,
        // returning to the previous screen instead of refreshing this list.
        dialogButtonOK.setOnClickListener {
            alertDialog.cancel()
            viewModel.setCampo(idInterno = idInterno)
            finish()
        }

    }
}
