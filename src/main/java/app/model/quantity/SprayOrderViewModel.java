/*
 * Holds the state of an order form while it is filled in, and writes the finished order to the
 * local SQLite database. Lookup methods query LookupQueries, keep the returned values in private
 * lists and publish the matching labels through LiveData, so a position a caller picks among the
 * labels indexes the same element among the values. Workers, checked plots, chosen machines and
 * chosen products build up through setters and add/remove methods; the chosen machines and
 * products live only inside their LiveData. saveOrder then turns the chosen positions into ids and
 * inserts the order row through insertOrder, followed by machine, product, stock and check rows,
 * all keyed by one string built from the current date and time, and finally hands that string to
 * its callback. initialize must run before positions into zones, crops, sectors or options mean
 * anything.
 */
package app.model.quantity;

import app.sofia.data.LookupQueries;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.data.Product;
import app.data.Maquinaria;
import app.data.Product2;
import app.data.CheckItem;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.database.WorkerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.util2.NumberParsingKt;

public final class SprayOrderViewModel extends ViewModel {

    /**
     * A single query helper instance serves every lookup below.
     */
    private final LookupQueries lookupQueries = new LookupQueries();
    /**
     * Captured once when the ViewModel is created, so initialize reads that moment, not the time
     * initialize is called.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Raw LiveData holders: picker labels (cropOptions, zoneOptions, optionsLive, inputFields,
     * detailLive), the formatted total, the CheckItem list, and the chosen product and machine
     * lists.
     */
    private final MutableLiveData cropOptions = new MutableLiveData();
    private final MutableLiveData zoneOptions = new MutableLiveData();
    private final MutableLiveData totalLabel = new MutableLiveData();
    private final MutableLiveData selectedItems = new MutableLiveData();
    private final MutableLiveData detailLive = new MutableLiveData();
    private final MutableLiveData inputFields = new MutableLiveData();
    private final MutableLiveData optionsLive = new MutableLiveData();
    /**
     * productLive and machineLive are the only store of chosen products and machines; every change
     * publishes a fresh list copy, so observers always receive a new instance.
     */
    private final MutableLiveData productLive = new MutableLiveData();
    private final MutableLiveData machineLive = new MutableLiveData();
    /**
     * Receives the worker name found for the last rut passed to setRut.
     */
    private final MutableLiveData rutResult = new MutableLiveData();

    /**
     * Date and time parts, filled by initialize or by the setters; month is zero-based, like
     * Calendar.MONTH.
     */
    private int month;
    /**
     * Six worker slots filled by setRut according to count; saveOrder writes them to resposable,
     * dosificador, verificador_tecnico, aplicador, aplicador2 and aplicador3 in that order, and an
     * unset slot stays null.
     */
    private String rut1;
    private String rut2;
    private String rut3;
    private String rut4;
    private String rut5;
    private String rut6;
    /**
     * Sum of getDetalle over the checked items, recomputed by each setRutDay call.
     */
    private double total;
    private int day;
    private int year;
    private int minute;
    private int hour;

    /**
     * Value lists parallel to the published labels, so index i here is label i there; saveOrder
     * reads zones, crops, sectors and options, getDetail reads details, addProduct reads history
     * and loadSubtypes reads types.
     */
    private final List<CatalogItem> zones = new ArrayList<>();
    private final List<CatalogItem> crops = new ArrayList<>();
    private final List<CatalogItem> sectors = new ArrayList<>();
    private final List<CatalogItem> options = new ArrayList<>();
    private final List<CatalogItem> details = new ArrayList<>();
    /**
     * Only the checked items from the last setRutDay call; saveOrder joins their codes into the
     * cuartel string and stores their count.
     */
    private final List<CheckItem> selected = new ArrayList<>();
    /**
     * Catalog from the last productNamesFor call, in the same order as the names it returned.
     */
    private final List<Product2> products = new ArrayList<>();
    private final List<CatalogItem> history = new ArrayList<>();
    private final List<CatalogItem> types = new ArrayList<>();

    /**
     * Wind options: labels go to optionsLive and values to options, which saveOrder reads at its
     * wind position and stores in the vientos column.
     */
    private void loadOptions() {
        LookupQueries.Data optionList = lookupQueries.windOptions();
        optionsLive.setValue(optionList.getLabels());
        this.options.clear();
        this.options.addAll(optionList.getValues());
    }

