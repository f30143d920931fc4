/*
 * Lists the attendance periods for the current session's id and lets the user filter them from a
 * search box. Choosing a period opens its detail screen. ItemAdapter3 holds the rows, supplies the
 * filter used by the search view and reports clicks back through onItemClick. onResume reloads the
 * rows from AttendanceDao so changes made on other screens show up.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_mes

import app.adapter3.ItemAdapter3
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_detalle.AsistenciaDetalle
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.buscar_trabajado_asistencia.BuscarTrabajadoAsistencia
import app.sofia.data.AttendanceDao
import databinding.AsistenciaMesBinding
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.data.CatalogItem

class Asistencia_mes : AppCompatActivity(), ItemAdapter3.OnItemClickListener {

    /**
     * Set in onCreate; the search and resume paths reach it with safe calls, so they do nothing
     * while it is still null.
     */
    private var adapter : ItemAdapter3? = null;
    lateinit var binding : AsistenciaMesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = AsistenciaMesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onResume runs right after onCreate and repeats this same query, so on first start the
        // periods are read twice.
        val listPeriods   =  AttendanceDao().listPeriods(AppSofia.getSession().id, "")
        adapter = ItemAdapter3(listPeriods,this)
        binding.recyclerView.adapter = adapter
        // Only this first load shows the no-records toast; the reloads in onResume never do.
        if(adapter?.itemCount == 0){
            WorkerUtils().showToast(resources.getString(R.string.sin_registros),1,this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_item,menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Filters on every keystroke; the trim drops leading and trailing characters up to
                // space, so " mar " filters as "mar".
                adapter?.filter?.filter(searchQuery.trim { it <= ' ' })
                return true
            }
            // Returning false leaves submit to the SearchView's default handling, because
            // filtering already happened while typing.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return false
            }
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return false
            }
        })
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Starts the worker search screen without returning true, so this item also reaches
            // the superclass handler.
            R.id.action_search_worker -> {
                startActivity(Intent(this, BuscarTrabajadoAsistencia::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: CatalogItem) {
        val intent = Intent(this, AsistenciaDetalle::class.java)
        // valor2 and valor3 of the clicked item travel as the "ano" and "mes" extras.
        intent.putExtra("ano",item.valor2)
        intent.putExtra("mes",item.valor3)
        startActivity(intent)
    }
    override fun onResume() {
        super.onResume()
        adapter?.updateItems(AttendanceDao().listPeriods(AppSofia.getSession().id, ""))
    }
}
