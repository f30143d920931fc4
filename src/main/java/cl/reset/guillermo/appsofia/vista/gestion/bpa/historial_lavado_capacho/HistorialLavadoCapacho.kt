/*
 * Shows a searchable list of capacho wash records from LavadoCapachoViewModel and sends each
 * record to a view, edit or delete action. onCreate binds the layout, gets the view model, asks it
 * to refresh and observes its LiveData, building a new list adapter on every emission. Text typed
 * in the menu's SearchView is lowercased, trimmed and passed to that adapter's filter. Tapping a
 * row shows a DateThreeOptionsSheet, and onOptionSelected acts on the option number and key it
 * receives. The menu's delete_all action asks for confirmation before resetting the whole history.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho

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
import app.adapter3.SearchableItemAdapter
import app.model2.CapachoWashRecord
import app.sheets.DateThreeOptionsSheet
import app.ui.binding.HistorialLavadoCapachoBinding
import lavadoviewmodel.LavadoCapachoViewModel
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.lavado_capacho.AgregarLavadoCapacho
import java.util.Locale

/**
 * HistorialLavadoCapacho es la actividad principal para mostrar el historial de registros
 * de lavado de capacho. Implementa [SearchableItemAdapter.ItemClickListener]
 * para gestionar interacciones con la lista y [DateThreeOptionsSheet.DateThreeListener]
 * para opciones específicas basadas en la fecha.
 */
