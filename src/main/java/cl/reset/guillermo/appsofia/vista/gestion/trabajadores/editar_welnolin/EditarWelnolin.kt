/*
 * Shows the crews of the session's current field in a searchable list and returns the tapped crew
 * to the caller as an activity result. onCreate reads the crews once through HarvestCrewDao into
 * an ItemListAdapter. The search field built in onCreateOptionsMenu filters that adapter on every
 * text change. A tap writes the crew's valor2 and id into the result and finishes. binding and
 * adapter are lateinit, so the menu callbacks rely on onCreate having run first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.ui.binding.ListBinding3
import app.sofia.data.HarvestCrewDao
import ui.list.ItemListAdapter
import app.data.CatalogItem

class EditarWelnolin : AppCompatActivity(),
    ItemListAdapter.ItemClickListener {
    lateinit var binding: ListBinding3
    lateinit var adapter: ItemListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding3.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val hamburguerButton = supportActionBar
        if (hamburguerButton != null) {
            hamburguerButton.setDisplayHomeAsUpEnabled(true)
        }
        
        // Cargar cuadrillas del campo actual
        val crewDao = HarvestCrewDao()
        // Read only here, so crews added elsewhere appear only when this activity is opened again.
        val crews = crewDao.listCrewsByField(AppSofia.getSession().campo)
        adapter = ItemListAdapter(crews, this)
        
        binding.rvListar.adapter = adapter
        binding.rvListar.layoutManager = LinearLayoutManager(this)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.custom_menu, menu)
        val item = menu.findItem(R.id.app_bar_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView!!.queryHint = getResources().getString(R.string.search)
        searchView.setInputType(2)
        searchView
            .setOnQueryTextFocusChangeListener { searchView, isFocused ->
                onSearchFocusChanged(
                    searchView,
                    isFocused
                )
            }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The trim drops every leading and trailing char up to space, so "  7 " filters as
                // "7".
                adapter.filter(searchQuery.trim { it <= ' ' })
                binding!!.rvListar.invalidate()
                return true
            }
        })
        return true
    }

    /**
     * Empty listener; focus changes have no effect.
     */
    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like back, finishing without calling setResult.
                this@EditarWelnolin.onBackPressed()
                return true
            }

            else -> {
                return super@EditarWelnolin.onOptionsItemSelected(item)
            }
        }
    }

    override fun onItemClick(item: CatalogItem) {
        val bundle = Bundle()
        // The launching intent is reused as the result, so any extras it came with are returned
        // too.
        val returnIntent = intent
        // These keys must match what ListaWelnolin's result launcher reads. id_detalle is sent as
        // a string, so readers must use getString.
        bundle.putString("n_welnolin", item.valor2)
        bundle.putString("id_detalle", item.id.toString())
        returnIntent.putExtras(bundle)
        setResult(RESULT_OK, returnIntent)
        finish()
    }
}
