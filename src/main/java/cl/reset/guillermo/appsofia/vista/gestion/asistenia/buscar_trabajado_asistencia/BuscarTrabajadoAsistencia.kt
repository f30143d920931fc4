/*
 * Shows the workers with attendance records for the session's current field in a list, filters it
 * as the user types in the search box, and opens that worker's attendance periods when a row is
 * tapped. onCreate reads the list once from WorkerRepository into a WorkerAdapter and registers
 * this activity as its click listener. onCreateOptionsMenu sends each search text change to the
 * adapter's filter. onWorkerSelected passes the chosen entry's rut to ListaAsistenciaTrabajador
 * under the "trajador" extra.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.buscar_trabajado_asistencia

import app.adapter3.WorkerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import app.ui.binding.RecyclerListBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_trabajador.ListaAsistenciaTrabajador
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.data.LaborEntry
import app.sofia.data.WorkerRepository

class BuscarTrabajadoAsistencia : AppCompatActivity(), WorkerAdapter.WorkerClickListener {
    /**
     * Assigned only in onCreate and read-only from outside; the search callbacks use safe calls,
     * so a query that arrives while it is null does nothing.
     */
    var adapter: WorkerAdapter? = null
        private set
    lateinit var binding: RecyclerListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = RecyclerListBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)


        val repo = WorkerRepository()
        // The list is read once, when the activity is created, so it is not reloaded when the user
        // comes back from the detail screen.
        adapter = WorkerAdapter(
            repo.findAttendees(AppSofia.getSession().campo), this
        )


        val rv = binding.recyclerView


        rv.adapter = adapter


        // Checked right after the adapter is built, so the toast reflects the unfiltered list for
        // this field.
        if (adapter?.itemCount == 0) {
            val utils = WorkerUtils()
            utils.showToast(resources.getString(R.string.no_hay_nada_subido), 3, this)
        }
    }

    override fun  onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView


        searchView.queryHint = resources.getString(R.string.ingrese_rut_de_la_persona_a_buscar)
        searchView.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // trim with it <= ' ' removes spaces, tabs and other control characters from both
                // ends, so "  123 " is filtered as "123". The list is filtered again on every
                // keystroke.
                adapter?.filter?.filter(searchQuery.trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens as the text changes.
                return false
            }
        })
        // Both callbacks return true so the search action can expand and collapse.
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
            // The Up arrow acts like Back. This branch falls through to the return true below,
            // which marks the item as handled.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun onWorkerSelected(item: LaborEntry) {
        val i = Intent(this, ListaAsistenciaTrabajador::class.java)
        // The key "trajador" must match the key ListaAsistenciaTrabajador reads.
        i.putExtra("trajador", item.rut)
        startActivity(i)
    }
}
