/*
 * Lists stored climate events through CampoViewModel and lets the user open, edit or delete each
 * one, or clear them all. onCreate observes getItems() and replaces the EntryAdapter2 on each
 * emission, while the search box filters whichever adapter is current at that moment. A row tap
 * opens a DateThreeOptionsSheet seeded with the row's idInterno. The activity also implements
 * DateThreeListener, whose onOptionSelected turns an action code into navigation or a deletion
 * prompt. Deletions pass through a confirmation dialog before calling the view model, and onResume
 * asks the view model to refresh.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos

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
import app.adapter3.EntryAdapter2
import app.campo.CampoViewModel
import app.model2.ClimateRecord
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.ButtonListAltBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.evento_climaticos.AgregarEventoClimaticos
import java.util.Locale

//esta pantalla presenta una lista de eventos climaticos anteriores, desde esta actividad se puede ver el detalle
//de cada evento climatico a travez del DialogFragment DateThreeOptionsSheet(), para luego realizar acciones tales como
//actualizar el evento o eliminarlo
class HistorialEventoClimaticos : AppCompatActivity(), EntryAdapter2.OnEntryClickListener, DateThreeOptionsSheet.DateThreeListener {
    lateinit var binding: ButtonListAltBinding
    lateinit var viewModel: CampoViewModel
    /**
     * Set only by the items observer, so the search listener checks isInitialized because the menu
     * may exist before the first emission.
     */
    lateinit var adaptador: EntryAdapter2

    /**
     * Only the record's idInterno is passed to the sheet, through setTime. The activity does not
     * store the record object.
     */
    override fun onEntryClick(item: ClimateRecord) {
        val sheet = DateThreeOptionsSheet.newInstance()
        sheet.setTime(item.idInterno)
        sheet.T1(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * Code 1 opens the form with the id plus noEditar set to 1. Code 2 opens it without that
     * extra, 3 asks for confirmation before deleting, and any other code is ignored.
     */
    override fun onOptionSelected(action: Int, id: Int, fecha_hora: String) {
        when (action) {
            1 -> startActivity(
                Intent(this, AgregarEventoClimaticos::class.java)
                    .putExtra("id_interno", id)
                    .putExtra("noEditar", 1)
            )

            // canEdit is checked before navigating, so a refused edit keeps the user on this list
            // and shows a long device_in_use toast.
            2 -> if(viewModel.canEdit(id)) startActivity(Intent(this, AgregarEventoClimaticos::class.java).putExtra("id_interno", id))
                else Toast.makeText(this, resources.getString(R.string.device_in_use), Toast.LENGTH_LONG).show()
            3 -> showDeleteDialog(id)
        }
    }

    /**
     * Confirmation for a single climate event. Accept deletes by id and then closes the dialog,
     * while cancel only closes it.
     */
    fun showDeleteDialog(id: Int) {
        val mBuilder = AlertDialog.Builder(this)
        val mView: View = layoutInflater.inflate(R.layout.dialog_binary_choice, null)
        val messageTextView = mView.findViewById<TextView>(R.id.tv_message_dialog)
        val acceptButton = mView.findViewById<Button>(R.id.bt_accept_dialog_description)
        messageTextView.text = resources.getString(R.string.dialog_delete_item)
        val cancelButton = mView.findViewById<Button>(R.id.bt_cancel_dialog_description)
        cancelButton.text = resources.getString(R.string.dialog_cancel_button)
        acceptButton.text = resources.getString(R.string.dialog_delete_button)
        mBuilder.m(mView)
        val mDialog: AlertDialog = mBuilder.create()
        mDialog.show()
        cancelButton.setOnClickListener(View.OnClickListener {
            mDialog.cancel()
        })
        acceptButton.setOnClickListener(View.OnClickListener {
            viewModel.delete(id)
            mDialog.cancel()
        })
    }

    /**
     * Reached from the menu_clear item. It shares the layout with showDeleteDialog but warns that
     * the action is irreversible, and accept calls deleteAll.
     */
    fun showClearDialog() {
        val mBuilder = AlertDialog.Builder(this)
        val mView: View = layoutInflater.inflate(R.layout.dialog_binary_choice, null)
        val messageTextView = mView.findViewById<TextView>(R.id.tv_message_dialog)
        val acceptButton = mView.findViewById<Button>(R.id.bt_accept_dialog_description)
        messageTextView.text = resources.getString(R.string.dialog_action_irreversible)
        val cancelButton = mView.findViewById<Button>(R.id.bt_cancel_dialog_description)
        cancelButton.text = resources.getString(R.string.dialog_cancel_button)
        acceptButton.text = resources.getString(R.string.dialog_delete_button)
        mBuilder.m(mView)
        val mDialog: AlertDialog = mBuilder.create()
        mDialog.show()
        cancelButton.setOnClickListener(View.OnClickListener {
            mDialog.cancel()
        })
        acceptButton.setOnClickListener(View.OnClickListener {
            viewModel.deleteAll()
            mDialog.cancel()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListAltBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // No load() call is made here. The first data request this activity makes is refresh() in
        // onResume, which follows onCreate.
        viewModel = ViewModelProvider(this).get(CampoViewModel::class.java)
        binding.list.layoutManager = LinearLayoutManager(this)
        // Each emission replaces the adapter with a new one built from the emitted list.
        viewModel.getItems().observe(this, androidx.lifecycle.Observer {
                adaptador = EntryAdapter2(it, this)
                binding.list.adapter = adaptador
            })
        this.title = resources.getString(R.string.historial_climate_events_list_name)
        if (supportActionBar != null) supportActionBar!!.s(true)
        // Opens the form with no extras, unlike actions 1 and 2, which pass id_interno.
        binding.button.setOnClickListener {
            startActivity(Intent(this, AgregarEventoClimaticos::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem: MenuItem = menu.findItem(R.id.app_bar_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.device_list_search_hint)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun b(query: String): Boolean {
                return false
            }
            override fun a(searchQuery: String): Boolean {
                // The text is lowercased with the default locale and stripped of leading and
                // trailing characters at or below the space code, so " Helada\t" becomes "helada".
                // The result goes to the current adapter's filter, if an adapter exists yet.
                if (this@HistorialEventoClimaticos::adaptador.isInitialized) adaptador.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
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
        // Home returns true immediately. menu_clear opens the dialog and then falls through, so
        // its return value comes from the superclass.
        when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            R.id.menu_clear -> {
                showClearDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to this screen, including after the form activity opened from here
     * closes, so the list asks for fresh data each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
