/*
 * Lists consumption readings of one type, kW/h when tipo is 1 and m³ otherwise, and lets the user
 * search, add, edit, delete and clear them. The ViewModel holds the data: its campos list is
 * observed into a filterable adapter. Changes are made through guardarRegistro, removeRecord and
 * loadPorTipo, or through cargarCampos after AgregarConsumoActivity returns OK. Tapping a row
 * opens a DateOptionsSheet, and onOptionSelected treats option 1 as edit and option 2 as delete
 * for that row position. kW/h readings are added and edited in an in-place dialog; other types
 * open AgregarConsumoActivity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import app.adapter3.ConsumoAdapter
import app.adapter3.ConsumoKwAdapter
import app.adapter3.FilterableList
import app.adapter3.PositionListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonListBinding5
import app.ui.binding.EditFormBinding
import app.ui.binding.TwoButtonTextBinding
import cl.reset.guillermo.appsofia.R
import app.database.WorkerUtils
import enums.DaoOption
import java.util.Locale
import app.model2.WaterConsumption
import app.sheets.DateOptionsSheet
import util.showDatePicker
import app.enums.OtherReadingViewModel

class Consumos :AppCompatActivity(), PositionListener, DateOptionsSheet.DateListener {
    lateinit var adapter : FilterableList

    lateinit var viewModel : OtherReadingViewModel

    lateinit var binding : ButtonListBinding5
    /**
     * The launcher is registered as a property initializer, which places it before the activity
     * starts, as the Activity Result API requires. Only RESULT_OK reloads the list, so a cancelled
     * add or edit leaves it unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.cargarCampos()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding5.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[OtherReadingViewModel::class.java]
        // This runs before anything reads viewModel.tipo. Both the title and the adapter class
        // below branch on that value.
        viewModel.restoreState(intent.extras)
        title = if(viewModel.tipo==1){
            resources.getString(R.string.kw_consumo)
        }else{
            resources.getString(R.string.m3_consumo)
        }
        adapter = if (viewModel.tipo == 1){
            ConsumoKwAdapter(arrayListOf(),this)
        }else{
            ConsumoAdapter(arrayListOf(),this)
        }
        // The adapter is held as a FilterableList, so it is cast to give the same object to the
        // list view. Because of this, setItems and filter act on exactly the rows that are shown.
        binding.listView.adapter = adapter as RecyclerView.Adapter<*>
        // Each list posted to campos replaces the adapter's items, whether it comes from the
        // initial load or a later reload.
        viewModel.campos.observe(this) {
            adapter.setItems(it)
        }
        supportActionBar?.s(true)
        // For tipo 1 the add button opens the in-place dialog. Any other tipo opens
        // AgregarConsumoActivity in Insert mode, and the list reloads when that activity returns
        // OK.
        binding.actionButton.setOnClickListener {
            if (viewModel.tipo == 1)
                showAddEditDialog(null, DaoOption.Insert)
            else{
                resultLauncher.launch(
                    Intent(
                        this,
                        AgregarConsumoActivity::class.java
                    ).putExtra("Opc", DaoOption.Insert.opc)
                )
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.app_menu2, menu)
        val searchMenu = menu.findItem(R.id.menu_buscar)
        val searchView = MenuItemCompat.getActionView(searchMenu) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener{_,_ ->}
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun a(s: String): Boolean {
                // The text is lowercased in the default locale and trimmed of characters up to
                // space, so "  Agua " filters as "agua".
                adapter.filter.filter(s.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun b(s: String): Boolean {
                return false
            }

        })
        MenuItemCompat.setOnActionExpandListener(searchMenu, ExpandCollapseListener())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home returns true here so the event stops. opcion_limpiar only opens the confirmation
        // dialog and then falls through to the superclass.
        when(item.itemId){
            android.R.id.home->{
                onBackPressed()
                return true
            }
            R.id.opcion_limpiar->{
                showClearDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * campos is assumed to hold WaterConsumption items. The chosen row is kept in
     * viewModel.registro for the edit and delete paths.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionSelected(option: Int, position: Int, fecha_hora: String) {
        viewModel.registro = (viewModel.campos.value as List<WaterConsumption>?)?.get(position)
        when(option){
            1->{
                // Only readings whose code is 1 can be edited; any other code shows an
                // invalid-consumption toast instead.
                if (viewModel.registro?.code == 1) {
                    // For tipo 2, the edit opens AgregarConsumoActivity in Update mode, keyed by
                    // internalId. Any other tipo edits in the dialog.
                    if (viewModel.tipo == 2) {
                        resultLauncher.launch(
                            Intent(
                                this,
                                AgregarConsumoActivity::class.java
                            ).putExtra("Opc", DaoOption.Update.opc)
                                .putExtra("id", viewModel.registro!!.internalId)
                        )
                    } else {
                        showAddEditDialog(viewModel.registro, DaoOption.Update)
                    }
                }else{
                    Toast.makeText(this,resources.getString(R.string.consumo_invalido),Toast.LENGTH_LONG).show()
                }
            }
            2->{
                showDeleteDialog(viewModel.registro)
            }
        }
    }

    /**
     * Opens the options sheet for the tapped row, giving it the position through setTime.
     */
    override fun onPositionSelected(position: Int) {
        DateOptionsSheet.newInstance().apply {
            setTime(position)
        }.T1(this.supportFragmentManager, "ActionBottomDialog")
    }


    @SuppressLint("SetTextI18n")
    fun showAddEditDialog(item : WaterConsumption?, opc: DaoOption){
        val builder = AlertDialog.Builder(this)
        val customView = EditFormBinding.inflate(layoutInflater)
        // The unit label follows the tipo, using the same split as the title.
        customView.hintText.text = if(viewModel.tipo ==1){
            "KW/h"
        }else{
            "M3"
        }
        // Insert fills in today's date from WorkerUtils and leaves the quantity empty. Update
        // fills both fields from the item and relabels the send button as edit.
        if (opc == DaoOption.Insert) {
            customView.emailField.setText(WorkerUtils().currentDate())
        }else{
            customView.emailField.setText(item?.date)
            customView.commentField.setText("${item?.quantity}")
            customView.sendButton.text = resources.getText(R.string.editar)
        }
        customView.avatarOne.setOnClickListener {
            // The picker opens on the ViewModel's stored date. The picked year, month and day are
            // saved back there, so the next picker opens on the last date chosen.
            showDatePicker(this,viewModel.year,viewModel.month,viewModel.day,null){ value, newYear, newMonth, newDay ->
                viewModel.setYear(newYear)
                viewModel.setMonth(newMonth)
                viewModel.setDay(newDay)
                customView.emailField.setText(value)
            }
        }
        builder.m(customView.root)
        val dialog = builder.create()
        dialog.show()
        // The minus button subtracts 1 and clamps at zero. For example, "3" becomes "2.0", while
        // "1" or "0.5" becomes "0". An empty field also becomes "0".
        customView.avatarThree.setOnClickListener{
            val cantidad = customView.commentField.text
            if(cantidad.isNotEmpty()){
                var live = customView.commentField.text.toString().toDouble() - 1
                if (live > 0) {
                    customView.commentField.setText(live.toString())
                } else {
                    customView.commentField.setText("0")
                }
            }else{
                customView.commentField.setText("0")
            }
        }
        // The plus button adds 1, so "2" becomes "3.0". An empty field becomes "1".
        customView.avatarTwo.setOnClickListener{
            val cantidad = customView.commentField.text
            if(cantidad.isNotEmpty()){
                var live = customView.commentField.text.toString().toDouble() + 1
                customView.commentField.setText(live.toString())
            }else{
                customView.commentField.setText("1")
            }
        }
        customView.resetButton.setOnClickListener { dialog.cancel() }
        customView.sendButton.setOnClickListener {
            if ((customView.commentField.text.isNotEmpty())&&(customView.commentField.text.toString().toDouble() > 0) ){
                // Inserts pass internalId 0 because there is no existing item.
                viewModel.guardarRegistro(opc,customView.emailField.text.toString(),customView.commentField.text.toString(),item?.internalId ?: 0)
                dialog.cancel()
            }else{
                Toast.makeText(applicationContext,resources.getString(R.string.monto_invalido),Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks for confirmation before removing one reading by its internalId. Cancel just closes the
     * dialog.
     */
    fun showDeleteDialog(item : WaterConsumption?){
        val builder = AlertDialog.Builder(this)
        val customView = TwoButtonTextBinding.inflate(layoutInflater)
        customView.textView.text = resources.getString(R.string.eliminar_consumo_msg)
        customView.firstButton.setText(resources.getString(R.string.cancelar))
        customView.secondButton.setText(resources.getString(R.string.eliminar))
        builder.m(customView.root)
        val dialog = builder.create()
        dialog.show()
        customView.firstButton.setOnClickListener { dialog.cancel() }
        customView.secondButton.setOnClickListener {
            viewModel.removeRecord(item?.internalId!!)
            dialog.cancel()
        }
    }

    /**
     * Asks for confirmation before the clear action. The confirm button calls loadPorTipo and then
     * closes the dialog.
     */
    fun showClearDialog(){
        val builder = AlertDialog.Builder(this)
        val customView = TwoButtonTextBinding.inflate(layoutInflater)
        customView.textView.text = resources.getString(R.string.limpiar_tabla_consumo)
        customView.firstButton.setText(resources.getString(R.string.cancelar))
        customView.secondButton.setText(resources.getString(R.string.eliminar))
        builder.m(customView.root)
        val dialog = builder.create()
        dialog.show()
        customView.firstButton.setOnClickListener { dialog.cancel() }
        customView.secondButton.setOnClickListener {
            viewModel.loadPorTipo()
            dialog.cancel()
        }
    }
}
