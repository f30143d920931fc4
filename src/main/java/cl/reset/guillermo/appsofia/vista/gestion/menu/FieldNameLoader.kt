package cl.reset.guillermo.appsofia.vista.gestion.menu

import database.SelectDb
import java.util.Locale

internal class FieldNameLoader(
    private val app: MenuApp,
) {

    /**
     * Upper-casing uses the default locale, so results can vary by device locale.
     */
    operator fun invoke() = SelectDb().buscarCampo(app.campo).uppercase(Locale.getDefault())
}
