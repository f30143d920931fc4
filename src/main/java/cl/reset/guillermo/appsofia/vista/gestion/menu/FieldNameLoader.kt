/*
 * Looks up the name for app.campo through LookupQueries and uppercases it with the default locale.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import app.sofia.data.LookupQueries
import java.util.Locale

internal class FieldNameLoader(
    private val app: MenuApp,
) {

    operator fun invoke() = LookupQueries().fieldName(app.campo).uppercase(Locale.getDefault())
}
