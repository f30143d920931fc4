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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.RegistroRiego
import cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos.Consumos2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua.HistorialCloracionAgua2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas.HistorialCloroLaminas2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho.HistorialLavadoCapacho2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos.ReclamosHistorial2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado.HistorialRegistroLimpiezaLavado2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca.HistorialRoyaBroca2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita.HistorialVisita2
import translation.Translations

/**
 * Control records hub ("Mantenimiento"): one section per record screen. The top bar carries the
 * title and the body lists the sections; each entry opens its screen with FLAG_ACTIVITY_SINGLE_TOP.
 */
class MenuRegistroControl : ComponentActivity() {

    /**
     * setIntent replaces this activity's own intent, so after a tap getIntent() returns the intent
     * of the screen just opened. extra sets "tipo" for the consumption screen.
     */
    private fun open(target: Class<*>, tipo: Int? = null): () -> Unit = {
        intent = Intent(this, target)
        if (tipo != null) intent.putExtra("tipo", tipo)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * A new array of twelve sections on every call, in the order the menu shows them. Only the
     * first section translates its own title; every later one passes "Registro visita".
     */
    fun buildMenuItems(): Array<MenuSection> {
        val t = Translations
        return arrayOf(
            MenuSection(getString(R.string.registro_riego), R.drawable.ic_registro_riego, t.translate("Registro de riego"), "", open(RegistroRiego::class.java)),
            MenuSection(getString(R.string.RegistroVisita), R.drawable.ic_registro_visita_predio, t.translate("Registro visita"), "", open(HistorialVisita2::class.java)),
            // Unlike the others this one builds a local intent and leaves this activity's intent
            // unchanged.
            MenuSection(getString(R.string.Charlas_Seguridad), R.drawable.ic_charla, t.translate("Registro visita"), "") {
                val intent = Intent(this, HistorialCharlas2::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            },
            MenuSection(getString(R.string.limpieza_instalaciones), R.drawable.ic_limpieza_instalacion, t.translate("Registro visita"), "", open(HistorialRegistroLimpiezaLavado2::class.java)),
            // Consumos2 serves both consumption entries: "tipo" 1 is light, 2 is water.
            MenuSection(getString(R.string.Consumo_Luz), R.drawable.ic_consumo_luz, t.translate("Registro visita"), "", open(Consumos2::class.java, 1)),
            MenuSection(getString(R.string.Consumo_Agua), R.drawable.ic_consumo_agua, t.translate("Registro visita"), "", open(Consumos2::class.java, 2)),
            MenuSection(getString(R.string.Reclamos), R.drawable.ic_reclamos, t.translate("Registro visita"), "", open(ReclamosHistorial2::class.java)),
            MenuSection(getString(R.string.LIBERACION_INOCUIDAD), R.drawable.ic_liberacion_inicuidad, t.translate("Registro visita"), "", open(HistorialLiberacionInocuidad2::class.java)),
            MenuSection(getString(R.string.cloro_limina), R.drawable.ic_cloro_limina, t.translate("Registro visita"), "", open(HistorialCloroLaminas2::class.java)),
            MenuSection(getString(R.string.cloracion_agua), R.drawable.ic_cloracion_agua, t.translate("Registro visita"), "", open(HistorialCloracionAgua2::class.java)),
            MenuSection(getString(R.string.limpieza_recipientes), R.drawable.ic_limpieza_compostera, t.translate("Registro visita"), "", open(HistorialLavadoCapacho2::class.java)),
            MenuSection(getString(R.string.control_roya_broca), R.drawable.ic_royabroca_plaga, t.translate("Registro visita"), "", open(HistorialRoyaBroca2::class.java))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SofiaCompose.Screen(
                topBar = {
                    SofiaCompose.TopbarDefault(this, title = resources.getString(R.string.mantemiento))
                }
            ) { padding ->
                Column(Modifier.padding(padding)) {
                    SofiaCompose.menuSecciones(buildMenuItems())
                }
            }
        }
    }
}
