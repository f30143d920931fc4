/*
 * Shows the detail records that the view model loads from this screen's launch extras, and lets
 * the user search, add, edit or delete them. Each list the view model emits replaces the list
 * adapter, and the search box filters whichever adapter is current. Tapping a row opens a
 * DateOptionsSheet, and the chosen option comes back through onOptionSelected. Option 1 opens the
 * edit screen if the view model allows it, and option 2 asks for delete confirmation. onResume
 * refreshes the view model, so the list reloads after returning from the add or edit screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.ItemAdapter
import app.model2.SpeciesReleaseRecord
import app.sheets.DateOptionsSheet
import app.ui.binding.HistorialBinding

import viewmodel.HistorialViewModel

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad_detalle.AgregarLiberacionInocuidadDetalle

class HistorialLiberacionInicuidadDetalle : AppCompatActivity(), ItemAdapter.ItemClickListener,
    DateOptionsSheet.OnOptionsSelectedListener {

    lateinit var binding: HistorialBinding
    lateinit var viewModel: HistorialViewModel
    /**
     * Assigned only inside the details observer, so it stays uninitialized until the first list
     * arrives; the search callback checks isInitialized for that reason.
     */
    lateinit var adaptado: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(HistorialViewModel::class.java)
        // Extras are handed over before getDetails() is observed, so the view model can use them
        // when it loads the list.
        viewModel.loadExtras(intent.extras)
        title = resources.getString(R.string.label_liberacion_detalles)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Every emitted list builds a fresh adapter, so a filter applied to the previous adapter
        // is not carried over to the new one.
        viewModel.getDetails().observe(this, Observer {
            adaptado = ItemAdapter(it, this)
            binding.recyclerView.adapter = adaptado
        })

        val ab = W1()
        ab?.s(true)

        binding.addButton.setOnClickListener { openAddScreen(it) }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_list, menu)
        // The add item from menu_list is hidden here; adding goes through binding.addButton
        // instead.
        menu.findItem(R.id.item_add).isVisible = false
        val search = menu.findItem(R.id.item_search)

        val searchV = MenuItemCompat.a(search) as SearchView
        searchV.queryHint = resources.getString(R.string.menu_buscar_detalle)
        searchV.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { _, _ -> })

        searchV.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun a(searchQuery: String): Boolean {
                // The query is lowercased and trimmed before filtering, so "  Abc " is filtered as
                // "abc".
                if (this@HistorialLiberacionInicuidadDetalle::adaptado.isInitialized) adaptado.filter.filter(searchQuery.toLowerCase().trim())
                return true
            }
            override fun b(query: String): Boolean { return false }
        })

        MenuItemCompat.setOnActionExpandListener(search, object : MenuItemCompat.OnActionExpandListener {
            // Returning true from both expand and collapse lets the search item open and close
            // normally.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean { return true }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves the same as the back button.
            android.R.id.home -> { onBackPressed(); return true }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClick(item: SpeciesReleaseRecord) {
        // The sheet gets the row's internalId through setTime and its id_padre as parentId; the
        // choice returns through onOptionSelected.
        DateOptionsSheet.newInstance().apply {
            setTime(item.internalId)
            parentId = item.id_padre
        }.T1(P1(), "ActionBottomDialog")
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first start right after onCreate, not only when coming back from
        // another screen.
        viewModel.refresh()
    }

    private fun openAddScreen(view: View) {
        val intent = Intent(this, AgregarLiberacionInocuidadDetalle::class.java)
            .putExtra("fecha_hora", viewModel.getFechaHora())
        startActivity(intent)
    }

    override fun onOptionSelected(option: Int, id: Int, fechaHora: String) {
        // Option values other than 1 and 2 are ignored.
        when (option) {
            1 -> { // EDITAR REGISTRO SI SE PERMITE, SINO MUESTRA UN AVISO
                // If canEdit returns false, string_err_01 is shown as a long toast instead of
                // opening the edit screen.
                if (viewModel.canEdit(id)) {
                    val intent = Intent(this, AgregarLiberacionInocuidadDetalle::class.java)
                            .putExtra("id_interno", id)
                            .putExtra("fecha_hora", fechaHora)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, resources.getString(R.string.string_err_01), Toast.LENGTH_LONG).show() }
            }
            2 -> {
                showDeleteDialog(id)
            }
        }
    }

    /**
     * Diálogo que despliega la posibilidad de eliminar un registro
     * */
    fun showDeleteDialog(position: Int) {
        val mBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.layout_custom_dialog, null)
        val backTo = view.findViewById<TextView>(R.id.title_dialog)
        // The negative-action button is relabelled as delete, and the positive-action button
        // (backToLogin) as back.
        val delete = view.findViewById<Button>(R.id.negative_action_dialog)
        backTo.text = resources.getString(R.string.string_cierre_detalle)
        val backToLogin = view.findViewById<Button>(R.id.positive_action_dialog)
        backToLogin.text = resources.getString(R.string.string_volver)
        delete.text = resources.getString(R.string.action_liberacion_eliminar)
        mBuilder.m(view)
        val dialog = mBuilder.a()
        dialog.show()

        backToLogin.setOnClickListener { it: View? -> dialog.cancel() }
        delete.setOnClickListener {
            // Both buttons close the dialog, but only this one calls deleteDetail, using the id
            // received from onOptionSelected.
            dialog.cancel()
            viewModel.deleteDetail(position)
        }
    }

}
