/*
 * Product record used in several shapes. Each constructor fills a different subset of the
 * twenty-two fields and leaves the rest at zero or null, so which getters return meaningful values
 * depends on how the instance was built. Per-item quantity, dose and wetness sit beside separate
 * totals. Identity rests on the integer id only by convention: there is no equals override, so
 * instances compare by reference.
 */
package app.data;

public class Product {
    private double quantity;
    private double dose;
    private double wetness;
    private int stage;
    private int treatment;
    private int returnFlag;
    private String name;
    private String classification;
    private String treatmentName;
    private String warehouse;
    private String unit;
    private String machineryName;
    private String machineryId;
    private String note;
    private String productType;
    private String date;
    private String dateTime;
    private String extraInfo;
    private int totalCount;
    private double totalAmount;
    private double totalQuantity;
    private int id;

    /**
     * Minimal form with only id, name and quantity; every other numeric field is 0 and every other
     * string is null.
     */
    public Product(int id, String name, double quantity) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
    }

    public void setWetness(double wetness) {
        this.wetness = wetness;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReturnFlag(int returnFlag) {
        this.returnFlag = returnFlag;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * No constructor sets totalQuantity, so this setter is the only way it becomes anything but 0.
     */
    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getWarehouse() {
        return this.warehouse;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public String getClassification() {
        return this.classification;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public double getDose() {
        return this.dose;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getId() {
        return this.id;
    }

    public double getWetness() {
        return this.wetness;
    }

    public String getName() {
        return this.name;
    }

    public String getTreatmentName() {
        return this.treatmentName;
    }

    public String getNote() {
        return this.note;
    }

    public int getReturnFlag() {
        return this.returnFlag;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public int getStage() {
        return this.stage;
    }

    public String getProductType() {
        return this.productType;
    }

    public double getTotalQuantity() {
        return this.totalQuantity;
    }

    public int getTreatment() {
        return this.treatment;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setDose(double dose) {
        this.dose = dose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMachineryId(String machineryId) {
        this.machineryId = machineryId;
    }

    public String getMachineryId() {
        return this.machineryId;
    }

    /**
     * Prints fifteen fields. Stage, machineryName, note, extraInfo, unit, totalCount and
     * totalAmount are left out, so two instances that differ only in those print identically.
     */
    public String toString() {
        return "Item_producto{id=" + this.id + ", nombre='" + this.name + "', cantidad=" + this.quantity + ", dosis=" + this.dose + ", moja=" + this.wetness + ", clasificacion='" + this.classification + "', fecha_hora='" + this.dateTime + "', retorno=" + this.returnFlag + ", tratamiento=" + this.treatment + ", nombre_Tratamiento='" + this.treatmentName + "', bodega='" + this.warehouse + "', id_maquimaria='" + this.machineryId + "', totalCantidad=" + this.totalQuantity + ", fecha='" + this.date + "', tipo_producto='" + this.productType + "'}";
    }

    /**
     * Aggregate form. totalAmount and totalCount are set here and nowhere else, with no setter, so
     * they stay zero for instances built any other way.
     */
    public Product(int id, String name, double quantity, int returnFlag, String machineryId, String note, double totalAmount, int totalCount) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.returnFlag = returnFlag;
        this.machineryId = machineryId;
        this.note = note;
        this.totalAmount = totalAmount;
        this.totalCount = totalCount;
    }

    /**
     * Same id, name, quantity, return flag, machinery id and note as the aggregate form, but with
     * dateTime in place of the totals.
     */
    public Product(int id, String name, double quantity, int returnFlag, String machineryId, String note, String dateTime) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.returnFlag = returnFlag;
        this.machineryId = machineryId;
        this.note = note;
        this.dateTime = dateTime;
    }

    /**
     * Only this constructor sets extraInfo: a dispatch guide line's description, which the save
     * stores as its observation and the line's row shows as the note.
     */
    public Product(int id, String name, double quantity, int returnFlag, String extraInfo) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.returnFlag = returnFlag;
        this.extraInfo = extraInfo;
        this.note = extraInfo;
    }

    /**
     * Widest form, with thirteen arguments. It is the only constructor that sets warehouse,
     * treatmentName, machineryName and unit; machineryId and note stay null.
     */
    public Product(int id, String name, double quantity, double dose, double wetness, String classification, int treatment, String warehouse, String treatmentName, String date, String productType, String machineryName, String unit) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.dose = dose;
        this.wetness = wetness;
        this.classification = classification;
        this.treatment = treatment;
        this.warehouse = warehouse;
        this.treatmentName = treatmentName;
        this.date = date;
        this.productType = productType;
        this.machineryName = machineryName;
        this.unit = unit;
    }

    /**
     * Sets dose, wetness and treatment alongside id, name and quantity; no date, machinery or type
     * fields.
     */
    public Product(int id, String name, double quantity, double dose, double wetness, int treatment) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.dose = dose;
        this.wetness = wetness;
        this.treatment = treatment;
    }

    /**
     * Nameless form: name stays null, and date (not dateTime) is set together with productType and
     * treatment.
     */
    public Product(int id, double quantity, double dose, double wetness, String machineryId, String date, String productType, int treatment) {
        this.id = id;
        this.quantity = quantity;
        this.dose = dose;
        this.wetness = wetness;
        this.machineryId = machineryId;
        this.date = date;
        this.productType = productType;
        this.treatment = treatment;
    }

    /**
     * Also nameless, but stores dateTime rather than date, leaving productType null and treatment
     * at 0.
     */
    public Product(int id, double quantity, double dose, double wetness, String machineryId, String dateTime) {
        this.id = id;
        this.quantity = quantity;
        this.dose = dose;
        this.wetness = wetness;
        this.machineryId = machineryId;
        this.dateTime = dateTime;
    }

    /**
     * Everything stays zero or null until setters run. Only some fields have setters, so on such
     * an instance warehouse, unit, date, dateTime, productType, treatment and treatmentName can
     * never be filled.
     */
    public Product() {
    }
}
