/*
 * An activity that lists the machinery or tools of the session's current field, narrowed by a
 * classification picked in a spinner and by text typed into an action-bar search box. onCreate
 * reads the caller's extras and fills the spinner through loadEquipmentTypes, which also stores
 * the matching entries in equipos. It then preselects the classification the caller asked for.
 * Each spinner selection runs loadEquipos, which queries, sorts by id and pushes the rows into
 * both the maquinarias field and the adapter. When opened with opc 2, tapping a row returns that
 * machine to the caller and closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria

import app.adapter3.MaquinariaListAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.ui.binding.CardSpinnerListBinding
import app.sofia.data.LookupQueries
import java.util.Locale
import app.data.CatalogItem
import app.data.Maquinaria
import app.database.WorkerUtils

class BuscarMaquinaria : AppCompatActivity(), MaquinariaListAdapter.MaquinariaClickListener {
    lateinit var binding: CardSpinnerListBinding
    /**
     * Value 2 puts the screen in selection mode, where a tapped row is sent back; with any other
     * value a tap does nothing here.
     */
    private var opcion: Int = 0
    /**
     * Classification id from the caller, used only to choose which spinner entry is selected at
     * start.
     */
    private var clasificacion: Int = 0
    /**
     * 0 gives the machine title and any other value the tool title; it also filters the query and
     * is echoed back as "opc".
     */
    private var tipoEquipamiento: Int = 0
    /**
     * Rows from the last load, kept so the search listener can tell whether there is anything to
     * filter.
     */
    private val maquinarias : MutableList<Maquinaria> = mutableListOf()
    /**
     * Holds one entry per spinner label at the same position, so a spinner position maps to a
     * classification id.
     */
    var equipos: List<CatalogItem> = ArrayList()
    private lateinit var adapter: MaquinariaListAdapter

    private fun onSearchFocusChange(view: View, b: Boolean) {}

    /**
     * Inicialización de la activity
     * Lee las opciones recibidas, genera el adapter y carga la lista de maquinaria
     * correspondiente
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardSpinnerListBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        val bundle = intent.extras
        // Missing extras leave all three values at 0.
        if (bundle != null) {
            opcion = bundle.getInt("opc", 0)
            clasificacion = bundle.getInt("clasif", 0)
            tipoEquipamiento = bundle.getInt("tipo_equipamiento", 0)
        }
        adapter = MaquinariaListAdapter(mutableListOf(), this)
        binding.itemList.adapter = adapter
        // loadEquipmentTypes runs here and fills equipos, which the selection listener and
        // indexOfId below depend on.
        binding.typeSpinner.adapter = ArrayAdapter(
            this, R.layout.cardview_general,
            loadEquipmentTypes()
        )
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                // The id is read from equipos at the spinner position, which relies on labels and
                // entries sharing indexes.
                if (binding.typeSpinner.selectedItem
                        .toString() == resources.getString(R.string.all)
                ) loadEquipos(equipos[position].id)
                else loadEquipos(equipos[position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val ab = supportActionBar
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        title =
            if (tipoEquipamiento == 0) getString(R.string.equipment_type_machine) else getString(R.string.equipment_type_tool)
        // The selection callback this produces performs the first load of the list.
        binding.typeSpinner.setSelection(indexOfId(clasificacion))
    }

    /**
     * Funcion que crea el menu que contiene el buscador de listas
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.busqueda_maquinarias, menu)
        val menuitem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuitem) as SearchView
        searchView.queryHint = resources.getString(R.string.textRucOrRsOrName)
        searchView.setOnQueryTextFocusChangeListener { view: View, b: Boolean ->
            onSearchFocusChange(
                view,
                b
            )
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                if (maquinarias.size > 0) {
                    // The query is trimmed of spaces and control characters and lowercased with
                    // Locale.ROOT, so "  Tractor " becomes "tractor" whatever the device locale.
                    adapter.filter.filter(searchQuery.trim { it <= ' ' }.lowercase(Locale.ROOT))
                    return true
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }


        })
        MenuItemCompat.setOnActionExpandListener(
            menuitem,
            SearchExpandListener()
        )
        return true
    }


    /**
     * Returning true from both callbacks lets the search view expand and collapse as usual.
     */
    internal class SearchExpandListener : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Devuelve la posicion del elemento en el array de tipos de equipamiento de acuerdo a su id
     */
    fun indexOfId(id: Int): Int {
        for (i in equipos.indices) {
            if (equipos[i].id == id) {
                return i
            }
        }
        return 0
    }

    /**
     * Carga los labels de las opciones de equipamiento y guarda las entradas correspondientes en
     * la instancia.
     *
     * @return lista de labels para el spinner.
     */
    fun loadEquipmentTypes(): List<String> {
        val result = LookupQueries().classificationOptions()
        equipos = result.values
        return result.labels
    }

    /**
     * Carga las maquinarias en el recyclerView
     * @param tipo tipo de equipamiento solicitado
     */
    fun loadEquipos(tipo: Int) {
        // A local list that shadows the field; it is built fully before the field and adapter are
        // replaced.
        val maquinarias: MutableList<Maquinaria> = mutableListOf()
        maquinarias.addAll(
            LookupQueries().machineryList(
                tipo,
                tipoEquipamiento,
                AppSofia.getSession().campo
            )
        )
        // An empty result shows a toast but still clears the field and the adapter below.
        if (maquinarias.isEmpty()) WorkerUtils().showToast(
            resources.getString(R.string.noDataRequest),
            3,
            this
        ) else maquinarias.sortWith(IdComparator())
        this.maquinarias.clear()
        this.maquinarias.addAll(maquinarias)
        adapter.replaceItems(maquinarias)
    }

    /**
     * Orders rows by ascending id: with ids 7 and 3 the result is 4, so the row with id 3 comes
     * first.
     */
    internal class IdComparator : Comparator<Maquinaria> {
        override fun compare(lhs: Maquinaria, rhs: Maquinaria): Int {
            val lhsId = lhs.id
            val rhsId = rhs.id
            return lhsId - rhsId
        }
    }

    /**
     * Cuando la activity se abre para seleccionar una maquinaria, envia la
     * información de la maquinaria al activity anterior
     */
    override fun onMaquinariaSelected(item: Maquinaria) {
        // Only selection mode returns a result; otherwise the tap is ignored.
        if (opcion == 2) {
            val bundle = Bundle()
            val `in` = intent
            bundle.putString("valor1", "maquina")
            bundle.putInt("opc", tipoEquipamiento)
            bundle.putString("valor2", item.id.toString() + "")
            bundle.putString("valor3", item.codigo)
            bundle.putString("valor4", item.nombre)
            bundle.putString("valor5", item.descripcion)
            bundle.putString("horometros", item.horometros)
            // The launching intent is reused, so any extras it arrived with go back too, and these
            // keys replace any it already had.
            `in`.putExtras(bundle)
            setResult(RESULT_OK, `in`)
            finish()
        }
    }


}
