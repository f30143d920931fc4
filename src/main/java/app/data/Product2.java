/*
 * Plain product record with stock and minimum stock, storage, withdrawal and re-entry values and
 * an expiry field, read through getters and partly settable. It has no database or JSON code. Four
 * constructors fill different subsets of the fields, and toString prints every field except extra
 * with snake_case labels.
 */
package app.data;

public class Product2 {
    private int idProducto;
    private String nombreProducto;
    private String categoria;
    private double stock;
    private double stockMin;
    private String codPais;
    private String codigoSag;
    private String ingActivo;
    private String bodega;
    private int diasCarencias;
    private int hrReingreso;
    private String tipoProducto;
    /**
     * fechaVencimiento is held as an int, not a date string, and each argument-taking constructor
     * expects it in that form.
     */
    private int fechaVencimiento;
    private String unidad;
    /**
     * opcional is set only by the nine-argument constructor and has no getter; it appears only in
     * toString, as opc.
     */
    private boolean opcional;
    private String extra;

    public String getBodega() {
        return this.bodega;
    }

    public String getCategoria() {
        return this.categoria;
    }

    public int getDiasCarencias() {
        return this.diasCarencias;
    }

    public int getFechaVencimiento() {
        return this.fechaVencimiento;
    }

    public int getHrReingreso() {
        return this.hrReingreso;
    }

    public int getIdProducto() {
        return this.idProducto;
    }

    public String getIngActivo() {
        return this.ingActivo;
    }

    public String getNombreProducto() {
        return this.nombreProducto;
    }

    public double getStock() {
        return this.stock;
    }

    public double getStockMin() {
        return this.stockMin;
    }

    public String getTipoProducto() {
        return this.tipoProducto;
    }

    public String getExtra() {
        return extra;
    }

    public String getUnidad() {
        return this.unidad;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setDiasCarencias(int diasCarencias) {
        this.diasCarencias = diasCarencias;
    }

    public void setHrReingreso(int hrReingreso) {
        this.hrReingreso = hrReingreso;
    }

    public void setIdProducto(int idProducto) {
        this.idProducto = idProducto;
    }

    public void setIngActivo(String ingActivo) {
        this.ingActivo = ingActivo;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        // Strings that were never assigned appear as 'null' inside the quotes. codPais is assigned
        // by no constructor or setter, so it always prints that way.
        return "Producto{id_producto=" + this.idProducto + ", nombre_producto='" + this.nombreProducto + '\'' + ", categoria='" + this.categoria + '\'' + ", stock=" + this.stock + ", stock_min=" + this.stockMin + ", cod_pais='" + this.codPais + '\'' + ", codigo_sag='" + this.codigoSag + '\'' + ", ing_activo='" + this.ingActivo + '\'' + ", bodega='" + this.bodega + '\'' + ", dias_carencias=" + this.diasCarencias + ", hr_reingreso=" + this.hrReingreso + ", tipo_producto='" + this.tipoProducto + '\'' + ", unidad='" + this.unidad + '\'' + ", opc=" + this.opcional + ", fecha_vencimiento=" + this.fechaVencimiento + '}';
    }

    public void setStockMin(double stockMin) {
        this.stockMin = stockMin;
    }

    /**
     * Leaves bodega, tipoProducto, unidad and extra null and opcional false. It sets codigoSag and
     * ingActivo to empty strings, so they print as '' instead of 'null'.
     */
    public Product2(int idProducto, String nombreProducto, String categoria, double stock, double stockMin, int fechaVencimiento) {
        this.codigoSag = "";
        this.ingActivo = "";
        this.idProducto = idProducto;
        this.nombreProducto = nombreProducto;
        this.categoria = categoria;
        this.stock = stock;
        this.stockMin = stockMin;
        this.fechaVencimiento = fechaVencimiento;
    }

    /**
     * The only constructor that takes ingActivo and opcional. bodega, tipoProducto and extra stay
     * null.
     */
    public Product2(int idProducto, String nombreProducto, String categoria, double stock, double stockMin, String ingActivo, String unidad, boolean opcional, int fechaVencimiento) {
        this.codigoSag = "";
        this.idProducto = idProducto;
        this.nombreProducto = nombreProducto;
        this.categoria = categoria;
        this.stock = stock;
        this.stockMin = stockMin;
        this.unidad = unidad;
        this.ingActivo = ingActivo;
        this.opcional = opcional;
        this.fechaVencimiento = fechaVencimiento;
    }

    /**
     * Takes bodega, tipoProducto, unidad and extra, but not ingActivo or opcional, so ingActivo
     * starts empty and opcional starts false.
     */
    public Product2(int idProducto, String nombreProducto, String categoria, double stock, double stockMin, String bodega, String tipoProducto, String unidad, int fechaVencimiento, String extra) {
        this.codigoSag = "";
        this.ingActivo = "";
        this.idProducto = idProducto;
        this.nombreProducto = nombreProducto;
        this.categoria = categoria;
        this.stock = stock;
        this.stockMin = stockMin;
        this.bodega = bodega;
        this.tipoProducto = tipoProducto;
        this.unidad = unidad;
        this.fechaVencimiento = fechaVencimiento;
        this.extra = extra;
    }

    /**
     * Starts with id 0 and with an empty name, codigoSag and ingActivo. categoria and the other
     * strings stay null, and the numbers stay 0.
     */
    public Product2() {
        this.idProducto = 0;
        this.nombreProducto = "";
        this.codigoSag = "";
        this.ingActivo = "";
    }

}
