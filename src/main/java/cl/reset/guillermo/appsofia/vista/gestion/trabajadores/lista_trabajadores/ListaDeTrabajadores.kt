package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import app.adapter3.WorkerAdapter
import app.data.LaborEntry
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.sheets.RecordOptionSheet
import app.sofia.data.WorkerRepository
import databinding.ActivityListaDeTrabajadoresBinding
import app.util2.ActivityBindingDelegate
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores_huella.ListaTrabajadoHuella
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nuevo_trabajador.DaldeVio
import java.util.Locale

/**
 * Actividad que muestra el listado de Trabajadores del campo.
 */
class ListaDeTrabajadores : AppCompatActivity(),
    WorkerAdapter.WorkerClickListener,
    RecordOptionSheet.OptionListener {

    /**
     * Constant names are matched exactly against the "filtro" extra by valueOf, so renaming one
     * breaks any caller that passes the old name.
     */
    enum class SearchFilter {
        BuscarPorResponsableApp,
        BuscarPorDosificadorApp,
        BuscarPorVerificadorTecnicoApp,
        BuscarPorAplicadorApp
    }

    /**
     * Mode chosen by the caller through the "opc" extra. 2 and 4 return only enabled workers, 3
     * returns any worker and 5 opens the options sheet. With any other value, tapping a worker
     * does nothing.
     */
    private var opcion = 0

    val binding by ActivityBindingDelegate(
        this,
        ActivityListaDeTrabajadoresBinding::inflate
    )

    private var adapter: WorkerAdapter? = null
    private var filtro: SearchFilter? = null

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. The list is reloaded only when the launched screen reports RESULT_OK.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                loadWorkers()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        setContentView(binding.root)

        intent.extras?.let {
            // getInt yields 0 when "opc" is absent, which matches no mode.
            opcion = it.getInt("opc")
            it.getString("filtro")?.let { filtro ->
                try {
                    // valueOf throws on an unknown name. filtro then stays null and the unfiltered
                    // list is loaded.
                    this.filtro = SearchFilter.valueOf(filtro)
                } catch (e: IllegalArgumentException) {
                    // Filtro desconocido: se muestra la lista sin filtrar
                }
            }
        }

        adapter = WorkerAdapter(
            items = ArrayList(),
            context = this
        )

        binding.recyclerView.adapter = adapter
        loadWorkers()

        // Indica que la actividad tiene el comportamiento de poder volver atras
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Contruye el menu a mostrar en la barra superior (Funciones y filtros de lista)
        menuInflater.inflate(R.menu.menu_worker_top, menu)
        val searchItem = menu.findItem(R.id.action_buscar_trat)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.text_buscar)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        // Agrega un listener para el campo de búsqueda y ejecuta el filtro.
        // Siempre y cuando este el filtro activado en el ActionBar.
        // Y siempre le da minusculas en la busqueda.
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning true marks the change as handled. The adapter always filters on the
                // lowercased, trimmed text.
                override fun onQueryTextChange(searchQuery: String): Boolean {
                    // Actualiza el filtrado
                    adapter!!.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim())
                    return true
                }

                // false leaves submit to SearchView's default handling, since filtering already
                // runs on every change.
                override fun onQueryTextSubmit(query: String): Boolean = false
            }
        )

        // Establece el listener para el campo de busqueda cuando se despliega o se colapsa
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Both listeners return true so the search item is allowed to expand and collapse.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            }
        )

        val verHuella = menu.findItem(R.id.action_ver_huellas)

        // Mode 4 is the pick-only list opened from ListaTrabajadoHuella, so adding workers and
        // reopening the fingerprint list are hidden.
        if (opcion == 4)
        {
            menu.findItem(R.id.action_agregar_trat).isVisible = false
            verHuella.isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_agregar_trat -> {
                val nuevoIntent = Intent(this, DaldeVio::class.java)
                resultLauncher.launch(nuevoIntent)
                super.onOptionsItemSelected(item)
            }
            R.id.action_ver_huellas -> {
                val ver = Intent(this, ListaTrabajadoHuella::class.java)
                startActivity(ver)
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Only position 1 is handled. It reopens DaldeVio for this worker's rut with opc 1, and
     * the list reloads when that screen returns RESULT_OK.
     */
    override fun onOptionSelected(position: Int, registro: LaborEntry) {
        when (position) {
            1 -> {
                resultLauncher.launch(
                    Intent(this, DaldeVio::class.java)
                        .putExtra("rut", registro.rut)
                        .putExtra("opc", 1)
                )
            }
        }
    }

    override fun onWorkerSelected(item: LaborEntry) {
        if (opcion == 2) {
            // Only "1" counts as enabled. Any other valor shows the blocked message and keeps the
            // activity open.
            if (item.codigoTrato == "1") { //TRABAJADOR HABILITADO
                returnWorker(item.rut, item.codigoTrato.toInt())
            }
            else {
                WorkerUtils().showToast("Trabajador bloqueado. No se puede grabar pulsera.", 1, this)
            }
        } else if (opcion == 3) {
            // Here valor is passed whatever it holds, so it must parse as an Int or toInt throws.
            returnWorker(item.rut, item.codigoTrato.toInt())
        } else if (opcion == 4) {
            if (item.codigoTrato == "1") { //TRABAJADOR HABILITADO
                returnWorker(item.rut, item.codigoTrato.toInt())
            }
            else {
                WorkerUtils().showToast("Trabajador bloqueado. No se puede grabar pulsera.", 1, this)
            }
        } else if (opcion == 5) {
            // Mostramos el Sheet para seleccionar que hacer con el trabajador
            RecordOptionSheet.FACTORY.create().also {
                it.setRecord(item)
            }.show(supportFragmentManager, "ActionBottomDialog")
        }
    }

    /**
     * Each filter sets the title and maps to a function code for the query. With no filter the
     * code is "" and the title is left unchanged.
     */
    fun loadWorkers() {
        // Titulo en el Activity según el filtro
        val function = when (filtro) {
            SearchFilter.BuscarPorDosificadorApp -> {
                setTitle(getString(R.string.action_buscar_dosificadores_trat))
                "do"
            }
            SearchFilter.BuscarPorVerificadorTecnicoApp -> {
                setTitle(getString(R.string.action_buscar_verificadores_aplicacion_trat))
                "vt"
            }
            SearchFilter.BuscarPorAplicadorApp -> {
                setTitle(getString(R.string.action_buscar_aplicadores_trat))
                "ap"
            }
            SearchFilter.BuscarPorResponsableApp -> {
                setTitle(getString(R.string.action_buscar_responsables_trat))
                "re"
            }
            else -> {
                ""
            }
        }
        val workers = WorkerRepository().findByFunction(
            mapOf(
                "user" to AppSofia.getSession().user,
                "campo" to AppSofia.getSession().campo,
                "funcion" to function
            )
        )

        // On an empty result the adapter is cleared. The
        // empty view appears only when a filter is set.
        if (workers.isEmpty()) {
            adapter?.updateList(workers)
            // No hay registros
            WorkerUtils().showToast(
                resources.getString(R.string.no_hay_trabajadores_registrados),
                3,
                this
            )
            // Si hay un filtro y no hay registros se muestra la vista informativa
            if (filtro != null) {
                binding.emptyView.visibility = View.VISIBLE
            }
        } else {
            binding.emptyView.visibility = View.GONE
            workers.sortWith(IdComparator())
            adapter?.updateList(workers)
        }
    }

    /**
     * The launching intent is reused, so the caller's own extras such as "opc" come back together
     * with valor1 to valor4. ListaTrabajadoHuella reads the rut from valor2.
     */
    fun returnWorker(rut: String, pos: Int) {
        val bundle = Bundle()
        val returnIntent = intent

        bundle.putString("valor1", "trabajador")
        bundle.putString("valor2", rut)
        bundle.putInt("valor3", pos)
        bundle.putString("valor4", "")

        returnIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    // Para ordenar la lista de trabajadores a traves del id.
    class IdComparator : Comparator<LaborEntry> {
        /**
         * Orders by ascending id, and every id must parse as an Int.
         */
        override fun compare(lhs: LaborEntry, rhs: LaborEntry): Int {
            return lhs.tipoTrato.toInt() - rhs.tipoTrato.toInt()
        }
    }
}
