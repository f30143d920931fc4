package app.data;

/**
 * One row of a lookup list (spinners, pickers, detail rows): an int id and positional text values
 * whose meaning each caller assigns, as in modelo.gestion.Item. The first text is the row's rut or
 * name; a (label, value) row keeps the label first and the value second. Fields a constructor does
 * not set keep their defaults: null, 0 or false.
 */
public class CatalogItem {
    int id;
    String valor2;
    String valor3;
    String valor4;
    double valor5;
    String valor6;
    boolean estado;
    // Outcome of one fingerprint capture (AgregarHuella): the step it filled, or a finger already enrolled.
    int step;
    boolean alreadyRegistered;

    public CatalogItem(int id, String valor2) {
        this.id = id;
        this.valor2 = valor2;
    }

    public CatalogItem(int id, String valor2, String valor3) {
        this.id = id;
        this.valor2 = valor2;
        this.valor3 = valor3;
    }

    public CatalogItem(int id, String valor2, boolean estado) {
        this.id = id;
        this.valor2 = valor2;
        this.estado = estado;
    }

    public CatalogItem(int id, String valor2, String valor3, boolean estado) {
        this.id = id;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.estado = estado;
    }

    public CatalogItem(int id, String valor2, String valor3, String valor4) {
        this.id = id;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
    }

    public CatalogItem(int id, String valor2, String valor3, String valor4, boolean estado) {
        this.id = id;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.estado = estado;
    }

    public CatalogItem(int id, Double valor5, String valor2) {
        this.id = id;
        this.valor5 = valor5;
        this.valor2 = valor2;
    }

    public CatalogItem(int id, String valor2, String valor3, String valor4, boolean estado, double valor5) {
        this(id, valor2, valor3, valor4, estado);
        this.valor5 = valor5;
    }

    public CatalogItem(String valor2, String valor3) {
        this.valor2 = valor2;
        this.valor3 = valor3;
    }

    public CatalogItem(int id, boolean estado) {
        this.id = id;
        this.estado = estado;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getValor3() {
        return valor3;
    }

    public void setValor3(String valor3) {
        this.valor3 = valor3;
    }

    public String getValor4() {
        return valor4;
    }

    public void setValor4(String valor4) {
        this.valor4 = valor4;
    }

    public double getValor5() {
        return valor5;
    }

    public void setValor5(double valor5) {
        this.valor5 = valor5;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    /** The first text value, read as the rut in worker rows. */
    public String getRut() {
        return valor2;
    }

    /** The first text value, read as the name in (id, name) rows. */
    public String getName() {
        return valor2;
    }

    /** The first text value, read as the code (rut, iso3) in (code, name) rows. */
    public String getCodigo() {
        return valor2;
    }

    /** The second text value, read as the worker's name in crew rows (id, rut or crew number, name). */
    public String getDescription() {
        return valor3;
    }

    /** The second text value, read as the value (e.g. predeterminado) in (id, name, value) rows. */
    public String getValue() {
        return valor3;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isAlreadyRegistered() {
        return alreadyRegistered;
    }

    public void setAlreadyRegistered(boolean alreadyRegistered) {
        this.alreadyRegistered = alreadyRegistered;
    }

    /** Seven values, as the labour screens read a worker's day: valor6 holds the hours of the day. */
    public CatalogItem(int id, String valor2, String valor3, String valor4, boolean estado, double valor5, String valor6) {
        this(id, valor2, valor3, valor4, estado, valor5);
        this.valor6 = valor6;
    }

    /** The first text value, read as the jornada in a worker's day rows. */
    public String getJornada() {
        return valor2;
    }

    /** The second text value, read as the rate (valor_trato) in a worker's day rows. */
    public String getValorTrato() {
        return valor3;
    }

    /** The third text value, read as the extra hours in a worker's day rows. */
    public String getHorasExtras() {
        return valor4;
    }

    /** The hours of the day in a worker's day rows. */
    public String getHorasDia() {
        return valor6;
    }

    @Override
    public String toString() {
        return valor2;
    }
}
