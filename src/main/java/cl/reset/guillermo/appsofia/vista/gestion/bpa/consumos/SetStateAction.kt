package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import actions.StateAction

// Selecciona el registro, pasa a modo Update y activa la bandera.
internal fun setState(stateSetter: (Int) -> Unit, index: Int, modeSetter: (StateAction) -> Unit, flagSetter: (Boolean) -> Unit, ): () -> Unit = {
    stateSetter(index)
    modeSetter(StateAction.Update)
    flagSetter(true)
}
