/*
 * Manages one machinery work record, keyed by the fechaHora string, on the app's SQLite database.
 * initRegistro stores that key and loads the vehicle header, its plots, workers, machine movements
 * and warehouse products, and publishes them through LiveData for the screen. submitCuarteles
 * saves which plots the user marked. setOperacion then hands the measured totals to
 * cerrarRegistro, which splits worker amounts, machine hours and product quantities across the
 * marked plots in proportion to each plot's value. For each plot it writes a trabajos_agriclas row
 * plus matching worker, machine and product rows, and the last plot takes the rounding remainder.
 * The running percentage sums and in-memory lists are shared by these steps, so initRegistro must
 * run first.
 */
package app.maquinaria;

import app.data.CatalogItem;
import app.data.LaborEntry;
import app.data.MachineMovement;
import app.data.Maquinaria;
import app.data.Product;
import app.data.TaskDraft;
import app.data.WorkerRecord;
import app.data.Cuartel;

import app.database.WorkerUtils;

import app.location.ControlRastreo;
import app.location.TrackerOptions;

import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import cl.reset.guillermo.appsofia.R;
import kotlin.text.Regex;

import kotlin.jvm.functions.Function2;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.model.quantity.ItemizedQuantity;
import app.model.quantity.Quantifiable;
import app.model.quantity.WorkdayQuantity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Nearly every query and update filters on fechaHora, so each instance works on a single record at
 * a time.
 */
public final class MaquinariaViewModel extends ViewModel {
    /**
     * Total plot value of the plots not yet uploaded in the current batch, which is element 0 of
     * sumCuartelValues.
     */
    private double valorTotal;
    /**
     * Running sum of per-plot work percentages, which are shares of valorTotal, used for workers
     * and products. cerrarRegistro resets it, and registerCuartel and updateInicioMaquinas add to
     * it.
     */
    private double sumPercentTrabajo;
    /**
     * Running sum of per-plot machine percentages, which are shares of the marked plots' value,
     * used to split machine hours.
     */
    private double sumPercentProducto;
    /**
     * Concatenated into the product queries as a filter on the respaldo column of
     * movimiento_producto_bodega.
     */
    private int respaldo;
    private int idLabor;
    private int idUnidad;
    /**
     * Bound as the id column of every trabajos_agriclas row that registerCuartel inserts.
     */
    private int idMaquinaVehiculo;
    private TrackerOptions configUsuario;
    private final WorkerUtils utilidades;
    private ControlRastreo controlRastreo;
    private String objetivoGeneral;
    /**
     * Written into trabajos_agriclas and trabajadores_en_labor. It is 1 until loadVehiculo reads
     * the stored value.
     */
    private int tipoTrato;
    private final MutableLiveData encabezado;
    private final MutableLiveData productos;
    private final MutableLiveData trabajadores;
    private final MutableLiveData maquinarias;
    private MutableLiveData cuarteles;
    /**
     * Cuartel objects built from the vehicle's cuartel column. parseCuarteles and submitCuarteles
     * set opcion and activo flags on these same objects.
     */
    private final List cuartelesDisponibles;
    /**
     * Comma-separated ids of plots already uploaded. cerrarRegistro appends to it and writes it
     * back.
     */
    private String cuartelSubido;
    private String tipo;
    /**
     * Key of the record, in a form split on "_". The first piece is used as a date part and the
     * second as a time part.
     */
    private String fechaHora;
    /**
     * Copy of the plots after submitCuarteles, with unmarked plots first and marked ones last.
     * submitCuarteles reads it instead of cuartelesDisponibles once it is non-empty.
     */
    private final List listaCuarteles;
    /**
     * Machine movements loaded for this record, or replaced by setOperacion. registerCuartel
     * splits their hour and end values across plots.
     */
    private final List movimientosMaquina;
    private final LookupQueries lookups;
    private final WorkerRepository repositorioTrabajadores;
    /**
     * Product movements reloaded from the database before each split. Their totalQuantity field
     * accumulates the amounts already assigned.
     */
    private final List insumos;
    /**
     * Workers for the split, each a Product whose quantity is the amount to share out and whose
     * totalQuantity is the amount assigned so far.
     */
    private final List trabajadoresLabor;

    public MaquinariaViewModel() {
        configUsuario = new TrackerOptions();
        utilidades = new WorkerUtils();
        controlRastreo = new ControlRastreo();
        objetivoGeneral = "";
        tipoTrato = 1;
        encabezado = new MutableLiveData();
        productos = new MutableLiveData();
        trabajadores = new MutableLiveData();
        maquinarias = new MutableLiveData();
        cuarteles = new MutableLiveData();
        cuartelesDisponibles = new ArrayList();
        cuartelSubido = "";
        tipo = "";
        fechaHora = "";
        listaCuarteles = new ArrayList();
        movimientosMaquina = new ArrayList();
        lookups = new LookupQueries();
        repositorioTrabajadores = new WorkerRepository();
        insumos = new ArrayList();
        trabajadoresLabor = new ArrayList();
    }

