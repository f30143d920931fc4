package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.database.LocaleHelper
import app.menu.compose.MenuSection
import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.R
import translation.Translations

/**
 * Menu shows options for registro de labores agricolas, registro de campo, registro de control.
 */
class MenuBPA2 : ComponentActivity() {
    /**
     * These default to empty strings, but onCreate overwrites them with null when the launch
     * extras exist without a key. The values are forwarded unchanged to every submenu.
     */
    private var user: String? = ""
    private var campo: String? = ""
    private var fundo: String? = ""

    /** Composable body that draws the three menu sections. */
    @Composable
    fun design() {
        SofiaCompose.menuSecciones(getMenuItems())
    }

    /**
     * setIntent replaces this activity's own intent, so after a tap getIntent() returns the
     * outgoing intent; the launch extras were already copied into the fields in onCreate.
     */
    private fun open(target: Class<*>): () -> Unit = {
        intent = Intent(this, target)
        intent.putExtra("user", user)
        intent.putExtra("campo", campo)
        intent.putExtra("fundo", fundo)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /** Builds a new array of three sections on every call. */
    fun getMenuItems(): Array<MenuSection> = arrayOf(
        MenuSection(resources.getString(R.string.registro_labores), R.drawable.icon_agricola, Translations.translate("labores agricolas"), "", open(MenuLaboresAgricolas2::class.java)),
        MenuSection(resources.getString(R.string.registro_orden_aplicacion), R.drawable.icon_orden_trabajo, Translations.translate("registro de campo"), "", open(MenuRegistroCampo::class.java)),
        MenuSection(resources.getString(R.string.mantemiento), R.drawable.icon_registro_problema, Translations.translate("registro de control"), "", open(MenuRegistroControl::class.java))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        val bundle = intent.extras
        if (bundle != null) {
            user = bundle.getString("user")
            campo = bundle.getString("campo")
            fundo = bundle.getString("fundo")
        }
        title = resources.getString(R.string.registro_bpa)
        // The content is a screen with a top bar (titled with the activity title) and a body that
        // calls design.
        setContent {
            SofiaCompose.Screen(topBar = { SofiaCompose.TopbarDefault(this) }) { padding ->
                Column(Modifier.padding(padding)) {
                    design()
                }
            }
        }
    }
}
