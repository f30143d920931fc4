/*
 * Plain product data holder with no database or JSON logic. Five constructors each fill a
 * different subset of fields, and every field not passed keeps its initial value: 0, 0.0, false or
 * null, except codigo_sag, which starts as an empty string. The getters, setters and toString read
 * and write those fields directly, so code that uses an instance must know which constructor built
 * it to know which values are meaningful.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class Producto {

    /**
     * Initialised to 0 explicitly, which matches the int default, so a product built with the
     * no-arg constructor reports id 0.
     */
    private int id_producto = 0;
    private String nombre_producto;
    private String categoria;
    private double stock;
    private double stock_min;
    private String cod_pais;
    /**
     * Starts as "" so getCodigo_sag returns an empty string rather than null. This holds unless
     * the five-argument constructor or setCodigo_sag passes null.
     */
    private String codigo_sag = "";
    private String ing_activo;

    private String bodega;
    private int dias_carencias;
    private int hr_reingreso;
    private String tipo_producto;
    private String unidad;
    /**
     * Only the nine-argument constructor and setOpc set this flag. Every other constructor leaves
     * it false.
     */
    private boolean opc;
    /**
     * Held as an int rather than a date type. It is stored and returned exactly as passed, with no
     * conversion.
     */
    private int fecha_vencimiento;
    private String tratamientos;

    public Producto() {
    }

    /**
     * The six-argument and seven-argument overloads share the same first five parameter types.
     * Java picks between them by argument count. For example, (1, "A", "C", 2.0, 1.0, 30) sets
     * fecha_vencimiento to 30, while (1, "A", "C", 2.0, 1.0, 30, 12) sets dias_carencias to 30 and
     * hr_reingreso to 12.
     */
    public Producto(int id_producto, String nombre_producto, String categoria, double stock, double stock_min, int fecha_vencimiento) {
        this.id_producto = id_producto;
        this.nombre_producto = nombre_producto;
        this.categoria = categoria;
        this.stock = stock;
        this.stock_min = stock_min;
        this.fecha_vencimiento = fecha_vencimiento;
    }

    /**
     * Leaves fecha_vencimiento at 0, and bodega, unidad and tipo_producto at null.
     */
    public Producto(int id_producto, String nombre_producto, String categoria, double stock, double stock_min, int dias_carencias, int hr_reingreso) {
        this.id_producto = id_producto;
        this.nombre_producto = nombre_producto;
        this.categoria = categoria;
        this.stock = stock;
        this.stock_min = stock_min;
        this.dias_carencias = dias_carencias;
        this.hr_reingreso = hr_reingreso;
    }

    /**
     * The only constructor that sets bodega, tipo_producto and tratamientos. It leaves ing_activo
     * null and opc false.
     */
    public Producto(int id_producto, String nombre_producto, String categoria, double stock, double stock_min, String bodega, String tipo_producto, String unidad, int fecha_vencimiento, String tratamientos) {
        this.id_producto = id_producto;
        this.nombre_producto = nombre_producto;
        this.categoria = categoria;
        this.stock = stock;
        this.stock_min = stock_min;
        this.bodega = bodega;
        this.tipo_producto = tipo_producto;
        this.unidad = unidad;
        this.fecha_vencimiento = fecha_vencimiento;
        this.tratamientos = tratamientos;
    }

    /**
     * Sets ing_activo and unidad together with opc. bodega and tratamientos stay null.
     */
    public Producto(int id_producto, String nombre_producto, String categoria, double stock, double stock_min, String ing_activo, String unidad, boolean opc, int fecha_vencimiento) {
        this.id_producto = id_producto;
        this.nombre_producto = nombre_producto;
        this.categoria = categoria;
        this.stock = stock;
        this.stock_min = stock_min;
        this.unidad = unidad;
        this.ing_activo = ing_activo;
        this.opc = opc;
        this.fecha_vencimiento = fecha_vencimiento;
    }

    /**
     * Leaves categoria null and stock, stock_min and fecha_vencimiento at zero. The codigo_sag
     * passed here replaces the "" default, even when it is null.
     */
    public Producto(int id_producto, String nombre_producto, String cod_pais, String codigo_sag, String ing_activo) {
        this.id_producto = id_producto;
        this.nombre_producto = nombre_producto;
        this.cod_pais = cod_pais;
        this.codigo_sag = codigo_sag;
        this.ing_activo = ing_activo;
    }

    public int getFecha_vencimiento() {
        return fecha_vencimiento;
    }

    public void setFecha_vencimiento(int fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public int getId_producto() {
        return id_producto;
    }

    public void setId_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    public String getNombre_producto() {
        return nombre_producto;
    }

    public void setNombre_producto(String nombre_producto) {
        this.nombre_producto = nombre_producto;
    }

    public String getCod_pais() {
        return cod_pais;
    }

    public void setCod_pais(String cod_pais) {
        this.cod_pais = cod_pais;
    }

    public String getCodigo_sag() {
        return codigo_sag;
    }

    public void setCodigo_sag(String codigo_sag) {
        this.codigo_sag = codigo_sag;
    }

    public String getIng_activo() {
        return ing_activo;
    }

    public void setIng_activo(String ing_activo) {
        this.ing_activo = ing_activo;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public double getStock_min() {
        return stock_min;
    }

    public void setStock_min(double stock_min) {
        this.stock_min = stock_min;
    }

    public String getBodega() {
        return bodega;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }

    public int getDias_carencias() {
        return dias_carencias;
    }

    public void setDias_carencias(int dias_carencias) {
        this.dias_carencias = dias_carencias;
    }

    public int getHr_reingreso() {
        return hr_reingreso;
    }

    public void setHr_reingreso(int hr_reingreso) {
        this.hr_reingreso = hr_reingreso;
    }

    public String getTipo_producto() {
        return tipo_producto;
    }

    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public boolean isOpc() {
        return opc;
    }

    public void setOpc(boolean opc) {
        this.opc = opc;
    }

    public String getTratamientos() {
        return tratamientos;
    }

    public void setTratamientos(String tratamientos) {
        this.tratamientos = tratamientos;
    }

    @Override
    public String toString() {
        // Lists every field except tratamientos. Null strings show inside the quotes as 'null'.
        return "Producto{" +
                "id_producto=" + id_producto +
                ", nombre_producto='" + nombre_producto + '\'' +
                ", categoria='" + categoria + '\'' +
                ", stock=" + stock +
                ", stock_min=" + stock_min +
                ", cod_pais='" + cod_pais + '\'' +
                ", codigo_sag='" + codigo_sag + '\'' +
                ", ing_activo='" + ing_activo + '\'' +
                ", bodega='" + bodega + '\'' +
                ", dias_carencias=" + dias_carencias +
                ", hr_reingreso=" + hr_reingreso +
                ", tipo_producto='" + tipo_producto + '\'' +
                ", unidad='" + unidad + '\'' +
                ", opc=" + opc +
                ", fecha_vencimiento=" + fecha_vencimiento +
                '}';
    }
}
