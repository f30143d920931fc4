package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.database.LocaleHelper
import app.menu.compose.MenuSection
import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.asesor.NuevaRecomendacion
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.ListaOrdenSTA
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria
import translation.Translations

/**
 * Compose version of the farm tasks menu. It has the same five entries as MenuLaboresAgricolas,
 * but the order entry opens ListaOrdenSTA instead of ListaOrden.
 */
class MenuLaboresAgricolas2 : ComponentActivity() {
    private var user: String? = ""
    private var campo: String? = ""
    private var fundo: String? = ""

    /**
     * Replaces this activity's own intent with the outgoing one (getIntent() returns it from then
     * on; the incoming extras were already copied to the fields in onCreate) and starts it.
     */
    private fun open(target: Intent, flags: Int, session: Boolean = true) {
        intent = target
        if (session) {
            intent.putExtra("user", user)
            intent.putExtra("campo", campo)
            intent.putExtra("fundo", fundo)
        }
        intent.flags = flags
        startActivity(intent)
    }

    /**
     * Same non-cancelable checklist dialog as in MenuLaboresAgricolas. Back presses and outside
     * taps do not close it, only its three buttons do. Contador and HistorialCheckList get user
     * and campo only.
     */
    private fun showChecklistDialog() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialogo_check, null)
        val btnCerrar = view.findViewById<Button>(R.id.btnCerrar)
        val btnContador = view.findViewById<Button>(R.id.btnContador)
        val btnHistorialCheckList = view.findViewById<Button>(R.id.btnHistorialCheckList)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        btnCerrar.setOnClickListener { dialog.cancel() }
        btnContador.setOnClickListener { dialog.cancel(); openChecklist(Contador::class.java) }
        btnHistorialCheckList.setOnClickListener { dialog.cancel(); openChecklist(HistorialCheckList::class.java) }
    }

    private fun openChecklist(target: Class<*>) {
        val intent = Intent(applicationContext, target)
        intent.putExtra("user", user)
        intent.putExtra("campo", campo)
        intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        startActivity(intent)
    }

    /**
     * Builds the five sections in array order. The body calls this on every composition it runs,
     * so a new array and new actions are created each time.
     */
    fun buildMenuItems(): Array<MenuSection> {
        val t = Translations
        return arrayOf(
            MenuSection(getString(R.string.faena_labor), R.drawable.ic_work_black, t.translate("FAENA / LABOR"), "") {
                open(Intent(this, MenuFaenaLabor::class.java), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            },
            MenuSection(getString(R.string.Orden_Aplicacion), R.drawable.ic_aplicacion_icon, t.translate("Orden aplicacion"), "") {
                open(Intent(this, ListaOrdenSTA::class.java), Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            },
            // Only tipo "T" is sent. No user, campo or fundo is passed to PendienteMaquinaria.
            MenuSection(getString(R.string.title_activity_reporte_diario_maquina), R.drawable.ic_folder_icon, t.translate("Labor maquinaria"), "") {
                open(Intent(applicationContext, PendienteMaquinaria::class.java).putExtra("tipo", "T"), Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP, session = false)
            },
            MenuSection(getString(R.string.CHECKLIST), R.drawable.ic_check_list, t.translate("Checklist"), "") {
                showChecklistDialog()
            },
            MenuSection(getString(R.string.Registro_Visita_Tecnica), R.drawable.ic_golden_field_icon, t.translate("Visita tecnica"), "") {
                open(Intent(this, NuevaRecomendacion::class.java), Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before setContent, so the locale is applied before any getString of the menu.
        LocaleHelper().applyLocale(this)
        val extras = intent.extras
        if (extras != null) {
            user = extras.getString("user")
            campo = extras.getString("campo")
            fundo = extras.getString("fundo")
        }
        setContent {
            SofiaCompose.Screen(
                topBar = {
                    SofiaCompose.TopbarDefault(this, title = resources.getString(R.string.registro_labores))
                }
            ) { padding ->
                Column(Modifier.padding(padding)) {
                    SofiaCompose.menuSecciones(buildMenuItems())
                }
            }
        }
    }
}
