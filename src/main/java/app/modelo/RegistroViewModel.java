/*
 * Collects the choices for one machinery work record and writes it to the local SQLite database.
 * The lookup lists (faenas, cuarteles, clasificaciones, labores) are filled from LookupQueries for
 * the session campo and are later indexed by spinner positions. Each load method must therefore
 * run before any method that indexes into its list. Selected machinery and used products live in
 * LiveData lists, and each change replaces them with a fresh copy. guardarRegistro then inserts
 * the record, one row per machine and one per product, lowers warehouse stock, and may start GPS
 * tracking keyed by the same fecha_hora string.
 */
package app.modelo;

import kotlin.jvm.internal.Intrinsics;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.CatalogItem;
import app.data.CheckItem;
import app.data.Maquinaria;
import app.data.Product2;
import app.data.TaskDraft;

import app.database.WorkerUtils;

import app.sofia.data.LookupQueries;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class RegistroViewModel extends ViewModel {

    /**
     * A default-constructed tracker until guardarRegistro replaces it while GPS control is on.
     */
    private ControlRastreo maquinaRegistro = new ControlRastreo();

    /**
     * Last position set by actualizarUbicacion. Both values stay 0.0 if it is never called, and
     * that is then the point guardarRegistro records.
     */
    private double longitud;
    private double latitud;

    /**
     * Read by guardarRegistro at save time, so setConfiguracion must run before saving for its GPS
     * settings to apply.
     */
    private TrackerOptions configuracion = new TrackerOptions();

    private final LookupQueries repositorio = new LookupQueries();

    private final List faenas = new ArrayList();
    private final List cuarteles = new ArrayList();
    private final List clasificaciones = new ArrayList();
    private final List labores = new ArrayList();
    private final List bodega = new ArrayList();

    /**
     * Neither selection list is mutated in place. Each edit copies the current value, or an empty
     * list when unset, into a new ArrayList and posts it with setValue, which LiveData allows only
     * on the main thread.
     */
    private final MutableLiveData productosUsados = new MutableLiveData();
    private final MutableLiveData maquinariasSeleccionadas = new MutableLiveData();
    private final MutableLiveData cuartelesLive = new MutableLiveData();
    private final MutableLiveData estadoOperacion = new MutableLiveData();

    public final void actualizarUbicacion(Location ubicacion) {
        Intrinsics.checkNotNullParameter(ubicacion, "ubicacion");
        this.latitud = ubicacion.getLatitude();
        this.longitud = ubicacion.getLongitude();
    }

    /**
     * Finds the machine in the current list by equals and stores the new reading. The item is
     * updated before set, so if it is missing, indexOf returns -1 and set throws
     * IndexOutOfBoundsException, yet the object already carries the new reading.
     */
    public final void actualizarHorometro(Maquinaria item, String horometros) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(horometros, "horometros");

        MutableLiveData liveData = this.maquinariasSeleccionadas;
        List arrayList = new ArrayList();
        List list = (List) this.maquinariasSeleccionadas.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);

        int indexOf = arrayList.indexOf(item);
        item.setHorometros(horometros);
        Unit unit = Unit.INSTANCE;
        arrayList.set(indexOf, item);

        liveData.setValue(arrayList);
    }

    /**
     * Appends even when an equal machine is already selected. maquinariaDisponible can be checked
     * first to keep ids unique.
     */
    public final void agregarMaquinaria(Maquinaria value) {
        Intrinsics.checkNotNullParameter(value, "value");

        MutableLiveData liveData = this.maquinariasSeleccionadas;
        List arrayList = new ArrayList();
        List list = (List) this.maquinariasSeleccionadas.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);
        arrayList.add(value);

        liveData.setValue(arrayList);
    }

    public final void agregarProducto(TaskDraft item) {
        Intrinsics.checkNotNullParameter(item, "item");

        MutableLiveData liveData = this.productosUsados;
        List arrayList = new ArrayList();
        List list = (List) this.productosUsados.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);
        arrayList.add(item);

        liveData.setValue(arrayList);
    }

    /**
     * remove drops only the first equal entry. An absent item leaves the contents unchanged, but a
     * new list is still posted.
     */
    public final void quitarProducto(TaskDraft item) {
        Intrinsics.checkNotNullParameter(item, "item");

        MutableLiveData liveData = this.productosUsados;
        List arrayList = new ArrayList();
        List list = (List) this.productosUsados.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);
        arrayList.remove(item);

        liveData.setValue(arrayList);
    }

    public final void quitarMaquinaria(Maquinaria item) {
        Intrinsics.checkNotNullParameter(item, "item");

        MutableLiveData liveData = this.maquinariasSeleccionadas;
        List arrayList = new ArrayList();
        List list = (List) this.maquinariasSeleccionadas.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);
        arrayList.remove(item);

        liveData.setValue(arrayList);
    }

    /**
     * Puts nuevo at the position of the first entry equal to old. If old is absent, indexOf is -1
     * and set throws.
     */
    public final void reemplazarProducto(TaskDraft old, TaskDraft nuevo) {
        Intrinsics.checkNotNullParameter(old, "old");
        Intrinsics.checkNotNullParameter(nuevo, "new");

        MutableLiveData liveData = this.productosUsados;
        List arrayList = new ArrayList();
        List list = (List) this.productosUsados.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);

        int indexOf = arrayList.indexOf(old);
        arrayList.set(indexOf, nuevo);

        liveData.setValue(arrayList);
    }

    /**
     * Returns false as soon as a selected machine has this id, and true otherwise, including when
     * nothing is selected yet.
     */
    public final boolean maquinariaDisponible(int id) {
        List arrayList = new ArrayList();
        List list = (List) this.maquinariasSeleccionadas.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        arrayList.addAll(list);

        if (arrayList.isEmpty()) {
            return true;
        }

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (((Maquinaria) it.next()).getId() == id) {
                return false;
            }
        }
        return true;
    }

    public final ControlRastreo getMaquinaRegistro() {
        return maquinaRegistro;
    }

    public final MutableLiveData getCuartelesLive() {
        return cuartelesLive;
    }

    /**
     * index is a position in labores, so cargarLabores must have filled that list first.
     */
    public final int getIdLabor(int index) {
        return ((CatalogItem) labores.get(index)).getId();
    }

    /**
     * Takes the faena at this position, so cargarFaenas must run first. It reloads cuarteles for
     * that faena and posts the unit labels to estadoOperacion for observers.
     */
    public final void cargarCuarteles(int index) {
        CatalogItem item = (CatalogItem) faenas.get(index);
        int idFaena = item.getId();
        String session = AppSofia.getSession().getCampo();

        LookupQueries.Data option = repositorio
                .fieldLaborUnits(String.valueOf(idFaena), session);

        cuarteles.clear();
        cuarteles.addAll(option.getValues());

        estadoOperacion.setValue(option.getLabels());
    }

    public final MutableLiveData getEstadoOperacion() {
        return estadoOperacion;
    }

    /**
     * labores is filled from classificationOptions, while clasificaciones comes from
     * treatmentTypes in cargarClasificaciones. Both methods return labels for display and keep the
     * values for lookup by spinner position.
     */
    public final List cargarLabores() {
        LookupQueries.Data option = repositorio.classificationOptions();

        labores.clear();
        labores.addAll(option.getValues());
        return option.getLabels();
    }

    /**
     * Uses the labor at this position in labores to query plots. It maps each plot to an
     * unselected CheckItem carrying valor2 to valor5 and posts the list to cuartelesLive.
     */
    public final void cargarCuartelesLive(int index) {
        LookupQueries.Data option = repositorio.plotOptions(0, ((CatalogItem) labores.get(index)).getId(), AppSofia.getSession().getCampo(), true);

        MutableLiveData liveData = this.cuartelesLive;
        List values = option.getValues();
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (CatalogItem item : (List<CatalogItem>) values) {
            arrayList.add(new CheckItem(
                    String.valueOf(item.getId()),
                    item.getValor2(),
                    item.getValor3(),
                    item.getValor4(),
                    false,
                    item.getValor5()
            ));
        }
        liveData.setValue(CollectionsKt.toMutableList((java.util.Collection) arrayList));
    }

    public final List cargarFaenas(String tipo) {
        Intrinsics.checkNotNullParameter(tipo, "tipo");

        LookupQueries.Data option = repositorio.laborOptionsByCrop(AppSofia.getSession().getCampo(), tipo, true);

        faenas.clear();
        faenas.addAll(option.getValues());
        return option.getLabels();
    }

    public final MutableLiveData getMaquinariasSeleccionadas() {
        return maquinariasSeleccionadas;
    }

    public final List getBodega() {
        return bodega;
    }

    public final MutableLiveData getProductosUsados() {
        return productosUsados;
    }

    public final TrackerOptions getConfiguracion() {
        return configuracion;
    }

    public final List cargarClasificaciones() {
        LookupQueries.Data option = repositorio.treatmentTypes(AppSofia.getSession().getCampo());

        clasificaciones.clear();
        clasificaciones.addAll(option.getValues());
        return option.getLabels();
    }

    /**
     * Spinner positions are resolved against the lists the load methods filled. A position outside
     * its list, for example -1 when nothing is picked, yields id 0 instead of throwing.
     */
    public final void guardarRegistro(String fecha,
                                      String obs,
                                      int spClasificaciones,
                                      int spCuarteles,
                                      int spFaenas,
                                      List listCuartel,
                                      int spLabores,
                                      String tipo) {

        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(obs, "obs");
        Intrinsics.checkNotNullParameter(listCuartel, "listCuartel");
        Intrinsics.checkNotNullParameter(tipo, "tipo");

        String hora = new WorkerUtils().currentTime();

        // Date and current time joined by an underscore. This string is the key shared by the
        // maquina_vehiculo row, the machine rows, the product movements and the tracker, so all of
        // them get the same value.
        String fechaHora = fecha + "_" + hora;

        int id_cuartel = ((CatalogItem) CollectionsKt.getOrNull(cuarteles, spCuarteles)) != null ? ((CatalogItem) CollectionsKt.getOrNull(cuarteles, spCuarteles)).getId() : 0;
        int id_faena = ((CatalogItem) CollectionsKt.getOrNull(faenas, spFaenas)) != null ? ((CatalogItem) CollectionsKt.getOrNull(faenas, spFaenas)).getId() : 0;
        int id_labor = ((CatalogItem) CollectionsKt.getOrNull(labores, spLabores)) != null ? ((CatalogItem) CollectionsKt.getOrNull(labores, spLabores)).getId() : 0;
        int id_clasificacion = ((CatalogItem) CollectionsKt.getOrNull(clasificaciones, spClasificaciones)) != null ? ((CatalogItem) CollectionsKt.getOrNull(clasificaciones, spClasificaciones)).getId() : 0;

        StringBuilder sb = new StringBuilder();
        int cuartelesSeleccionados = 0;

        // Builds a comma list of ticked ids with a trailing comma and counts them. For example,
        // ticked ids 3 and 7 give "3,7," and a count of 2.
        for (Object objeto : listCuartel) {
            CheckItem checkItem = (CheckItem) objeto;

            if (checkItem.isVerificado()) {
                sb.append(checkItem.getId());
                sb.append(",");
                cuartelesSeleccionados = cuartelesSeleccionados + 1;
            }
        }

        List list = (List) this.maquinariasSeleccionadas.getValue();
        if (list == null) {
            list = new ArrayList();
        }

        // opc: 2 con una sola maquinaria, 3 con varias
        int idMaquinaria;
        // Any size other than one, including an empty selection, yields 3.
        if (list.size() == 1) {
            idMaquinaria = 2;
        } else {
            idMaquinaria = 3;
        }

        // The literals 1, 1, 0 fill finalizado, estado and cuartel_listo. The twelve array values
        // bind to the twelve ? marks strictly by position, so the column list and the array must
        // be reordered together.
        String datosFaena = "INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,cuartel_listo,cuartel_por_hacer,id_clasif,objetivo_general,tipo_trato,tipo,opc) values (?,?,?,?,?,?,1,1,0,?,?,?,?,?,?)";

        AppSofia.getSQLiteDatabase().execSQL(datosFaena, new Object[]{
                fechaHora,
                sb.toString(),
                String.valueOf(id_faena),
                String.valueOf(id_cuartel),
                hora,
                fecha,
                cuartelesSeleccionados,
                id_labor,
                obs,
                id_clasificacion,
                tipo,
                idMaquinaria
        });

        List list2 = (List) this.maquinariasSeleccionadas.getValue();
        if (list2 == null) {
            list2 = new ArrayList();
        }

        for (Object objeto : list2) {
            Maquinaria maquina = (Maquinaria) objeto;

            // One row per selected machine, storing its current horometros reading as inicio with
            // estado 0.
            ContentValues values = new ContentValues();
            values.put("fecha_hora", fechaHora);
            values.put("id_maquinarias", maquina.getId());
            values.put("inicio", maquina.getHorometros());
            values.put("estado", 0);

            AppSofia.getSQLiteDatabase().insert("maquina_moviento", null, values);
        }

        List list3 = (List) this.productosUsados.getValue();
        if (list3 == null) {
            list3 = new ArrayList();
        }

        // Each used product gets a movement row under the shared fecha_hora. Its stock in
        // bodega_producto is then lowered by the same amount, matched on getCount as the product
        // id.
        for (Object objeto : list3) {
            TaskDraft productoUsado = (TaskDraft) objeto;

            String fecha_ingreso = productoUsado.getEndDate();

            ContentValues values = new ContentValues();
            values.put("fecha_hora", fechaHora);
            values.put("id_producto", productoUsado.getCount());
            values.put("cantidad", productoUsado.getAmount());
            values.put("fecha_ingreso", fecha_ingreso);
            values.put("nombre_producto", productoUsado.getTitle());
            values.put("estado", 0);
            values.put("reporte", 0);
            // el id de maquinaria puede no ser numérico
            try {
                values.put("id_maquinaria", productoUsado.getPieces());
            } catch (NumberFormatException unused) {}

            AppSofia.getSQLiteDatabase().insert("movimiento_producto_bodega", null, values);
            AppSofia.getSQLiteDatabase().execSQL(
                    "update bodega_producto set stock= stock-?  where id_producto =?",
                    new Object[]{productoUsado.getAmount(), productoUsado.getCount()}
            );
        }

        // Only with GPS control on: a new tracker for this record replaces maquinaRegistro. It
        // records a first point at the last known latitud and longitud, coded as a new record.
        if (configuracion.isControlGps()) {
            maquinaRegistro = new ControlRastreo(
                    WorkType.Maquinaria,
                    fechaHora,
                    configuracion.getTimeGpsOption(),
                    configuracion.getGpsTime(),
                    AppSofia.getAppContext()
            );

            maquinaRegistro.registrarPunto(
                    new LatLng(latitud, longitud),
                    new WorkerUtils().currentTime(),
                    new WorkerUtils().currentDate(),
                    AccionRegistro.NuevoRegistro.getCodigo(),
                    AppSofia.getAppContext(),
                    false
            );
        }
    }

    public final void cargarBodega() {
        String sql = "select id_producto,nombre_producto,categoria,stock,stock_min,fecha_vencimiento from bodega_producto WHERE tipo_producto = 'c' and campo = ?";
        Cursor query = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{String.valueOf(AppSofia.getSession().getCampo())});
        Intrinsics.checkNotNullExpressionValue(query, "getSQLiteDatabase().rawQ\u2026           null\n        )");

        // bodega is final and cleared in place, so a list obtained earlier from getBodega sees the
        // reloaded rows. Columns are read in select order.
        bodega.clear();

        if (query.moveToFirst()) {
            do {
                Product2 producto = new Product2(
                        query.getInt(0),
                        query.getString(1),
                        query.getString(2),
                        query.getDouble(3),
                        query.getDouble(4),
                        query.getInt(5)
                );
                bodega.add(producto);
            } while (query.moveToNext());
        }

        query.close();
    }

    public final void setConfiguracion(TrackerOptions configuracion) {
        // Fails fast on null. The new options take effect at the next guardarRegistro.
        Intrinsics.checkNotNullParameter(configuracion, "<set-?>");
        this.configuracion = configuracion;
    }
}
