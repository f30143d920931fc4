/*
 * Lists inocuity release records from LaborViewModel and sends each one to view, edit, detail or
 * delete actions, identified by both its internal id and its date-time. onCreate binds
 * ListScreenBinding, refreshes the view model and builds a new ItemListAdapter4 on every LiveData
 * emission. Search text is lowercased, trimmed and passed to that adapter's filter. A row tap
 * shows a TimeOptionsSheet given the record's id and fecha_hora, and onOptionSelected acts on the
 * option, key and date it receives. The menu's delete_all action asks for confirmation before
 * resetting every record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad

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
import app.adapter3.ItemListAdapter4
import app.model2.InocuityReleaseRecord
import app.sheets.TimeOptionsSheet
import app.ui.binding.ListScreenBinding
import app.labor.LaborViewModel
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle.HistorialLiberacionInicuidadDetalle
import cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad.AgregarLiberacionInocuidad
import java.util.Locale

/**
 * HistorialLiberacionInicuidad es la actividad principal para mostrar el historial de registros
 * de liberación de inocuidad. Implementa [ItemListAdapter4.ListItemClickListener]
 * para gestionar interacciones con la lista y [TimeOptionsSheet.TimeListener]
 * para opciones específicas basadas en la fecha.
 */
class HistorialLiberacionInicuidad : AppCompatActivity(),
    ItemListAdapter4.ListItemClickListener,
    TimeOptionsSheet.TimeListener {

    /**
     * Assigned in onCreate before anything reads it; the list and the action button are reached
     * through it.
     */
    lateinit var binding: ListScreenBinding
    /**
     * Scoped to this activity by ViewModelProvider, so the same instance is kept across
     * configuration changes.
     */
    lateinit var viewModel: LaborViewModel
    /**
     * Assigned only inside the LiveData observer, so it stays uninitialized until the first
     * emission and must be checked with isInitialized before use.
     */
    lateinit var adaptado: ItemListAdapter4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[LaborViewModel::class.java]
        // refresh runs once per activity creation; updateState in onResume runs on every return to
        // the screen.
        viewModel.refresh()

        title = resources.getString(R.string.p_018_liberacion_inocuidad)
        binding.list.layoutManager = LinearLayoutManager(this)
        // Every emission wraps the new list in a fresh adapter and replaces the one the
        // RecyclerView holds.
        viewModel.liveData.observe(this) {
            adaptado = ItemListAdapter4(it, this)
            binding.list.adapter = adaptado
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Opens the add form without "id_interno", so no existing record is passed.
        binding.actionButton.setOnClickListener { openAddLiberacionForm(this,it) }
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
                // A query typed before the first list arrives is dropped rather than touching the
                // uninitialized field.
                if (this@HistorialLiberacionInicuidad::adaptado.isInitialized)
                    // Lowercasing with the default locale and trimming all leading and trailing
                    // chars up to a space turns " Lote 3\n" into "lote 3".
                    adaptado.getFilter().filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default action; the filter
                // already follows each keystroke.
                return false
            }
        })

        // Returning true from both callbacks lets the search item expand and collapse normally.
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
                // With no return here, the superclass result is returned after the dialog appears.
                showDeleteAllDialog()
            }
            android.R.id.home -> {
                // Makes the Up arrow enabled in onCreate behave like Back.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateState()
    }


    /**
     * Metodo llamado por DialogFragment. Un dialogo que ofrece distintas opciones.
     * Que se puede hacer al item.
     * */
    override fun onOptionSelected(option: Int, key: Int, date: String) {
        // Option 1 opens read-only, 2 opens the detail screen, 3 edits and 4 deletes; other values
        // are ignored. The numbering differs from the wash history screen, where 2 edits.
        when (option) {
            // ver sin permitir edición
            1 -> {
                // The key goes under "id_interno", with "noEditar" = 1 marking the read-only case.
                startActivity(
                    Intent(this, AgregarLiberacionInocuidad::class.java)
                        .putExtra("id_interno", key)
                        .putExtra("noEditar", 1)
                )
            }
            // editar
            3 -> {
                // Editing opens only when isChecked returns true for the key; here "noEditar" is
                // sent as 0 explicitly.
                if (viewModel.isChecked(key)) {
                    startActivity(
                        Intent(this, AgregarLiberacionInocuidad::class.java)
                            .putExtra("id_interno", key)
                            .putExtra("noEditar", 0)
                    )
                } else {
                    // Shown when isChecked is false; nothing else happens and no activity starts.
                    Toast.makeText(this,
                        resources.getString(R.string.date_already_verificated), Toast.LENGTH_LONG).show()
                }
            }
            // ver detalle
            2 -> {
                // The detail screen gets the date string under "fecha_hora" along with the key, so
                // it receives both values that identify the record.
                startActivity(
                    Intent(this, HistorialLiberacionInicuidadDetalle::class.java)
                        .putExtra("id_interno", key)
                        .putExtra("fecha_hora", date)
                )
            }
            // eliminar
            4 -> {
                // The date is carried along because removal needs both the key and the date.
                showDeleteItemDialog(key, date)
            }
        }
    }

    /**
     * Metodo que es llamado por ItemListAdapter4
     * */
    override fun onItemClick(item: InocuityReleaseRecord) {
        val actionSheet = TimeOptionsSheet.newInstance()
        actionSheet.setTime(item.internalId)
        // Besides the internalId passed through setTime, the sheet also gets the record's
        // fecha_hora.
        actionSheet.setDateTime(item.fecha_hora)
        actionSheet.show(supportFragmentManager,"ActionBottomDialog")
    }

    private fun dismissDialog(dialog: AlertDialog, v: View){
        dialog.cancel()
    }

    private fun dismissAndClearHistory(dialog: AlertDialog, activity: HistorialLiberacionInicuidad, v: View){
        dialog.cancel()
        // reset runs only after the dialog is cancelled, and the list on screen changes only
        // through the observed LiveData.
        activity.viewModel.reset()
    }

    private fun dismissItemDialog(dialog: AlertDialog, v: View){
        dialog.cancel()
    }

    private fun dismissAndDeleteItem(dialog: AlertDialog, activity: HistorialLiberacionInicuidad,
                                     getKey: Int, getDate: String, v: View
    ) {
        dialog.cancel()
        // Removal is keyed by both internal id and date string, unlike the wash history screen,
        // which removes by id alone.
        activity.viewModel.removeEntry(getKey, getDate)
    }


    /**
     * Inflates the shared dialog layout. action_no, labelled with dismiss_action, confirms and
     * resets everything, while cancel_btn only closes. The listeners are set after show but before
     * any click can arrive.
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
            dismissAndClearHistory(dialog, this@HistorialLiberacionInicuidad, v)
        }
    }



    /**
     * Same dialog as showDeleteAllDialog but titled delete_this_date; the key and date are
     * captured in the confirm listener for dismissAndDeleteItem.
     */
    fun showDeleteItemDialog(key: Int, date: String) {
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
            dismissAndDeleteItem(dialog, this@HistorialLiberacionInicuidad, key, date, v)
        }
    }


    companion object {
        /**
         * Starts AgregarLiberacionInocuidad with no extras, so the form gets no "id_interno" or
         * "noEditar", unlike the paths driven by the sheet.
         */
        fun openAddLiberacionForm(activity: HistorialLiberacionInicuidad, v: View){
            val intent = Intent(activity, AgregarLiberacionInocuidad::class.java)
            activity.startActivity(intent)
        }
    }

}
