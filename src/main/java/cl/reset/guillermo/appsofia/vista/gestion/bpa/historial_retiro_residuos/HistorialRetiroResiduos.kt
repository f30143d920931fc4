/*
 * Shows a searchable list of WastePickup records and routes each record to view, edit or delete
 * actions. onCreate gets a ControlViewModel, calls refresh, and pushes every emission of its data
 * into a RoomListAdapter. Tapping a row opens a DateThreeOptionsSheet that carries the record's
 * internalId. The sheet reports the user's choice back through onOptionSelected, which either
 * opens AgregarRetiroResiduos or asks for confirmation before calling remove. A menu search box
 * filters the adapter, and a menu clear item confirms before calling clear on the view model.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos

import app.adapter3.RoomListAdapter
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
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.retiro_residuos.AgregarRetiroResiduos
import app.ui.binding.ButtonListBinding
import app.model2.WastePickup
import app.sheets.DateThreeOptionsSheet
import workers.ControlViewModel

class HistorialRetiroResiduos : AppCompatActivity(), RoomListAdapter.ItemClickListener, DateThreeOptionsSheet.DateThreeListener {

    /**
     * The three lateinit fields are assigned only in onCreate, and the menu, dialog and sheet
     * callbacks below assume that onCreate has already run.
     */
    lateinit var binding: ButtonListBinding
    lateinit var adaptador: RoomListAdapter
    lateinit var viewModel: ControlViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoping the provider to this activity keeps the same ControlViewModel instance across
        // configuration changes.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java]
        viewModel.refresh()

        // The adapter starts empty and is filled only by the observer below; observe(this)
        // delivers updates only while this activity's lifecycle is active.
        adaptador = RoomListAdapter(ArrayList(), this)
        binding.itemList.adapter = adaptador
        viewModel.data.observe(this){
            adaptador.setItems(it)
        }

        title = resources.getString(R.string.txt_control_gestion_de_retiro_de_residuos)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The add button starts the form with no extras, unlike options 1 and 2, which pass
        // "id_interno".
        binding.actionButton.setOnClickListener {
            startActivity(
                Intent(this, AgregarRetiroResiduos::class.java)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)

        // The cast needs the menu's search item to declare an appcompat SearchView as its action
        // view, or this line throws ClassCastException.
        val searchView = MenuItemCompat.getActionView(searchItem) as androidx.appcompat.widget.SearchView
        searchView.queryHint = resources.getString(R.string.txt_guardar)
        searchView.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->  }
        // perform set on query text listener event
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Each keystroke lowercases the query and trims any leading or trailing characters
                // up to ' ' before filtering, so "  Papel " becomes "papel".
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            // Returning false leaves the submit to the SearchView's default handling, because
            // filtering has already happened on each change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        // Both callbacks return true, so the search item is allowed to expand and collapse.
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
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Picking clear only opens the confirmation dialog, and the result of super is still
            // returned; clear on the view model runs only if the user taps OK.
            R.id.action_clear -> {
                showClearDialog()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from AgregarRetiroResiduos, so the view
        // model is asked to reload after any edit made there.
        viewModel.reload()
    }

    fun showClearDialog() {
        val mBuilder = AlertDialog.Builder(this)

        val message = resources.getString(R.string.txt_nota_de_borrar_todo)
        // The view is inflated with no parent because setView attaches it to the dialog.
        val dialogView = layoutInflater.inflate(R.layout.dialog_yes_no_action, null)

        val txtMessage: TextView = dialogView.findViewById(R.id.txt_message)
        val btnCancel: Button = dialogView.findViewById(R.id.btn_cancel)
        val btnOk: Button = dialogView.findViewById(R.id.btn_ok)

        txtMessage.text = message
        btnCancel.text = resources.getString(R.string.txt_no)
        btnOk.text = resources.getString(R.string.txt_si)

        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()

        btnCancel.setOnClickListener {
            dialog.cancel()
        }

        // The dialog closes before clear is called; Cancel only closes it.
        btnOk.setOnClickListener {
            dialog.cancel()
            viewModel.clear()
        }
    }

    /**
     * Same yes/no dialog as showClearDialog, but OK removes only the record whose id came from the
     * options sheet.
     */
    fun showDeleteDialog(id :Int) {
        val mBuilder = AlertDialog.Builder(this)

        val message = resources.getString(R.string.txt_nota_de_borrar)
        val dialogView = layoutInflater.inflate(R.layout.dialog_yes_no_action, null)

        val txtMessage: TextView = dialogView.findViewById(R.id.txt_message)
        val btnCancel: Button = dialogView.findViewById(R.id.btn_cancel)
        val btnOk: Button = dialogView.findViewById(R.id.btn_ok)

        txtMessage.text = message
        btnCancel.text = resources.getString(R.string.txt_no)
        btnOk.text = resources.getString(R.string.txt_si)

        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()

        btnCancel.setOnClickListener {
            dialog.cancel()
        }

        btnOk.setOnClickListener {
            dialog.cancel()
            viewModel.remove(id)
        }
    }
    /**
     * The sheet passes back the internalId given to it in onItemClick as item; any option other
     * than 1, 2 or 3 does nothing.
     */
    override fun onOptionSelected(option: Int, item: Int, fecha_hora: String) {
        when (option) {
            // Option 1 opens the form with "noEditar" set to 1.
            1 -> {
                val intent = Intent(this, AgregarRetiroResiduos::class.java)
                    .putExtra("id_interno", item)
                    .putExtra("noEditar", 1)
                startActivity(intent)
            }
            2 -> {


                // Option 2 opens the form for this record only when viewModel.isSelected(item) is
                // true; otherwise the user sees a long toast.
                if (viewModel.isSelected(item)) {
                    val intent = Intent(this, AgregarRetiroResiduos::class.java)
                        .putExtra("id_interno", item)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this, resources.getString(R.string.txt_mensaje_registro_no_seleccionado),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            3 -> {
                showDeleteDialog(item)
            }
        }
    }

    /**
     * Only the record's internalId goes to the sheet through setTime; the sheet later calls
     * onOptionSelected on this activity.
     */
    override fun onItemClick(item: WastePickup) {
        val myDateThreeOptions: DateThreeOptionsSheet = DateThreeOptionsSheet.newInstance()
        myDateThreeOptions.setTime(item.internalId)
        myDateThreeOptions.show(supportFragmentManager, "ActionBottomDialog")
    }
}
