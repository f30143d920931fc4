package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

// Acción que pone la bandera en false.
internal fun clearFlag(flagSetter: (Boolean) -> Unit): () -> Unit = {
    flagSetter(false)
}
