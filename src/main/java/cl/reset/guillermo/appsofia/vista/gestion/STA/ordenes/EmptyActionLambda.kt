/*
 * A shared no-argument callback that does nothing when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal object EmptyActionLambda : Function0<Unit> {
    override fun invoke() {}
}
