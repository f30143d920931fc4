/*
 * Lists the trays stored for one date from the "fecha" intent extra, with submit-only search,
 * deletion of all that date's trays, and editing of one tray's quantity and weight. onCreate
 * attaches an empty TelvorixAdapter and loads it through reloadData only when extras exist. The
 * delete menu item opens showExitDialog, which deletes by date and closes the screen. A row click
 * reaches onItemClick, which opens showEditDialog only for rows whose extraA is "0"; a valid save
 * goes through saveTray, which updates the DAO and reloads the list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso_detalle

import app.adapter3.TelvorixAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import app.sofia.data.TelvorixBandejaDao
import app.ui.binding.HistoryListBinding
import app.data.BinIntake
import app.database.LocaleHelper
import app.database.WorkerUtils
import java.util.Locale

class HistorialTelvorixBadejasPesoDetalle : AppCompatActivity() , TelvorixAdapter.TelvorixListener{

    lateinit var binding:HistoryListBinding

    /**
     * Date used for listing and for the bulk delete; it stays empty when the activity is started
     * without extras.
     */
    private var date : String = ""
    lateinit var adatador: TelvorixAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding= HistoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.title = resources.getString(R.string.date)
        adatador = TelvorixAdapter(mutableListOf(),this)
        binding.listView.adapter = adatador


        val extras = intent.extras
        // Without extras the list stays empty and no query runs; with extras but no "fecha" key,
        // date becomes the text "null".
        if (extras != null) {
            date = extras.getString("fecha").toString()
            reloadData()

        }
        val toolbar = supportActionBar
        toolbar?.setDisplayHomeAsUpEnabled(true)


    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_delete_search, menu)
        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(searchQuery: String): Boolean {
                // Lower-cased with the default locale and trimmed of edge characters up to space;
                // onQueryTextChange returns false, so typing alone does not filter.
                adatador.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }
            override fun onQueryTextChange(query: String): Boolean {
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(searchItem, TrayMenuExpandListener())
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_delete -> {
                showExitDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun reloadData(){
        adatador.updateItems(TelvorixBandejaDao().listBandejaByFecha(date) as MutableList<Any>)
    }
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_alert, null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.title)
        val btnYes = dialogView.findViewById<Button>(R.id.yes)
        tvTitle.text = resources.getString(R.string.are_you_sure_delete)
        val btnNo = dialogView.findViewById<Button>(R.id.no)

        btnNo.text = resources.getString(R.string.no)
        btnYes.text = resources.getString(R.string.yes)
        builder.setView(dialogView)
        val dialog = builder.create()

        dialog.show()

        btnNo.setOnClickListener { _: View -> dialog.cancel() }


        // Deletes every tray for the current date rather than one row, then finishes the activity
        // so the user goes back to the previous screen.
        btnYes.setOnClickListener { _: View ->
            TelvorixBandejaDao().deleteBandejaByFecha(date)
            dialog.cancel()
            finish()
        }

    }
    override fun onItemClick(bandeja: BinIntake) {
        // Only rows whose extraA equals "0" can be edited; any other value, including null, shows
        // a toast instead.
        if(bandeja.extraA=="0"){
            showEditDialog(bandeja)
        }else{
            Toast.makeText(this,resources.getString(R.string.aceppted_item),Toast.LENGTH_LONG).show()

        }

    }

    fun showEditDialog(item: BinIntake) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_edit_tray, null)

        dialogView.findViewById<TextView>(R.id.date).text= item.fecha+" "+item.hora
        dialogView.findViewById<TextView>(R.id.grupo).text= item.cuartel
        val cantidad = dialogView.findViewById<EditText>(R.id.cantidad_in)
        cantidad.setText(item.cantidad)
        val peso = dialogView.findViewById<EditText>(R.id.peso_in)
        peso.setText(item.peso)
        val btnYes = dialogView.findViewById<Button>(R.id.btn_save)

        val btnNo = dialogView.findViewById<Button>(R.id.btn_cancel)
        builder.setView(dialogView)
        val dialog = builder.create()

        dialog.show()
        btnNo.setOnClickListener { _: View -> dialog.cancel() }
        btnYes.setOnClickListener { _: View ->
            if(cantidad.text.toString().isNotEmpty() && cantidad.text.toString()!="0"&& cantidad.text.toString()!="."){
                // Peso gets the same checks except that "0" is accepted; a failure shows the peso
                // toast and keeps the dialog open.
                if(peso.text.toString().isNotEmpty() && peso.text.toString()!="."){
                    saveTray(item, cantidad.text.toString(),peso.text.toString())
                    // The dialog is cancelled only after a successful save, so invalid input stays
                    // in the fields for correction.
                    dialog.cancel()

                }else{
                    WorkerUtils().showToast(resources.getString(R.string.peso_menu),Toast.LENGTH_LONG,this  )
                }

            }else{
                WorkerUtils().showToast(resources.getString(R.string.cantidad_menu),Toast.LENGTH_LONG,this  )


            }


        }
        dialog.show()

    }

    /**
     * Passes the original item with the new text values, then reloads so the row shows what the
     * DAO stored.
     */
    private fun saveTray(tray: BinIntake, canti: String, peso: String) {
        TelvorixBandejaDao().updateBandeja(tray, canti,peso)
        reloadData()

    }
}
