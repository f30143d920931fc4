/*
 * Holds one place on a route, with its address, name and coordinates plus distance, duration,
 * state and a note. The only constructor sets address, coordinates and name. The ids, estado and
 * duracion keep Java defaults.
 */
package app.model;

public class Route {

    int id_ruta;
    int id_lugar;
    String direccion;
    String nombre;
    double latitud;
    double longitud;
    int estado;
    /**
     * Boxed but starts at 0.0, so it is not null unless something assigns null.
     */
    Double distancia = 0.0;
    String duracion;
    String nota = "";

    public Route(String direccion, double latitud, double longitud, String nombre) {
        this.direccion = direccion;
        this.latitud = latitud;
        this.longitud = longitud;
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public String toString() {
        // Prints every field except nota.
        return "Ruta{" +
                "id_ruta=" + id_ruta +
                ", id_lugar=" + id_lugar +
                ", direccion='" + direccion + '\'' +
                ", nombre='" + nombre + '\'' +
                ", latitud=" + latitud +
                ", longitud=" + longitud +
                ", estado=" + estado +
                ", distancia=" + distancia +
                ", duracion='" + duracion + '\'' +
                '}';
    }
}
