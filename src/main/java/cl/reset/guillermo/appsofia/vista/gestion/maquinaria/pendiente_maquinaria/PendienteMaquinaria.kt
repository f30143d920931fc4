package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.adapter3.MachineryAdapter
import app.data.Machinery
import app.database.LocaleHelper
import app.sofia.data.MachineryDao
import app.util2.ActivityBindingDelegate
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.databinding.ActivityPendienteMaquinariaBinding
import app.ui.binding.TwoButtonTextBinding
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.historial_maquinaria.HistorialMaquinaria
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria.LaborMaquinaria
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity que muestra el listado de maquinarias pendientes.
 *
 * Desde esta pantalla el usuario puede:
 * - Ver las maquinarias pendientes del tipo indicado en el extra "tipo".
 * - Continuar el registro de una maquinaria en [LaborMaquinaria].
 * - Eliminar un registro desde el diálogo de opciones.
 * - Abrir el reporte diario con el botón de acción.
 * - Navegar al historial de maquinarias desde el menú de la barra de acción.
 */
class PendienteMaquinaria : AppCompatActivity() {

    private val bindingDelegate = ActivityBindingDelegate(this) { ActivityPendienteMaquinariaBinding.inflate(it) }

    /** Delegado que infla y gestiona el ciclo de vida del binding de la actividad. */
    val binding by bindingDelegate

    /**
     * Adaptador que renderiza cada línea del listado de maquinarias pendientes.
     */
    val adapter = MachineryAdapter()

    /**
     * Muestra un diálogo con las opciones disponibles sobre la maquinaria seleccionada:
     * eliminar el registro. Expone los botones "Cancelar" y "Aceptar" para confirmar la acción.
     *
     * @param maquinaria entidad de maquinaria sobre la cual se aplican las acciones del diálogo.
     */
    fun showOptionsDialog(maquinaria: Machinery) {
        val builder = AlertDialog.Builder(this)
        // Only the second button and the message text are set here; the first button keeps the
        // label from its layout.
        val dialogBinding = TwoButtonTextBinding.inflate(layoutInflater).apply {
            secondButton.text = resources.getString(R.string.accept)
            textView.text = resources.getString(R.string.delete_line)
        }
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.show()

        dialogBinding.firstButton.setOnClickListener {
            dismissDialog(dialog, it)
        }

        dialogBinding.secondButton.setOnClickListener {
            deleteMaquinaria(maquinaria, this, dialog, it)
        }
    }

    /**
     * Cierra el diálogo de opciones sin realizar ninguna acción sobre la maquinaria.
     *
     * @param dialog instancia del [AlertDialog] que se desea descartar.
     *
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    /**
     * Elimina la [maquinaria] pendiente de la base de datos, actualiza el listado con los
     * registros restantes y cierra el diálogo.
     *
     * @param maquinaria maquinaria a eliminar del registro pendiente.
     * @param activity instancia de la Activity utilizada para recargar el listado.
     * @param dialog diálogo de confirmación que se debe cerrar tras la eliminación.
     * @param view vista originadora del evento (el botón "Aceptar").
     */
    private fun deleteMaquinaria(
        maquinaria: Machinery,
        activity: PendienteMaquinaria,
        dialog: AlertDialog,
        view: View
    ) {
        val maquinariaDao = MachineryDao()
        maquinariaDao.deleteById(maquinaria.id_maquina_vehiculo)
        // The row is deleted before the reload starts, so the background query cannot return the
        // removed machine.
        activity.loadMaquinarias()
        dialog.cancel()
    }

    /**
     * Consulta, en segundo plano, las maquinarias pendientes del usuario de la sesión
     * filtrando por tipo de maquinaria (bombas o tractores) y las muestra en el adaptador.
     */
    fun loadMaquinarias() {

        lifecycleScope.launch(Dispatchers.IO) {
            val maquinariaDao = MachineryDao()
            val userId = AppSofia.getSession().id
            // A missing "tipo" extra lists the pumps ("C"), as onCreate titles a missing value.
            val type = intent.extras?.getString("tipo") ?: "C"
            val maquinarias = maquinariaDao.findByFinished(userId, 1, type)
            // The query runs on the IO dispatcher, but the adapter feeds a view, so the list is
            // replaced on the main thread.
            runOnUiThread {
                adapter.replaceItems(maquinarias)
            }
        }

    }

    /**
     * Configura la actividad, aplica el idioma activo, conecta el adaptador con el binding
     * y establece los listeners de ítems y botón de acción.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localHelper = LocaleHelper()
        // The locale is applied before the layout is inflated and before the titles are read with
        // getString, so those strings use the active language.
        localHelper.applyLocale(this)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.listView.adapter = adapter
        val type = intent.extras?.getString("tipo")
        // Only "T" selects tractors; any other value, including a missing extra, falls back to
        // pumps.
        title = when(type){
            "T" -> getString(R.string.tractors)
            else -> getString(R.string.pumps)
        }
        binding.actionButton.text = when(type){
            "T" -> getString(R.string.order_end_tractor)
            else -> getString(R.string.order_end)
        }

        // Acción 1: continuar el registro; acción 2: opciones del ítem.
        adapter.setClickListener { item, action ->
            when (action) {
                1 -> {
                    val intent = Intent(this, LaborMaquinaria::class.java)
                    intent.putExtra("fecha_hora", item.fechaHora)
                    // The same "tipo" is forwarded so the next screen works on the same machine
                    // type as this list.
                    intent.putExtra("tipo", getIntent().extras?.getString("tipo"))
                    intent.putExtra("opc", item.opc)
                    startActivity(intent)
                }
                2 -> showOptionsDialog(item)
            }
        }
        binding.actionButton.setOnClickListener {
            val intent = Intent(applicationContext, ReporteDiarioMaquina::class.java)
            intent.putExtra("tipo", getIntent().extras?.getString("tipo"))
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        }
    }

    /**
     * Infla el menú del ActionBar (incluye el acceso al historial).
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actividad_historial, menu)
        return true
    }

    /**
     * Gestiona las opciones del menú de la barra de acción.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opening the history does not return early; the item still reaches the home check and
        // then the superclass handler.
        if (item.itemId == R.id.historial) {
            val intent = Intent(this, HistorialMaquinaria::class.java)
            intent.putExtra("tipo", getIntent().extras?.getString("tipo"))
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        }
        return if (item.itemId == android.R.id.home) {
            // The action bar up arrow behaves like the system back action and closes this screen.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Al reanudar la actividad, se recarga el listado para reflejar registros nuevos u
     * operaciones pendientes.
     */
    @Override
    override fun onRestart() {
        super.onRestart()
        loadMaquinarias()
    }

    /**
     * Al volver al primer plano, refresca el listado para asegurar que se muestren
     * los últimos registros pendientes.
     */
    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate on first start, so this is where the initial
        // list load happens; onCreate never loads it. It also runs after every onRestart.
        loadMaquinarias()
    }

}
