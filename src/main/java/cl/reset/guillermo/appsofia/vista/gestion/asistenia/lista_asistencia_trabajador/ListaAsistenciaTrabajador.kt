/*
 * Shows one worker's attendance periods: the identifier arrives in the "trajador" extra and is
 * shown in the header. The header also shows the repository's lookup result for that worker in the
 * session's field. AttendanceDao supplies the period list for the same field and worker. The
 * search box filters that list, and tapping a period opens ListaAsistenciaDetalles2 with the year,
 * month and worker. The menu can also open the worker search screen again.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_trabajador

import app.adapter3.ItemAdapter3
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import binding.AttendanceWorkerBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.buscar_trabajado_asistencia.BuscarTrabajadoAsistencia
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles2.ListaAsistenciaDetalles2
import app.database.LocaleHelper
import app.data.CatalogItem
import app.sofia.data.AttendanceDao
import app.sofia.data.WorkerRepository

class ListaAsistenciaTrabajador : AppCompatActivity(), ItemAdapter3.OnItemClickListener {
    private lateinit var adapter: ItemAdapter3
    /**
     * Starts as an empty string, so with no extras the screen shows nothing and both lookups run
     * with "".
     */
    private var trajador = ""

    lateinit var binding: AttendanceWorkerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)

        binding = AttendanceWorkerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val bundle = intent.extras
        if (bundle != null) {
            // If the key is absent, getString returns null, and toString() on null gives the text
            // "null". That text is then shown and used in the queries.
            trajador = bundle.getString("trajador").toString()
        }
        binding.name.text = trajador

        val repo = WorkerRepository()
        val entry = repo.findByRutAndField(trajador, AppSofia.getSession().campo)

        // The label shows the lookup result's own toString() form as it is.
        binding.total.text = entry.toString()


        val dao = AttendanceDao()
        // Uses the same field and identifier as the lookup above, so the header and the list
        // describe the same worker.
        val itemList = dao.listPeriods( AppSofia.getSession().campo, trajador)

        // This activity is the click listener, so taps arrive in onItemClick.
        adapter = ItemAdapter3(itemList, this)
        binding.recyclerView.adapter = adapter
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search_asistencia, menu)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView

        searchView.queryHint = resources.getString(R.string.search_ano_mes)
        searchView.setOnQueryTextFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The adapter is lateinit and has no null guard here, so this relies on onCreate
                // having assigned it before the menu exists. Input is trimmed of leading and
                // trailing characters up to space before filtering.
                adapter.filter.filter(searchQuery.trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // false lets SearchView handle submit by default; filtering already follows every
                // text change.
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(menuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                return true
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Starts a new worker search screen on top of this one instead of going back. It then
            // returns whatever the superclass reports rather than true.
            R.id.action_factura -> {
                val i =  Intent(this, BuscarTrabajadoAsistencia::class.java)
                startActivity(i)
                return super.onOptionsItemSelected(item)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the home branch reaches this line; the other branches return earlier.
        return true
    }


    /**
     * valor2 is sent as "ano" and valor3 as "mes", together with the current worker. The detail
     * screen must read these same keys.
     */
    override fun onItemClick(item: CatalogItem) {
        val i =  Intent(this, ListaAsistenciaDetalles2::class.java)
        i.putExtra("ano", item.valor2)
        i.putExtra("mes", item.valor3)
        i.putExtra("trajador", trajador)
        startActivity(i)
    }
}
