package cl.reset.guillermo.appsofia.modelo.gestion;

/**
 * One cuartel classification (cuartel_clasificacion row): tipo holds id_clasificacion and nombre
 * its descripcion. The screens read tipo directly as a field.
 */
public class Clasificacion {
    public String tipo;
    public String nombre;

    public Clasificacion() {
    }

    public Clasificacion(String tipo, String nombre) {
        this.tipo = tipo;
        this.nombre = nombre;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
