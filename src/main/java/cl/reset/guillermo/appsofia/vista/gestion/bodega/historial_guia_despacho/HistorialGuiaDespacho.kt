/*
 * Shows the dispatch guides stored for the session's current campo in a searchable list and opens
 * GuiaDespacho for the guide tapped. The list is loaded from DispatchGuideDao in onCreate and
 * loaded again in each onResume, so returning from the detail screen shows fresh data. Typing in
 * the search field filters the adapter's current items. A tap passes the guide's fields to the
 * detail screen as intent extras, with opc set to 1.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_guia_despacho

import app.adapter3.EntryAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import bindings.HistorialGuiaDespachoBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho.GuiaDespacho
import app.sofia.data.DispatchGuideDao
import app.data.DispatchGuide
import java.util.Locale

class HistorialGuiaDespacho : AppCompatActivity(), EntryAdapter.OnEntryClickListener {
    lateinit var adapter: EntryAdapter
    lateinit var binding : HistorialGuiaDespachoBinding

    /**
     * nGuia is sent as a String, so GuiaDespacho must read "n_guia" as a string extra. The guide's
     * extra field travels under the key "subido".
     */
    override fun onEntryClick(guiaDespacho: DispatchGuide) {
        startActivity(Intent(this,GuiaDespacho::class.java)
            .putExtra("opc", 1)
            .putExtra("rut",guiaDespacho.rutCliente)
            .putExtra("fecha",guiaDespacho.fechaEmision)
            .putExtra("fecha_hora", guiaDespacho.fechaHora)
            .putExtra("n_guia", guiaDespacho.nGuia.toString())
            .putExtra("patente",guiaDespacho.patente)
            .putExtra("subido",guiaDespacho.extra))
    }

    /**
     * Replaces the adapter's items with the guides whose campo matches the current session, so it
     * must run after the adapter is created in onCreate.
     */
    fun loadGuias() {
        adapter.setItems(DispatchGuideDao().listByField(AppSofia.getSession().campo))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistorialGuiaDespachoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = EntryAdapter(arrayListOf<DispatchGuide>(), this)
        binding.listView.adapter = adapter
        loadGuias()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.buscar_menu, menu)
        val searchMenu = menu.findItem(R.id.menu_buscar)
        val searchView = MenuItemCompat.getActionView(searchMenu) as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextFocusChangeListener{_,_ ->}
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextChange(s: String): Boolean {
                // Filters on every keystroke. The text is lowercased in the default locale and
                // trimmed of spaces and control characters, so " Guía 12 " becomes "guía 12".
                adapter.filter.filter(s.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself.
                return false
            }

        })
        MenuItemCompat.setOnActionExpandListener(searchMenu, ExpandCollapseListener())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts like Back. The item is then still passed to the superclass.
        if(item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        loadGuias()
    }

}