    /**
     * Builds one Product per maquina_trabajadores row of this record, with the rut as name and
     * valor as quantity. Duplicate rows give duplicate entries, so a worker listed twice is split
     * twice.
     */
    private final List loadTrabajadoresLabor(double valor) {
        List resultado = new ArrayList();
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select rut,tipo from maquina_trabajadores where fecha_hora =?",
                new String[]{fechaHora}
        );
        if (cursor.moveToFirst()) {
            do {
                Product producto = new Product();
                producto.setName(cursor.getString(0));
                producto.setQuantity(valor);
                // Starts the accumulator at zero so the remainder check on the last plot compares
                // against this batch only.
                producto.setTotalQuantity(0.0);
                resultado.add(producto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultado;
    }

    /**
     * Writes one plot's share of the batch. totalValor is the value of all pending plots and
     * totalPercent the value of the marked ones. posicion 2 marks the last plot, which absorbs the
     * rounding gap so the shares reach 100.
     */
    private final void registerCuartel(String idCuartel, double totalValor, int posicion, double totalPercent) {
        String fecha = fechaHora;
        Regex separador = new Regex("_");
        String[] seccionFecha = new String[0];
        // Splitting on "_" and then dropping empty trailing pieces matches String.split. fechaHora
        // must be non-empty, otherwise partes is empty and partes[0] throws.
        List piezas = separador.split(fecha, 0);
        int fin = piezas.size();
        // trailing empty parts are dropped
        while (fin > 0 && ((String) piezas.get(fin - 1)).length() == 0) {
            fin--;
        }
        String[] partes = (String[]) piezas.subList(0, fin).toArray(seccionFecha);
        String campo = partes[0];
        // The new row key joins the first piece of fechaHora with a current time string, so each
        // plot row gets its own fecha_hora, separate from the record key.
        String hora = new WorkerUtils().currentTimeMillis();
        String fechaHoraFull = campo + "_" + hora;
        Cuartel cuartel = lookups.plotDetails(idCuartel);
        double valorCuartel = cuartel.getPValor();
        double cien = 100;
        // Machine share among the marked plots only. For example, with marked plots valued 30 and
        // 70, totalPercent is 100 and the shares are 30.00 and 70.00.
        BigDecimal porcentaje = BigDecimal.valueOf(valorCuartel * cien / totalPercent);
        RoundingMode redondeo = RoundingMode.HALF_UP;
        double porcentajeCuartel = porcentaje.setScale(2, redondeo).doubleValue();
        // Work share relative to every pending plot, marked or not. With pending values 30
        // (marked) and 70 (unmarked), the marked plot gets 30.00 here but 100.00 as its machine
        // share.
        double porcentajeTrabajo = BigDecimal.valueOf(cuartel.getPValor() * cien / totalValor).setScale(2, redondeo).doubleValue();
        // The running sums are fields, reset by cerrarRegistro for each batch, so they accumulate
        // over the plots of one batch. updateInicioMaquinas adds to sumPercentTrabajo as well.
        double sumaTrabajo = sumPercentTrabajo += porcentajeTrabajo;
        double sumaProducto = sumPercentProducto += porcentajeCuartel;
        // On the last plot the gap between 100 and the running sum is added. Three equal plots
        // give 33.33 each with running sums 33.33, 66.66 and 99.99, so the last gets 33.34. The
        // field keeps 99.99 because the adjustment is only local.
        if (posicion == 2) {
            porcentajeTrabajo += (cien - sumaTrabajo);
            porcentajeCuartel += (cien - sumaProducto);
        }
        // idUnidad, tipoTrato and the plot id go into the SQL text directly. The other values are
        // bound in the order of the ? marks, with tipo going into cosecha and the first fechaHora
        // piece into fecha_inicio. The row is tagged registro 'Maquinaria'.
        String sql = "INSERT INTO trabajos_agriclas " +
                "(id,fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, " +
                "cosecha,user,activo,con_welnolin , valor_trato , valor_cat1 , valor_cat2 , valor_cat3 , " +
                "actualizar,registro,pendiente,cultivo,por_hacer,variedad," +
                "kg_sistema,varios_valores,tara,tipo_trato,objetivo_general,id_cuartel)" +
                "values " +
                "(?,?,?,?,?,?,?," +
                idUnidad + ",?,?," +
                "0,'no',0,0,0,0 , '1' , 'Maquinaria','no',?,'no',?,'0'," +
                "2,0," + tipoTrato + ",?," + cuartel.getIdCuartel() + ")";
        AppSofia.getWritableDb().execSQL(sql, new Object[]{
                String.valueOf(idMaquinaVehiculo), fechaHoraFull, campo, hora,
                AppSofia.getSession().getCampo(), cuartel.getNombreCuartel(), String.valueOf(idLabor),
                tipo, AppSofia.getSession().getUser(),
                cuartel.getCultivo(), cuartel.getVariedad(),
                objetivoGeneral
        });
        // Each worker gets quantity times work percent, rounded to 2 places. A worker with 100 on
        // plots of 33.33% gets 33.33, 33.33, and on the last plot 33.33 plus the 0.01 still
        // missing from the total.
        for (Product trabajador : (List<Product>) trabajadoresLabor) {
            BigDecimal monto = BigDecimal.valueOf(trabajador.getQuantity() * porcentajeTrabajo / cien);
            RoundingMode redondeo1 = RoundingMode.HALF_UP;
            double valorMovimiento = monto.setScale(2, redondeo1).doubleValue();
            trabajador.setTotalQuantity(trabajador.getTotalQuantity() + valorMovimiento);
            // The remainder goes into the inserted amount only. totalQuantity was already updated
            // and is not corrected.
            if (posicion == 2 && trabajador.getTotalQuantity() != trabajador.getQuantity()) {
                valorMovimiento = new BigDecimal(valorMovimiento + (trabajador.getQuantity() - trabajador.getTotalQuantity()))
                        .setScale(2, redondeo1)
                        .doubleValue();
            }
            String nombre = trabajador.getName();
            // Passes "0" as cantidad, so rendimiento and cant1 of the inserted rows are 0.
            insertTrabajadorEnLabor("0", nombre, fechaHoraFull, valorMovimiento);
        }
        // Machine hours are split by the machine percentage at 3 decimals, so a machine with 10
        // hours on a 30% plot gets 3.000.
        for (MachineMovement maquina : (List<MachineMovement>) movimientosMaquina) {
            BigDecimal monto = BigDecimal.valueOf(maquina.getHour() * porcentajeCuartel / cien);
            RoundingMode redondeo1 = RoundingMode.HALF_UP;
            double valorMovimiento = monto.setScale(3, redondeo1).doubleValue();
            maquina.setTotalValue(maquina.getTotalValue() + valorMovimiento);
            if (posicion == 2 && maquina.getTotalValue() != maquina.getHour()) {
                valorMovimiento = new BigDecimal(valorMovimiento + (maquina.getHour() - maquina.getTotalValue()))
                        .setScale(3, redondeo1)
                        .doubleValue();
            }
            ContentValues values = new ContentValues();
            values.put("fecha_hora", fechaHoraFull);
            values.put("id_maquinarias", maquina.getMachineryId());
            // inicio records the reading before this plot's share is added, so consecutive plot
            // rows chain from one reading to the next.
            values.put("inicio", maquina.getStart());
            // A start reading of 0 means no reading to advance, so final takes the movement's end
            // value instead.
            if (maquina.getStart() > 0.0) {
                maquina.setStart(new BigDecimal(maquina.getStart() + valorMovimiento)
                        .setScale(3, redondeo1)
                        .doubleValue());
                // On the last plot the advanced reading is snapped to end, so the final row of the
                // batch closes exactly on the measured end value.
                if (posicion == 2 && maquina.getStart() != maquina.getEnd()) {
                    maquina.setStart(maquina.getStart() + (maquina.getEnd() - maquina.getStart()));
                }
                values.put("final", maquina.getStart());
            } else {
                values.put("final", maquina.getEnd());
            }
            values.put("hora", valorMovimiento);
            values.put("estado", 1);
            AppSofia.getWritableDb().insert("maquina_moviento", null, values);
        }
        // Products are split by the work percentage at 2 decimals, so 10 units on a 30% plot give
        // 3.00. The last plot takes the remainder as workers do.
        for (Product producto : (List<Product>) insumos) {
            ContentValues values = new ContentValues();
            values.put("fecha_hora", fechaHoraFull);
            values.put("id_producto", producto.getId());
            BigDecimal monto = BigDecimal.valueOf(producto.getQuantity() * porcentajeTrabajo / cien);
            RoundingMode redondeo1 = RoundingMode.HALF_UP;
            double valorMovimiento = monto.setScale(2, redondeo1).doubleValue();
            producto.setTotalQuantity(producto.getTotalQuantity() + valorMovimiento);
            if (posicion == 2 && producto.getTotalQuantity() != producto.getQuantity()) {
                valorMovimiento = new BigDecimal(valorMovimiento + (producto.getQuantity() - producto.getTotalQuantity()))
                        .setScale(2, redondeo1)
                        .doubleValue();
            }
            values.put("fecha_ingreso", producto.getDate());
            values.put("cantidad", valorMovimiento);
            values.put("id_maquinaria", producto.getMachineryId());
            values.put("estado", 1);
            values.put("reporte", 1);
            AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, values);
        }
    }

    /**
     * Stores the done and pending plot counts and the comma-separated done ids on the vehicle row
     * of this record.
     */
    private final void updateVehiculoCuarteles(int listos, int porHacer, String listaListos) {
        ContentValues values = new ContentValues();
        values.put("cuartel_por_hacer", porHacer);
        values.put("cuartel_listo", listos);
        values.put("lista_cuarteles_listo", listaListos);
        AppSofia.getWritableDb().update("maquina_vehiculo", values, "fecha_hora =?", new String[]{fechaHora});
    }

    /**
     * Rebuilds movimientosMaquina from the database. Index 0 of the published list is a header
     * item, so published positions are one ahead of movimientosMaquina.
     */
    private final void loadMaquinarias() {
        List lista = new ArrayList();
        movimientosMaquina.clear();
        lista.add(new CatalogItem(
                AppSofia.getAppContext().getString(R.string.nombre),
                AppSofia.getAppContext().getString(R.string.clasificaci_n)
        ));
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select id_maquinarias_moviento,id_maquinarias,inicio,final,hora FROM maquina_moviento " +
                        " WHERE  fecha_hora =?",
                new String[]{fechaHora}
        );
        if (cursor.moveToFirst()) {
            do {
                Maquinaria maquinaria = lookups.machineryById(cursor.getInt(1));
                // Rows whose machine lookup returns null are skipped in both the published list
                // and movimientosMaquina, so the two stay aligned apart from the header.
                if (maquinaria != null) {
                    lista.add(new CatalogItem(maquinaria.getCodigo(), maquinaria.toString()));
                    List contenedor = movimientosMaquina;
                    MachineMovement movimiento = new MachineMovement(
                            cursor.getInt(0),
                            fechaHora,
                            cursor.getInt(1),
                            cursor.getDouble(2),
                            cursor.getDouble(3),
                            cursor.getDouble(4)
                    );
                    movimiento.setCode(maquinaria.getCodigo());
                    movimiento.setDescription(maquinaria.toString());
                    contenedor.add(movimiento);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        maquinarias.setValue(lista);
    }

    /**
     * Publishes one TaskDraft per product movement of this record. The respaldo value is
     * concatenated into the WHERE clause while fechaHora is bound.
     */
    private final void loadProductos() {
        String sql = "select p.nombre_producto,p.cantidad,p.dosis_ha,p.mojamiento_ha," +
                "p.clasificacion,p.id_movimiento_producto, p.fecha_ingreso, " +
                "(select bp.unidad_medidad from bodega_producto bp where bp.id_producto=p.id_producto)," +
                " (select mm.marca || ' ' || mm.modelo FROM maquina as mm WHERE mm.id_maquinarias = p.id_maquinaria) as maquinaria " +
                "FROM movimiento_producto_bodega p WHERE p.respaldo = " +
                respaldo + " and p.fecha_hora =?";
        Cursor cursor = AppSofia.getWritableDb().rawQuery(sql, new String[]{fechaHora});
        MutableLiveData n = productos;
        List lista = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                String nombreProducto = cursor.getString(0);
                // Null columns become the text "NULL", or "-1" for the quantity, so the display
                // strings are never built from null.
                if (nombreProducto == null) {
                    nombreProducto = "NULL";
                }
                int idMovimientoProducto = cursor.getInt(5);
                String fechaIngreso = cursor.getString(6);
                if (fechaIngreso == null) {
                    fechaIngreso = "NULL";
                }
                String maquinaria = cursor.getString(8);
                if (maquinaria == null) {
                    maquinaria = "NULL";
                }
                String unidad = cursor.getString(7);
                if (unidad == null) {
                    unidad = "NULL";
                }
                String cantidad = cursor.getString(1);
                if (cantidad == null) {
                    cantidad = "-1";
                }
                String textoUnidad = cantidad + " " + lookups.unitName(unidad);
                TaskDraft u = new TaskDraft();
                u.setTitle(nombreProducto);
                u.setText(textoUnidad);
                u.setEndDate(fechaIngreso);
                u.setDescription(maquinaria);
                u.setCount(idMovimientoProducto);
                lista.add(u);
            } while (cursor.moveToNext());
        }
        cursor.close();
        n.setValue(lista);
    }

    /**
     * tipoEstado 1 adds the listed plots to cuartelesDisponibles without clearing it and publishes
     * it. Mode 2 marks them opcion and publishes the list reordered. Any other mode only marks
     * them activo. Modes 2 and 3 match ids against cuartelesDisponibles, so mode 1 has to run
     * first.
     */
    private final void parseCuarteles(String lista, int tipoEstado) {
        Regex separador = new Regex(",");
        String[] plantilla = new String[0];
        String[] partes = (String[]) ((Collection) separador.split(lista, 0))
                .toArray(plantilla);
        int index = 0;
        if (tipoEstado == 1) {
            for (String cuartelId : partes) {
                // Empty pieces, such as the one after a trailing comma or from an empty string,
                // are skipped.
                if (cuartelId.length() > 0) {
                    Cuartel cuartel = lookups.plotDetails(cuartelId);
                    if (cuartel != null) {
                        cuartelesDisponibles.add(cuartel);
                    }
                }
            }
            cuarteles.setValue(cuartelesDisponibles);
            return;
        }
        if (tipoEstado != 2) {
            int length = partes.length;
            for (int i = 0; i < length; i++) {
                CharSequence item = partes[i];
                if (item.length() <= 0) {
                    continue;
                }
                // Only the first plot with a matching id is flagged. Ids not found in
                // cuartelesDisponibles are ignored.
                for (Cuartel cuartel : (List<Cuartel>) cuartelesDisponibles) {
                    if (!item.equals(cuartel.getIdCuartel())) {
                        continue;
                    }
                    cuartel.setActivo(true);
                    break;
                }
            }
            return;
        }
        List lista0 = new ArrayList();
        List lista1 = new ArrayList();
        int length = partes.length;
        while (index < length) {
            CharSequence item = partes[index];
            if (item.length() > 0) {
                for (Cuartel cuartel : (List<Cuartel>) cuartelesDisponibles) {
                    if (!item.equals(cuartel.getIdCuartel())) {
                        continue;
                    }
                    cuartel.setOpcion(true);
                    break;
                }
            }
            index++;
        }
        for (Cuartel cuartel : (List<Cuartel>) cuartelesDisponibles) {
            if (cuartel.isOpcion()) {
                lista0.add(cuartel);
            } else {
                lista1.add(cuartel);
            }
        }
        // The published list puts unmarked plots first and marked ones last, the same order that
        // submitCuarteles produces.
        MutableLiveData q = cuarteles;
        List resultado = new ArrayList();
        resultado.addAll(lista1);
        resultado.addAll(lista0);
        q.setValue(resultado);
    }

    /**
     * Reads the vehicle row for fechaHora and publishes a six-item header: labor name, unit name,
     * the two fechaHora pieces, and the pending and done counts. It then loads the plots and
     * reloads workers, machines and products, even when no vehicle row exists.
     */
    private final void loadVehiculo() {
        listaCuarteles.clear();
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select cuartel,faena,labor,objetivo_general,tipo_trato, " +
                        "cuartel_por_hacer,cuartel_listo,lista_cuarteles_listo,cuartel_subido," +
                        "id_maquina_vehiculo from maquina_vehiculo where fecha_hora=?",
                new String[]{fechaHora}
        );
        if (cursor.moveToFirst()) {
            // idLabor is read from column 1 (faena) and idUnidad from column 2 (labor), following
            // the column order of the SELECT.
            idLabor = cursor.getInt(1);
            idUnidad = cursor.getInt(2);
            String[] textos = new String[6];
            textos[0] = lookups.laborName(idLabor, AppSofia.getSession().getCampo());
            textos[1] = lookups.laborUnit(idUnidad, AppSofia.getSession().getCampo());
            String[] dato = new String[0];
            Regex separador = new Regex("_");
            // fechaHora needs at least two "_" pieces here, otherwise nombre[1] is out of range.
            String[] nombre = (String[]) ((Collection) separador.split(fechaHora, 0)).toArray(dato);
            textos[2] = nombre[0];
            textos[3] = nombre[1];
            String portarCuarteles = cursor.getString(5);
            textos[4] = portarCuarteles;
            String listoCuarteles = cursor.getString(6);
            textos[5] = listoCuarteles;
            encabezado.setValue(textos);
            String objetivoActual = cursor.getString(3);
            objetivoGeneral = objetivoActual;
            tipoTrato = cursor.getInt(4);
            String subidos = cursor.getString(8);
            cuartelSubido = subidos;
            idMaquinaVehiculo = cursor.getInt(9);
            String cover = cursor.getString(0);
            // The three plot lists are applied in order: all plots, then the marked ones, then
            // those already uploaded.
            parseCuarteles(cover, 1);
            if (!cursor.isNull(7)) {
                String snew = cursor.getString(7);
                parseCuarteles(snew, 2);
            }
            if (cuartelSubido.length() > 0) {
                parseCuarteles(cuartelSubido, 3);
            }
        }
        cursor.close();
        loadTrabajadores();
        loadMaquinarias();
        loadProductos();
    }

