/*
 * Lists CoffeeQualityControl records from a RoyaBrocaViewModel and sends each record to edit,
 * delete, view or related-history screens. onCreate binds a RoyaBrocaAdapter, calls refresh, and
 * pushes each emission of the view model's data into the adapter through updateItems. When a row
 * action reaches onItemAction, it opens one of two bottom sheets, chosen by EditMode, with the
 * record's idInterno and fecha_hora. Both sheets report back through the single onOptionSelected
 * override, which maps option numbers 1 to 6 to screens or a delete confirmation. Search and clear
 * in the menu work like the other history screens, and onRestart calls publish when the activity
 * comes back after being stopped.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca

import app.adapter3.RoyaBrocaAdapter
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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.control_roya_broca.ControlRoyaBrocaActivity
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca.HistorialBrocaActivity
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evidencia.HistorialEvidenciaActivity
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya.HistorialRoyaActivity
import app.database.WorkerUtils
import app.ui.binding.ButtonListBinding3
import app.model2.CoffeeQualityControl
import app.model2.EditMode
import app.sheets.DateOptionsSheet
import app.sheets.DateTimeOptionsSheet
import workers.RoyaBrocaViewModel

class HistorialRoyaBrocaActivity : AppCompatActivity(), RoyaBrocaAdapter.RoyaBrocaClickListener,
    DateTimeOptionsSheet.DateTimeListener, DateOptionsSheet.DateListener {

    /**
     * All three fields are set in onCreate, before any click, menu or sheet callback can read
     * them.
     */
    lateinit var binding: ButtonListBinding3
    lateinit var viewModel: RoyaBrocaViewModel
    lateinit var adapter: RoyaBrocaAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[RoyaBrocaViewModel::class.java]

        // The adapter starts with an empty list; rows appear only once the observer below delivers
        // data.
        adapter = RoyaBrocaAdapter(arrayListOf<CoffeeQualityControl>(), this)
        binding.itemList.adapter = adapter

        // refresh is called before observe is registered, so the first rows reach the adapter
        // through observe rather than through this call.
        viewModel.refresh()
        viewModel.data.observe(this) {
            adapter.updateItems(it)
        }

        binding.actionButton.setOnClickListener {
            // The form opens only if location permission is already granted. Otherwise this branch
            // only asks for the permission and does not open the form, so the user has to tap
            // again.
            if (
                WorkerUtils().hasLocationPermission(this)
            ) {
                startActivity(Intent(this, ControlRoyaBrocaActivity::class.java))
            } else {
                WorkerUtils().requestLocationPermission(this)
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.registro_de_control_fitosanitario_pulverizaciones)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)

        val searchView = MenuItemCompat.getActionView(searchItem) as androidx.appcompat.widget.SearchView
        searchView.queryHint = resources.getString(R.string.txt_guardar)
        searchView.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->  }
        // perform set on query text listener event
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // customFilter is nullable, and while it is null the ?. call skips filtering. Each
                // query is lowercased and trimmed of leading and trailing characters up to ' ', so
                // "  Roya" becomes "roya".
                adapter.customFilter?.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            // Returning false leaves the submit to the SearchView, because the filter already runs
            // on each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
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
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Picking clear only opens the dialog, and the result of super is returned as the menu
            // result.
            R.id.action_clear -> {
                showClearDialog()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showClearDialog() {
        val mBuilder = AlertDialog.Builder(this)

        val message = resources.getString(R.string.txt_nota_de_borrar_todo)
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

        // Here clear is called before the dialog is closed, the reverse of the order used in
        // showDeleteDialog.
        btnOk.setOnClickListener {
            viewModel.clear()
            dialog.cancel()
        }
    }

    /**
     * Uses the shared yes/no layout; OK removes only the record with this idInterno, and Cancel
     * just closes the dialog.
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
     * EditMode.detalle opens a DateTimeOptionsSheet, and every other mode opens a
     * DateOptionsSheet. Both sheets get the same idInterno and fecha_hora, so their choices return
     * to onOptionSelected with that id and timestamp.
     */
    override fun onItemAction(item: CoffeeQualityControl, opc: EditMode) {
        if (opc == EditMode.detalle){
            var myDateTimeOptions: DateTimeOptionsSheet = DateTimeOptionsSheet.newInstance()
            myDateTimeOptions.setTime(item.idInterno)
            myDateTimeOptions.setDateTime(item.fecha_hora)
            myDateTimeOptions.show(supportFragmentManager, "ActionBottomDialog")
        }else{
            var myDateOptions: DateOptionsSheet = DateOptionsSheet.newInstance()
            myDateOptions.setTime(item.idInterno)
            myDateOptions.setDateTime(item.fecha_hora)
            myDateOptions.show(supportFragmentManager, "ActionBottomDialog")
        }
    }

    /**
     * This is one override for both sheet listeners. item is the idInterno and fecha_hora is the
     * timestamp given to the sheet; option numbers not listed below are ignored.
     */
    override fun onOptionSelected(option: Int, item: Int, fecha_hora: String) {
                    when (option) {
                        1 -> {
                            // Option 1 opens the form with "noEditar" set to 0, but only when
                            // viewModel.isSelected(item) is true. Otherwise it shows a long toast.
                            if (viewModel.isSelected(item)) {
                                val intent = Intent(this, ControlRoyaBrocaActivity::class.java)
                                    .putExtra("id_interno", item)
                                    .putExtra("noEditar", 0)
                                startActivity(intent)
                            } else {
                                Toast.makeText(
                                    this, resources.getString(R.string.txt_mensaje_registro_no_seleccionado),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        2 -> {
                            showDeleteDialog(item)
                        }
                        // Option 3 opens the same form for the same id with "noEditar" set to 1.
                        3 -> {
                            val intent = Intent(this, ControlRoyaBrocaActivity::class.java)
                                .putExtra("id_interno", item)
                                .putExtra("noEditar", 1)

                            startActivity(intent)
                        }
                        // Options 4, 5 and 6 send only the record's fecha_hora, not its id, to the
                        // related history screens.
                        4 -> {
                            startActivity(
                                Intent(
                                    this,
                                    HistorialRoyaActivity::class.java
                                ).putExtra("fecha_hora", fecha_hora)
                            )
                        }
                        5 -> {
                            startActivity(
                                Intent(
                                    this,
                                    HistorialBrocaActivity::class.java
                                ).putExtra("fecha_hora", fecha_hora)
                            )
                        }
                        6 -> {
                            val intent = Intent(this, HistorialEvidenciaActivity::class.java)
                                .putExtra("fecha_hora", fecha_hora)
                            startActivity(intent)
                        }

                    }

    }

    /**
     * onRestart runs only when the activity returns after being stopped, not on first launch, so
     * publish is not called when the screen is first created.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.publish()
    }

}
