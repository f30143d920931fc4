/*
 * Displays the stored weed monitoring records in a list and lets the user search, add, view, edit,
 * delete one record or clear them all. The view model loads the records and publishes them as live
 * data, and each published list gets a new WeedAdapter on the RecyclerView. Tapping a row opens a
 * bottom sheet, and the sheet's choice comes back through onOptionSelected, which either opens
 * AgregarMalezaHierbas or shows a confirmation dialog. The record list is loaded again on every
 * resume, so changes made in the other screen appear on return.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import app.adapter3.WeedAdapter
import app.model2.WeedMonitorRecord
import app.sheets.DateThreeOptionsSheet
import bindings.HistorialMalezaHierbasBinding
import app.weed.WeedRecordViewModel
import java.util.Locale

class HistorialMalezaHierbas: AppCompatActivity(), WeedAdapter.WeedClickListener,
    DateThreeOptionsSheet.DateThreeListener {
    /**
     * Inflated lazily on first access, which happens in setContentView, so the root view and every
     * later view lookup share one binding instance.
     */
    private val binding by lazy { HistorialMalezaHierbasBinding.inflate(layoutInflater) }

    private val viewModel: WeedRecordViewModel by viewModels()

    /**
     * Reassigned on every list emission, so the search filter always acts on the adapter currently
     * attached to the RecyclerView.
     */
    lateinit var adaptador: WeedAdapter

    override fun onCreate(savedInstance:Bundle?){
        super.onCreate(savedInstance)
        setContentView(binding.getRoot())

        viewModel.loadFieldList()
        // Observation is tied to this activity's lifecycle. Each emitted list builds a fresh
        // adapter with this activity as its row click listener.
        viewModel.getFieldLive().observe(this) { weedMonitorList ->
            adaptador = WeedAdapter(weedMonitorList, this)
            binding.recyclerView.adapter = adaptador
        }

        supportActionBar
            ?.setDisplayHomeAsUpEnabled(true)

        // The method reference fits View.OnClickListener because openAddActivity takes a single
        // View.
        binding.addButton.setOnClickListener(::openAddActivity)
        this.title = this.resources.getString(R.string.str_histrecords)
    }

    private fun openAddActivity(view: View)
    {
        val intent = Intent(this,AgregarMalezaHierbas::class.java)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu):Boolean {
        menuInflater
            .inflate(R.menu.menu_search,menu)
        val searchMenu = menu.findItem(R.id.fm_search)
        val searchView = MenuItemCompat
            .getActionView(searchMenu) as SearchView
        searchView.queryHint = this.resources.getString(R.string.str_search_by)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            this.onSearchFocusChanged(v, hasFocus)
        }
        // Filtering runs only on submit, because onQueryTextChange returns false. The query is
        // lowercased with the default locale and trimmed of characters up to and including the
        // space character. For example, "  Trebol " becomes "trebol".
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(searchString: String): Boolean {
                val filter = adaptador.getFilter()
                filter.filter(searchString.lowercase(Locale.getDefault()).trim { it <= ' '})

                return true
            }
            override fun onQueryTextChange(query: String): Boolean{
                return false
            }
        })
        // Returning true from both callbacks lets the search action view expand and collapse
        // normally.
        MenuItemCompat.setOnActionExpandListener(searchMenu, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean  {
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                return true
            }
        })
        return true
    }

    // Focus changes of the search field need no handling.
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean){

    }

    /**
     * On first start, loadFieldList runs in both onCreate and here. Later resumes, such as
     * returning from AgregarMalezaHierbas, refresh the list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadFieldList()
    }

    override fun onHerbSelected(item: WeedMonitorRecord) {
        val dialog = DateThreeOptionsSheet.newInstance()
        // The sheet receives the record's internalId and passes it back as id in onOptionSelected.
        dialog.setTime(item.internalId)
        dialog.show(supportFragmentManager
            ,"ActionBottomDialog")
    }

    override fun onOptionSelected(option: Int, id: Int,
                                  fecha_hora: String) {
        // Option 1 opens the record with the extra noEditar set to 1. Option 2 opens it without
        // that extra, and only after hasRecord confirms the id exists; otherwise a long toast is
        // shown. Option 3 asks before deleting. Any other value does nothing.
        when(option) {
            1 -> startActivity(
                Intent(this, AgregarMalezaHierbas::class.java)
                    .putExtra("id_interno", id)
                    .putExtra("noEditar", 1)
            )
            2 -> {
                if(viewModel.hasRecord(id))
                    startActivity(
                        Intent(this, AgregarMalezaHierbas::class.java)
                            .putExtra("id_interno", id)
                    )
                else{
                    Toast.makeText(this,
                        this.resources.getString(R.string.str_not_exists),
                        Toast.LENGTH_LONG)
                        .show()
                }
            }
            3 -> showDeleteDialog(id)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId) {
            android.R.id.home ->  {
                onBackPressed()
                return true
            }
            // This case does not return, so after the dialog opens the call still falls through to
            // the superclass and returns its result.
            R.id.dellall -> {
                showClearAllDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Builds a custom dialog from the dialog_delete layout, with the left button as cancel and the
     * right button as OK. The click listeners are set after show() and close this same dialog
     * instance.
     */
    fun showDeleteDialog(id: Int){
        val alertDialogBuilder = AlertDialog.Builder(this)
        val deleteAllDialog = layoutInflater.inflate(R.layout.dialog_delete, null)
        val textView = deleteAllDialog
            .findViewById<TextView>(R.id.dialogTitle)
        val cancelButton = deleteAllDialog.
        findViewById<Button>(R.id.dialogLeftButton)
        textView.text = this.resources.getString(R.string.str_delF)

        val okButton = deleteAllDialog.
        findViewById<Button>(R.id.dialogRightButton)
        okButton.text = this.resources
            .getString(R.string.dialog_ok)
        cancelButton.text = this.resources
            .getString(R.string.dialog_cancel)
        alertDialogBuilder.setView(deleteAllDialog)
        val truckAlertDialog = alertDialogBuilder
            .create()

        truckAlertDialog.show()

        cancelButton.setOnClickListener { view ->
            cancelDeleteDialog(truckAlertDialog, view)
        }
        okButton.setOnClickListener { view ->
            confirmDelete(truckAlertDialog, this, id, view)
        }
    }
    private fun cancelDeleteDialog(truckAlertDialog: AlertDialog,
                                   view: View){
        truckAlertDialog.cancel()
    }
    /**
     * The dialog is dismissed before the view model deletes the record. Any refreshed list then
     * reaches the screen through the live-data observer.
     */
    private fun confirmDelete(truckAlertDialog: AlertDialog,
                              activity: HistorialMalezaHierbas,
                              id: Int, view: View){
        truckAlertDialog.cancel()
        activity.viewModel.deleteRecord(id)
    }

    /**
     * Uses the same layout and button wiring as showDeleteDialog, but with its own title, and OK
     * clears every record instead of one.
     */
    fun showClearAllDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val deleteAllDialog = layoutInflater.inflate(R.layout.dialog_delete, null)
        val textView = deleteAllDialog
            .findViewById<TextView>(R.id.dialogTitle)
        val cancelButton = deleteAllDialog.
        findViewById<Button>(R.id.dialogLeftButton)
        textView.text = this.resources.getString(R.string.str_del)

        val okButton = deleteAllDialog.
        findViewById<Button>(R.id.dialogRightButton)
        okButton.text = this.resources
            .getString(R.string.dialog_ok)
        cancelButton.text = this.resources
            .getString(R.string.dialog_cancel)
        alertDialogBuilder.setView(deleteAllDialog)
        val truckAlertDialog = alertDialogBuilder
            .create()

        truckAlertDialog.show()

        cancelButton.setOnClickListener { view ->
            cancelClearDialog(truckAlertDialog, view)
        }
        okButton.setOnClickListener { view ->
            confirmClearAll(truckAlertDialog, this, view)
        }
    }
    private fun cancelClearDialog(truckAlertDialog: AlertDialog,
                                  view: View){
        truckAlertDialog.cancel()
    }
    private fun confirmClearAll(truckAlertDialog: AlertDialog,
                                activity: HistorialMalezaHierbas,
                                view: View){
        truckAlertDialog.cancel()
        // Clears all records through the view model. As with a single delete, the observer in
        // onCreate redraws the list from whatever the view model publishes next.
        activity.viewModel.clearRecords()
    }
}
