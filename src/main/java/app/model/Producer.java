/*
 * Plain value holder for a producer's field record. Its package-private fields can be read through
 * five getters or printed with toString.
 */
package app.model;

public class Producer {
    String id_productor;
    String nombre_campo;
    String razon_social;
    String rut;
    String administrador;
    String direccion;
    String ciudad;
    String pais;
    String contacto;
    String telefono;
    String correo;
    String coordenada_gps;
    String codigo_predio;
    String nombre_cuenta;

    /**
     * Sets only id_productor, nombre_campo, direccion, codigo_predio and nombre_cuenta; the other
     * nine fields keep their null default unless code in the same package assigns them.
     */
    public Producer(String id_productor, String nombre_campo, String direccion, String codigo_predio, String nombre_cuenta) {
        this.id_productor = id_productor;
        this.nombre_campo = nombre_campo;
        this.direccion = direccion;
        this.codigo_predio = codigo_predio;
        this.nombre_cuenta = nombre_cuenta;
    }

    public String getCodigo_predio() {
        return codigo_predio;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getId_productor() {
        return id_productor;
    }

    public String getNombre_campo() {
        return nombre_campo;
    }

    public String getNombre_cuenta() {
        return nombre_cuenta;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, including the ones the constructor
        // never sets; those print as the text null, for example rut='null'.
        return "Productor{" +
                "id_productor='" + id_productor + '\'' +
                ", nombre_campo='" + nombre_campo + '\'' +
                ", razon_social='" + razon_social + '\'' +
                ", rut='" + rut + '\'' +
                ", administrador='" + administrador + '\'' +
                ", direccion='" + direccion + '\'' +
                ", ciudad='" + ciudad + '\'' +
                ", pais='" + pais + '\'' +
                ", contacto='" + contacto + '\'' +
                ", telefono='" + telefono + '\'' +
                ", correo='" + correo + '\'' +
                ", coordenada_gps='" + coordenada_gps + '\'' +
                ", codigo_predio='" + codigo_predio + '\'' +
                ", nombre_cuenta='" + nombre_cuenta + '\'' +
                '}';
    }
}