    /**
     * Climate options: labels go to inputFields and values to sectors, which saveOrder reads at
     * its sector position and stores in the clima column.
     */
    private void loadSectors() {
        LookupQueries.Data optionList = lookupQueries.climateOptions();
        inputFields.setValue(optionList.getLabels());
        this.sectors.clear();
        this.sectors.addAll(optionList.getValues());
    }

    /**
     * Labor options for the session id; saveOrder and loadDetails later index crops with positions
     * taken from these labels.
     */
    private void loadCrops() {
        // the third argument is the query's default: a placeholder first
        LookupQueries.Data optionList = lookupQueries.laborOptionsByCrop(
                AppSofia.getSession().getId(),
                "A",
                true
        );
        // Values are replaced before the labels are published; setValue notifies active observers
        // at once, so an observer can already index crops when it reacts.
        this.crops.clear();
        this.crops.addAll(optionList.getValues());
        cropOptions.setValue(optionList.getLabels());
    }

    public final MutableLiveData getOptionsLive() {
        return optionsLive;
    }

    public final int getMonth() {
        return this.month;
    }

    public final MutableLiveData getRutResult() {
        return this.rutResult;
    }

    /**
     * Replaces the catalog with the warehouse products of the category for the session, passing an
     * empty third argument, and returns their names in the same order, so position i of the result
     * matches getProductAt(i). An empty query result clears the catalog and returns an empty list.
     */
    public final List productNamesFor(String categoria) {
        Intrinsics.checkNotNullParameter(categoria, "categoria");
        List loaded = lookupQueries.warehouseProducts(
                categoria,
                AppSofia.getSession().getId(),
                ""
        );
        this.products.clear();
        this.products.addAll((Collection) loaded);
        Iterable source = this.products;
        Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

        for (Object element : source) {
            Product2 it = (Product2) element;
            names.add(it.getNombreProducto());
        }

        return (List) names;
    }

    /**
     * Returns null instead of throwing for a negative or too-large index, e.g. index 5 in a 3-item
     * catalog.
     */
    public final Product2 getProductAt(int index) {
        return CollectionsKt.getOrNull(this.products, index);
    }

    public final MutableLiveData getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * count picks worker slot 1 to 6; any other count stores nothing, but the name lookup still
     * runs. The name found for rut and the session id is posted to rutResult, so callers get it
     * through that LiveData rather than a return value.
     */
    public final void setRut(String rut, int count) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        switch (count) {
            case 1:
                this.rut1 = rut;
                break;
            case 2:
                this.rut2 = rut;
                break;
            case 3:
                this.rut3 = rut;
                break;
            case 4:
                this.rut4 = rut;
                break;
            case 5:
                this.rut5 = rut;
                break;
            case 6:
                this.rut6 = rut;
                break;
            default:
                break;
        }

