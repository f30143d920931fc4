/*
 * Holds one product record as a mutable bean whose many fields are filled by whichever of several
 * overlapping constructors a caller picks, or later by setters. Each constructor sets only its own
 * subset. Every field it skips keeps the Java default: 0 for the int and double fields and null
 * for the Strings. Because of this, a getter's result depends on how the object was built; for
 * example, getNombre is null after either constructor that starts with (int id, double cantidad,
 * ...). toString reports most fields but leaves out unidad, id_unidad, descripcion, stock,
 * fecha_vencimiento and nombre_maquina.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class Item_producto {
    private  int  id, tratamiento;
    private double cantidad, dosis, moja;
    /**
     * Identifiers such as id_maquimaria and id_unidad are kept as Strings, unlike the int id. Two
     * date fields exist side by side, fecha and fecha_hora, and each constructor fills at most one
     * of them, never both.
     */
    private String nombre, clasificacion, fecha_hora,  nombre_Tratamiento, bodega, id_maquimaria, fecha, tipo_producto, nombre_maquina,unidad,id_unidad;
    /**
     * No constructor sets totalCantidad, so it stays 0.0 until setTotalCantidad is called.
     */
    private double  totalCantidad;
    private int retorno;
    private String descripcion;
    private double stock;
    /**
     * Held as an int, not a String like the other dates. Only the constructor that takes stock and
     * fecha_vencimiento sets it.
     */
    private int fecha_vencimiento;

    public Item_producto(int id, String nombre, double cantidad) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
    }

    /**
     * The only constructor that sets stock and fecha_vencimiento. It leaves fecha_hora and fecha
     * both null.
     */
    public Item_producto(int id, String nombre, double cantidad,int retorno,String id_maquimaria,String nombre_maquina,double stock,int fecha_vencimiento) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.retorno = retorno;
        this.id_maquimaria = id_maquimaria;
        this.nombre_maquina = nombre_maquina;
        this.stock = stock;
        this.fecha_vencimiento = fecha_vencimiento;
    }



    /**
     * Takes the same first six parameters as the constructor above, but its seventh argument is a
     * String stored in fecha_hora instead of stock and fecha_vencimiento.
     */
    public Item_producto(int id, String nombre, double cantidad,int retorno,String id_maquimaria, String nombre_maquina,String fecha_hora) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.retorno=retorno;
        this.id_maquimaria=id_maquimaria;
        this.nombre_maquina = nombre_maquina;
        this.fecha_hora = fecha_hora;
    }
    /**
     * The only constructor that fills descripcion. It leaves both machine fields null.
     */
    public Item_producto(int id, String nombre, double cantidad,int retorno,String descripcion) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.retorno=retorno;
        this.descripcion=descripcion;
    }

    /**
     * Fullest constructor. It sets id_unidad but not unidad, so getUnidad stays null until
     * setUnidad is called, and it stores the date in fecha, not fecha_hora.
     */
    public Item_producto(int id, String nombre, double cantidad, double dosis, double moja, String clasificacion, int tratamiento, String bodega, String nombre_Tratamiento, String fecha, String tipo_producto, String id_unidad) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.dosis = dosis;
        this.moja = moja;
        this.clasificacion = clasificacion;
        this.tratamiento = tratamiento;
        this.bodega = bodega;
        this.nombre_Tratamiento = nombre_Tratamiento;
        this.fecha = fecha;
        this.tipo_producto = tipo_producto;
        this.id_unidad = id_unidad;
    }
    /**
     * Sets the dose fields dosis and moja together with tratamiento, but no date, bodega or
     * machine.
     */
    public Item_producto(int id, String nombre, double cantidad,  double dosis, double moja, int tratamiento) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.dosis = dosis;
        this.moja = moja;
        this.tratamiento = tratamiento;
    }
    /**
     * Has no nombre parameter, so nombre stays null. The date goes into fecha and the machine into
     * id_maquimaria.
     */
    public Item_producto(int id, double cantidad,  double dosis, double moja, String id_maquimaria, String fecha, String tipo_producto,int tratamiento) {
        this.id = id;
        this.cantidad = cantidad;
        this.dosis = dosis;
        this.moja = moja;
        this.id_maquimaria = id_maquimaria;
        this.fecha = fecha;
        this.tipo_producto = tipo_producto;
        this.tratamiento = tratamiento;
    }
    /**
     * Like the constructor above but without tipo_producto and tratamiento, and its String date
     * goes into fecha_hora rather than fecha.
     */
    public Item_producto(int id, double cantidad,  double dosis, double moja, String id_maquimaria, String fecha_hora) {
        this.id = id;
        this.cantidad = cantidad;
        this.dosis = dosis;
        this.moja = moja;
        this.id_maquimaria = id_maquimaria;
        this.fecha_hora = fecha_hora;
    }


    /**
     * The argument named fecha is stored in fecha_hora, not in the fecha field. After new
     * Item_producto(1, "x", 2.0, d), getFecha_hora() returns d and getFecha() returns null.
     */
    public Item_producto(int id, String nombre, double cantidad, String fecha) {
        this.id = id;
        this.nombre = nombre;
        this.cantidad = cantidad;
        this.fecha_hora = fecha;
    }

    /**
     * Leaves every field at its default, so all values must come from the setters.
     */
    public Item_producto() {
    }

    public String getId_maquimaria() {
        return id_maquimaria;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getId_unidad() {
        return id_unidad;
    }

    public void setId_unidad(String id_unidad) {
        this.id_unidad = id_unidad;
    }

    public void setId_maquimaria(String id_maquimaria) {
        this.id_maquimaria = id_maquimaria;
    }

    public double getTotalCantidad() {
        return totalCantidad;
    }

    public void setTotalCantidad(double totalCantidad) {
        this.totalCantidad = totalCantidad;
    }

    public int getTratamiento() {
        return tratamiento;
    }

    public void setTratamiento(int tratamiento) {
        this.tratamiento = tratamiento;
    }

    public String getBodega() {
        return bodega;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }
    public String getNombre_Tratamiento() {
        return nombre_Tratamiento;
    }

    public void setNombre_Tratamiento(String nombre_Tratamiento) {
        this.nombre_Tratamiento = nombre_Tratamiento;
    }
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getRetorno() {
        return retorno;
    }

    public void setRetorno(int retorno) {
        this.retorno = retorno;
    }

    public double getDosis() {
        return dosis;
    }

    public void setDosis(double dosis) {
        this.dosis = dosis;
    }

    public double getMoja() {
        return moja;
    }

    public void setMoja(double moja) {
        this.moja = moja;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }


    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTipo_producto() {
        return tipo_producto;
    }

    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public String getNombre_maquina() {
        return nombre_maquina;
    }

    public void setNombre_maquina(String nombre_maquina) {
        this.nombre_maquina = nombre_maquina;
    }


    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public int getFecha_vencimiento() {
        return fecha_vencimiento;
    }

    public void setFecha_vencimiento(int fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null field prints as the text null, for
        // example nombre='null'.
        return "Item_producto{" +
                "id=" + id +
                ", nombre='" + nombre + '\'' +
                ", cantidad=" + cantidad +
                ", dosis=" + dosis +
                ", moja=" + moja +
                ", clasificacion='" + clasificacion + '\'' +
                ", fecha_hora='" + fecha_hora + '\'' +
                ", retorno=" + retorno +
                ", tratamiento=" + tratamiento +
                ", nombre_Tratamiento='" + nombre_Tratamiento + '\'' +
                ", bodega='" + bodega + '\'' +
                ", id_maquimaria='" + id_maquimaria + '\'' +
                ", totalCantidad=" + totalCantidad +
                ", fecha='" + fecha + '\'' +
                ", tipo_producto='" + tipo_producto + '\'' +
                '}';
    }

}
