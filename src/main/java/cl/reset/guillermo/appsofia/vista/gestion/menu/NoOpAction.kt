package cl.reset.guillermo.appsofia.vista.gestion.menu

/**
 * Callback que no hace nada.
 */
object NoOpAction {

    /**
     * Returns Unit, so it fits wherever a no-argument callback is expected.
     */
    fun noOp() = Unit
}