    /**
     * Publishes a header WorkerRecord with status 0 followed by one record per stored rut found in
     * the worker repository for the session's field. Ruts not found there are left out.
     */
    private final void loadTrabajadores() {
        List lista = new ArrayList();
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select rut,tipo from maquina_trabajadores where fecha_hora =?",
                new String[]{fechaHora}
        );
        if (cursor.moveToFirst()) {
            do {
                WorkerRepository repo = repositorioTrabajadores;
                String rut = cursor.getString(0);
                LaborEntry persona = repo.findByRutAndField(rut, AppSofia.getSession().getCampo());
                if (persona != null) {
                    WorkerRecord registro = new WorkerRecord();
                    registro.setToken(AppSofia.getAppContext().getString(R.string.Trabajador));
                    registro.setRut(persona.getRut());
                    registro.setFirstName(persona.getNombre());
                    registro.setLastName(persona.getApellidoPaterno());
                    registro.setPlatform(0);
                    registro.setStatus(1);
                    lista.add(registro);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        MutableLiveData n = trabajadores;
        List final0 = new ArrayList();
        WorkerRecord muestra = new WorkerRecord();
        muestra.setToken(AppSofia.getAppContext().getString(R.string.clasificaci_n));
        muestra.setFirstName(AppSofia.getAppContext().getString(R.string.Trabajador));
        muestra.setLastName("");
        muestra.setPlatform(0);
        muestra.setStatus(0);
        final0.add(muestra);
        final0.addAll(lista);
        n.setValue(final0);
    }

    /**
     * Replaces the contents of insumos.
     */
    private final void loadMovimientosProducto() {
        insumos.clear();
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "select id_producto,cantidad,dosis_ha,mojamiento_ha,id_maquinaria " +
                        "from movimiento_producto_bodega where fecha_hora =?",
                new String[]{fechaHora}
        );
        if (cursor.moveToFirst()) {
            do {
                Product producto = new Product(
                        cursor.getInt(0),
                        cursor.getDouble(1),
                        cursor.getDouble(2),
                        cursor.getDouble(3),
                        cursor.getString(4),
                        null
                );
                insumos.add(producto);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Returns {all, unmarked, marked} plot value sums. With plots 30 (marked) and 70 (unmarked) it
     * returns {100, 70, 30}. A null plot value throws when unboxed.
     */
    public final double[] sumCuartelValues(List list) {
        double[] resultado = new double[]{0.0, 0.0, 0.0};
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Cuartel cuartel = (Cuartel)iterator.next();
            if (cuartel.isOpcion()) {
                resultado[0] = resultado[0] + cuartel.getPValor().doubleValue();
                resultado[2] = resultado[2] + cuartel.getPValor().doubleValue();
            } else {
                resultado[0] = resultado[0] + cuartel.getPValor().doubleValue();
                resultado[1] = resultado[1] + cuartel.getPValor().doubleValue();
            }
        }

        return resultado;
    }

    /**
     * Prepares the record for the unmarked plots. Machine start readings move to the end readings,
     * and product quantities shrink to the remaining percentage.
     */
    public final void updateInicioMaquinas(double total, double totalPercent) {
        double cien = 100;
        double doubleValue = new BigDecimal(totalPercent * cien / total)
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
        // restante works out to 100 minus the work percent already recorded. With 66.66 recorded
        // and an unmarked share of 33.33, the sum becomes 99.99 and restante is 33.33 + 0.01 =
        // 33.34.
        double restante = doubleValue + (cien - (sumPercentTrabajo += doubleValue));
        Iterator restante0 = movimientosMaquina.iterator();

        while (restante0.hasNext()) {
            MachineMovement maquina = (MachineMovement) restante0.next();
            ContentValues values = new ContentValues();
            values.put("inicio", maquina.getEnd());
            AppSofia.getWritableDb().update(
                    "maquina_moviento",
                    values,
                    "fecha_hora= ? and id_maquinarias =" + maquina.getMachineryId(),
                    new String[]{fechaHora}
            );
        }

        // Reloads insumos so the quantities scaled below are the stored ones, not the totals
        // accumulated during the split.
        loadMovimientosProducto();
        Iterator it = insumos.iterator();
        while (it.hasNext()) {
            Product producto = (Product) it.next();
            ContentValues values = new ContentValues();
            values.put("id_producto", producto.getId());
            // For example, a product with 10 units and restante 40 is stored as 4.00 for the plots
            // still pending.
            values.put("cantidad",
                    Double.valueOf(
                            BigDecimal.valueOf(producto.getQuantity() * restante / cien)
                                    .setScale(2, RoundingMode.HALF_UP)
                                    .doubleValue()
                    )
            );
            AppSofia.getWritableDb().update(
                    "movimiento_producto_bodega",
                    values,
                    "fecha_hora = ? and respaldo =" + respaldo + " and id_producto = ?",
                    new String[]{fechaHora, String.valueOf(producto.getId())}
            );
        }
    }

    /**
     * Splits the current batch across the plots that are not yet uploaded. It writes the rows,
     * appends the marked ids to cuartel_subido, saves the machine end values, and scales what
     * remains for the pending plots.
     */
    public final void cerrarRegistro() {
        List seleccionados = new ArrayList();
        List list = (List)cuarteles.getValue();
        if(list == null)  list = new ArrayList();

        boolean vacio = true;
        Iterator iterator = list.iterator();
        // A single plot valued exactly 0 in the published list, uploaded or not, stops the whole
        // batch and shows a toast. A zero would otherwise be a divisor in the percentage math.
        while (iterator.hasNext()) {
            Cuartel cuartel = (Cuartel) iterator.next();
            if (!cuartel.isActivo()) {
                seleccionados.add(cuartel);
            }
            Double valor = cuartel.getPValor();
            if (valor != null && valor == 0.0) {
                vacio = false;
                break;
            }
        }

        loadMovimientosProducto();
        if (vacio) {
            sumPercentTrabajo = 0.0;
            sumPercentProducto = 0.0;
            // The sums cover only plots not yet uploaded, so percentages are shares of the value
            // still pending.
            double[] ds = sumCuartelValues(seleccionados);
            valorTotal = ds[0];
            StringBuilder cuartelesBuilder = new StringBuilder();
            int count = 0;
            for (Cuartel cuartel : (List<Cuartel>) seleccionados) {
                if (cuartel.isOpcion()) {
                    cuartelesBuilder.append(cuartel.getIdCuartel()).append(",");
                    count++;
                    // count reaches the size only when every pending plot is marked. Only then
                    // does the last one get posicion 2 and the remainder, and only then is
                    // finalizado written.
                    if (count == seleccionados.size()) {
                        String s = cuartel.getIdCuartel();
                        registerCuartel(s, valorTotal, 2, ds[2]);
                    } else {
                        String s = cuartel.getIdCuartel();
                        registerCuartel(s, valorTotal, 1, ds[2]);
                    }
                }
            }
            ContentValues values = new ContentValues();
            if (count == seleccionados.size()) {
                values.put("finalizado", 0);
            }
            // This batch's ids are appended to cuartel_subido, trailing comma included.
            // parseCuarteles skips the empty piece that this leaves.
            cuartelSubido = cuartelSubido + cuartelesBuilder.toString();
            values.put("cuartel_subido", cuartelSubido);
            AppSofia.getWritableDb().update("maquina_vehiculo", values, "fecha_hora=?", new String[]{fechaHora});

            // The same ContentValues is reused for each machine, but both keys are overwritten
            // each time, so every update carries that machine's own end and hour.
            ContentValues valuesMov = new ContentValues();
            for (MachineMovement maquina : (List<MachineMovement>) movimientosMaquina) {
                valuesMov.put("final", maquina.getEnd());
                valuesMov.put("hora", maquina.getHour());
                AppSofia.getWritableDb().update(
                        "maquina_moviento",
                        valuesMov,
                        "fecha_hora=? and id_maquinarias_moviento =" + maquina.getMovementId(),
                        new String[]{fechaHora}
                );
            }
            double restante = ds[1];
            // Scaling for later batches happens only while unmarked plots still have value.
            if (restante > 0.0) {
                updateInicioMaquinas(ds[0], restante);
            }
        } else {
            String message = AppSofia.getAppContext().getResources().getString(R.string.Cuartel_sin_valor);
            new WorkerUtils().showToast(message, 1, AppSofia.getAppContext());
        }
    }

    /**
     * Counts marked plots as done and the rest as pending, saves them, and reorders both plot
     * lists with unmarked first. The callback receives (done, pending).
     */
    public final void submitCuarteles(Function2 result) {
        List seleccionados = new ArrayList();
        List noSeleccionados = new ArrayList();
        StringBuilder cuartelesBuilder = new StringBuilder();
        int terminados = 0;
        List fuente = listaCuarteles.size() == 0 ? cuartelesDisponibles : listaCuarteles;
        for (Object obj : fuente) {
            Cuartel cuartel = (Cuartel) obj;
            if (cuartel.isOpcion()) {
                terminados++;
                seleccionados.add(cuartel);
                cuartelesBuilder.append(cuartel.getIdCuartel()).append(",");
            } else {
                noSeleccionados.add(cuartel);
            }
        }
        int pendientes = fuente.size() - terminados;

        List lista = listaCuarteles;
        // Clearing is fine even when fuente is listaCuarteles, because its items were already
        // copied into the two partition lists.
        lista.clear();
        lista.addAll(noSeleccionados);
        lista.addAll(seleccionados);

        List disponibles = cuartelesDisponibles;
        disponibles.clear();
        disponibles.addAll(listaCuarteles);
        String cuartelesIds = cuartelesBuilder.toString();
        updateVehiculoCuarteles(terminados, pendientes, cuartelesIds);
        cuarteles.setValue(cuartelesDisponibles);
        result.invoke(terminados, pendientes);
    }

    /**
     * Every worker is given the operation's full total. A WorkdayQuantity overwrites only
     * the first movement and needs at least one loaded. An ItemizedQuantity replaces all
     * movements. Any other type leaves the lists unchanged, and cerrarRegistro runs in every case.
     */
    public final void setOperacion(Quantifiable operacion) {
        if (operacion instanceof WorkdayQuantity) {
            List list = trabajadoresLabor;
            list.clear();
            list.addAll(loadTrabajadoresLabor(operacion.getValue()));
            List movimientos = movimientosMaquina;
            MachineMovement movimiento = (MachineMovement) movimientos.get(0);
            WorkdayQuantity cantidadMaquina = (WorkdayQuantity) operacion;
            movimiento.setHour(cantidadMaquina.getHour());
            movimiento.setEnd(cantidadMaquina.getEnd());
            movimiento.setStart(cantidadMaquina.getStart());
            movimientos.set(0, movimiento);
        } else if (operacion instanceof ItemizedQuantity) {
            List list = trabajadoresLabor;
            list.clear();
            list.addAll(loadTrabajadoresLabor(operacion.getValue()));
            List movimientos = movimientosMaquina;
            movimientos.clear();
            // registerCuartel and cerrarRegistro cast each element to MachineMovement.
            movimientos.addAll(((ItemizedQuantity) operacion).getItems());
        }
        cerrarRegistro();
    }

    /**
     * Inserts the worker row first, then appends a display record to a copy of the current list. A
     * rut not found in the repository is stored but shown only after the next loadTrabajadores.
     */
    public final void addTrabajador(String rut) {
        insertTrabajadorDb(rut);
        MutableLiveData lista = trabajadores;
        List existentes = new ArrayList();
        List actual = (List)trabajadores.getValue();
        if (actual == null) actual = new ArrayList();
        existentes.addAll((Collection)actual);

        LaborEntry persona = repositorioTrabajadores.findByRutAndField(rut, AppSofia.getSession().getCampo());
        if (persona != null) {
            WorkerRecord registro = new WorkerRecord();
            registro.setRut(persona.getRut());
            registro.setFirstName(persona.getNombre());
            registro.setLastName(persona.getApellidoPaterno());
            registro.setToken(AppSofia.getAppContext().getString(R.string.Trabajador));
            existentes.add(registro);
        }
        lista.setValue(existentes);
    }

    public final void removeTrabajador(WorkerRecord dato) {
        // Deletes every row of this rut for the record, then reloads the list from the database
        // instead of editing it in memory.
        AppSofia.getWritableDb().delete(
                "maquina_trabajadores",
                "fecha_hora =? and  rut=?",
                new String[]{fechaHora, String.valueOf(dato.getRut())}
        );
        loadTrabajadores();
    }

    public final boolean existeTrabajador(String rut) {
        Cursor cursor = AppSofia.getWritableDb().rawQuery(
                "Select * from maquina_trabajadores where rut = ? and fecha_hora =?",
                new String[]{rut, fechaHora}
        );
        // True when at least one maquina_trabajadores row matches the rut within this record.
        boolean existe = cursor.moveToFirst();
        cursor.close();
        return existe;
    }

    public final List getListaCuarteles() {
        return listaCuarteles;
    }

    public final MutableLiveData getCuarteles() {
        return cuarteles;
    }

    public final MutableLiveData getEncabezado() {
        return encabezado;
    }

    public final List getCuartelesDisponibles() {
        return cuartelesDisponibles;
    }

    public final List getMovimientosMaquina() {
        return movimientosMaquina;
    }

    public final MutableLiveData getMaquinarias() {
        return maquinarias;
    }

    public final MutableLiveData getProductos() {
        return productos;
    }

    public final String getTipo() {
        return tipo;
    }

    public final MutableLiveData getTrabajadores() {
        return trabajadores;
    }

    public final void insertTrabajadorDb(String rut) {
        ContentValues values = new ContentValues();
        values.put("fecha_hora", fechaHora);
        values.put("rut", rut);
        values.put("estado", 1);
        AppSofia.getWritableDb().insert("maquina_trabajadores", null, values);
    }

    /**
     * Must be called before the other methods, because every query is keyed by the fechaHora set
     * here.
     */
    public final void initRegistro(String fechaHora, String tipo) {
        this.fechaHora = fechaHora;
        this.tipo = tipo;
        TrackerOptions config = controlRastreo.configUsuario(
                AppSofia.getWritableDb(),
                AppSofia.getSession().getUser(),
                AppSofia.getSession().getFundo(),
                AppSofia.getSession().getCampo()
        );
        configUsuario = config;
        loadVehiculo();
    }

    public final boolean hasMultiplesTrabajadores() {
        List trabajadoresActuales = (List)trabajadores.getValue();
        List<WorkerRecord> lista = trabajadoresActuales != null ? trabajadoresActuales : new ArrayList();
        // The header row from loadTrabajadores counts as one, so a size above 1 means at least one
        // actual worker is listed.
        return lista.size() > 1;
    }

    /**
     * cantidad and valorDia go into the SQL text, so cantidad must be a numeric literal. In both
     * inserts the amount passed as valorTrato is bound to the jornada column, while valor_trato
     * gets the text of valorDia.
     */
    public final void insertTrabajadorEnLabor(String cantidad, String rut, String fechaHora, double valorTrato) {
        double valorDia = 0.0;
        String sql = "INSERT INTO trabajadores_en_labor (" +
                "trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user," +
                "campo,actualizar,jornada,tipo_trato_trabajador, valor_trato)" +
                "values(?," + cantidad + "," + valorDia + "," +
                cantidad + "," + valorDia + ", " +
                "?,?,?,'1',?," +
                tipoTrato + ", '" + valorDia + "')";
        AppSofia.getWritableDb().execSQL(sql, new Object[]{
                rut, fechaHora, AppSofia.getSession().getUser(),
                AppSofia.getSession().getCampo(), String.valueOf(valorTrato)
        });
        // Writes a matching log_app row with the same values plus the current date and time from
        // WorkerUtils.
        String sqlLog = "INSERT INTO log_app(" +
                "trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user," +
                "campo,actualizar,fecha,hora,jornada, valor_trato)" +
                "values(?," + cantidad + "," + valorDia + "," +
                cantidad + "," + valorDia + ", " +
                "?,?,?,'1' ," +
                "?,?," +
                "?, '" + valorDia + "')";
        AppSofia.getWritableDb().execSQL(sqlLog, new Object[]{
                rut, fechaHora, AppSofia.getSession().getUser(),
                AppSofia.getSession().getCampo(),
                new WorkerUtils().currentDate(), new WorkerUtils().currentTime(),
                String.valueOf(valorTrato)
        });
    }
}
