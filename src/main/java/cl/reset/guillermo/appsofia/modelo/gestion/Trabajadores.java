/*
 * Immutable holder for one worker's id, rut, three name parts, telephone and photo as strings. The
 * constructor sets all seven at once, and getters expose the id, the rut and the three name parts.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

/** A worker listed on an application order: the trabajador row's id, rut and names. */
public class Trabajadores {
    /**
     * Every field is final and none is checked, so any of them may be null exactly as the caller
     * passed it.
     */
    private final String id, rut, nombre, apellidoP, apellidoM, telefono, foto;

    public Trabajadores(String id, String rut, String nombre, String apellidoP, String apellidoM, String telefono, String foto) {
        this.id = id;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoP = apellidoP;
        this.apellidoM = apellidoM;
        this.telefono = telefono;
        this.foto = foto;
    }

    public String getId() { return id; }
    public String getRut() { return rut; }
    public String getNombre() { return nombre; }
    public String getApellidoP() { return apellidoP; }
    public String getApellidoM() { return apellidoM; }
}