class HistorialLavadoCapacho : AppCompatActivity(),
    SearchableItemAdapter.ItemClickListener,
    DateThreeOptionsSheet.DateThreeListener {

    /**
     * Assigned in onCreate before any other use; the list and the floating action button are
     * reached through it.
     */
    lateinit var binding: HistorialLavadoCapachoBinding

    /**
     * Scoped to this activity by ViewModelProvider, so the same instance is kept across
     * configuration changes; onCreate calls refresh and every resume calls updateState.
     */
    lateinit var viewModel: LavadoCapachoViewModel
    /**
     * Set only when the view model's LiveData first emits, so code that can run earlier, like the
     * search listener, must check isInitialized before using it.
     */
    lateinit var adaptador: SearchableItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_lavado_capacho)

        binding = HistorialLavadoCapachoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[LavadoCapachoViewModel::class.java]
        viewModel.refresh()

        title = resources.getString(R.string.historial_de_lavado_capacho)
        binding.list.layoutManager = LinearLayoutManager(this)
        // Each emission wraps the new list in a new adapter and swaps it into the RecyclerView,
        // replacing the previous adapter.
        viewModel.liveData.observe(this) {
            adaptador = SearchableItemAdapter(it, this)
            binding.list.adapter = adaptador
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Opens the add form with no record key; see openAddWashForm.
        binding.actionButton.setOnClickListener { openAddWashForm(this,it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_historial_bpa, menu)

        // 1) Obtenemos el item buscar
        val searchItem = menu.findItem(R.id.search)

        // 2) Obtenemos el SearchView desde el item (usando MenuItemCompat)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.search_button_decription)

        // 3) Configura listeners:
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Text typed before the first list arrives is ignored by the guard. Lowercasing
                // with the default locale and trimming every leading and trailing char up to a
                // space turns "  Lavado\t" into "lavado" before filtering.
                if (this@HistorialLavadoCapacho::adaptador.isInitialized) adaptador.getFilter().filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default action; filtering has
                // already happened as the text changed.
                return false
            }
        })

        // Both callbacks return true, so the search item is allowed to expand and to collapse.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })

        return true
    }

    /**
     * Método ganchos para cuando el focus cambia en el searchView
     * */
    private fun onSearchFocusChange(view: View, hasFocus: Boolean) {
        /* Podemos implementar algo si es necesario */
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_all -> {
                // There is no return here, so after the dialog is shown the result comes from the
                // superclass implementation.
                showDeleteAllDialog()
            }
            android.R.id.home -> {
                // The Up arrow enabled in onCreate acts like the Back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including when a form started from here finishes.
        viewModel.updateState()
    }


    /**
     * Metodo llamado por DialogFragment. Un dialogo que ofrece distintas opciones.
     * Que se puede hacer al item.
     * */
    override fun onOptionSelected(option: Int, key: Int, date: String) {
        // Option 1 opens the record read-only, 2 edits it and 3 deletes it; any other value does
        // nothing.
        when (option) {
            // ver sin permitir edición
            1 -> {
                // The key goes under "id_interno", and "noEditar" = 1 marks the read-only case;
                // the edit case below sends the key alone.
                startActivity(
                    Intent(this, AgregarLavadoCapacho::class.java)
                        .putExtra("id_interno", key)
                        .putExtra("noEditar", 1)
                )
            }
            // editar
            2 -> {
                // The edit form opens only when isChecked returns true for the key. Otherwise a
                // long toast shows the date_already_verificated text and nothing opens.
                if (viewModel.isChecked(key)) {
                    startActivity(
                        Intent(this, AgregarLavadoCapacho::class.java)
                            .putExtra("id_interno", key)
                    )
                } else {
                    Toast.makeText(this,
                        resources.getString(R.string.date_already_verificated), Toast.LENGTH_LONG).show()
                }
            }
            // eliminar
            3 -> {
                // Nothing is removed until the user confirms in the dialog.
                showDeleteItemDialog(key)
            }
        }
    }

    /**
     * Metodo que es llamado por SearchableItemAdapter
     * */
    override fun onItemClick(item: CapachoWashRecord) {
        val actionSheet = DateThreeOptionsSheet.newInstance()
        // The record's internalId is passed to the sheet through setTime.
        actionSheet.setTime(item.internalId)
        actionSheet.show(supportFragmentManager,"ActionBottomDialog")
    }

    private fun dismissDialog(dialog: AlertDialog, v: View){
        dialog.cancel()
    }

    private fun dismissAndClearHistory(dialog: AlertDialog, activity: HistorialLavadoCapacho, v: View){
        dialog.cancel()
        // reset runs only after the dialog is cancelled; the list on screen changes only through
        // the observed LiveData.
        activity.viewModel.reset()
    }

    private fun dismissItemDialog(dialog: AlertDialog, v: View){
        dialog.cancel()
    }

    private fun dismissAndDeleteItem(dialog: AlertDialog, activity: HistorialLavadoCapacho,
                                     getKey: Int, v: View
    ) {
        dialog.cancel()
        // The entry is removed by internal id alone.
        activity.viewModel.removeEntry(getKey)
    }


    /**
     * Inflates the shared dialog layout. action_no, labelled with dismiss_action, confirms and
     * clears the history, while cancel_btn only closes the dialog. The listeners are attached
     * right after show, before any click can arrive.
     */
    fun showDeleteAllDialog() {
        val builder = AlertDialog.Builder(this)

        //inicializar el dialog
        val view = layoutInflater.inflate(R.layout.dialog, null)
        val title = view.findViewById<TextView>(R.id.title)
        val offBtn = view.findViewById<Button>(R.id.action_no)
        title.text = this.resources.getString(R.string.delete_all_date_list)
        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)
        cancelBtn.text = this.resources.getString(R.string.back_action)
        offBtn.text = this.resources.getString(R.string.dismiss_action)
        builder.setView(view)
        val dialog = builder.create()

        //aplicar opciones al dialog
        dialog.show()

        //escuchar al evento
        cancelBtn.setOnClickListener { v: View ->
            dismissDialog(dialog, v)
        }
        offBtn.setOnClickListener { v: View ->
            dismissAndClearHistory(dialog, this@HistorialLavadoCapacho, v)
        }
    }



    /**
     * Same dialog as showDeleteAllDialog but titled delete_this_date; confirming removes only the
     * entry for key.
     */
    fun showDeleteItemDialog(key: Int) {
        val builder = AlertDialog.Builder(this)

        //inicializar el dialog
        val view = layoutInflater.inflate(R.layout.dialog, null)
        val title = view.findViewById<TextView>(R.id.title)
        val offBtn = view.findViewById<Button>(R.id.action_no)
        title.text = this.resources.getString(R.string.delete_this_date)
        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)
        cancelBtn.text = this.resources.getString(R.string.back_action)
        offBtn.text = this.resources.getString(R.string.dismiss_action)
        builder.setView(view)
        val dialog = builder.create()

        //aplicar opciones al dialog
        dialog.show()

        //escuchar al evento
        cancelBtn.setOnClickListener { v: View ->
            dismissItemDialog(dialog, v)
        }
        offBtn.setOnClickListener { v: View ->
            dismissAndDeleteItem(dialog, this@HistorialLavadoCapacho, key, v)
        }
    }


    companion object {
        /**
         * Starts AgregarLavadoCapacho with no extras, so neither "id_interno" nor "noEditar" is
         * present, unlike the paths driven by the sheet.
         */
        fun openAddWashForm(activity: HistorialLavadoCapacho, v: View) {
            val intent = Intent(activity, AgregarLavadoCapacho::class.java)
            activity.startActivity(intent)
        }
    }

}
