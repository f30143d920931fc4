/*
 * Names the tracking events. GpsControl matches their getEvento text against the eventos column of
 * tracking_labores.
 */
package cl.reset.guillermo.appsofia.controlador.rastreo;

public enum  Eventos {
    NuevoRegistro("Nuevo Registro"),
    AgregarRendiento("Agregar Rendimiento"),
    CambioUbicacion("Cambio Ubicacion"),
    CerrarRegistro("Cerrar Registro");

    String evento;

    Eventos(String eventos) {
        this.evento = eventos;
    }

    public String getEvento() {
        return evento;
    }
}
