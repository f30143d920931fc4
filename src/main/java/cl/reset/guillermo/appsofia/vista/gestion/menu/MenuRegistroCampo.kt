/*
 * Builds twelve menu sections, each pairing a string resource title, an image and a translated
 * label with a click action, and shows them under a titled top bar. open only creates the action.
 * Navigation happens on a tap, which replaces this activity's intent with one for the chosen
 * screen and starts it. No launch extras are read here and none are passed on, so the record
 * screens get no user, campo or fundo from this menu.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.menu.compose.MenuSection
import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.HistorialIngresoAnimales2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego.HistorialAforoSectoreRiego2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion.CalibrarAspercionHistorial2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo.HistorialCalibrarEquipo2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos.HistorialEstadoFenologicos2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos.HistorialEventoClimaticos2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego.HistorialMantencionRiego2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha.PlagaZonaPostcosechaHistorial2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos.HistorialRetiroResiduos2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas.HistorialMalezaHierbas2
import cl.reset.guillermo.appsofia.vista.gestion.plaga.ListaRegistroPlaga
import translation.Translations

/**
 * Field records hub ("Registro de campo"): one section per record screen. Each entry opens its
 * screen with FLAG_ACTIVITY_SINGLE_TOP, through this activity's own intent as the menus do.
 */
class MenuRegistroCampo : ComponentActivity() {

    /**
     * Returns a lambda instead of starting anything, so building the array creates twelve closures
     * without navigating. With FLAG_ACTIVITY_SINGLE_TOP, a target already at the top of the task
     * receives the intent through onNewIntent instead of as a new instance.
     */
    private fun open(target: Class<*>): () -> Unit = {
        intent = Intent(this, target)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * A new array on every call, in the order the menu shows it.
     */
    fun buildMenuItems(): Array<MenuSection> {
        // t is only a short alias for the Translations object.
        val t = Translations
        // Only the first two sections translate a label of their own; the ten after them all pass
        // "Estado fenologico" to translate, so they share one label text.
        return arrayOf(
            MenuSection(getString(R.string.Control_plagas_enfermedades), R.drawable.img_plagas_enfermedades, t.translate("Control plagas y enfermedades"), "", open(ListaRegistroPlaga::class.java)),
            MenuSection(getString(R.string.EstadoFenologico_), R.drawable.img_estado_fenologico, t.translate("Estado fenologico"), "", open(HistorialEstadoFenologicos2::class.java)),
            MenuSection(getString(R.string.Monitoreo_maleza_hierbas), R.drawable.img_maleza_hierbas, t.translate("Estado fenologico"), "", open(HistorialMalezaHierbas2::class.java)),
            MenuSection(getString(R.string.Analisis_agua), R.drawable.img_analisis_agua, t.translate("Estado fenologico"), "", open(AnalisisAguaHistorial2::class.java)),
            MenuSection(getString(R.string.eventos_climaticos), R.drawable.img_eventos_climaticos, t.translate("Estado fenologico"), "", open(HistorialEventoClimaticos2::class.java)),
            MenuSection(getString(R.string.ingreso_animales), R.drawable.img_ingreso_animales, t.translate("Estado fenologico"), "", open(HistorialIngresoAnimales2::class.java)),
            MenuSection(getString(R.string.Calibraraspercion), R.drawable.img_calibrar_aspersion, t.translate("Estado fenologico"), "", open(CalibrarAspercionHistorial2::class.java)),
            MenuSection(getString(R.string.calibracion_equipos_medicion), R.drawable.img_calibracion_equipos, t.translate("Estado fenologico"), "", open(HistorialCalibrarEquipo2::class.java)),
            MenuSection(getString(R.string.mantencion_riego), R.drawable.img_mantencion_riego, t.translate("Estado fenologico"), "", open(HistorialMantencionRiego2::class.java)),
            MenuSection(getString(R.string.retiro_residuos), R.drawable.img_retiro_residuos, t.translate("Estado fenologico"), "", open(HistorialRetiroResiduos2::class.java)),
            MenuSection(getString(R.string.Plaga_por_zona_postcosecha), R.drawable.img_plaga_postcosecha, t.translate("Estado fenologico"), "", open(PlagaZonaPostcosechaHistorial2::class.java)),
            MenuSection(getString(R.string.Aforo_sectores_riego), R.drawable.img_aforo_riego, t.translate("Estado fenologico"), "", open(HistorialAforoSectoreRiego2::class.java))
        )
    }

    /**
     * Unlike MenuBPA2 and MenuLaboresAgricolas2, no LocaleHelper is applied and no extras are read
     * before the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The top bar title comes from R.string.titulo_registro_campo, not from the activity
            // title.
            SofiaCompose.Screen(
                topBar = {
                    SofiaCompose.TopbarDefault(this, title = resources.getString(R.string.titulo_registro_campo))
                }
            ) { padding ->
                Column(Modifier.padding(padding)) {
                    // buildMenuItems runs inside the composition, so each recomposition builds a
                    // fresh array and fresh actions.
                    SofiaCompose.menuSecciones(buildMenuItems())
                }
            }
        }
    }
}
