/*
 * Shows the rows TelvorixBandejaDao returns for one date taken from the launching intent, lets the
 * user filter them from the toolbar search, and deletes a row after confirmation. onCreate reads
 * the date, attaches an empty ItemAdapter2 and fills it through reloadData. The adapter calls back
 * onEditClick, which opens the confirm dialog, and its yes button deletes the row and calls
 * reloadData again. reloadData reads date, so date must be set before the first load.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.detalle_historial_qr

import app.adapter3.ItemAdapter2
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import app.sofia.data.TelvorixBandejaDao
import app.ui.binding.RecyclerListBinding2
import app.data.CatalogItem
import app.database.LocaleHelper
import java.util.Locale

class DetalleHistorialQR : AppCompatActivity(), ItemAdapter2.ItemListener {
    lateinit var binding: RecyclerListBinding2
    /**
     * Date filter for every DAO query; it stays empty until onCreate reads the intent extra.
     */
    private var date: String = ""

    lateinit var adatadorItemQR: ItemAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = RecyclerListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Obtener la fecha enviada en el intent
        val extras = intent.extras
        // With no "fecha" extra, getString gives null and toString turns it into the text "null",
        // which is then used as the date.
        date = extras?.getString("fecha").toString()

        // Inicializar lista
        adatadorItemQR = ItemAdapter2(mutableListOf(), this)
        binding.listView.adapter = adatadorItemQR

        reloadData()

        // Toolbar
        val toolbar = supportActionBar
        toolbar?.setDisplayHomeAsUpEnabled(true)

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear()
        menuInflater.inflate(R.menu.menu_main_recycler_searchview, menu)

        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        searchView.queryHint = resources.getString(R.string.search_in_list)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(searchQuery: String): Boolean {
                // The query is lower-cased with the default locale and stripped of edge characters
                // up to space, e.g. "  Lote A " becomes "lote a".
                adatadorItemQR.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }
            override fun onQueryTextChange(query: String): Boolean {
                // Returning false on each keystroke means filtering only runs when the query is
                // submitted.
                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(searchItem, QrMenuExpandListener())

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onEditClick(item: CatalogItem) {
        showItemDialog(item)
    }
    fun reloadData() {
        adatadorItemQR.updateItems(TelvorixBandejaDao().listTelvorixByFecha(date) as MutableList<Any>)
        Log.e("fehca",date)
    }



    fun showItemDialog(item: CatalogItem) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_alert, null)

        // The !! calls throw if dialog_alert lacks the title, yes or no views.
        val tvTitle = dialogView.findViewById<TextView>(R.id.title)!!
        val btnYes = dialogView.findViewById<Button>(R.id.yes)!!
        tvTitle.text = resources.getString(R.string.are_you_sure_delete_item)
        val btnNo = dialogView.findViewById<Button>(R.id.no)!!


        builder.setView(dialogView)
        val dialog = builder.create()
        // Listeners are set after show; they only need the inflated views.
        dialog.show()

        btnNo.setOnClickListener { _: View -> dialog.cancel() }


        btnYes.setOnClickListener { _: View ->
            dialog.cancel()
            // Passes the row's code (valor4), fecha and hora to the delete, then reloads so the
            // removed row disappears.
            TelvorixBandejaDao().deleteTelvorix(item.valor4,item.valor2,item.valor3)
            reloadData()
        }

    }


}