        String workerName = lookupQueries.workerName(
                rut,
                AppSofia.getSession().getId()
        );
        this.rutResult.setValue(workerName);
    }

    /**
     * A null rut is sent to the query as "0", together with the session's campo. Values replace
     * history and the labels are returned; addProduct later reads history at a position picked
     * from these labels.
     */
    public final List loadHistory(String rut) {
        LookupQueries.Data optionList = lookupQueries.treatmentOptions(
                rut == null ? "0" : rut,
                AppSofia.getSession().getCampo()
        );
        this.history.clear();
        this.history.addAll(optionList.getValues());
        return optionList.getLabels();
    }

    public final MutableLiveData getTotalLabel() {
        return this.totalLabel;
    }

    public final int getYear() {
        return this.year;
    }

    /**
     * zone, crop, sector and wind are positions into zones, crops, sectors and options, and any
     * position out of range becomes id 0; detail is stored as given, in the labor column. Writes,
     * in this order, the order row, one maquina_moviento row per chosen machine, two movement rows
     * and a stock decrement per chosen product, and one orden_ckeck row, then passes the shared
     * key to res.
     */
    public final void saveOrder(int zone, String moja, int crop, int detail, int sector, int wind, String temp, String obs, Function1 res) {
        Intrinsics.checkNotNullParameter(moja, "moja");
        Intrinsics.checkNotNullParameter(temp, "temp");
        Intrinsics.checkNotNullParameter(obs, "obs");
        Intrinsics.checkNotNullParameter(res, "res");

        CatalogItem option = (CatalogItem) CollectionsKt.getOrNull(this.zones, zone);
        int zoneId = option != null ? option.getId() : 0;

        // The key is fecha, an underscore, then hora; each is read once, so the key agrees with
        // the fecha and hora columns of the order row.
        String fecha = new WorkerUtils().currentDate();
        String hora = new WorkerUtils().currentTime();
        String idOrderApp = fecha + "_" + hora;

        CatalogItem crop1 = (CatalogItem) CollectionsKt.getOrNull(this.crops, crop);
        int idCrop = crop1 != null ? crop1.getId() : 0;

        // Built from the selected codes, each followed by a comma: codes 12 and 15 give "12,15,",
        // and an empty selection gives "".
        StringBuilder cuartel = new StringBuilder();

        // options is read at the wind position and sectors at the sector position; the two ids go
        // to the vientos and clima columns respectively.
        CatalogItem detail1 = (CatalogItem) CollectionsKt.getOrNull(this.options, wind);
        int idOption = detail1 != null ? detail1.getId() : 0;

        CatalogItem wind1 = (CatalogItem) CollectionsKt.getOrNull(this.sectors, sector);
        int idWind = wind1 != null ? wind1.getId() : 0;

        Iterator iterator = this.selected.iterator();

        while (iterator.hasNext()) {
            CheckItem it = (CheckItem) iterator.next();
            cuartel.append(it.getCode()).append(",");
        }

        // A null LiveData value counts as no machines; e.g. two machines give opc 3.
        List machineList = (List) this.machineLive.getValue();
        if (machineList == null) {
            machineList = new ArrayList();
        }

        // 1: no machines, 2: one machine, 3: several machines
        int opc = machineList.isEmpty() ? 1 : (machineList.size() == 1 ? 2 : 3);

        String cuartelString = cuartel.toString();
        Intrinsics.checkNotNullExpressionValue(cuartelString, "cuartel.toString()");

        // The order row is written first; temp and moja are parsed to doubles through
        // parseDoubleOrDefault, with 0.0 passed in the call.
        insertOrder(idOrderApp, cuartelString,
                zoneId,
                idCrop,
                detail,
                hora,
                fecha,
                this.selected.size(),
                this.rut1,
                this.rut2,
                this.rut3,
                this.rut4,
                this.rut5,
                this.rut6,
                opc,
                idWind,
                idOption,
                NumberParsingKt.parseDoubleOrDefault$default(temp, 0.0D, 1, null),
                obs,
                NumberParsingKt.parseDoubleOrDefault$default(moja, 0.0D, 1, null));


        // Iterates over a copy of the machine list; each machine gets a row holding the order key,
        // its id and its current horometros as the start value.
        ArrayList maquinas = new ArrayList();
        List machineMovements = (List) this.machineLive.getValue();
        if (machineMovements == null) {
            machineMovements = new ArrayList();
        }

        maquinas.addAll(machineMovements);

        for (Maquinaria it : (ArrayList<Maquinaria>) maquinas) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fecha_hora", idOrderApp);
            contentValues.put("id_maquinarias", it.getId());
            contentValues.put("inicio", it.getHorometros());
            SQLiteDatabase db = AppSofia.getWritableDb();
            db.insert("maquina_moviento", null, contentValues);
        }

        // Each chosen product's fields are copied into ContentValues and inserted into
        // movimiento_producto_bodega.
        ArrayList productos = new ArrayList();
        List productList = (List) this.productLive.getValue();
        if (productList == null) {
            productList = new ArrayList();
        }

        productos.addAll(productList);

        for (Product it : (ArrayList<Product>) productos) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fecha_hora", idOrderApp);
            contentValues.put("id_producto", it.getId());
            contentValues.put("nombre_producto", it.getName());
            contentValues.put("cantidad", it.getQuantity());
            contentValues.put("dosis_ha", it.getDose());
            contentValues.put("mojamiento_ha", it.getWetness());
            contentValues.put("clasificacion", it.getClassification());
            contentValues.put("fecha_ingreso", it.getDate());
            contentValues.put("tipo_producto", it.getProductType());
            contentValues.put("tratamiento", it.getTreatment());
            SQLiteDatabase db = AppSofia.getWritableDb();
            db.insert("movimiento_producto_bodega", null, contentValues);
            // second copy of the movement, flagged as backup
            contentValues.put("respaldo", 1);
            // The same ContentValues is reused, so the second row equals the first plus respaldo
            // 1, while the first row carries no respaldo value.
            db = AppSofia.getWritableDb();
            db.insert("movimiento_producto_bodega", null, contentValues);
            // Lowers that product's stock in bodega_producto by the chosen quantity; e.g. quantity
            // 2.5 for product 7 reduces product 7's stock by 2.5.
            String updateStock = "update bodega_producto set stock= stock-" + it.getQuantity() + "  where id_producto =" + it.getId();
            AppSofia.getWritableDb().execSQL(updateStock);
        }

        // The check row is written last and res runs after it, so if any insert or execSQL above
        // throws, res is never called.
        String insertCheck = "insert into orden_ckeck(fecha_hora,estado)values('" + idOrderApp + "',1)";
        AppSofia.getWritableDb().execSQL(insertCheck);
        res.invoke(idOrderApp);
    }

    /**
     * Fills the date fields from calendar, with month zero-based and hour on the 12-hour clock
     * (Calendar.HOUR, 0 to 11), then loads zones, crops, sectors and options, which saveOrder and
     * the position-based getters rely on.
     */
    public final void initialize() {
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH);
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = this.calendar.get(Calendar.HOUR);
        this.minute = this.calendar.get(Calendar.MINUTE);
        this.loadZones();
        this.loadCrops();
        this.loadSectors();
        this.loadOptions();
    }

    /**
     * Writes one orden_aplicacion_app row with fixed flags for a new order: finalizado 1, estado 1
     * and cuartel_listo 0, plus cuartel_por_hacer set to cuartelSize, the number of selected
     * items.
     */
    public final void insertOrder(String fecha_hora, String cuartel, int clasif, int faena, int labor, String hora, String fecha, int cuartelSize, String rut1, String rut2, String rut3, String rut4, String rut5, String rut6, int opc, int clima, int vientos, double temperatura, String obs, double mojamiento) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(obs, "obs");

        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha_hora", fecha_hora);
        contentValues.put("cuartel", cuartel);
        contentValues.put("clasif", clasif);
        contentValues.put("faena", faena);
        contentValues.put("labor", labor);
        contentValues.put("hora", hora);
        contentValues.put("fecha", fecha);
        contentValues.put("finalizado", 1);
        contentValues.put("estado", 1);
        contentValues.put("cuartel_listo", 0);
        contentValues.put("cuartel_por_hacer", cuartelSize);
        contentValues.put("resposable", rut1);
        contentValues.put("dosificador", rut2);
        contentValues.put("verificador_tecnico", rut3);
        contentValues.put("aplicador", rut4);
        contentValues.put("aplicador2", rut5);
        contentValues.put("aplicador3", rut6);
        contentValues.put("opc", opc);
        contentValues.put("clima", clima);
        contentValues.put("vientos", vientos);
        contentValues.put("temperatura", temperatura);
        contentValues.put("objetivo_general", obs);
        contentValues.put("mojamiento", mojamiento);
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.insert("orden_aplicacion_app", null, contentValues);
    }

    /**
     * Stays true until a setRutDay call has kept at least one checked item.
     */
    public final boolean isSelectionEmpty() {
        return this.selected.isEmpty();
    }

    /**
     * A null LiveData value counts as empty; copying the list does not change the result.
     */
    public final boolean isProductListEmpty() {
        ArrayList productsCopy = new ArrayList();
        List current = (List) this.productLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        productsCopy.addAll(current);
        return productsCopy.isEmpty();
    }

    public final void setDay(int day) {
        this.day = day;
    }

    /**
     * Replaces the selection with the checked items of list, in their order, and recomputes total.
     * Checked detalle values 1.5 and 2.25 give total 3.75 and the label "3.750", while an
     * all-unchecked list gives "0.000"; String.format uses the default locale, so the decimal
     * separator may be a comma.
     */
    public final void setRutDay(ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.selected.clear();
        Iterable source = list;
        Collection checked = new ArrayList();

        for (Object element : source) {
            CheckItem it = (CheckItem) element;
            if (it.isChecked()) {
                checked.add(element);
            }
        }

        this.selected.addAll((List) CollectionsKt.toList(checked));
        Iterator iterator = this.selected.iterator();

        double total = 0.0;

        while (iterator.hasNext()) {
            CheckItem value = (CheckItem) iterator.next();
            total += value.getDetalle();
        }

        this.total = total;
        MutableLiveData label = this.totalLabel;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{this.total};
        String format = "%.3f";
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        label.setValue(formatted);
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    /**
     * Looks up the unit name by id with a bound parameter and returns the first row's nombre, or
     * an empty string when no row matches; the cursor is closed in both cases.
     */
    public final String getUnitName(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Cursor cursor;
        String name;
        SQLiteDatabase db = AppSofia.getWritableDb();
        cursor = db.rawQuery("select nombre from unidad_medida where id_unidad_medida = ?", new String[]{id});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase()\n    …nidad_medida =$id\", null)");
        if (cursor.moveToNext()) {
            String value = cursor.getString(0);
            Intrinsics.checkNotNullExpressionValue(value, "c.getString(0)");
            name = value;
        } else {
            name = "";
        }

        cursor.close();
        return name;
    }

    /**
     * item must already be in the current list, matched by equals, since indexOf gives -1
     * otherwise and set then throws. The horometros value is changed on item itself, then a new
     * list is published so observers are notified.
     */
    public final void updateMachineHours(Maquinaria item, String horometros) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(horometros, "horometros");
        ArrayList machines = new ArrayList();
        List current = (List) this.machineLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        machines.addAll((Collection) current);
        int pos = machines.indexOf(item);
        item.setHorometros(horometros);
        Unit unit = Unit.INSTANCE;
        machines.set(pos, item);
        this.machineLive.setValue(machines);
    }

    /**
     * Same precondition as updateMachineHours: itemProducto must be in the current list. Quantity,
     * dose and wetness are changed on the object in place before a new list is published.
     */
    public final void updateProductAmounts(Product itemProducto, double cantidad, double dosisHa, double mojamiento) {
        Intrinsics.checkNotNullParameter(itemProducto, "itemProducto");
        ArrayList productsCopy = new ArrayList();
        List current = (List) this.productLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        productsCopy.addAll((Collection) current);
        int pos = productsCopy.indexOf(itemProducto);
        itemProducto.setQuantity(cantidad);
        itemProducto.setDose(dosisHa);
        itemProducto.setWetness(mojamiento);
        Unit unit = Unit.INSTANCE;
        productsCopy.set(pos, itemProducto);
        this.productLive.setValue(productsCopy);
    }

    /**
     * Appends without checking for duplicates; isMachineAvailable reports whether a machine id is
     * already present.
     */
    public final void addMachine(Maquinaria value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayList machines = new ArrayList();
        List current = (List) this.machineLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        machines.addAll((Collection) current);
        machines.add(value);
        this.machineLive.setValue(machines);
    }

    /**
     * Builds a Product from the catalog entry plus the given amounts; tipo is a position in
     * history from the last loadHistory call, and that entry's id and name are stored on the
     * product. history.get throws if tipo is out of range.
     */
    public final void addProduct(Product2 producto, double cantidad, double dosisHa, double mojamiento, int tipo, String bodega, String fechaEjecucion, String unidadMedida) {
        Intrinsics.checkNotNullParameter(producto, "producto");
        Intrinsics.checkNotNullParameter(bodega, "bodega");
        Intrinsics.checkNotNullParameter(fechaEjecucion, "fechaEjecucion");
        Intrinsics.checkNotNullParameter(unidadMedida, "unidadMedida");
        ArrayList productsCopy = new ArrayList();
        List current = (List) this.productLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        productsCopy.addAll((Collection) current);
        productsCopy.add(
                new Product(
                        producto.getIdProducto(),
                        producto.getNombreProducto(),
                        cantidad,
                        dosisHa,
                        mojamiento,
                        producto.getCategoria(),
                        ((CatalogItem) this.history.get(tipo)).getId(),
                        bodega,
                        ((CatalogItem) this.history.get(tipo)).getName(),
                        fechaEjecucion,
                        producto.getTipoProducto(),
                        producto.getExtra(),
                        unidadMedida
                )
        );
        this.productLive.setValue(productsCopy);
    }

    /**
     * Removes the first element equal to item; if item is absent the contents stay the same, but a
     * new list is still published.
     */
    public final void removeMachine(Maquinaria item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList machines = new ArrayList();
        List current = (List) this.machineLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        machines.addAll((Collection) current);
        machines.remove(item);
        this.machineLive.setValue(machines);
    }

    /**
     * Removes the first product equal to itemProducto and publishes the resulting copy.
     */
    public final void removeProduct(Product itemProducto) {
        Intrinsics.checkNotNullParameter(itemProducto, "itemProducto");
        ArrayList productsCopy = new ArrayList();
        List current = (List) this.productLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        productsCopy.addAll((Collection) current);
        productsCopy.remove(itemProducto);
        this.productLive.setValue(productsCopy);
    }

    /**
     * True when no chosen machine has this id, including when none are chosen; e.g. with machines
     * 3 and 8 chosen, id 8 gives false and id 5 gives true.
     */
    public final boolean isMachineAvailable(int id) {
        ArrayList machines = new ArrayList();
        List current = (List) this.machineLive.getValue();
        if (current == null) {
            current = new ArrayList();
        }

        machines.addAll((Collection) current);

        if (machines.isEmpty()) {
            return true;
        }

        Iterator iterator = machines.iterator();
        while (iterator.hasNext()) {
            Maquinaria it = (Maquinaria) iterator.next();
            if (it.getId() == id) {
                return false;
            }
        }

        return true;
    }

    /**
     * Warehouse types: values replace types and the labels are returned; loadSubtypes indexes
     * types with a position taken from these labels.
     */
    public final List loadTypes() {
        LookupQueries.Data optionList = lookupQueries.warehouseTypeOptions();
        types.clear();
        types.addAll((Collection) optionList.getValues());
        return optionList.getLabels();
    }

    /**
     * A position out of range, or a call before loadTypes, sends type id 0 to the query along with
     * the session id.
     */
    public final List loadSubtypes(int tipo) {
        LookupQueries queries = lookupQueries;
        int typeId = 0;
        CatalogItem type = (CatalogItem) CollectionsKt.getOrNull(types, tipo);
        if (type != null) {
            typeId = type.getId();
        }

        List subtypes = queries.productCategories(typeId, AppSofia.getSession().getId());
        return subtypes;
    }

    /**
     * Plot classifications: values go to zones and labels to zoneOptions. When there is exactly
     * one label, the plot list for position 0 is loaded at once.
     */
    public final void loadZones() {
        LookupQueries.Data optionList = lookupQueries.plotClassificationOptions();
        this.zones.clear();
        this.zones.addAll((Collection) optionList.getValues());
        this.zoneOptions.setValue(optionList.getLabels());
        // a single classification is selected right away
        if (optionList.getLabels().size() == 1) {
            this.loadSelectableItems(0);
        }

    }

    /**
     * index is passed to plotOptions as given, together with the session id. Each value becomes an
     * unchecked CheckItem holding its id as a string, its name and valor3, valor4 and valor5;
     * posting this list leaves the selection used by saveOrder untouched until setRutDay runs.
     */
    public final void loadSelectableItems(int index) {
        // the first and fourth arguments are the query's defaults: every crop, a placeholder first
        LookupQueries.Data optionList = lookupQueries.plotOptions(
                0,
                index,
                AppSofia.getSession().getId(),
                true
        );
        Iterable values = (Iterable) optionList.getValues();
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (Object element : values) {
            CatalogItem it = (CatalogItem) element;
            items.add(new CheckItem(
                    String.valueOf(it.getId()),
                    it.getName(),
                    it.getValor3(),
                    it.getValor4(),
                    false,
                    it.getValor5()
            ));
        }
        this.selectedItems.setValue(CollectionsKt.toList(items));
    }

    public final int getDay() {
        return this.day;
    }

    public final double getTotal() {
        return this.total;
    }

    /**
     * Unlike the getOrNull lookups, a position out of range throws here.
     */
    public final int getZoneId(int position) {
        return ((CatalogItem) this.zones.get(position)).getId();
    }

    /**
     * crop is a position in crops, and its id goes to the query as a string; get throws if crop is
     * out of range. Labels go to detailLive and values to details for getDetail.
     */
    public final void loadDetails(int crop) {
        LookupQueries.Data optionList = lookupQueries.fieldLaborUnits(
                String.valueOf(((CatalogItem) this.crops.get(crop)).getId()),
                AppSofia.getSession().getId()
        );
        this.detailLive.setValue(optionList.getLabels());
        this.details.clear();
        this.details.addAll((Collection) optionList.getValues());
    }

    /**
     * Returns null for a position outside details.
     */
    public final CatalogItem getDetail(int position) {
        return (CatalogItem) CollectionsKt.getOrNull(this.details, position);
    }

    public final MutableLiveData getZoneOptions() {
        return this.zoneOptions;
    }

    public final MutableLiveData getCropOptions() {
        return this.cropOptions;
    }

    public final MutableLiveData getDetailLive() {
        return this.detailLive;
    }

    public final MutableLiveData getMachineLive() {
        return this.machineLive;
    }

    public final MutableLiveData getProductLive() {
        return this.productLive;
    }

    public final MutableLiveData getInputFields() {
        return this.inputFields;
    }
}
