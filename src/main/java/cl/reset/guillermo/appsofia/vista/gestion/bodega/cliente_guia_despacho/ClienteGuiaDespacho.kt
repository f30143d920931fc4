/*
 * Shows the clients from ClienteRepository in a searchable list and returns the one tapped to the
 * activity that started this screen. onCreate fills the adapter once. The search field in the menu
 * narrows the list through the adapter's filter as the text changes. A tap ends the screen through
 * onItemClick, which returns the client's rut, name and id as result extras.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.cliente_guia_despacho

import app.adapter3.SearchableCardAdapter
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import app.sofia.data.ClienteRepository
import app.ui.binding.ListBinding2
import app.data.DispatchClient
import java.util.Locale

class ClienteGuiaDespacho : AppCompatActivity(), SearchableCardAdapter.ItemClickListener {

    lateinit var binding: ListBinding2
    var adapter: SearchableCardAdapter? = null
        private set

    /**
     * Puts the extras on the intent that launched this screen and returns that intent with
     * RESULT_OK, so the caller reads rut_cliente, nombre and id_cliente from its result. finish
     * closes the list right away.
     */
    override fun onItemClick(cliente: DispatchClient, position: Int) {
        val resultIntent = intent
        val bundle = Bundle()
        bundle.putString("rut_cliente", cliente.rut)
        bundle.putString("nombre", cliente.nombre)
        bundle.putInt("id_cliente", cliente.idCliente)
        resultIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding2.inflate(layoutInflater)

        setContentView(binding.root)

        // The client list is read once here, and filtering works only on what this call returned.
        adapter = SearchableCardAdapter(ClienteRepository().getClientes(), this)
        binding.itemList.adapter = adapter

        // The !! throws if the theme gives this activity no action bar.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.BUSCARCLIENTES)

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                val itemFilter = adapter!!.filter
                // Lowercases with the default locale and strips leading and trailing characters up
                // to space, so "  Ana " filters as "ana".
                itemFilter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {

                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(searchItem, ClienteMenuListener())

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back and the method reports it as handled. Other items go to
            // the superclass.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    // Focus changes of the search field need no handling.
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
    }


}
