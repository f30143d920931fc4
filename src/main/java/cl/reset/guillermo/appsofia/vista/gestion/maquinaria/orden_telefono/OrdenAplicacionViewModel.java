/*
 * Backs the Android screen that edits and closes one application order, keyed by fechaHora, in the
 * local SQLite database reached through AppSofia. inicializar must run first. It sets the key and
 * mode, then loads the products, GPS options, order header, check row, cuarteles, machines and
 * workers into fields and observable holders. Edits to dates, hours, products and workers are
 * written straight to the order's rows. aplicarOperacion closes the work: it stores the machine
 * readings, a closing GPS point and the end time. It then calls sincronizarAplicacion, which
 * splits worker days, machine hours, product amounts and tracking points across the selected
 * cuarteles and inserts one set of rows per cuartel under a new key.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import app.sofia.data.LogErrorDao;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.TrackerOptions;
import app.location.WorkType;

import text.StringSplitter;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.LaborEntry;
import app.data.MachineMovement;
import app.data.Metrics;
import app.data.Product;
import app.data.ProductRecord;
import app.data.TallyRecord;
import app.data.TrackingRecord;
import app.data.Cuartel;

import app.frame.MutableStateHolder;
import app.frame.SnapshotStateFactory;

import app.database.WorkerUtils;

import geo.GeoUtils;

import app.spray.SyncError;

import app.model.quantity.ItemizedQuantity;
import quantity.MovementQuantity;
import app.model.quantity.Quantifiable;
import app.model.quantity.SimpleQuantity;

import app.util2.NumberParsingKt;

import factory.history.JornadasInputFactory;

import ui.form.DropdownItems;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

/**
 * State and database logic for one order; every query filters on fechaHora, so it must be set by
 * inicializar before any other call.
 */
public final class OrdenAplicacionViewModel extends ViewModel {
    /**
     * Key of the order in every table touched here; it stays empty until inicializar reads it from
     * the bundle.
     */
    private String fechaHora = "";
    /**
     * UnaMaquina unless the bundle asks otherwise; Historial makes cargarProductos read the
     * respaldo 1 product rows.
     */
    private ModoOrden modoAplicacion;
    private final y_2 productosLive;
    private final y_2 proteccionLive;
    private final y_2 lavadoLive;
    private final y_2 ordenLive;
    /**
     * The order's machine rows, filled by cargarMaquinas and edited by aplicarOperacion. During a
     * split, start and horaAcumulada are advanced here, so the list carries state from one cuartel
     * to the next.
     */
    private final List movimientosMaquina;
    private final y_2 trabajadoresLive;
    /**
     * The order's respaldo 0 product rows, loaded in sincronizarAplicacion; each cantidadAcumulada
     * grows as cuarteles are written.
     */
    private final List productosAplicados;
    private String cuartel;
    private int cuartelPorHacer;
    private int labor;
    private String faena;
    private String fecha;
    private int anio;
    private int mes;
    private int dia;
    private int hora;
    private int minuto;
    private String horaInicio;
    private String fechaInicio;
    private String horaTermino;
    private String fechaTermino;
    /**
     * 0 by default and 1 in Historial mode; chooses which product rows cargarProductos and
     * repartirProductos read.
     */
    private int respaldo;
    private int idOrden;
    private String responsable;
    private String dosificador;
    private String verificadorTecnico;
    private String aplicador;
    private String aplicador2;
    private String aplicador3;
    private int clasificacion;
    private final y_2 maquinasLive;
    /**
     * TrabajadorEnOrden entries read from orden_trabajadores; their jornada and hour totals build
     * up across the cuarteles of one split.
     */
    private final List trabajadoresGps;
    private String observacionOrden;
    private ControlRastreo gestorEventos;
    private boolean habilitado;
    /**
     * Next allowed tracking time, returned by gestorEventos after each recorded point; it starts
     * as an inactive ClockTime.
     */
    private ClockTime ultimoEvento;
    private TrackerOptions configuracionGps;
    /**
     * Last recorded position; a 0 in either coordinate means no position has been stored yet.
     */
    private double latitud;
    private double longitud;
    private double distancia;
    private final MutableStateHolder trabajadorSeleccionado;
    private final MutableStateHolder procesando;
    /**
     * Running sum of the percentages kept on the order by repartirProductos.
     */
    private double porcentajeAcumulado;
    private final MutableStateHolder mapaTrabajadores;
    private String objetivoGeneral;
    private String mojamiento;
    private int clima;
    private int vientos;
    private int cuartelListo;
    /**
     * Sum of p_valor over the cuarteles not yet uploaded; it divides each cuartel's product share.
     */
    private double valorTotal;
    /**
     * Comma-separated ids of cuarteles already uploaded, such as "3,5,"; sincronizarAplicacion
     * appends to it.
     */
    private String cuartelSubido;
    private List cuartelesPendientes;
    /**
     * Cuarteles of the order, built by marcarCuarteles. The opcion flag marks the ones selected
     * for this split and activo marks the ones already uploaded.
     */
    private List cuarteles;
    private String listaCuartelesListo;
    private final WorkerUtils generales;
    private double montoOperacion;
    private List trackingLabores;
    private Calendar calendario;
    /**
     * Source of the total jornadas and hours that insertarTrabajoCuartel shares out per cuartel.
     */
    private final JornadasInputFactory totales;
    private String temperatura;
    private y_2 mensajeError;

    /**
     * The text fields start as "" so that the length checks in aplicarOperacion and the
     * String.valueOf calls do not start from null. mojamiento starts as "0".
     */
    public OrdenAplicacionViewModel() {
        this.calendario = Calendar.getInstance();
        this.productosLive = new y_2();
        this.proteccionLive = new y_2();
        this.lavadoLive = new y_2();
        this.ordenLive = new y_2();
        this.fecha = "";
        this.responsable = "";
        this.dosificador = "";
        this.verificadorTecnico = "";
        this.aplicador = "";
        this.aplicador2 = "";
        this.aplicador3 = "";
        this.maquinasLive = new y_2();
        this.movimientosMaquina = new ArrayList();
        this.trabajadoresLive = new y_2();
        this.productosAplicados = new ArrayList();
        this.modoAplicacion = ModoOrden.UnaMaquina;
        this.cuarteles = new ArrayList();
        this.cuartelesPendientes = new ArrayList();
        this.trabajadoresGps = new ArrayList();
        this.objetivoGeneral = "";
        this.mojamiento = "0";
        this.horaInicio = "";
        this.fechaInicio = "";
        this.horaTermino = "";
        this.fechaTermino = "";
        this.trackingLabores = new ArrayList();
        this.generales = new WorkerUtils();
        this.temperatura = "";
        this.ultimoEvento = new ClockTime(0, 0, "", false);
        this.totales = new JornadasInputFactory();
        // procesando starts false, trabajadorSeleccionado null and mapaTrabajadores as an empty
        // DropdownItems; the getters read these holders.
        this.procesando = SnapshotStateFactory.create(Boolean.FALSE, null, 2, null);
        this.trabajadorSeleccionado = SnapshotStateFactory.create(null, null, 2, null);
        this.mapaTrabajadores = SnapshotStateFactory.create(new DropdownItems(null, 1, null), null, 2, null);
        this.mensajeError = new y_2();
    }

