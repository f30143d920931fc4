package app.data;

/**
 * A list row of seven texts, filled by position. The order lists (ListaOrden, HistorialAplicacion,
 * ListaOrdenSTA, OrdersViewModel) pass id, cuartel names, fecha_hora, start of application, end of
 * application, estado and the tipo tag ("0" platform order, "1" order made on the phone); the field
 * pickers (MultiCampo, MenuTrabajador2) pass the field's name, its code and the country code; the
 * check-list history passes id, cuartel, contents, date and record count. Missing, written from
 * its callers: each getter reads the position its callers fill, under the names they read it by.
 */
public class InfoCosecha {
    private final String cuartel;
    private final String labor;
    private final String fecha;
    private final String hora_inicio;
    private final String hora_termino;
    private final String estado;
    private final String tipo;
    private int opc;
    private String cuarteles;

    public InfoCosecha(String cuartel, String labor, String fecha, String hora_inicio, String hora_termino, String estado, String tipo) {
        this.cuartel = cuartel;
        this.labor = labor;
        this.fecha = fecha;
        this.hora_inicio = hora_inicio;
        this.hora_termino = hora_termino;
        this.estado = estado;
        this.tipo = tipo;
    }

    // First value: the order's id, the field's name, the check-list record's id.
    public String getCuartel() {
        return cuartel;
    }

    public String getId() {
        return cuartel;
    }

    public String getNombre() {
        return cuartel;
    }

    public String getCodigo() {
        return cuartel;
    }

    // Second value: the order's cuartel names, the field's code, the check-list record's cuartel.
    public String getLabor() {
        return labor;
    }

    public String getName() {
        return labor;
    }

    public String getDescripcion() {
        return labor;
    }

    // Third value: the order's fecha_hora, the country code, the check-list contents.
    public String getFecha() {
        return fecha;
    }

    public String getFechaHora() {
        return fecha;
    }

    public String getTitle() {
        return fecha;
    }

    public String getTitulo() {
        return fecha;
    }

    public String getCode() {
        return fecha;
    }

    // Fourth value: start of application, the check-list record's date.
    public String getHora_inicio() {
        return hora_inicio;
    }

    public String getHoraInicio() {
        return hora_inicio;
    }

    public String getDetail() {
        return hora_inicio;
    }

    public String getCreacion() {
        return hora_inicio;
    }

    // Fifth value: end of application, the check-list record count.
    public String getHora_termino() {
        return hora_termino;
    }

    public String getFechaTermino() {
        return hora_termino;
    }

    public String getValue() {
        return hora_termino;
    }

    public String getEstado() {
        return estado;
    }

    public String getStatus() {
        return estado;
    }

    public String getTipo() {
        return tipo;
    }

    public String getKind() {
        return tipo;
    }

    public void setOpc(int opc) {
        this.opc = opc;
    }

    /** The opc set by setOpc (0 when unset): VehicleAdapter shows its badge only when it is not 0. */
    public int getCount() {
        return opc;
    }

    /** The raw comma-separated cuartel ids behind the names shown. */
    public void setCuarteles(String cuarteles) {
        this.cuarteles = cuarteles;
    }

    public String getSerial() {
        return cuarteles;
    }
}
