/*
 * Shows stored phenological states in a searchable list and sends each tapped row to view, edit,
 * delete, upload or download actions. onCreate gets PhenologicalStateViewModel, calls load(), and
 * observes getItems(), and every emission replaces the ServiceListAdapter. The search box stores a
 * normalized query in consultaActual. That query filters the current adapter and is applied again
 * by the observer to each new adapter. A row tap opens a SyncOptionsSheet whose numeric action
 * codes are handled in onServiceSelected, and deletions go through a confirmation dialog before
 * reaching the view model.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos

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
import app.adapter3.ServiceListAdapter
import app.model2.PhenologicalState
import app.ui.binding.ListButtonBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.estado_fenologicos.AgregarEstadoFenologicos
import phenology.PhenologicalStateViewModel
import java.util.Locale

//esta pantalla presenta una lista de estados fenologicos anteriores, desde esta actividad se puede ver el detalle
//de cada estado fenologico a travez del DialogFragment SyncOptionsSheet(), para luego realizar acciones tales como
//actualizar el estado o eliminarlo
class HistorialEstadoFenologicos  : AppCompatActivity(), ServiceListAdapter.ServiceClickListener {
    /**
     * Assigned only inside the items observer, so code that can run before the first emission,
     * such as the search listener, has to check isInitialized first.
     */
    lateinit var adaptador: ServiceListAdapter
    lateinit var binding: ListButtonBinding
    lateinit var viewModel: PhenologicalStateViewModel
    /**
     * Last search text after lowercasing and trimming. Empty means no filter, and the observer
     * skips filtering in that case. It is kept here because the adapter is rebuilt on each list
     * emission.
     */
    private var consultaActual: String = ""

    /**
     * Asks before removing one state. Only the accept button calls viewModel.delete with the given
     * id, and both buttons close the dialog, so cancel leaves the data untouched.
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
     * Uses the same two-button layout as showDeleteDialog but shows the irreversible-action
     * message, and accept calls deleteAll instead of deleting one id.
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
        setContentView(R.layout.activity_list_button)
        binding = ListButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity, so load() and the later refresh() calls all
        // reach the same instance.
        viewModel = ViewModelProvider(this).get(PhenologicalStateViewModel::class.java)
        viewModel.load()
        binding.itemList.layoutManager = LinearLayoutManager(this)
        // Every emission builds a fresh adapter, and the current search query is applied again
        // to the new list.
        viewModel.getItems().observe(this, androidx.lifecycle.Observer {
            adaptador = ServiceListAdapter(it, this)
            binding.itemList.adapter = adaptador
            if (consultaActual.isNotEmpty()) adaptador.filter.filter(consultaActual)
        })
        this.title = resources.getString(R.string.historial_pheno_states_list_name_ltm)
        if (supportActionBar != null) supportActionBar!!.s(true)
        // Opens the form with no extras, unlike row actions 1 and 2, which pass id_interno.
        binding.actionButton.setOnClickListener {
            startActivity(Intent(this, AgregarEstadoFenologicos::class.java))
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
                // Example: "  Brote " becomes "brote". The trim drops leading and trailing
                // characters whose code is at or below the space, so tabs and other control
                // characters go too.
                consultaActual = searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' }
                // The menu can be built before the first list emission, so the filter runs only
                // when an adapter exists. The stored query still reaches the first adapter through
                // the observer.
                if (this@HistorialEstadoFenologicos::adaptador.isInitialized) adaptador.filter.filter(consultaActual)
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
        // Home returns true at once. menu_clear only opens the dialog and then falls through, so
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

    override fun onServiceSelected(item: PhenologicalState) {
        // The flag passed is true only when the state's idLocal is 0. idInterno is handed over
        // separately through setStateId below.
        val sheet = SyncOptionsSheet.newInstance(item.idLocal == 0)
        // Action codes: 1 opens the form with id plus noEditar set to 1, and 2 opens it without
        // noEditar only when canEdit(id) allows, otherwise it shows a long toast. 3 asks before
        // deleting, and 4 and 5 upload or download the tapped item object rather than the id. Any
        // other code does nothing.
        sheet.setAction { action, id, fecha_hora ->
            when(action) {
                1 -> {
                    startActivity(Intent(this, AgregarEstadoFenologicos::class.java).putExtra("id_interno", id).putExtra("noEditar", 1))
                }
                2 -> {
                    if(viewModel.canEdit(id)) startActivity(Intent(this,  AgregarEstadoFenologicos::class.java).putExtra("id_interno", id))
                    else Toast.makeText(this, resources.getString(R.string.device_in_use), Toast.LENGTH_LONG).show()
                }
                3 -> showDeleteDialog(id)
                4 -> viewModel.upload(item)
                5 -> viewModel.download(item)
            }
        }
        sheet.setStateId(item.idInterno)
        sheet.T1(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * Runs on every return to this screen, including after the form activity started here
     * finishes. On first start it follows the load() call made in onCreate.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