    /**
     * Returns the cuartel with its raw cultivo column, where buscarCuartel joins cultivos instead.
     * It returns null when the id has no row, and insertarTrabajoCuartel then fails its null
     * check.
     */
    private Cuartel obtenerCuartel(String id) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad,p_valor from cuarteles where id_cuartel= ?", new String[]{String.valueOf(id)});
        if (c.moveToFirst()) {
            return new Cuartel(c.getString(0), c.getString(1), c.getString(2), c.getString(3), Double.valueOf(c.getDouble(4)));
        }
        return null;
    }

    /**
     * Looks the worker up by rut (the parameter holds a rut) and returns null when there is no
     * match.
     */
    private LaborEntry buscarTrabajador(String id) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_trabajador,rut,nombre,apellido_paterno,apellido_materno  from trabajador where rut = ?", new String[]{String.valueOf(id)});
        LaborEntry trabajador = null;
        if (c.moveToFirst()) {
            String trab = c.getString(0);
            String rut = c.getString(1);
            String nombre = c.getString(2);
            String apellido = c.getString(3);
            String apellido2 = c.getString(4);
            trabajador = new LaborEntry(trab, rut, nombre, apellido, apellido2, null, null);
        }
        c.close();
        return trabajador;
    }

    /**
     * Returns {total, sum over unselected, sum over selected} of p_valor. Example: A selected with
     * 2 and B unselected with 3 give {5, 3, 2}. A null element or a null p_valor throws.
     */
    private final double[] sumarValoresCuarteles(List datos) {
        double[] sumaCuarteles = {0.0d, 0.0d, 0.0d};
        for (Cuartel cuartel : (List<Cuartel>) datos) {
            Objects.requireNonNull(cuartel);
            if (cuartel.isOpcion()) {
                sumaCuarteles[0] = sumaCuarteles[0] + cuartel.getPValor().doubleValue();
                sumaCuarteles[2] = sumaCuarteles[2] + cuartel.getPValor().doubleValue();
            } else {
                sumaCuarteles[0] = sumaCuarteles[0] + cuartel.getPValor().doubleValue();
                sumaCuarteles[1] = sumaCuarteles[1] + cuartel.getPValor().doubleValue();
            }
        }
        return sumaCuarteles;
    }

    /**
     * Keeps on the order the share of work left for unselected cuarteles. porcentaje is 100 ×
     * unselected / total; with {5, 3, 2} that is 60, and a product amount of 10 becomes 6. Each
     * machine row is reopened at its end reading.
     */
    private final void repartirProductos(double valorCategoria1, double totalCategoria1) {
        double porcentaje = (100 * totalCategoria1) / valorCategoria1;
        this.porcentajeAcumulado += porcentaje;
        for (MachineMovement movimiento : (List<MachineMovement>) this.movimientosMaquina) {
            ContentValues args = new ContentValues();
            args.put("inicio", Double.valueOf(movimiento.getEnd()));
            // The machine id is concatenated into the where clause while fechaHora is bound as a
            // parameter.
            AppSofia.getSQLiteDatabase().update("maquina_moviento", args, ("fecha_hora= ? and id_maquinarias =" + movimiento.getIdMaquinaria()), new String[]{this.fechaHora});
        }
        List<Product> mProducto = new ArrayList<>();
        Cursor c1 = AppSofia.getSQLiteDatabase().rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,tratamiento from movimiento_producto_bodega where fecha_hora = ? and respaldo = ?", new String[]{this.fechaHora, String.valueOf(this.respaldo)});
        if (c1.moveToFirst()) {
            do {
                mProducto.add(new Product(c1.getInt(0), null, c1.getDouble(1), c1.getDouble(2), c1.getDouble(3), c1.getInt(4)));
            } while (c1.moveToNext());
        }
        c1.close();
        // Only cantidad changes here; the other columns are written back with the values just
        // read.
        for (Product producto : mProducto) {
            ContentValues args2 = new ContentValues();
            args2.put("id_producto", Integer.valueOf(producto.getIdProducto()));
            args2.put("cantidad", Double.valueOf((producto.getCantidad() * porcentaje) / 100.0d));
            args2.put("dosis_ha", Double.valueOf(producto.getDosisHa()));
            args2.put("mojamiento_ha", Double.valueOf(producto.getMojamientoHa()));
            args2.put("tratamiento", Integer.valueOf(producto.getTratamiento()));
            AppSofia.getSQLiteDatabase().update("movimiento_producto_bodega", args2, ("fecha_hora = ? and respaldo =" + this.respaldo + " and id_producto = ?"), new String[]{this.fechaHora, String.valueOf(producto.getIdProducto())});
        }
    }

    /**
     * Splits the order across the selected cuarteles that are not yet uploaded. It gathers the
     * totals and the workers, products and tracking points. It then inserts per-cuartel rows
     * through insertarTrabajoCuartel, updates the order header and machine rows, and shrinks the
     * order's products to the unselected share.
     */
    private final void sincronizarAplicacion() {
        List<Cuartel> cuartelesDatos = new ArrayList<>();
        for (Cuartel obj : (List<Cuartel>) this.cuarteles) {
            if (!obj.isActivo()) {
                cuartelesDatos.add(obj);
            }
            // The zero check covers every cuartel in the list, uploaded ones included. It returns
            // before anything is written, because p_valor is a divisor in the percentage formulas.
            if (obj.getPValor() != null && obj.getPValor() == 0.0d) {
                this.generales.showToast(AppSofia.getContext().getString(R.string.mensaje_error_divicion_cero), 1, AppSofia.getContext());
                return;
            }
        }
        // Only the not-yet-uploaded cuarteles are summed, so valorTotal excludes cuarteles split
        // in earlier runs.
        double[] sumaCuarteles = sumarValoresCuarteles(cuartelesDatos);
        this.valorTotal = sumaCuarteles[0];
        // A null rut becomes "" and a null GPS code stays null; the 0.0 totals are built up per
        // cuartel.
        Cursor c3 = AppSofia.getSQLiteDatabase().rawQuery("select rut, codigo_gps from orden_trabajadores where fecha_hora = ?", new String[]{this.fechaHora});
        if (c3.moveToFirst()) {
            do {
                String rut = c3.getString(0);
                if (rut == null) {
                    rut = "";
                }
                String gpsCode = c3.getString(1);
                String str = gpsCode == null ? null : gpsCode;
                this.trabajadoresGps.add(new TrabajadorEnOrden(rut, 0.0d, 0.0d, str));
            } while (c3.moveToNext());
        }
        // Only respaldo 0 rows are split, whatever respaldo cargarProductos used.
        Cursor c4 = AppSofia.getSQLiteDatabase().rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,id_maquinaria,fecha_ingreso,tipo_producto,tratamiento from movimiento_producto_bodega where fecha_hora = ? and respaldo =0", new String[]{this.fechaHora});
        if (c4.moveToFirst()) {
            do {
                this.productosAplicados.add(new Product(c4.getInt(0), c4.getDouble(1), c4.getDouble(2), c4.getDouble(3), c4.getString(4), c4.getString(5), c4.getString(6), c4.getInt(7)));
            } while (c4.moveToNext());
        }
        c4.close();
        this.trackingLabores = cargarTracking();
        String ids = "";
        int cant = 0;
        // Only selected cuarteles are written. i is 2 when cant reaches the number of pending
        // cuarteles, which happens only if every pending cuartel is selected and this is the last
        // one. Example: with three pending and all selected, the third call gets 2. If one pending
        // cuartel is unselected, no call gets 2.
        for (Cuartel cuartel : cuartelesDatos) {
            Objects.requireNonNull(cuartel);
            if (cuartel.isOpcion()) {
                cant++;
                ids = ids + cuartel.getIdCuartel() + ",";
                if (cant == cuartelesDatos.size()) {
                    String idCuartel = cuartel.getIdCuartel();
                    insertarTrabajoCuartel(idCuartel, this.valorTotal, 2, sumaCuarteles[2]);
                } else {
                    String idCuartel = cuartel.getIdCuartel();
                    insertarTrabajoCuartel(idCuartel, this.valorTotal, 1, sumaCuarteles[2]);
                }
            }
        }
        ContentValues args3 = new ContentValues();
        // The order gets its end date and time only when every pending cuartel was written in this
        // run. The ids written now are appended to cuartel_subido, each followed by a comma, so
        // "3," becomes "3,5,".
        if (cant == cuartelesDatos.size()) {
            args3.put("finalizado", (Integer) 0);
            args3.put("fecha_termino_aplica", this.fechaTermino);
            args3.put("hora_termino_aplica", this.horaTermino);
        }
        args3.put("cuartel_subido", (this.cuartelSubido == null ? "" : this.cuartelSubido) + ids);
        AppSofia.getSQLiteDatabase().update("orden_aplicacion_app", args3, "fecha_hora= ?", new String[]{this.fechaHora});
        // By now insertarTrabajoCuartel has moved each start past the readings given to the
        // written cuarteles, so final records the reading reached so far.
        for (MachineMovement movimiento2 : (List<MachineMovement>) this.movimientosMaquina) {
            ContentValues args4 = new ContentValues();
            args4.put("final", Double.valueOf(movimiento2.getStart()));
            args4.put("hora", Double.valueOf(movimiento2.getHour()));
            AppSofia.getSQLiteDatabase().update("maquina_moviento", args4, ("fecha_hora= ? and id_maquinarias =" + movimiento2.getIdMaquinaria()), new String[]{this.fechaHora});
        }
        // Runs only when some pending cuartel was left unselected; with none, the order's product
        // amounts stay as they were.
        if (sumaCuarteles[1] > 0.0d) {
            repartirProductos(sumaCuarteles[0], sumaCuarteles[1]);
        }
        List hh = this.trackingLabores;
        // Tracking rows of the order are marked uploaded only if any were loaded for copying.
        if (!hh.isEmpty()) {
            AppSofia.getSQLiteDatabase().execSQL("UPDATE tracking_labores SET subido=1 where subido=0 and fecha_hora= ? ", new Object[]{this.fechaHora});
        }
    }

    /**
     * Builds the machine dropdown and movimientosMaquina together. The dropdown's first entry is
     * the select placeholder, so dropdown entry n+1 matches movement n. Rows whose machine is
     * missing from maquina are skipped in both lists.
     */
    private void cargarMaquinas() {
        List<CatalogItem> maq = new ArrayList<>();
        this.movimientosMaquina.clear();
        maq.add(new CatalogItem(AppSofia.getContext().getString(R.string.item_seleccionar), AppSofia.getContext().getString(R.string.select_code)));
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_maquinarias_moviento,id_maquinarias,inicio,final,hora FROM maquina_moviento  WHERE  fecha_hora = ?", new String[]{this.fechaHora});
        if (c.moveToFirst()) {
            do {
                CatalogItem gmaq = buscarMaquina(c.getInt(1));
                if (gmaq != null) {
                    maq.add(gmaq);
                    MachineMovement movimiento = new MachineMovement(c.getInt(0), this.fechaHora, c.getInt(1), c.getDouble(2), c.getDouble(3), c.getDouble(4));
                    movimiento.setTipo(gmaq.getTipo());
                    movimiento.setDescripcion(gmaq.getDescripcion());
                    this.movimientosMaquina.add(movimiento);
                }
            } while (c.moveToNext());
        }
        c.close();
        this.maquinasLive.m(maq);
    }

    /**
     * Ascending id_tracking keeps the points in recording order when insertarTrabajoCuartel copies
     * them.
     */
    private List cargarTracking() {
        List<TrackingRecord> lista = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("select id_tracking,fecha_hora,fecha,hora,longitud,latitud,registro,eventos FROM tracking_labores  WHERE  fecha_hora = ? ORDER BY id_tracking asc ");
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sb.toString(), new String[]{this.fechaHora});
        if (c.moveToFirst()) {
            do {
                lista.add(new TrackingRecord(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            } while (c.moveToNext());
        }
        c.close();
        return lista;
    }

    public final List getCuartelesPendientes() {
        return this.cuartelesPendientes;
    }

    public final int getCuartelPorHacer() {
        return this.cuartelPorHacer;
    }

    public final int getDia() {
        return this.dia;
    }

    public final String getDosificador() {
        return this.dosificador;
    }

    public final JornadasInputFactory getTotales() {
        return this.totales;
    }

    public final DropdownItems getMapaTrabajadores() {
        return (DropdownItems) this.mapaTrabajadores.getValue();
    }

    public final int getHora() {
        return this.hora;
    }

    /**
     * Loads the order header into fields by column position, following the order of the names in
     * the column array. It loads the protection and washing check into their holders and rebuilds
     * the cuartel list from the three comma lists.
     */
    public final void cargarOrden() {
        // Positions 16 and 17 are subqueries that give the clima and viento descriptions; they are
        // not copied to fields here.
        Cursor c = AppSofia.getReadSQLiteDatabase().query("orden_aplicacion_app", new String[]{"fecha_inicio_aplica", "hora_inicio_aplica", "fecha_termino_aplica", "hora_termino_aplica", "cuartel", "cuartel_listo", "cuartel_por_hacer", "lista_cuarteles_listo", "faena", "labor", "fecha", "resposable", "dosificador", "clasif", "cuartel_subido", "id_orden", "(select descripcion from clima where id_interno = clima)", "(select descripcion from viento where id_interno = vientos)", "temperatura", "clima", "vientos", "objetivo_general", "mojamiento", "aplicador", "aplicador2", "aplicador3", "verificador_tecnico"}, "fecha_hora = ?", new String[]{this.fechaHora}, null, null, null);
        if (c.moveToFirst()) {
            String fechaInicioValor = c.getString(0);
            if (fechaInicioValor == null) {
                fechaInicioValor = "";
            }
            this.fechaInicio = fechaInicioValor;
            String horaInicioValor = c.getString(1);
            if (horaInicioValor == null) {
                horaInicioValor = "";
            }
            this.horaInicio = horaInicioValor;
            String fechaTerminoValor = c.getString(2);
            this.fechaTermino = fechaTerminoValor == null ? "" : fechaTerminoValor;
            String horaTerminoValor = c.getString(3);
            this.horaTermino = horaTerminoValor == null ? "" : horaTerminoValor;
            this.cuartel = c.getString(4);
            this.cuartelListo = c.getInt(5);
            this.listaCuartelesListo = c.getString(7);
            this.cuartelPorHacer = c.getInt(6);
            this.faena = c.getString(8);
            this.labor = c.getInt(9);
            String string = c.getString(10);
            this.fecha = string;
            String string2 = c.getString(11);
            this.responsable = string2;
            String string3 = c.getString(12);
            this.dosificador = string3;
            // These four columns are found by name. If a name is absent, getColumnIndex returns -1
            // and the field keeps its current value.
            int columnIndex = c.getColumnIndex("verificador_tecnico");
            if (columnIndex >= 0) {
                String verificador = c.getString(columnIndex);
                this.verificadorTecnico = verificador == null ? "" : verificador;
            }
            int columnIndex2 = c.getColumnIndex("aplicador");
            if (columnIndex2 >= 0) {
                String valor = c.getString(columnIndex2);
                this.aplicador = valor == null ? "" : valor;
            }
            int columnIndex3 = c.getColumnIndex("aplicador2");
            if (columnIndex3 >= 0) {
                String valor2 = c.getString(columnIndex3);
                this.aplicador2 = valor2 == null ? "" : valor2;
            }
            int columnIndex4 = c.getColumnIndex("aplicador3");
            if (columnIndex4 >= 0) {
                String valor3 = c.getString(columnIndex4);
                this.aplicador3 = valor3 == null ? "" : valor3;
            }
            this.clasificacion = c.getInt(13);
            this.cuartelSubido = c.getString(14);
            this.idOrden = c.getInt(15);
            this.clima = c.getInt(19);
            this.vientos = c.getInt(20);
            String string4 = c.getString(21);
            this.objetivoGeneral = string4;
            String string5 = c.getString(22);
            this.mojamiento = string5;
            String string6 = c.getString(18);
            this.temperatura = string6;
        }
        // The cursor itself is handed to ordenLive, so whatever consumes it reads the columns,
        // including the descriptions at 16 and 17.
        this.ordenLive.m(c);
        StringBuilder sb = new StringBuilder();
        sb.append("select proteccion_guantes,proteccion_facial,proteccion_nariz_boca,proteccion_traje,proteccion_delantal,proteccion_respirador,proteccion_botas,proteccion_otros,lavado_traje_uno,lavado_guarda_filtro_uno,lavado_traje_dos,lavado_guarda_filtro_dos,lavado_traje_tres,lavado_guarda_filtro_tres,lavado_triple,excedentes from orden_ckeck where fecha_hora= ? ");
        Cursor c2 = AppSofia.getSQLiteDatabase().rawQuery(sb.toString(), new String[]{this.fechaHora});
        // Without a check row neither holder is set, and insertarTrabajoCuartel then falls back to
        // new, empty records.
        if (c2.moveToFirst()) {
            y_2 proteccionData = this.proteccionLive;
            TallyRecord proteccion = new TallyRecord();
            proteccion.setGuantes(c2.getInt(0));
            proteccion.setFacial(c2.getInt(1));
            proteccion.setNarizBoca(c2.getInt(2));
            proteccion.setTraje(c2.getInt(3));
            proteccion.setDelantal(c2.getInt(4));
            proteccion.setRespirador(c2.getInt(5));
            proteccion.setBotas(c2.getInt(6));
            proteccionData.m(proteccion);
            y_2 lavadoData = this.lavadoLive;
            Metrics lavado = new Metrics();
            lavado.setLavadoTrajeUno(c2.getInt(8));
            lavado.setLavadoGuardaFiltroUno(c2.getInt(9));
            lavado.setLavadoTrajeDos(c2.getInt(10));
            lavado.setLavadoGuardaFiltroDos(c2.getInt(11));
            lavado.setLavadoTrajeTres(c2.getInt(12));
            lavado.setLavadoGuardaFiltroTres(c2.getInt(13));
            lavado.setLavadoTriple(c2.getInt(14));
            lavado.setExcedentes(c2.getInt(15));
            lavadoData.m(lavado);
        }
        c2.close();
        // The order matters: mode 1 fills cuarteles from the ids in cuartel, and modes 2 and 3
        // only flag entries already in that list. A null cuartel makes requireNonNull throw, which
        // inicializar catches.
        marcarCuarteles(this.cuartel, 1);
        if (this.listaCuartelesListo != null) {
            marcarCuarteles(this.listaCuartelesListo, 2);
        }
        if (this.cuartelSubido != null) {
            marcarCuarteles(this.cuartelSubido, 3);
        }
    }

    public final y_2 getLavadoLive() {
        return this.lavadoLive;
    }

    public final List getMovimientosMaquina() {
        return this.movimientosMaquina;
    }

    public final y_2 getMaquinasLive() {
        return this.maquinasLive;
    }

    public final y_2 getProductosLive() {
        return this.productosLive;
    }

    public final y_2 getTrabajadoresLive() {
        return this.trabajadoresLive;
    }

    public final y_2 getMensajeError() {
        return this.mensajeError;
    }

    public final int getMinuto() {
        return this.minuto;
    }

    public final boolean isProcesando() {
        return ((Boolean) this.procesando.getValue()).booleanValue();
    }

    public final int getMes() {
        return this.mes;
    }

    public final boolean isHabilitado() {
        return this.habilitado;
    }

    public final TrackerOptions getConfiguracionGps() {
        return this.configuracionGps;
    }

    /**
     * Returns a new, empty Product when no row matches; if several rows match, the fields of the
     * last one win.
     */
    public final Product obtenerProducto(String id) {
        Product mProducto = new Product();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select nombre_producto,cantidad,dosis_ha,mojamiento_ha,clasificacion,id_movimiento_producto FROM movimiento_producto_bodega  WHERE  fecha_hora = ? and id_movimiento_producto = ?", new String[]{this.fechaHora, String.valueOf(id)});
        if (c.moveToFirst()) {
            do {
                mProducto.setNombreProducto(c.getString(0));
                mProducto.setCantidad(c.getDouble(1));
                mProducto.setDosisHa(c.getDouble(2));
                mProducto.setMojamientoHa(c.getDouble(3));
                mProducto.setClasificacion(c.getString(4));
                mProducto.setIdMovimientoProducto(c.getInt(5));
            } while (c.moveToNext());
        }
        c.close();
        return mProducto;
    }

    public final y_2 getProteccionLive() {
        return this.proteccionLive;
    }

    public final String getResponsable() {
        return this.responsable;
    }

    public final String getVerificadorTecnico() {
        return this.verificadorTecnico;
    }

    public final int getAnio() {
        return this.anio;
    }

    /**
     * Must be the first call. The Calendar field numbers are YEAR (1), MONTH (2, zero-based),
     * DAY_OF_MONTH (5), HOUR (10, 12-hour clock) and MINUTE (12).
     */
    public final void inicializar(Bundle bundle) {
        this.anio = this.calendario.get(1);
        this.mes = this.calendario.get(2);
        this.dia = this.calendario.get(5);
        this.hora = this.calendario.get(10);
        this.minuto = this.calendario.get(12);
        // When the bundle has no fecha_hora, String.valueOf turns the null into the text "null".
        this.fechaHora = String.valueOf(bundle.getString("fecha_hora"));
        // opc defaults to 1. A code that fromCode does not map gives null, and requireNonNull then
        // throws out of inicializar.
        ModoOrden fromCode = ModoOrden.Companion.fromCode(bundle.getInt("opc", 1));
        Objects.requireNonNull(fromCode);
        this.modoAplicacion = fromCode;
        // cargarProductos reads modoAplicacion, so it has to follow the assignment above.
        cargarProductos();
        this.habilitado = this.generales.noUsoHora(AppSofia.getSQLiteDatabase());
        // configuracionGps is always built, but gestorEventos exists only when GPS control is on;
        // the tracking code checks it for null.
        this.configuracionGps = new ControlRastreo().create(AppSofia.getSQLiteDatabase(), AppSofia.getSesion().getUser(), AppSofia.getSesion().getCodigo(), AppSofia.getSesion().getCampo());
        if (this.configuracionGps.isControlGps()) {
            this.gestorEventos = new ControlRastreo(WorkType.Aplicacion, this.fechaHora, this.configuracionGps.getTimeGpsOption(), this.configuracionGps.getGpsTime(), AppSofia.getContext());
        }
        // A failure while loading is logged rather than thrown, so the fields keep whatever was
        // loaded before the exception.
        try {
            cargarOrden();
            cargarMaquinas();
            cargarTrabajadoresOrden();
        } catch (Exception e) {
            LogErrorDao.Companion.logError(LogErrorDao.companion, SyncError.UNSPECIFIC, "Al iniciar la vista de orden de aplicacion fallo, (" + e.getMessage() + ")", null, 4, null);
        }
    }

    /**
     * Writes one worker's share of a cuartel under that cuartel's key and mirrors it into log_app
     * with the current date and time. cantidad goes to both rendimiento and cant1. valor_dia,
     * precio1 and valor_trato are fixed at 0.0, actualizar is '1' and tipo_trato_trabajador is 3.
     */
    public final void registrarTrabajadorEnLabor(String cantidad, String rut, String fecha_hora, double jornadaCategoria1, double horasPorJornada, String gpsCode) {
        String insercion = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,jornada,tipo_trato_trabajador, horas_dia, codigo_gps, valor_trato)values("
                + "?,?," + 0.0 + ",?," + 0.0 + ", ?,"
                + "?,?,'1',?,3, ?, ?, '" + 0.0
                + "')";
        // The nine bound values follow the ? marks in order; jornada and horas_dia receive the
        // split values.
        AppSofia.getSQLiteDatabase().execSQL(insercion, new Object[]{String.valueOf(rut), cantidad, cantidad, String.valueOf(fecha_hora),
                String.valueOf(AppSofia.getSesion().getUser()), String.valueOf(AppSofia.getSesion().getCampo()), String.valueOf(jornadaCategoria1), String.valueOf(horasPorJornada), gpsCode});
        String logInsert = "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,jornada, valor_trato)values("
                + "?,?," + 0.0 + ",?," + 0.0 + ", ?,"
                + "?,?,'1' ,?,?,?, '"
                + 0.0 + "')";
        AppSofia.getSQLiteDatabase().execSQL(logInsert, new Object[]{String.valueOf(rut), cantidad, cantidad, String.valueOf(fecha_hora),
                String.valueOf(AppSofia.getSesion().getUser()), String.valueOf(AppSofia.getSesion().getCampo()), String.valueOf(this.generales.currentDate()), String.valueOf(this.generales.currentTime()), String.valueOf(jornadaCategoria1)});
    }

    /**
     * An unknown rut only posts the not-found message. A known one is stored, loads the vehicle
     * dropdown and sets procesando, which finalizarProceso clears.
     */
    public final void seleccionarTrabajador(Context context, String rut) {
        LaborEntry trabajadorMobil = buscarTrabajador(rut);
        if (trabajadorMobil == null) {
            this.mensajeError.m(context.getString(R.string.mensaje_rut_no_existe));
        } else {
            setTrabajadorSeleccionado(trabajadorMobil);
            cargarVehiculos();
            setProcesando(true);
        }
    }

    /**
     * The row is inserted with estado 1, and codigo_gps only when one is given. The visible list
     * is copied into a new list and extended only if the rut resolves to a worker.
     */
    public final void agregarTrabajador(String rut, String gpsCode) {
        ContentValues args = new ContentValues();
        args.put("rut", rut);
        args.put("fecha_hora", this.fechaHora);
        args.put("estado", (Integer) 1);
        if (gpsCode != null) {
            args.put("codigo_gps", gpsCode);
        }
        AppSofia.getSQLiteDatabase().insert("orden_trabajadores", null, args);
        y_2 trabajadoresData = this.trabajadoresLive;
        List lista = new ArrayList();
        List e = (List) this.trabajadoresLive.e();
        if (e == null) {
            e = new ArrayList<>();
        }
        lista.addAll(e);
        LaborEntry trabajador = buscarTrabajador(rut);
        if (trabajador != null) {
            lista.add(trabajador);
        }
        trabajadoresData.m(lista);
    }

    /**
     * Inserts a trabajos_agriclas row for one cuartel, then worker, machine, product and tracking
     * rows, all under a new key built from date and millis. Workers and machines share by
     * porcentajeCategoria = p_valor / selected total. Products share by porcentajeProducto =
     * p_valor / pending total. With i == 2 the last cuartel absorbs rounding.
     */
    public final void insertarTrabajoCuartel(String idCuartel, double totalCuarteles, int i, double category1Total) {
        String fecha = this.generales.currentDate();
        String hora = this.generales.currentTimeMillis();
        String info = fecha + "_" + hora;
        Cuartel cuartel = obtenerCuartel(idCuartel);
        try {
            // A missing cuartel throws NullPointerException here, which the ArithmeticException
            // handler below does not catch.
            Objects.requireNonNull(cuartel);
            // Example: selected cuarteles with p_valor 2 and 3 plus an unselected one with 5. For
            // p_valor 2, porcentajeCategoria is 40 and porcentajeProducto is 20.
            double porcentajeCategoria = (cuartel.getPValor().doubleValue() * 100) / category1Total;
            double porcentajeProducto = (cuartel.getPValor().doubleValue() * 100) / totalCuarteles;
            TallyRecord value = (TallyRecord) this.proteccionLive.e();
            TallyRecord tallyRecord = value == null ? new TallyRecord() : value;
            Metrics value2 = (Metrics) this.lavadoLive.e();
            Metrics metricsRecord = value2 == null ? new Metrics() : value2;
            StringBuilder sb = new StringBuilder();
            // idOrden, labor, clasificacion, clima, vientos and the check values are concatenated.
            // The other 19 values are bound in the order of the array below; responsable fills
            // jefe_huerto and dosificador fills jefe_dosificador.
            sb.append("INSERT INTO trabajos_agriclas (id,fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, cosecha,user,activo,con_welnolin,valor_trato,valor_cat1,valor_cat2,valor_cat3,actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,varios_valores,tara,tipo_trato,id_clasif,fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,proteccion_guantes,proteccion_facial,proteccion_nariz_boca,proteccion_traje,proteccion_delantal,proteccion_respirador,proteccion_botas,proteccion_otros,lavado_traje_uno,lavado_guarda_filtro_uno,lavado_traje_dos,lavado_guarda_filtro_dos,lavado_traje_tres,lavado_guarda_filtro_tres,lavado_triple,excedentes,jefe_huerto,jefe_dosificador,clima,vientos,temperatura,objetivo_general,id_cuartel,mojamiento)values('" + this.idOrden + "',?,?,?,?,?,?," + this.labor + ",'A',?,0,'no',0,0,0,0 , '1' , 'Aplicacion','no',?,'no',?,'0',2," + 0.0 + ",3," + this.clasificacion + ",?,?,?,?,'" + tallyRecord.getGuantes() + "','" + tallyRecord.getFacial() + "','" + tallyRecord.getNarizBoca() + "','" + tallyRecord.getTraje() + "','" + tallyRecord.getDelantal() + "','" + tallyRecord.getRespirador() + "','" + tallyRecord.getBotas() + "','','" + metricsRecord.getLavadoTrajeUno() + "','" + metricsRecord.getLavadoGuardaFiltroUno() + "','" + metricsRecord.getLavadoTrajeDos() + "','" + metricsRecord.getLavadoGuardaFiltroDos() + "','" + metricsRecord.getLavadoTrajeTres() + "','" + metricsRecord.getLavadoGuardaFiltroTres() + "','" + metricsRecord.getLavadoTriple() + "','" + metricsRecord.getExcedentes() + "',?,?," + this.clima + "," + this.vientos + ",");
            sb.append("?,?,?,?)");
            String exec = sb.toString();
            AppSofia.getSQLiteDatabase().execSQL(exec, new Object[]{String.valueOf(info), String.valueOf(fecha), String.valueOf(hora), String.valueOf(AppSofia.getSesion().getCampo()), String.valueOf(cuartel.getNombreCuartel()), String.valueOf(this.faena), String.valueOf(AppSofia.getSesion().getUser()), String.valueOf(cuartel.getCultivo()), String.valueOf(cuartel.getVariedad()), String.valueOf(this.fechaInicio), String.valueOf(this.horaInicio), String.valueOf(this.fechaTermino), String.valueOf(this.horaTermino), String.valueOf(this.responsable), String.valueOf(this.dosificador), this.temperatura, String.valueOf(this.objetivoGeneral), cuartel.getIdCuartel(), this.mojamiento});
            for (TrabajadorEnOrden tr : (List<TrabajadorEnOrden>) this.trabajadoresGps) {
                // Each share is rounded half-up to three decimals; 40% of 1.5 jornadas gives 0.6.
                BigDecimal valueCalculo = BigDecimal.valueOf((this.totales.getJornadas() * porcentajeCategoria) / 100);
                RoundingMode roundingMode = RoundingMode.HALF_UP;
                double calculo = valueCalculo.setScale(3, roundingMode).doubleValue();
                double calcHoras = BigDecimal.valueOf((this.totales.getHours() * porcentajeCategoria) / 100).setScale(3, roundingMode).doubleValue();
                tr.setJornadaTotal(tr.getJornadaTotal() + calculo);
                tr.setHorasTotal(tr.getHorasTotal() + calcHoras);
                // On the last cuartel the rounding remainder is added so the totals match
                if (i == 2) {
                    // Example: 1.0 jornada over three equal cuarteles gives 0.333 each. After the
                    // third the total is 0.999, so the last share becomes 0.333 + 0.001 = 0.334.
                    if (tr.getJornadaTotal() != this.totales.getJornadas()) {
                        calculo = new BigDecimal(calculo + (this.totales.getJornadas() - tr.getJornadaTotal())).setScale(3, roundingMode).doubleValue();
                    }
                    if (tr.getHorasTotal() != this.totales.getHours()) {
                        calcHoras = new BigDecimal(calcHoras + (this.totales.getHours() - tr.getHorasTotal())).setScale(3, roundingMode).doubleValue();
                    }
                }
                registrarTrabajadorEnLabor("0", tr.getRut(), info, calculo, calcHoras, tr.getCodigoGps());
            }
            // Each machine's hours are shared the same way. When a start reading exists it is
            // advanced by the share, so consecutive cuarteles get contiguous ranges. Example:
            // start 100, end 110 and two equal cuarteles give 100–105 and then 105–110, with the
            // last one snapped to the end.
            for (MachineMovement movimiento : (List<MachineMovement>) this.movimientosMaquina) {
                BigDecimal valueCalculo2 = BigDecimal.valueOf((movimiento.getHour() * porcentajeCategoria) / 100);
                RoundingMode roundingMode2 = RoundingMode.HALF_UP;
                double calculo2 = valueCalculo2.setScale(3, roundingMode2).doubleValue();
                movimiento.setHoraAcumulada(movimiento.getHoraAcumulada() + calculo2);
                if (i == 2 && movimiento.getHoraAcumulada() != movimiento.getHour()) {
                    calculo2 = new BigDecimal(calculo2 + (movimiento.getHour() - movimiento.getHoraAcumulada())).setScale(3, roundingMode2).doubleValue();
                }
                ContentValues args = new ContentValues();
                args.put("fecha_hora", info);
                args.put("id_maquinarias", Integer.valueOf(movimiento.getIdMaquinaria()));
                args.put("inicio", Double.valueOf(movimiento.getStart()));
                if (movimiento.getStart() > 0.0d) {
                    movimiento.setStart(new BigDecimal(movimiento.getStart() + calculo2).setScale(3, roundingMode2).doubleValue());
                    if (i == 2 && movimiento.getStart() != movimiento.getEnd()) {
                        movimiento.setStart(movimiento.getStart() + (movimiento.getEnd() - movimiento.getStart()));
                    }
                    args.put("final", Double.valueOf(movimiento.getStart()));
                } else {
                    args.put("final", Double.valueOf(movimiento.getEnd()));
                }
                args.put("hora", Double.valueOf(calculo2));
                args.put("estado", (Integer) 1);
                AppSofia.getSQLiteDatabase().insert("maquina_moviento", null, args);
            }
            // Product rows are inserted with estado 1 and reporte 1; the last cuartel takes the
            // rounding remainder so the shares add up to the original cantidad.
            for (Product producto : (List<Product>) this.productosAplicados) {
                ContentValues args2 = new ContentValues();
                args2.put("fecha_hora", info);
                args2.put("id_producto", Integer.valueOf(producto.getIdProducto()));
                BigDecimal valueCalculo3 = BigDecimal.valueOf((producto.getCantidad() * porcentajeProducto) / 100);
                RoundingMode roundingMode3 = RoundingMode.HALF_UP;
                double calculo3 = valueCalculo3.setScale(3, roundingMode3).doubleValue();
                producto.setCantidadAcumulada(producto.getCantidadAcumulada() + calculo3);
                if (i == 2 && producto.getCantidadAcumulada() != producto.getCantidad()) {
                    calculo3 = new BigDecimal(calculo3 + (producto.getCantidad() - producto.getCantidadAcumulada())).setScale(3, roundingMode3).doubleValue();
                }
                args2.put("fecha_ingreso", producto.getFechaIngreso());
                args2.put("dosis_ha", Double.valueOf(producto.getDosisHa()));
                args2.put("mojamiento_ha", Double.valueOf(producto.getMojamientoHa()));
                args2.put("cantidad", Double.valueOf(calculo3));
                args2.put("tratamiento", Integer.valueOf(producto.getTratamiento()));
                args2.put("estado", (Integer) 1);
                args2.put("reporte", (Integer) 1);
                AppSofia.getSQLiteDatabase().insert("movimiento_producto_bodega", null, args2);
            }
            // Every tracking point is copied unchanged under each cuartel's key, so each cuartel
            // gets the full route.
            for (TrackingRecord det : (List<TrackingRecord>) this.trackingLabores) {
                ContentValues args3 = new ContentValues();
                args3.put("fecha_hora", info);
                args3.put("registro", det.getRegistro());
                args3.put("fecha", det.getFecha());
                args3.put("hora", det.getHora());
                args3.put("longitud", det.getLongitud());
                args3.put("latitud", det.getLatitud());
                args3.put("eventos", det.getEventos());
                AppSofia.getSQLiteDatabase().insert("tracking_labores", null, args3);
            }
        } catch (ArithmeticException e) {
            this.generales.showToast(AppSofia.getContext().getString(R.string.mensaje_error_divicion_cero), 1, AppSofia.getContext());
        }
    }

    /**
     * Returns the machine type and "marca modelo" as a CatalogItem, or null when the id has no
     * row; the int id is concatenated into the query.
     */
    public final CatalogItem buscarMaquina(int idMaquinaria) {
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(("select id_maquinarias,marca,modelo,tipo  from maquina where id_maquinarias =" + idMaquinaria), null);
        if (cursor.moveToFirst()) {
            return new CatalogItem(cursor.getString(3), cursor.getString(1) + " " + cursor.getString(2));
        }
        return null;
    }

    public final void setObservacionOrden(String str) {
        this.observacionOrden = str;
    }

    public final void setTrabajadorSeleccionado(LaborEntry value) {
        this.trabajadorSeleccionado.setValue(value);
    }

    /**
     * Fills productosLive with a header row, built from string resources with id "0", followed by
     * one row per product of the current respaldo. Each quantity is followed by its unit name.
     */
    public final void cargarProductos() {
        y_2 productos = this.productosLive;
        if (this.modoAplicacion == ModoOrden.Historial) {
            this.respaldo = 1;
        }
        String sql = ("select p.nombre_producto,p.cantidad,p.dosis_ha,p.mojamiento_ha,p.clasificacion,p.id_movimiento_producto,(select bp.unidad_medidad from bodega_producto bp where bp.id_producto=p.id_producto) FROM movimiento_producto_bodega p WHERE p.respaldo = " + this.respaldo + " and p.fecha_hora = ?");
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{this.fechaHora});
        List lista = new ArrayList();
        ProductRecord item0 = new ProductRecord();
        item0.setClassification(AppSofia.getContext().getString(R.string.captura_etiqueta_clasificacion));
        item0.setProductName(AppSofia.getContext().getString(R.string.captura_etiqueta_nombre_producto));
        item0.setQuantityText(AppSofia.getContext().getString(R.string.movimiento_etiqueta_cantidad));
        item0.setWetnessText(AppSofia.getContext().getString(R.string.nievel_mojamiento_con_valor));
        item0.setDoseText(AppSofia.getContext().getString(R.string.titulo_dosis_ha));
        item0.setId("0");
        lista.add(item0);
        if (c.moveToFirst()) {
            do {
                ProductRecord item = new ProductRecord();
                item.setProductName(c.getString(0));
                item.setQuantityText(c.getString(1) + " " + obtenerUnidadMedida(c.getString(6)));
                item.setDoseText(c.getString(2));
                item.setWetnessText(c.getString(3));
                item.setClassification(c.getString(4));
                item.setId(c.getString(5));
                lista.add(item);
            } while (c.moveToNext());
        }
        productos.m(lista);
    }

    public final void setCuarteles(List list) {
        this.cuarteles = list;
    }

    public final void setCuartelesPendientes(List list) {
        this.cuartelesPendientes = list;
    }

    /**
     * Workers listed on the order but missing from trabajador are left out of the list.
     */
    public final void cargarTrabajadoresOrden() {
        List<LaborEntry> trabajadoresServicios = new ArrayList<>();
        Cursor cu = AppSofia.getSQLiteDatabase().rawQuery(" Select rut from orden_trabajadores where fecha_hora = ?", new String[]{this.fechaHora});
        if (cu.moveToFirst()) {
            do {
                LaborEntry d = buscarTrabajador(cu.getString(0));
                if (d != null) {
                    trabajadoresServicios.add(d);
                }
            } while (cu.moveToNext());
        }
        this.trabajadoresLive.m(trabajadoresServicios);
        cu.close();
    }

    /**
     * opcion 1 updates the start date; any other value updates the end date. Both the field and
     * the header row change.
     */
    public final void actualizarFecha(String date, int opcion) {
        if (opcion == 1) {
            this.fechaInicio = date;
            AppSofia.getSQLiteDatabase().execSQL("update orden_aplicacion_app Set fecha_inicio_aplica= ? where fecha_hora = ? ", new Object[]{String.valueOf(date), this.fechaHora});
            return;
        }
        this.fechaTermino = date;
        AppSofia.getSQLiteDatabase().execSQL("update orden_aplicacion_app Set fecha_termino_aplica= ? where fecha_hora = ? ", new Object[]{String.valueOf(date), this.fechaHora});
    }

    /**
     * Applies a comma list of cuartel ids to the list. Mode 1 loads each id as a new entry, mode 2
     * flags entries as selected and moves them to the end, and any other mode flags entries as
     * uploaded.
     */
    public final void marcarCuarteles(String cuarteles, int opcion) {
        Objects.requireNonNull(cuarteles);
        List<String> partes = new StringSplitter(",").split(cuarteles, 0);
        // Trailing empty entries of the split are dropped
        List<String> filtros = Collections.emptyList();
        // Example: "3,5,," keeps ["3", "5"]; input made only of commas leaves the list empty.
        if (!partes.isEmpty()) {
            ListIterator<String> iterator = partes.listIterator(partes.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    filtros = new ArrayList<>(partes.subList(0, iterator.nextIndex() + 1));
                    break;
                }
            }
        }
        String[] c = filtros.toArray(new String[0]);
        // Unknown ids are skipped; a repeated id is added twice.
        if (opcion == 1) {
            int length = c.length;
            for (int i = 0; i < length; i++) {
                String id = c[i];
                if (id.length() > 0) {
                    Cuartel datos7 = buscarCuartel(id);
                    if (datos7 != null) {
                        this.cuarteles.add(datos7);
                    }
                }
            }
            return;
        }
        // Example: cuarteles [A, B, C] with the list "A," become [B, C, A], A flagged as selected.
        // Only the first entry with a matching id is flagged.
        if (opcion == 2) {
            List<Cuartel> cuartelesPendiente = new ArrayList<>();
            List<Cuartel> cuartelesOtros = new ArrayList<>();
            for (String cuartel : c) {
                if (cuartel.length() > 0) {
                    Iterator it = this.cuarteles.iterator();
                    while (it.hasNext()) {
                        Cuartel datos5 = (Cuartel) it.next();
                        if (cuartel.equals(datos5.getIdCuartel())) {
                            datos5.setOpcion(true);
                            break;
                        }
                    }
                }
            }
            for (Cuartel cuartel2 : (List<Cuartel>) this.cuarteles) {
                if (cuartel2.isOpcion()) {
                    cuartelesPendiente.add(cuartel2);
                } else {
                    cuartelesOtros.add(cuartel2);
                }
            }
            // cuarteles points at cuartelesOtros before the addAll, so the same list ends with the
            // selected entries appended.
            this.cuarteles = cuartelesOtros;
            cuartelesOtros.addAll(cuartelesPendiente);
            return;
        }
        // Entries flagged here count as uploaded, and sincronizarAplicacion leaves them out of the
        // split.
        for (String cuartel3 : c) {
            if (cuartel3.length() > 0) {
                Iterator it2 = this.cuarteles.iterator();
                while (it2.hasNext()) {
                    Cuartel datos3 = (Cuartel) it2.next();
                    if (cuartel3.equals(datos3.getIdCuartel())) {
                        datos3.setActivo(true);
                        break;
                    }
                }
            }
        }
    }

    public final void setDia(int i) {
        this.dia = i;
    }

    public final void finalizarProceso() {
        setProcesando(false);
    }

    /**
     * "Sin GPS" maps to 0 and stays first because LinkedHashMap keeps insertion order. A repeated
     * objectno keeps its first position but takes the last id.
     */
    public final void cargarVehiculos() {
        Map<String, Integer> mapaTrabajadores = new LinkedHashMap<>();
        mapaTrabajadores.put("Sin GPS", 0);
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT objectno, id_interno FROM webfleet_vehiculo_trabajador", null);
        if (cursor.moveToFirst()) {
            do {
                String objectNo = cursor.getString(0);
                int idInterno = cursor.getInt(1);
                mapaTrabajadores.put(objectNo, Integer.valueOf(idInterno));
            } while (cursor.moveToNext());
        }
        cursor.close();
        setMapaTrabajadores(new DropdownItems(mapaTrabajadores));
    }

    /**
     * Like obtenerCuartel, except that cultivo is the crop name joined from cultivos; returns null
     * for an unknown id.
     */
    public final Cuartel buscarCuartel(String id) {
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor from cuarteles c,cultivos cu where c.id_cuartel= ? and c.cultivo=cu.id_cultivo ORDER BY c.nombre_cuartel ASC", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            return new Cuartel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), Double.valueOf(cursor.getDouble(4)));
        }
        return null;
    }

    public final void setMapaTrabajadores(DropdownItems dropdownItems) {
        this.mapaTrabajadores.setValue(dropdownItems);
    }

    /**
     * The visible list is rebuilt without the first entry equal to dato, and every
     * orden_trabajadores row with that rut on this order is deleted.
     */
    public final void eliminarTrabajador(LaborEntry dato) {
        y_2 trabajadoresData = this.trabajadoresLive;
        List lista = new ArrayList();
        List e = (List) this.trabajadoresLive.e();
        if (e == null) {
            e = new ArrayList<>();
        }
        lista.addAll(e);
        lista.remove(dato);
        trabajadoresData.m(lista);
        AppSofia.getSQLiteDatabase().delete("orden_trabajadores", "rut = ? and fecha_hora = ?", new String[]{String.valueOf(dato.getRut()), this.fechaHora});
    }

    public final void setHora(int i) {
        this.hora = i;
    }

    /**
     * Updates the product row by movement id and order key, whatever its respaldo. Each text is
     * parsed with 0.0 passed as the default.
     */
    public final void actualizarProducto(String cantidad, String dosis, String moja, int id) {
        ContentValues args = new ContentValues();
        args.put("cantidad", Double.valueOf(NumberParsingKt.parseDoubleOrDefault(cantidad, 0.0d, 1, null)));
        args.put("dosis_ha", Double.valueOf(NumberParsingKt.parseDoubleOrDefault(dosis, 0.0d, 1, null)));
        args.put("mojamiento_ha", Double.valueOf(NumberParsingKt.parseDoubleOrDefault(moja, 0.0d, 1, null)));
        AppSofia.getSQLiteDatabase().update("movimiento_producto_bodega", args, "id_movimiento_producto = " + id + " and fecha_hora = ?", new String[]{this.fechaHora});
    }

    /**
     * The first position is only stored. A later position is recorded as CambioUbicacion only when
     * it lies at least the configured distance from the stored point, gestorEventos exists and the
     * next-entry check is inactive. Otherwise the stored point stays, so distance is measured from
     * the last recorded point.
     */
    public final void actualizarUbicacion(Location ubicacion) {
        if (this.latitud == 0.0d || this.longitud == 0.0d) {
            this.latitud = ubicacion.getLatitude();
            this.longitud = ubicacion.getLongitude();
            return;
        }
        double distance = GeoUtils.distanceBetween(new LatLng(this.latitud, this.longitud), new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude()));
        this.distancia = distance;
        TrackerOptions trackerOptions = this.configuracionGps;
        if (trackerOptions != null && distance >= trackerOptions.getDistance()) {
            ControlRastreo controlRastreo = this.gestorEventos;
            if (controlRastreo != null && !controlRastreo.siguienteIngreso2(this.ultimoEvento).isActive()) {
                this.latitud = ubicacion.getLatitude();
                this.longitud = ubicacion.getLongitude();
                LatLng latLng = new LatLng(this.latitud, this.longitud);
                String horaActual = this.generales.currentTime();
                String fechaActual = this.generales.currentDate();
                AccionRegistro accionRegistro = AccionRegistro.CambioUbicacion;
                controlRastreo.registrarPunto(latLng, horaActual, fechaActual, accionRegistro.getCode(), AppSofia.getContext(), false);
                ClockTime siguiente = controlRastreo.siguienteIngreso(AppSofia.getContext(), accionRegistro);
                this.ultimoEvento = siguiente;
            }
        }
    }

    /**
     * True when the rut has no row on this order, including when the count query returns nothing.
     */
    public final boolean noEstaRegistrado(String trabajador) {
        Cursor c3 = AppSofia.getSQLiteDatabase().rawQuery("Select count(*) from orden_trabajadores where rut = ? and fecha_hora = ?", new String[]{String.valueOf(trabajador), this.fechaHora});
        boolean disponible = true;
        if (c3.moveToFirst() && c3.getInt(0) != 0) {
            disponible = false;
        }
        c3.close();
        return disponible;
    }

    public final void setMinuto(int i) {
        this.minuto = i;
    }

    public final y_2 getOrdenLive() {
        return this.ordenLive;
    }

    public final void setProcesando(boolean z) {
        this.procesando.setValue(Boolean.valueOf(z));
    }

    public final String getAplicador() {
        return this.aplicador;
    }

    public final void setMes(int i) {
        this.mes = i;
    }

    public final String getAplicador2() {
        return this.aplicador2;
    }

    /**
     * Closes the order's work. MovementQuantity updates the first machine (an empty list makes
     * get(0) throw), ItemizedQuantity replaces all machines, and any other type leaves
     * montoOperacion unchanged. A CerrarRegistro point is recorded at the last stored position.
     * Empty end time and date are filled with now, and then the split runs.
     */
    public final void aplicarOperacion(Quantifiable operacion) {
        if (operacion instanceof MovementQuantity) {
            this.montoOperacion = operacion.getValue();
            MachineMovement machineMovement = (MachineMovement) this.movimientosMaquina.get(0);
            machineMovement.setHour(((MovementQuantity) operacion).getHour());
            machineMovement.setEnd(((MovementQuantity) operacion).getEnd());
            machineMovement.setStart(((MovementQuantity) operacion).getStart());
            this.movimientosMaquina.set(0, machineMovement);
        } else if (operacion instanceof SimpleQuantity) {
            this.montoOperacion = operacion.getValue();
        } else if (operacion instanceof ItemizedQuantity) {
            this.montoOperacion = operacion.getValue();
            this.movimientosMaquina.clear();
            this.movimientosMaquina.addAll((Collection) ((ItemizedQuantity) operacion).getItems());
        }
        TrackerOptions trackerOptions = this.configuracionGps;
        if (trackerOptions != null && trackerOptions.isControlGps()) {
            ControlRastreo controlRastreo = this.gestorEventos;
            if (controlRastreo != null) {
                controlRastreo.registrarPunto(new LatLng(this.latitud, this.longitud), this.generales.currentTime(), this.generales.currentDate(), AccionRegistro.CerrarRegistro.getCode(), AppSofia.getContext(), false);
            }
        }
        if (this.horaTermino.length() == 0) {
            this.horaTermino = this.generales.currentTime();
        }
        if (this.fechaTermino.length() == 0) {
            this.fechaTermino = this.generales.currentDate();
        }
        sincronizarAplicacion();
    }

    public final String getAplicador3() {
        return this.aplicador3;
    }

    /**
     * option 1 updates the start time; any other value updates the end time, in the field and in
     * the header row.
     */
    public final void actualizarHora(String hora, int option) {
        if (option == 1) {
            this.horaInicio = hora;
            AppSofia.getSQLiteDatabase().execSQL("update orden_aplicacion_app Set hora_inicio_aplica= ? where fecha_hora = ? ", new Object[]{String.valueOf(hora), this.fechaHora});
        } else {
            this.horaTermino = hora;
            AppSofia.getSQLiteDatabase().execSQL("update orden_aplicacion_app Set hora_termino_aplica= ? where fecha_hora = ? ", new Object[]{String.valueOf(hora), this.fechaHora});
        }
    }

    /**
     * Returns 0 while no list has been set on trabajadoresLive.
     */
    public final int contarTrabajadores() {
        List lista = (List) this.trabajadoresLive.e();
        if (lista == null) {
            lista = new ArrayList<>();
        }
        return lista.size();
    }

    public final void setAnio(int i) {
        this.anio = i;
    }

    public final String getObservacionOrden() {
        return this.observacionOrden;
    }

    /**
     * Returns "" when no unit row matches; on a fresh cursor moveToNext lands on the first row.
     */
    public final String obtenerUnidadMedida(String id) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select nombre from unidad_medida where id_unidad_medida = ?", new String[]{String.valueOf(id)});
        String dato = "";
        if (c.moveToNext()) {
            String string = c.getString(0);
            dato = string;
        }
        c.close();
        return dato;
    }

    public final LaborEntry getTrabajadorSeleccionado() {
        return (LaborEntry) this.trabajadorSeleccionado.getValue();
    }

    /**
     * Writes the counters and the ready list to the header only; cuartelListo and cuartelPorHacer
     * keep the values read by cargarOrden.
     */
    public final void actualizarCuartelesListos(int listo, int porHacer, String listaCuartelesListo) {
        ContentValues args = new ContentValues();
        args.put("cuartel_listo", Integer.valueOf(listo));
        args.put("cuartel_por_hacer", Integer.valueOf(porHacer));
        args.put("lista_cuarteles_listo", listaCuartelesListo);
        AppSofia.getSQLiteDatabase().update("orden_aplicacion_app", args, "fecha_hora = ?", new String[]{this.fechaHora});
    }

    public final List getCuarteles() {
        return this.cuarteles;
    }

    public final int getCuartelListo() {
        return this.cuartelListo;
    }
}
