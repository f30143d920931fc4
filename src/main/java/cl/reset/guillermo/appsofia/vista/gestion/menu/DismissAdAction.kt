/*
 * Hides the ad by passing false to the supplied visibility setter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

internal class DismissAdAction(private val setVisible: (Boolean) -> Unit) {

    operator fun invoke() = setVisible(false)
}
