/*
 * A shared do-nothing callback for places that need a () -> Unit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

internal object EmptyAction : () -> Unit {
    override fun invoke() = noop()

    private fun noop() = Unit
}
