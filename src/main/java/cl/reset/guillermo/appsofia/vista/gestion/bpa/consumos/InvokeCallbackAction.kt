package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

// Acción que invoca el callback recibido.
internal fun invokeCallback(callback: () -> Unit): () -> Unit = {
    callback()
}
