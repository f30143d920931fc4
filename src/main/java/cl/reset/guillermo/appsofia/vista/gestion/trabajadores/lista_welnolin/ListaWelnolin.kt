/*
 * Lists the crews of the session's field sorted by crew number, with a search box and an add
 * action. A tap either returns the crew number to the caller, when started with "opc" set to 2, or
 * opens EditarWelnolin through resultLauncher. That result, if both returned values differ from
 * "0", opens EditarWelnolinT with the session's field, user and fundo. The adapter starts empty in
 * onCreate and is refilled by loadCuadrillas in onCreate and every onResume, so adapter must be
 * set before either load.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin

import app.adapter3.SquadAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaWelnolin
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin.EditarWelnolin
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin_trabajador.EditarWelnolinT
import app.ui.binding.ActivityListaWelnolinBinding
import app.sofia.data.HarvestCrewDao
import java.util.Collections
import app.data.HarvestCrew
import app.database.LocaleHelper

class ListaWelnolin : AppCompatActivity(),
    SquadAdapter.SquadClickListener {
    lateinit var adapter: SquadAdapter
    lateinit var binding: ActivityListaWelnolinBinding
    /**
     * Only 2 makes a tap return the picked crew. Without extras this stays 1, and with extras but
     * no "opc" getInt gives 0, both meaning a tap opens the crew editor.
     */
    private var mode = 1

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * must be called before the activity is started.
     */
    private var resultLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val bundle = Bundle()
            val returnIntent = result.data
            if (returnIntent != null) {
                bundle.putString("n_welnolin", returnIntent.extras?.getString("n_welnolin"))
                bundle.putString(
                    "id_detalle",
                    returnIntent.extras?.getString("id_detalle")
                )
                // A missing extra reads as null, and null is not "0", so only an explicit "0" in
                // either value stops the editor from opening.
                if (bundle.getString("n_welnolin") != "0" && bundle.getString("id_detalle") != "0") {
                    val intent = Intent(
                        this@ListaWelnolin,
                        EditarWelnolinT::class.java
                    )
                    intent.putExtra("campo", AppSofia.getSession().campo)
                    intent.putExtra("user", AppSofia.getSession().user)
                    intent.putExtra("fundo", AppSofia.getSession().fundo)
                    intent.putExtra(
                        "n_welnolin",
                        bundle.getString("n_welnolin")
                    )
                    intent.putExtra(
                        "id_detalle",
                        bundle.getString("id_detalle")
                    )
                    this@ListaWelnolin.startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocaleHelper().applyLocale(this)

        binding = ActivityListaWelnolinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val b = getIntent().getExtras()
        if (b != null) {
            mode = b.getInt("opc")
        }
        // Created empty so the RecyclerView has an adapter at once; loadCuadrillas replaces its
        // items.
        adapter = SquadAdapter(ArrayList(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadCuadrillas()
        val hamburguerButton = supportActionBar
        hamburguerButton?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows crews added in NuevaWelnolin after returning. On first start this
        // runs right after onCreate's load, so the DAO is read twice.
        loadCuadrillas()
    }

    fun loadCuadrillas() {
        val crewDao = HarvestCrewDao()
        // Queries with a "campo" map filter on the session's field rather than a dedicated
        // by-field call.
        val crews = crewDao.listCrews(mapOf("campo" to AppSofia.getSession().campo))

        // Sorts the returned list in place before handing it to the adapter, so the adapter gets
        // ascending crew numbers.
        Collections.sort(crews, NumeroComparator())
        adapter.updateItems(crews)
    }

    override fun onSquadSelected(item: HarvestCrew) {
        if (mode == 2) {
            val bundle = Bundle()
            // Reuses the launching intent, so its incoming extras, including "opc", go back with
            // the result.
            val returnIntent = intent
            // Generic valor1 to valor4 keys: the label "Welnolin", the crew number, then two empty
            // strings.
            bundle.putString("valor1", "Welnolin")
            bundle.putString("valor2", item.crewNumber)
            bundle.putString("valor3", "")
            bundle.putString("valor4", "")
            returnIntent.putExtras(bundle)
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            // No extras are passed; EditarWelnolin reads the field from the session itself.
            resultLauncher.launch(Intent(this, EditarWelnolin::class.java))
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.custom_menu_add, menu)
        val item = menu.findItem(R.id.search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.setQueryHint(resources.getString(R.string.search))
        searchView.setOnQueryTextFocusChangeListener { searchView, isFocused ->
            onSearchFocusChanged(
                searchView,
                isFocused
            )
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Whitespace and control characters at both ends are trimmed before filtering;
                // invalidate asks the list to redraw.
                adapter.filter.filter(searchQuery.trim { it <= ' ' })
                binding.recyclerView.invalidate()
                return true
            }
        })
        // Both listener methods return true, so the search view may always expand and collapse.
        MenuItemCompat.setOnActionExpandListener(
            item,
            ExpandCollapseListener()
        )
        return true
    }

    /**
     * Empty; search focus changes do nothing.
     */
    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
    }

    class NumeroComparator : Comparator<HarvestCrew> {
        override fun compare(lhs: HarvestCrew, rhs: HarvestCrew): Int {
            // crewNumber must parse as an Int, or toInt throws and the sort fails. "3" vs
            // "12" gives 3 - 12 = -9, so crew 3 sorts first.
            return lhs.crewNumber.toInt() - rhs.crewNumber.toInt()
        }
    }

    /**
     * The up arrow acts like back and returns true; every other id reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this@ListaWelnolin.onBackPressed()
                return true
            }

            R.id.action_add -> {
                val it = Intent(
                    this@ListaWelnolin,
                    NuevaWelnolin::class.java
                )
                // NuevaWelnolin gets the session's field, user and fundo; the list picks up new
                // crews in onResume on return.
                it.putExtra("campo", AppSofia.getSession().campo)
                it.putExtra("user", AppSofia.getSession().user)
                it.putExtra("fundo", AppSofia.getSession().fundo)
                this@ListaWelnolin.startActivity(it)
            }
        }
        // After starting NuevaWelnolin the action_add case also reaches here, so the result is
        // whatever super returns.
        return super@ListaWelnolin.onOptionsItemSelected(item)
    }
}
