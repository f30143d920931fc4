/*
 * Shows the equipment calibration records from CalibrarEquipoViewModel in a searchable list, and
 * sends each record to a view, edit or delete path. Each equipoData emission builds a new
 * RecordAdapter2 around the list and attaches it to the RecyclerView, so the adapter field exists
 * only after the first emission. The search box filters through that adapter once it exists.
 * Tapping a record opens DateThreeOptionsSheet, and its onOptionSelected callback decides between
 * opening AgregarCalibrarEquipo read-only, opening it for editing, or a delete confirmation. The
 * toolbar delete item leads to viewModel.clearAll, and the action button opens
 * AgregarCalibrarEquipo with no extras.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo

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
import app.adapter3.RecordAdapter2
import app.model2.EquipmentCalibration
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.ListScreenBinding3
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_equipo.AgregarCalibrarEquipo
import equipo.CalibrarEquipoViewModel
import java.util.Locale

class HistorialCalibrarEquipo : AppCompatActivity(), RecordAdapter2.RecordClickListener, DateThreeOptionsSheet.DateThreeListener {

    lateinit var binding: ListScreenBinding3

    lateinit var viewModel: CalibrarEquipoViewModel

    /**
     * This field is assigned only inside the equipoData observer and is replaced on every
     * emission. Code that runs before the first list arrives has to check isInitialized.
     */
    lateinit var adaptador: RecordAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ListScreenBinding3.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(CalibrarEquipoViewModel::class.java)

        // refresh is called once per creation. onResume calls publish every time the screen comes
        // back to the foreground, including on return from AgregarCalibrarEquipo.
        viewModel.refresh()

        // The layout manager is set once here, because the observer below swaps adapters but never
        // touches the layout manager.
        binding.itemList.layoutManager = LinearLayoutManager(this)

        viewModel.equipoData.observe(this) {

            // A fresh adapter is built for every list, so any filter applied to the old adapter
            // does not carry over to the new one.
            adaptador = RecordAdapter2(it, this)

            binding.itemList.adapter = adaptador

        }

        title = resources.getString(R.string.calibrar_equipo)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.actionButton.setOnClickListener {

            // The id_interno extra is left out here, unlike the view and edit paths in
            // onOptionSelected.
            startActivity(Intent(this, AgregarCalibrarEquipo::class.java))

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.search_view, menu)

        val searchItem = menu.findItem(R.id.action_search)

        // The cast expects the action_search item to carry an appcompat SearchView. Any other
        // action view type throws ClassCastException.
        val searchView: SearchView = MenuItemCompat.getActionView(searchItem) as SearchView

        searchView.queryHint = resources.getString(R.string.buscar)

        searchView.setOnQueryTextFocusChangeListener { _, _ ->

        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {

                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the text changes.
                return false

            }

            override fun onQueryTextChange(searchQuery: String): Boolean {

                // Without this check, typing before equipoData first emits would read the
                // uninitialized lateinit and throw UninitializedPropertyAccessException. Until
                // then the text is ignored.
                if (this@HistorialCalibrarEquipo::adaptador.isInitialized) {
                    // The query is lowercased with the device locale, and trim drops leading and
                    // trailing characters up to the space. For example, " Pulverizador " is
                    // filtered as "pulverizador".
                    adaptador.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                }

                return true

            }

        })

        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {

            // Returning true from both callbacks lets the search item expand and collapse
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // back.
            android.R.id.home -> {

                onBackPressed()

                true

            }

            R.id.ic_delete -> {

                showConfirmDialog()

                // The dialog does not block, so this returns the superclass result right away,
                // before the user picks a button.
                super.onOptionsItemSelected(item)

            }

            else -> super.onOptionsItemSelected(item)

        }

    }

    override fun onResume() {

        super.onResume()

        viewModel.publish()

    }

    override fun onRecordClick(item: EquipmentCalibration) {

        val bottomSheet = DateThreeOptionsSheet.newInstance()

        // The record's idInterno is passed to the sheet through setTime before it is shown under
        // the tag ActionBottomDialog.
        bottomSheet.setTime(item.idInterno)

        bottomSheet.show(supportFragmentManager, "ActionBottomDialog")

    }

    override fun onOptionSelected(option: Int, id: Int, fecha_hora : String) {

        // The codes are 1 for view, 2 for edit and 3 for delete. Any other value does nothing.
        when (option) {

            // view only
            1 -> {

                // Sending noEditar = 1 along with id_interno marks the read-only open, while the
                // edit path sends id_interno alone.
                startActivity(Intent(this, AgregarCalibrarEquipo::class.java)
                    .putExtra("id_interno", id)
                    .putExtra("noEditar", 1)
                )

            }

            // edit
            2 -> {

                // Editing depends on viewModel.isSelected(id). When it returns false, a long toast
                // with selection_no_autorizada appears and no screen opens.
                if (viewModel.isSelected(id)) {

                    startActivity(Intent(this, AgregarCalibrarEquipo::class.java)

                        .putExtra("id_interno", id)

                    )

                } else {

                    Toast.makeText(this, resources.getString(R.string.selection_no_autorizada), Toast.LENGTH_LONG).show()

                }

            }

            // delete
            3 -> {

                showDeleteDialog(id)

            }

        }

    }

    /**
     * Builds a custom dialog from dialog_single_btn with the warning_delete_bpa text. Continue
     * calls viewModel.clearAll before closing it, and Cancel only closes it.
     */
    fun showConfirmDialog() {

        val builder = AlertDialog.Builder(this)

        val inflater = layoutInflater

        // Inflating with a null parent drops the root's own layout params, and the AlertDialog
        // hosts the view.
        val dialogView = inflater.inflate(R.layout.dialog_single_btn, null)

        val messageTextView = dialogView.findViewById<TextView>(R.id.message_warning_delete)

        val btnContinue = dialogView.findViewById<Button>(R.id.btn_dialog_continue)

        messageTextView.text = resources.getString(R.string.warning_delete_bpa)

        val btnCancel = dialogView.findViewById<Button>(R.id.btn_dialog_cancel)

        btnCancel.text = resources.getString(R.string.cancel)

        btnContinue.text = resources.getString(R.string.deleted_ok)

        builder.setView(dialogView)

        val alert = builder.create()

        alert.show()

        // The listeners are attached after show() and still work, because these buttons belong to
        // the custom view, not the dialog's built-in buttons.
        btnCancel.setOnClickListener {

            alert.cancel()

        }

        btnContinue.setOnClickListener {

            viewModel.clearAll()

            alert.cancel()

        }

    }

    /**
     * Uses the same layout as showConfirmDialog with the warning_delete text. Continue passes
     * id_interno to viewModel.select and then closes the dialog, and Cancel only closes it.
     */
    fun showDeleteDialog(id_interno: Int) {

        val builder = AlertDialog.Builder(this)

        val inflater = layoutInflater

        val dialogView = inflater.inflate(R.layout.dialog_single_btn, null)

        val messageTextView = dialogView.findViewById<TextView>(R.id.message_warning_delete)

        val btnContinue = dialogView.findViewById<Button>(R.id.btn_dialog_continue)

        messageTextView.text = resources.getString(R.string.warning_delete)

        val btnCancel = dialogView.findViewById<Button>(R.id.btn_dialog_cancel)

        btnCancel.text = resources.getString(R.string.cancel)

        btnContinue.text = resources.getString(R.string.deleted_ok)

        builder.setView(dialogView)

        val alert = builder.create()

        alert.show()

        btnCancel.setOnClickListener {

            alert.cancel()

        }

        btnContinue.setOnClickListener {

            viewModel.select(id_interno)

            alert.cancel()

        }

    }

}
