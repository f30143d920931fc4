package app.location;

/**
 * Tracking events, as controlador.rastreo.Eventos: each code is the exact text stored in, and
 * matched against, the eventos column of tracking_labores. Written from its callers.
 */
public enum AccionRegistro {
    NuevoRegistro("Nuevo Registro"),
    AgregarRendiento("Agregar Rendimiento"),
    CambioUbicacion("Cambio Ubicacion"),
    CerrarRegistro("Cerrar Registro");

    private final String codigo;

    AccionRegistro(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getCode() {
        return codigo;
    }
}
