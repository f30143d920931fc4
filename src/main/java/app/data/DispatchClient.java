/*
 * Immutable holder for one dispatch-guide client: every field is set once through the constructor
 * and read through getters, and toString prints every field under the ClienteGuiaDespachos label.
 */
package app.data;

public class DispatchClient {

    private int idCliente;
    private String rut;
    private String nombre;
    private String giro;
    private String direccion;
    private String ciudad;

    public DispatchClient(int idCliente, String rut, String nombre, String giro, String direccion, String ciudad) {
        super();
        this.idCliente = idCliente;
        this.rut = rut;
        this.nombre = nombre;
        this.giro = giro;
        this.direccion = direccion;
        this.ciudad = ciudad;
    }

    public String getCiudad() {
        return ciudad;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getGiro() {
        return giro;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public String getNombre() {
        return nombre;
    }

    public String getRut() {
        return rut;
    }

    @Override
    public String toString() {
        // Text fields are quoted and the numeric id is not; for example, id 7 with a null rut
        // prints id_cliente=7, rut='null'.
        return "ClienteGuiaDespachos{" +
                "id_cliente=" + idCliente +
                ", rut='" + rut + '\'' +
                ", nombre='" + nombre + '\'' +
                ", giro='" + giro + '\'' +
                ", direccion='" + direccion + '\'' +
                ", ciudad='" + ciudad + '\'' +
                '}';
    }


}
