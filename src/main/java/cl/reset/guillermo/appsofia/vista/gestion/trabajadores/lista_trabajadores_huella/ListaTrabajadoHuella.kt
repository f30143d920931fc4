/*
 * Lists the workers of the session's field who have a stored fingerprint, reloading them from
 * WorkerRepository on every onResume. The bottom button opens ListaDeTrabajadores with opc 4 to
 * pick a worker, and the returned rut goes through FingerprintDao. If that rut has no fingerprint
 * in the field, AgregarHuella opens; otherwise a toast reports it. The search box narrows the
 * adapter by a lowercased, trimmed query, and a menu action opens VerificarHuella with the session
 * user and field.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores_huella

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import app.adapter3.CardListAdapter
import app.database.WorkerUtils
import app.sofia.data.FingerprintDao
import app.sofia.data.WorkerRepository
import app.ui.binding.ButtonRecyclerBinding3
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.agregar_huella.AgregarHuella
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.verificar_huella.VerificarHuella
import java.util.Locale

/**
 * Actividad que muestra el listado de Trabajadores que tienen asociado su huella digital
 */
class ListaTrabajadoHuella : AppCompatActivity() {

    /**
     * Both are assigned in onCreate, which runs before onResume calls loadHuellas, so lista is set
     * before its first use.
     */
    lateinit var binding: ButtonRecyclerBinding3
    lateinit var lista: CardListAdapter


    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    // ListaDeTrabajadores puts the chosen worker's rut in valor2; if that extra is
                    // missing, rut is null and is passed on as is.
                    val rut = data.extras?.getString("valor2")

                    // The check is scoped to both the rut and the current session field, not to
                    // the rut alone.
                    val fingerprint = FingerprintDao().existsForRutAndField(rut, AppSofia.getSession().campo)
                    if (!fingerprint) {
                        val intent = Intent(this, AgregarHuella::class.java)
                        intent.putExtra("user", AppSofia.getSession().user)
                        intent.putExtra("campo", AppSofia.getSession().campo)
                        intent.putExtra("rut", rut)
                        // REORDER_TO_FRONT brings an existing AgregarHuella instance to the front
                        // instead of stacking a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    } else {
                        WorkerUtils().showToast(
                            resources.getString(R.string.trabajador_ya_tiene_huella),
                            1,
                            this)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonRecyclerBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        lista = CardListAdapter(
            ArrayList<Any>(),
            this
        )
        binding.listView.adapter=lista
        title = resources.getString(R.string.listado_trabajador_huella)
        binding.button.setOnClickListener {
            // Abre la lista de trabajadores con la opcion 4 para elegir un trabajador habilitado
            val intent = Intent(this, ListaDeTrabajadores::class.java)
            // With opc 4, ListaDeTrabajadores hides its add and fingerprint menu items, and it
            // returns a result only for workers whose codigoTrato is "1". Picking a blocked worker
            // only shows a toast there.
            intent.putExtra("opc", 4)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            resultLauncher.launch(intent)
        }
        // Indica que la actividad tiene el comportamiento de poder volver atras
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Contruye el menu a mostrar en la barra superior (Funciones y filtros de lista)
        menuInflater.inflate(R.menu.menu_huella_top, menu)
        val searchItem = menu.findItem(R.id.action_buscar_trat)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.text_buscar_huella)
        // An empty listener, so focus changes on the search box do nothing here.
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        // Agrega un listener para el campo de búsqueda y ejecuta el filtro.
        // Siempre y cuando este el filtro activado en el ActionBar.
        // Y siempre le da minusculas en la busqueda.
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(searchQuery: String): Boolean {
                    // Actualiza el filtrado
                    lista.getFilter().filter(searchQuery.lowercase(Locale.getDefault()).trim())
                    return true
                }

                // Returning false leaves the submit action to the SearchView's default handling.
                override fun onQueryTextSubmit(query: String): Boolean = false
            }
        )

        // Establece el listener para el campo de busqueda cuando se despliega o se colapsa
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Returning true from both callbacks lets the search item expand and collapse
                // normally.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            }
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_verificar_huellas -> {
                val intent = Intent(this, VerificarHuella::class.java)
                intent.putExtra("user", AppSofia.getSession().user)
                intent.putExtra("campo", AppSofia.getSession().campo)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
                // The screen is started first; the value returned is then whatever the superclass
                // returns for this item.
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, so it shows fingerprints added in AgregarHuella once
        // the user comes back.
        loadHuellas()
    }

    fun loadHuellas() {
        // The repository takes the field first and the user second, which is the reverse of the
        // order used in the intent extras.
        lista.setItems( WorkerRepository().findFingerprintWorkers(AppSofia.getSession().campo, AppSofia.getSession().user))
    }

}
