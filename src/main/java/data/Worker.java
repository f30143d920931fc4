package data;

/**
 * A worker as the capture and printing screens hold it: the person (rut and names) with the
 * figures of the current job, its yield (predio) and its value (codigoTrato). toString is the
 * name shown on the screen.
 */
public class Worker {
    private String sueldo;
    private String rut;
    private String nombre;
    private String apellidoPaterno;
    private String apellidoMaterno;
    private String predio;
    private String codigoTrato;

    public Worker(String sueldo, String rut, String nombre, String apellidoPaterno, String apellidoMaterno,
                  String predio, String codigoTrato) {
        this.sueldo = sueldo;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.predio = predio;
        this.codigoTrato = codigoTrato;
    }

    public String getSueldo() { return sueldo; }
    public String getRut() { return rut; }
    public void setRut(String rut) { this.rut = rut; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getApellidoPaterno() { return apellidoPaterno; }
    public String getApellidoP() { return apellidoPaterno; }
    public String getApellidoMaterno() { return apellidoMaterno; }
    public String getPredio() { return predio; }
    public String getCodigoTrato() { return codigoTrato; }

    @Override
    public String toString() {
        return nombre + " " + apellidoPaterno + " " + apellidoMaterno;
    }
}
