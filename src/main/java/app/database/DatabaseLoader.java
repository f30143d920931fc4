/*
 * Copies server data, delivered as JSON text, into the app's local SQLite tables, one table or
 * table group per action code. processData is the entry point: it sends the payload to one load
 * method by action code and returns a CodeTable value that tells the caller which load ran. Most
 * loaders first delete the table's rows, either all of them or a subset picked by estado, subido,
 * plantilla, plataforma or campo, then run one insert per JSON element. Field, farm and user
 * values are read from the session once, in the constructor, and fill scoping columns. Orders are
 * composite: loadOrders inserts each order through insertOrder, which sets the shared
 * orderInserted flag, and only then inserts that order's products, workers and machines.
 */
package app.database;

import app.sofia.data.LogErrorDao;

import app.data.AppData;
import app.data.CodeTable;

import app.logging.DebugLog;

import app.spray.SyncError;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends WorkerUtils, so its helpers such as isDecimalNumber and parseDoubleSafe are reachable on
 * this instance. Some loaders still create a separate WorkerUtils to call them. Each instance is
 * bound to the session values and database captured by its constructor.
 */
public class DatabaseLoader extends WorkerUtils {
    /**
     * Writable database taken once in the constructor. Every insert, update and delete in this
     * class goes through it, except the inserts in loadGeoPolygons, which ask for the writable
     * database again on each row.
     */
    SQLiteDatabase db;
    /**
     * Session campo value. It scopes the deletes in loadPhenologicalStates, loadVarieties and
     * loadBrands, and it is written as the campo column wherever a loader does not read id_predio
     * from the row, for example every method-1 call and the checklist and norms loaders.
     */
    private final String fieldId;
    /**
     * Session fundo value. It is the client written to fundo columns in method-1 loads; method-2
     * loads replace it per row with cta_cliente. It also fills fundo in the checklist and norms
     * loaders and in loadHarvestCrewDetails, and is part of the login row selector in
     * loadGpsSettings.
     */
    private final String farmName;
    /**
     * Session user, written into the user column of workers, harvest crews, quarters, crops,
     * labors, task labors and agricultural jobs. Together with fieldId and farmName it picks the
     * single login row that loadGpsSettings updates.
     */
    private final String userName;
    /**
     * Supplies the integers processData returns. Each case returns one field of this table, so the
     * caller learns which load was attempted, not whether it succeeded; the loaders swallow most
     * of their own errors.
     */
    private final CodeTable resultCodes = new CodeTable();
    /**
     * Written by insertOrder and read by loadOrders. It is reset to false at the start of every
     * insertOrder call and set true only after insertOrThrow returns. loadOrders must read it
     * right after each insertOrder call, before any other order is processed, because the next
     * call overwrites it.
     */
    private boolean orderInserted;

    /**
     * Reads campo, fundo and usuario from the session object and takes the writable database, all
     * at construction time. The three values are Strings copied into final fields, so a later
     * change of session field, farm or user is not seen by an existing loader. A new instance is
     * needed after such a switch.
     */
    public DatabaseLoader() {
        AppData callData = AppSofia.getSession();
        fieldId = callData.getCampo();
        farmName = callData.getFundo();
        userName = callData.getUsuario();
        db = AppSofia.getWritableDb();
    }


    /**
     * Inserts one order row from the "orden" object of a RegistroAplicacion entry. A block of
     * getString calls first makes sure every required key exists; org.json throws JSONException on
     * the first missing key, so an incomplete order never reaches the database. Any exception is
     * caught and logged, and orderInserted stays false. loadOrders then skips that order's
     * products, workers and machines, and the remaining orders are still processed.
     */
    private void insertOrder(JSONObject json) {
        orderInserted = false;
        try {
            // Read before the presence checks so it is available for the log line below. The value
            // actually stored comes from a second getString call.
            String id_interno = json.getString("id_interno");
            // Every expected key must be present before the order is stored.
            json.getString("id_predio");
            json.getString("id_cuartel");
            json.getString("id_cultivo");
            json.getString("id_variedad");
            json.getString("fecha_inicio");
            json.getString("observaciones");
            json.getString("cosecha");
            json.getString("usuario_cosecha");
            json.getString("fecha_inicio_aplica");
            json.getString("hora_inicio_aplica");
            json.getString("fecha_termino_aplica");
            json.getString("hora_termino_aplica");
            json.getString("proteccion_guantes");
            json.getString("proteccion_facial");
            json.getString("proteccion_nariz_boca");
            json.getString("proteccion_traje");
            json.getString("proteccion_delantal");
            json.getString("proteccion_respirador");
            json.getString("proteccion_botas");
            json.getString("proteccion_otros");
            json.getString("lavado_traje_uno");
            json.getString("lavado_guarda_filtro_uno");
            json.getString("lavado_traje_dos");
            json.getString("lavado_guarda_filtro_dos");
            json.getString("lavado_traje_tres");
            json.getString("lavado_guarda_filtro_tres");
            json.getString("lavado_triple");
            json.getString("excedentes_producto");
            json.getString("jefe_huerto");
            json.getString("jefe_dosificador");
            json.getString("jefe_aplicador");
            json.getString("jefe_aplicador_dos");
            json.getString("jefe_aplicador_tres");
            json.getString("jefe_aplicador_cuatro");
            json.getString("id_orden_interno");
            json.getString("observaciones_app");
            // id_prorrateo is required by this check but never stored below. An order lacking it
            // is still rejected.
            json.getString("id_prorrateo");

            // Most columns take the JSON key of the same name. Two are renamed:
            // excedentes_producto goes to column excedentes, and id_orden_interno goes to column
            // numero_orden.
            ContentValues ContentOrder = new ContentValues();
            ContentOrder.put("id_interno", json.getString("id_interno"));
            DebugLog.logger.log("Insert orden " + id_interno);
            ContentOrder.put("id_predio", json.getString("id_predio"));
            ContentOrder.put("id_cuartel", json.getString("id_cuartel"));
            ContentOrder.put("id_cultivo", json.getString("id_cultivo"));
            ContentOrder.put("id_variedad", json.getString("id_variedad"));
            ContentOrder.put("fecha_inicio", json.getString("fecha_inicio"));
            ContentOrder.put("observaciones", json.getString("observaciones"));
            ContentOrder.put("cosecha", json.getString("cosecha"));
            ContentOrder.put("usuario_cosecha", json.getString("usuario_cosecha"));
            ContentOrder.put("fecha_inicio_aplica", json.getString("fecha_inicio_aplica"));
            ContentOrder.put("hora_inicio_aplica", json.getString("hora_inicio_aplica"));
            ContentOrder.put("fecha_termino_aplica", json.getString("fecha_termino_aplica"));
            ContentOrder.put("hora_termino_aplica", json.getString("hora_termino_aplica"));
            ContentOrder.put("proteccion_guantes", json.getString("proteccion_guantes"));
            ContentOrder.put("proteccion_facial", json.getString("proteccion_facial"));
            ContentOrder.put("proteccion_nariz_boca", json.getString("proteccion_nariz_boca"));
            ContentOrder.put("proteccion_traje", json.getString("proteccion_traje"));
            ContentOrder.put("proteccion_delantal", json.getString("proteccion_delantal"));
            ContentOrder.put("proteccion_respirador", json.getString("proteccion_respirador"));
            ContentOrder.put("proteccion_botas", json.getString("proteccion_botas"));
            ContentOrder.put("proteccion_otros", json.getString("proteccion_otros"));
            ContentOrder.put("lavado_traje_uno", json.getString("lavado_traje_uno"));
            ContentOrder.put("lavado_guarda_filtro_uno", json.getString("lavado_guarda_filtro_uno"));
            ContentOrder.put("lavado_traje_dos", json.getString("lavado_traje_dos"));
            ContentOrder.put("lavado_guarda_filtro_dos", json.getString("lavado_guarda_filtro_dos"));
            ContentOrder.put("lavado_traje_tres", json.getString("lavado_traje_tres"));
            ContentOrder.put("lavado_guarda_filtro_tres", json.getString("lavado_guarda_filtro_tres"));
            ContentOrder.put("lavado_triple", json.getString("lavado_triple"));
            ContentOrder.put("excedentes", json.getString("excedentes_producto"));
            ContentOrder.put("jefe_huerto", json.getString("jefe_huerto"));
            ContentOrder.put("jefe_dosificador", json.getString("jefe_dosificador"));
            ContentOrder.put("jefe_aplicador", json.getString("jefe_aplicador"));
            ContentOrder.put("jefe_aplicador_dos", json.getString("jefe_aplicador_dos"));
            ContentOrder.put("jefe_aplicador_tres", json.getString("jefe_aplicador_tres"));
            ContentOrder.put("jefe_aplicador_cuatro", json.getString("jefe_aplicador_cuatro"));
            ContentOrder.put("numero_orden", json.getString("id_orden_interno"));
            ContentOrder.put("observaciones_app", json.getString("observaciones_app"));

            // id_estado_fenologico is optional. When it is absent the estado_fenologico column is
            // left out of the insert, so the table's default value or null applies.
            if (json.has("id_estado_fenologico")) {
                ContentOrder.put("estado_fenologico", json.getString("id_estado_fenologico"));
            }
            // cobertura is required and must convert to an int. getInt also accepts numeric
            // strings, so "3" becomes 3, but a missing key or a value such as "abc" throws before
            // the insert and the order is skipped.
            int cobertura = json.getInt("cobertura");

            ContentOrder.put("cobertura", cobertura);

            // insertOrThrow is used instead of insert so that a constraint failure, for example a
            // duplicate key, raises SQLException rather than returning -1. That exception lands in
            // the catch below and leaves orderInserted false. With plain insert the flag would
            // turn true for a row that was never written.
            db.insertOrThrow("Orden", null, ContentOrder);
            orderInserted = true;

        } catch (Exception e) {
            DebugLog.logger.log(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Adds the order's workers to Orden_trabajador. The order id comes from each element's
     * id_trabajos_agricolas value, not from a parameter. A worker is inserted only when the value
     * parses as an int and RegistroRepository.workerInOrderExists reports no existing link, which
     * keeps repeated downloads from adding duplicate rows.
     */
    private void insertOrderWorkers(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); i++) {
                String rut = response.getJSONObject(i).getString("rut_trabajador");
                String nombre = response.getJSONObject(i).getString("nombres");
                String apellido = response.getJSONObject(i).getString("primer_apellido");
                String imgCount = response.getJSONObject(i).getString("id_trabajos_agricolas");
                // Both defaults matter. If parseInt fails, workerOrderExist keeps true, so a
                // non-numeric order id such as "abc" makes the row be skipped rather than
                // inserted. "12" is parsed to 12 and passed to the existence check.
                int length = 0;
                boolean workerOrderExist = true;
                try {
                    length = Integer.parseInt(imgCount);
                    workerOrderExist = RegistroRepository.workerInOrderExists(rut, length);
                } catch (NumberFormatException nfe) {
                }
                if (!workerOrderExist) {
                    // rut, nombre and apellido are bound as parameters. The order id is appended
                    // as text, and it reaches this line only after Integer.parseInt accepted it,
                    // so it is an integer literal.
                    String query = "INSERT INTO Orden_trabajador (rut,nombre,apellido,id_orden) values(?,?,?," + imgCount + ")";
                    db.execSQL(query, new Object[]{rut, nombre, apellido});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the order's machines to Orden_maquinaria using bound parameters. Each element carries
     * its own id_orden, so rows are linked by the JSON value rather than by the order just
     * inserted.
     */
    private void insertOrderMachinery(JSONArray machines) {
        try {
            for (int i = 0; i < machines.length(); i++) {
                String maquinaria_id = machines.getJSONObject(i).getString("id_maquinaria");
                String orden_id = machines.getJSONObject(i).getString("id_orden");
                String descripcion = machines.getJSONObject(i).getString("descripcion");
                String modelo = machines.getJSONObject(i).getString("modelo");
                // The stored model joins descripcion and modelo with one space. For example,
                // descripcion "Tractor" and modelo "X100" become "Tractor X100".
                modelo = descripcion + " " + modelo;
                String tipo = machines.getJSONObject(i).getString("tipo");

                String query = "INSERT INTO Orden_maquinaria (id_maquinaria,id_orden,modelo,tipo)" +
                        "values(?,?,?,?)";
                // The catch below wraps the whole loop, so a machine missing any key stops the
                // remaining machines of this order; rows already executed are kept.
                db.execSQL(query, new Object[]{maquinaria_id, orden_id, modelo, tipo});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether recepcion_cliente already holds a row with this fecha_hora. moveToNext on a
     * fresh cursor is true when at least one row matched. The cursor is closed before returning so
     * each call releases its resources. The database is a parameter, and loadReceptions passes the
     * loader's own db.
     */
    private boolean receptionExists(String fecha_hora, SQLiteDatabase instance) {

        String query = "Select* FROM recepcion_cliente where fecha_hora = ? ";
        Cursor cu = instance.rawQuery(query, new String[]{fecha_hora});

        boolean exists = cu.moveToNext();
        cu.close();
        return exists;
    }

    /**
     * Adds the order's products to Orden_Producto, one INSERT per element built by string
     * concatenation. Ids, cantidad, dosis_ha and mojamiento_ha are written unquoted as numbers;
     * nombre_producto and descripcion are quoted. descripcion goes to the clasificacion column.
     */
    private void insertOrderProducts(JSONArray products) {
        try {
            for (int i = 0; i < products.length(); i++) {
                String product_id = products.getJSONObject(i).getString("id_producto_bodega");
                String orden_id = products.getJSONObject(i).getString("id_orden");
                String nombre = products.getJSONObject(i).getString("nombre_producto");
                // The product name is trimmed, so " Urea " is stored as "Urea"; the other values
                // are stored as received.
                nombre = nombre.trim();
                String cantidad = products.getJSONObject(i).getString("cantidad");
                String dosis_ha = products.getJSONObject(i).getString("dosis_ha");
                String mojamiento_ha = products.getJSONObject(i).getString("mojamiento_ha");
                String descripcion = products.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO Orden_Producto (id_producto_bodega,id_orden,nombre_producto," +
                        "cantidad,dosis_ha,mojamiento_ha,clasificacion)" +
                        "values(" + product_id + "," + orden_id + ",'" + nombre + "'," +
                        cantidad + "," + dosis_ha + "," + mojamiento_ha + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces bpa_registro_limpieza_item with the response rows. The DELETE runs before the JSON
     * is parsed, so a response that is not a JSON array leaves the table empty. id_interno and
     * origen_registro are written as unquoted numbers and descripcion as a quoted string.
     */
    void loadCleaningItems(String response) {
        try {
            db.execSQL("DELETE FROM bpa_registro_limpieza_item");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String origen_registro = array.getJSONObject(i).getString("origen_registro");
                String query = "INSERT INTO bpa_registro_limpieza_item (id_interno,descripcion, origen_registro)" +
                        "values(" + id_interno + ",'" + descripcion + "', " + origen_registro + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces bodega_producto using multi-row INSERT statements of up to 51 rows each, rather
     * than one statement per product. When method is 2 the fundo column takes each row's
     * cta_cliente; when method is 1 it takes the session farm for every row. An empty
     * unidad_medida is stored as 0.
     */
    void loadWarehouseProducts(String response, int method) {
        try {
            // Parsing happens before the DELETE, so a response that is not a JSON array leaves the
            // existing products in place. A failure while building or running the inserts comes
            // after the DELETE, so in that case the table ends up partly filled or empty.
            JSONArray array = new JSONArray(response);
            db.execSQL("DELETE FROM bodega_producto");
            // Starts as the session farm. When method is 2 it is overwritten on every row, so no
            // row's value leaks into the next.
            String client = farmName;
            StringBuilder query = new StringBuilder("INSERT INTO bodega_producto (id_producto,nombre_producto," +
                    "categoria,stock,stock_min,campo,tipo_producto,id_bodega,fundo,ing_activo,reingreso," +
                    "hr_reingreso,dias_carencias,unidad_medidad,fecha_vencimiento,tratamientos) values ");
            for (int i = 0; i < array.length(); i++) {
                String id_producto = array.getJSONObject(i).getString("id_producto");
                String nombre_producto = array.getJSONObject(i).getString("nombre_producto");
                String campo = array.getJSONObject(i).getString("id_predio");
                String stock = array.getJSONObject(i).getString("cantidad_stock");
                String stock_min = array.getJSONObject(i).getString("cantidad_minima");
                String tipo_producto = array.getJSONObject(i).getString("tipo_producto");
                String categoria = array.getJSONObject(i).getString("categoria");
                String id_bodega = array.getJSONObject(i).getString("id_bodega");
                String ing_activo = array.getJSONObject(i).getString("ing_activo");
                String dias_carencias = array.getJSONObject(i).getString("dias_carencias");
                String hr_reingreso = array.getJSONObject(i).getString("hr_reingreso");
                String reingreso = array.getJSONObject(i).getString("reingreso");
                String unidad_medida = array.getJSONObject(i).getString("unidad_medida");
                String tratamientos = array.getJSONObject(i).getString("tratamientos");
                String fecha_vencimiento = array.getJSONObject(i).getString("fecha_vencimiento");
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                // An empty unit becomes 0 because the unit is appended unquoted; an empty string
                // there would leave the SQL as ",," and the statement would fail.
                if (unidad_medida.equals("")) {
                    unidad_medida = "0";
                }

                // Every 50th row closes the current statement, runs it and starts a new one.
                if ((i != array.length() - 1)) {
                    // Worked trace for 120 rows. Rows 0 to 49 each end with a comma. Row 50 ends
                    // without one, and its statement runs holding rows 0 to 50 (51 rows). Rows 51
                    // to 99 end with commas, and row 100 runs rows 51 to 100. Rows 101 to 118 end
                    // with commas, and row 119, the last, closes the text that the final execSQL
                    // runs. The last row never takes this branch, even when its index is a
                    // multiple of 50.
                    if (i % 50 == 0 && i > 0) {
                        query.append("(").append(id_producto).append(",'").append(nombre_producto).append("','")
                                .append(categoria).append("',").append(stock).append(",").append(stock_min).append(",'")
                                .append(campo).append("','").append(tipo_producto).append("',").append(id_bodega).append(",'")
                                .append(client).append("','").append(ing_activo).append("','").append(reingreso).append("',")
                                .append(hr_reingreso).append(",").append(dias_carencias).append(",").append(unidad_medida)
                                .append(",").append(fecha_vencimiento).append(",'").append(tratamientos).append("')");
                        db.execSQL(query.toString());

                        query = new StringBuilder("INSERT INTO bodega_producto (id_producto,nombre_producto," +
                                "categoria,stock,stock_min,campo,tipo_producto,id_bodega,fundo,ing_activo,reingreso," +
                                "hr_reingreso,dias_carencias,unidad_medidad,fecha_vencimiento,tratamientos) values ");
                    } else {
                        // Middle rows end with a comma because another row or the batch-closing
                        // row always follows in the same statement.
                        query.append("(").append(id_producto).append(",'").append(nombre_producto).append("','")
                                .append(categoria).append("',").append(stock).append(",").append(stock_min).append(",'")
                                .append(campo).append("','").append(tipo_producto).append("',").append(id_bodega).append(",'")
                                .append(client).append("','").append(ing_activo).append("','").append(reingreso).append("',")
                                .append(hr_reingreso).append(",").append(dias_carencias).append(",").append(unidad_medida)
                                .append(",").append(fecha_vencimiento).append(",'").append(tratamientos).append("'),");
                    }
                } else {
                    // The last row closes the pending statement without a trailing comma,
                    // whichever batch it falls in. With 52 rows, row 50 runs its own batch, and
                    // row 51 alone forms the final statement.
                    query.append("(").append(id_producto).append(",'").append(nombre_producto).append("','")
                            .append(categoria).append("',").append(stock).append(",").append(stock_min).append(",'")
                            .append(campo).append("','").append(tipo_producto).append("',").append(id_bodega).append(",'")
                            .append(client).append("','").append(ing_activo).append("','").append(reingreso).append("',")
                            .append(hr_reingreso).append(",").append(dias_carencias).append(",").append(unidad_medida)
                            .append(",").append(fecha_vencimiento).append(",'").append(tratamientos).append("')");
                }
            }
            // Runs the final batch. With an empty array nothing was appended, so the statement is
            // the bare header ending in "values ". SQLite rejects that, the exception is caught,
            // and the table stays empty after the DELETE.
            db.execSQL(query.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces acceso_usuario_app with the access rows for the app. estado is written unquoted as
     * a number; the two access names, usuario and plataforma are quoted strings. The DELETE runs
     * before parsing, so an unparsable response leaves the table empty.
     */
    void loadUserAccess(String response) {
        try {
            db.execSQL("DELETE FROM acceso_usuario_app");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String acceso_principal = array.getJSONObject(i).getString("acceso_principal");
                String acceso_segundario = array.getJSONObject(i).getString("acceso_segundario");
                String estado = array.getJSONObject(i).getString("estado");
                String usuario = array.getJSONObject(i).getString("usuario");
                String plataforma = array.getJSONObject(i).getString("plataforma");
                String query = "INSERT INTO acceso_usuario_app (acceso_principal,acceso_segundario,estado,usuario,plataforma)" +
                        "values('" + acceso_principal + "','" + acceso_segundario + "'," + estado + ",'" + usuario + "','" + plataforma + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes recepcion_cliente. Only rows with estado 0 are deleted, so rows with any other
     * estado survive the refresh. A server row is inserted only when no remaining row has the same
     * fecha_hora, which keeps those surviving rows from being duplicated.
     */
    void loadReceptions(String response) {
        try {
            db.execSQL("DELETE FROM recepcion_cliente where estado = 0 ");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_recepcion = array.getJSONObject(i).getString("id_recepcion_cliente");
                // The producer code column is filled from the JSON key cod_producto, and
                // nombre_productor from nombre_producto.
                String cod_productor = array.getJSONObject(i).getString("cod_producto");
                String nombre_productor = array.getJSONObject(i).getString("nombre_producto");
                String fecha = array.getJSONObject(i).getString("fecha");
                String hora = array.getJSONObject(i).getString("hora");
                String guia = array.getJSONObject(i).getString("guia");
                String bins = array.getJSONObject(i).getString("n_bins");
                String lote = array.getJSONObject(i).getString("lote");
                String especie = array.getJSONObject(i).getString("especie");
                String variedad = array.getJSONObject(i).getString("variedad");
                String tipo = array.getJSONObject(i).getString("tipo_muestra");
                String listoCaja = array.getJSONObject(i).getString("listo_caja");
                String listoFruta = array.getJSONObject(i).getString("listo_fruta");

                String fecha_hora = array.getJSONObject(i).getString("fecha_hora");
                // fecha_hora is the duplicate key. A server row whose fecha_hora matches a
                // surviving row, or a row inserted earlier in this loop, is skipped entirely, even
                // if its other fields differ.
                if (!receptionExists(fecha_hora, db)) {

                    String query = "INSERT INTO recepcion_cliente (id_recepcion,cod_productor,nombre_productor,fecha," +
                            "hora,guia,bins,lote,especie,variedad,tipo_muestra,listo_caja,listo_fruta,fecha_hora)" +
                            "values(" + id_recepcion + ",'" + cod_productor + "','" + nombre_productor + "','" + fecha + "'," +
                            "'" + hora + "','" + guia + "','" + bins + "','" + lote + "','" + especie + "'," +
                            "'" + variedad + "'," + tipo + "," + listoCaja + "," + listoFruta + ",'" + fecha_hora + "')";
                    db.execSQL(query);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces predio_areas_operativas. id_interno, id_potrero and id_predio must be numeric
     * because they are written unquoted; area_operativa is quoted. The DELETE runs before parsing.
     */
    void loadOperativeAreas(String response) {
        try {
            db.execSQL("DELETE FROM predio_areas_operativas");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String area_operativa = array.getJSONObject(i).getString("area_operativa");
                String id_potrero = array.getJSONObject(i).getString("id_potrero");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String query = "INSERT INTO predio_areas_operativas (id_interno,area_operativa,id_potrero,id_predio)" +
                        "values(" + id_interno + ",'" + area_operativa + "'," + id_potrero + "," + id_predio + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the asesor table with id and name pairs. The id is written unquoted, the name
     * quoted. A row missing either key stops the loop, leaving earlier rows inserted.
     */
    void loadAdvisors(String response) {
        try {
            db.execSQL("DELETE FROM asesor");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_asesor = array.getJSONObject(i).getString("id_asesor");
                String nombre_asesor = array.getJSONObject(i).getString("nombre_asesor");
                String query = "INSERT INTO asesor (id_asesor,nombre_asesor)" +
                        "values(" + id_asesor + ",'" + nombre_asesor + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces predio_sector_riego. ids_cuarteles is kept as one quoted text value exactly as
     * received, not split into rows, and superficie_riego and the type codes are also stored as
     * text. Only id_interno, id_zona and id_predio are unquoted numbers.
     */
    void loadIrrigationSectors(String response) {
        try {
            db.execSQL("DELETE FROM predio_sector_riego");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String id_zona = array.getJSONObject(i).getString("id_zona");
                String IdsCuarteles = array.getJSONObject(i).getString("ids_cuarteles");
                String superficie_riego = array.getJSONObject(i).getString("superficie_riego");
                String tipo_riego = array.getJSONObject(i).getString("tipo_riego");
                String tipo_riego_name = array.getJSONObject(i).getString("tipo_riego_name");
                String tipo_agua = array.getJSONObject(i).getString("tipo_agua");
                String tipo_agua_name = array.getJSONObject(i).getString("tipo_agua_name");
                String query = "INSERT INTO predio_sector_riego (id_interno, id_zona, id_predio, descripcion, ids_cuarteles, " +
                        "superficie_riego, tipo_riego, tipo_riego_name, tipo_agua, tipo_agua_name)" +
                        "values(" + id_interno + "," + id_zona + "," + id_predio + ",'" + descripcion + "', '" + IdsCuarteles + "', " +
                        "'" + superficie_riego + "', '" + tipo_riego + "', '" + tipo_riego_name + "', '" + tipo_agua + "', '" + tipo_agua_name + "')";

                db.execSQL(query);
            }
        } catch (Exception e) {
            // Unlike most loaders, this one also writes the exception message to the debug log
            // before printing the stack trace.
            DebugLog.logger.log(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    /**
     * Replaces calibre. id_calibre, tipo_muestra and orden are unquoted numbers and calibre is
     * quoted text. orden presumably drives display order elsewhere and is stored as received.
     */
    void loadCalibers(String response) {
        try {
            db.execSQL("DELETE FROM calibre");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_calibre = array.getJSONObject(i).getString("id_calibre");
                String tipo_muestra = array.getJSONObject(i).getString("tipo_muestra");
                String calibre = array.getJSONObject(i).getString("calibre");
                String orden = array.getJSONObject(i).getString("orden");
                String query = "INSERT INTO calibre (id_calibre,tipo_muestra,calibre,orden)" +
                        "values(" + id_calibre + "," + tipo_muestra + ",'" + calibre + "'," + orden + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes campo, keeping rows whose estado is not 0. Each field is inserted with its
     * coordinates, country, plan code, working-day hours, schedule type and applicator count.
     * Missing or malformed optional values are reported through LogErrorDao with a SyncError kind,
     * and the row is still inserted with a fallback value.
     */
    void loadFields(String response){
        try {
            db.execSQL("DELETE FROM campo where estado = 0");
            JSONArray array = new JSONArray(response);
            // Carried over to the next row when that row lacks the key.
            String numeaplicador = "3";
            // Declared outside the loop like numeaplicador, so it carries over too. It starts at
            // 0, and a row whose value is missing or not an integer reuses the previous row's
            // value, or 0 for the first row.
            int tipo_horario_laboral = 0;
            for (int i = 0; i < array.length(); i++) {
                String id_campo = array.getJSONObject(i).getString("id_predio");
                String cod_productor = array.getJSONObject(i).getString("id_predio");
                String nombre_campo = array.getJSONObject(i).getString("nombre_predio");
                String latitude = array.getJSONObject(i).getString("latitud");
                String longitude = array.getJSONObject(i).getString("longitud");
                String cod_pais = array.getJSONObject(i).getString("pais");

                String codigo_plan = array.getJSONObject(i).getString("codigo_plan");

                // Logs each raw field object before its optional keys are checked, which puts the
                // offending JSON next to any LogErrorDao entry for that row.
                DebugLog.logger.log(array.getJSONObject(i).toString());

                String horas_jornada = "";

                // has or isNull covers both a missing key and an explicit JSON null; either way
                // horas_jornada stays empty and the column is written as SQL NULL.
                if (!array.getJSONObject(i).has("horasjornada") || array.getJSONObject(i).isNull("horasjornada")) {
                    horas_jornada = "";
                } else {
                    horas_jornada = array.getJSONObject(i).getString("horasjornada");
                    WorkerUtils workerUtils = new WorkerUtils();
                    // A value that fails isDecimalNumber, for example "8h", is logged as
                    // INVALIDTYPE and blanked, so it is stored as NULL rather than as bad text.
                    if (!workerUtils.isDecimalNumber(horas_jornada)) {
                        LogErrorDao.Companion.logError(SyncError.INVALIDTYPE,
                                "Horas jornada (" + horas_jornada  + ") no es Double al cargar cuartel (" + id_campo + ")", null);
                        horas_jornada = "";
                    }
                }


                if (array.getJSONObject(i).has("tipo_horario_laboral")) {
                    try {
                        // The value is read as a string and then parsed, so "2" becomes 2. A value
                        // such as "2.5" throws NumberFormatException, which is logged as
                        // INVALIDTYPE, and the carried-over value is kept.
                        tipo_horario_laboral = Integer.parseInt(array.getJSONObject(i).getString("tipo_horario_laboral"));
                    } catch (NumberFormatException e) {
                        LogErrorDao.Companion.logError(SyncError.INVALIDTYPE, "Tipo horario laboral no es un entero (" + array.getJSONObject(i).getString("tipo_horario_laboral") + ", " + cod_productor + ")", null);
                    }
                } else {
                    LogErrorDao.Companion.logError(SyncError.NOTEXISTS, "tipo_horario_laboral no existe en campo (" + cod_productor + ")", null);
                }

                if (array.getJSONObject(i).has("numeaplicador")) {
                    numeaplicador = array.getJSONObject(i).getString("numeaplicador");
                } else {
                    LogErrorDao.Companion.logError(SyncError.NOTEXISTS, "Numero de aplicadores no existe en campo (" + cod_productor + ")", null);
                }

                // When horas_jornada is empty, the conditional yields Java null, which
                // concatenates as the word null, an SQL NULL. For example "8.5" gives '8.5' in the
                // SQL, while "" gives null. tipo_horario_laboral and numeaplicador are written
                // quoted even though one is an int.
                String query = "INSERT INTO campo (id_campo,nombre_campo,codigo_productor,latitude,longitude, cod_pais, horasjornada, tipo_horario_laboral, codigo_plan, numeaplicador) values (" + id_campo + ",'" + nombre_campo + "','" + cod_productor + "'," + latitude + "," + longitude + ", '" + cod_pais  + "', " + (horas_jornada.length() > 0 ? "'" + horas_jornada + "'" : null) + ", '" + tipo_horario_laboral + "', '" + codigo_plan + "', '" + numeaplicador + "')";

                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipos_anticipos. The JSON id_interno goes to the id_tipos_anticipos column,
     * unquoted, and descripcion is quoted.
     */
    void loadAdvanceTypes(String response) {
        try {
            db.execSQL("DELETE FROM tipos_anticipos");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");

                String query = "INSERT INTO tipos_anticipos (id_tipos_anticipos,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces clasificacion. Every row's campo is the session field, whatever field the server
     * row belongs to; id_interno becomes id_clasificacion and descripcion becomes nombre.
     */
    void loadClassifications(String response) {
        try {
            db.execSQL("DELETE FROM clasificacion");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");

                String query = "INSERT INTO clasificacion (id_clasificacion,nombre,campo)" +
                        "values(" + id_interno + ",'" + descripcion + "','" + fieldId + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipo_bodegas. id_interno becomes id_bodega and id_predio comes from the row. fundo
     * is the session farm when method is 1, or each row's cta_cliente when method is 2.
     */
    void loadWarehouses(String response, int method) {
        try {
            db.execSQL("DELETE FROM tipo_bodegas");
            JSONArray array = new JSONArray(response);
            String client =  farmName;

            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO tipo_bodegas (id_bodega,id_predio,descripcion,fundo)" +
                        "values(" + id_interno + "," + id_predio + ",'" + descripcion + "','" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces cuartel_clasificacion. With method 1 every row gets the session field and farm.
     * With method 2 both come from the row's id_predio and cta_cliente. campo is written unquoted,
     * so it must be numeric for the statement to parse.
     */
    void loadQuarterClassifications(String response, int method) {
        try {
            db.execSQL("DELETE FROM cuartel_clasificacion");
            JSONArray array = new JSONArray(response);
            String field = fieldId;

            String client = farmName;

            for (int i = 0; i < array.length(); i++) {

                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                if (method == 2) {
                    field = array.getJSONObject(i).getString("id_predio");
                    client = array.getJSONObject(i).getString("cta_cliente");
                }

                String query = "INSERT INTO cuartel_clasificacion (id_clasificacion,descripcion,campo,fundo)" +
                        "values(" + id_interno + ",'" + descripcion + "'," + field + ",'" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces categoria_telvorix with id and description pairs; the id is unquoted and the
     * description quoted.
     */
    void loadStorageCategories(String response) {
        try {
            db.execSQL("DELETE FROM categoria_telvorix");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO categoria_telvorix (id_interno,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces clima. The JSON key nombre is stored in the descripcion column.
     */
    void loadClimates(String response){
        try {
            db.execSQL("DELETE FROM clima");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("nombre");
                String query = "INSERT INTO clima (id_interno,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces trabajadores_plantillas_contrato. predeterminado is written unquoted, so it must be
     * a number such as 0 or 1.
     */
    void loadContractTemplates(String response){
        try {
            db.execSQL("DELETE FROM trabajadores_plantillas_contrato");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String predeterminado = array.getJSONObject(i).getString("predeterminado");
                String query = "INSERT INTO trabajadores_plantillas_contrato (id_interno,descripcion,predeterminado)" +
                        "values(" + id_interno + ",'" + descripcion + "'," + predeterminado + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces colores. nombre_color goes to the color column; id_color, tipo_muestra and orden
     * are unquoted numbers.
     */
    void loadColors(String response){
        try {
            db.execSQL("DELETE FROM colores");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_color = array.getJSONObject(i).getString("id_color");
                String tipo_muestra = array.getJSONObject(i).getString("tipo_muestra");
                String color = array.getJSONObject(i).getString("nombre_color");
                String orden = array.getJSONObject(i).getString("orden");
                String query = "INSERT INTO colores (id_color,tipo_muestra,color,orden)" +
                        "values(" + id_color + "," + tipo_muestra + ",'" + color + "'," + orden + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces trabajadores_tipo_doc_identificacion. org.json keys are case-sensitive, so the id
     * must arrive under "Id_interno" with a capital I; an object with only "id_interno" throws and
     * stops the loop. predeterminado is stored quoted here.
     */
    void loadIdentityDocumentTypes(String response){
        try {
            db.execSQL("DELETE FROM trabajadores_tipo_doc_identificacion");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("Id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String predeterminado = array.getJSONObject(i).getString("predeterminado");
                String query = "INSERT INTO trabajadores_tipo_doc_identificacion (id_interno,descripcion,predeterminado)" +
                        "values(" + id_interno + ",'" + descripcion + "','" + predeterminado + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces contenido_chequiar. tipo is written unquoted, so a non-numeric type makes that
     * row's statement fail and stops the loop.
     */
    void loadCheckContents(String response){
        try {
            db.execSQL("DELETE FROM contenido_chequiar");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_contenido = array.getJSONObject(i).getString("id_contenido");
                String nombre_contenido = array.getJSONObject(i).getString("nombre_contenido");
                String tipo = array.getJSONObject(i).getString("tipo");
                String query = "INSERT INTO contenido_chequiar (id_contenido,nombre_contenido,tipo)" +
                        "values(" + id_contenido + ",'" + nombre_contenido + "'," + tipo + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipo_muestra with the sample type ids and names.
     */
    void loadSampleTypes(String response){
        try {
            db.execSQL("DELETE FROM tipo_muestra");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_tipo_muestra = array.getJSONObject(i).getString("id_tipo_muestra");
                String nombre_muestra = array.getJSONObject(i).getString("nombre_muestra");
                String query = "INSERT INTO tipo_muestra (id_tipo_muestra,nombre_muestra)" +
                        "values(" + id_tipo_muestra + ",'" + nombre_muestra + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces contratista. The contractor id goes in unquoted; id_predio, rut and name are quoted
     * text.
     */
    void loadContractors(String response){
        try {
            db.execSQL("DELETE FROM contratista");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_contratista = array.getJSONObject(i).getString("id_interno");
                String id_campo = array.getJSONObject(i).getString("id_predio");
                String rut = array.getJSONObject(i).getString("rut_contratista");
                String nombre = array.getJSONObject(i).getString("nombre_contratista");
                String query = "INSERT INTO contratista (id_contratista,id_predio,rut_contratista,nombre_contratista)" +
                        "values(" + id_contratista + ",'" + id_campo + "','" + rut + "','" + nombre + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces terreno_tipo_muestra with id and description pairs.
     */
    void loadTerrainSampleTypes(String response){
        try {
            db.execSQL("DELETE FROM terreno_tipo_muestra");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO terreno_tipo_muestra (id_interno,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces cta_productores with the producer account details. Latitude and longitude are
     * joined into one text column with a comma, so -33.4 and -70.6 are stored as "-33.4,-70.6".
     * cta_cliente_predio is written unquoted into codigo_predio, and cta_cliente is written quoted
     * into nombre_cuenta.
     */
    void loadProducers(String response){
        try {
            db.execSQL("DELETE FROM cta_productores");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String name = array.getJSONObject(i).getString("id_interno");
                String nombre_campo = array.getJSONObject(i).getString("nombre_predio");
                String razon_social = array.getJSONObject(i).getString("razon_social");
                String rut = array.getJSONObject(i).getString("rut_razon_social");
                String admin = array.getJSONObject(i).getString("administrador");
                String direccion = array.getJSONObject(i).getString("direccion");
                String ciudad = array.getJSONObject(i).getString("ciudad");
                String pais = array.getJSONObject(i).getString("pais");
                String phone = array.getJSONObject(i).getString("fono_admin");
                String mail = array.getJSONObject(i).getString("email_admin");
                String gps_cord = array.getJSONObject(i).getString("latitud") + "," + array.getJSONObject(i).getString("longitud");
                String cta_cliente_predio = array.getJSONObject(i).getString("cta_cliente_predio");
                String cta_cliente = array.getJSONObject(i).getString("cta_cliente");

                String query = "INSERT INTO cta_productores (id_productor,nombre_campo,razon_social,rut,administrador," +
                        "direccion,ciudad,pais,telefono,correo,coordenada_gps,codigo_predio,nombre_cuenta)" +
                        "values(" + name + ",'" + nombre_campo + "','" + razon_social + "','" + rut + "','" + admin + "'," +
                        "'" + direccion + "','" + ciudad + "','" + pais + "','" + phone + "','" + mail + "'," +
                        "'" + gps_cord + "'," + cta_cliente_predio + ",'" + cta_cliente + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipo_recomendacion. Method 1 writes the session field and farm on every row; method
     * 2 takes id_predio and cta_cliente from each row. campo is unquoted, so it must be numeric.
     */
    void loadRecommendationTypes(String response, int method) {
        try {
            db.execSQL("DELETE FROM tipo_recomendacion");
            JSONArray array = new JSONArray(response);
            String field = fieldId;
            String client = farmName;
            for (int i = 0; i < array.length(); i++) {
                String id_tipo_recomendacion = array.getJSONObject(i).getString("id_tipo_recomendacion");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                if (method == 2) {
                    field = array.getJSONObject(i).getString("id_predio");
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO tipo_recomendacion (id_tipo_recomendacion,descripcion,campo,fundo)" +
                        "values(" + id_tipo_recomendacion + ",'" + descripcion + "'," + field + ",'" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes welnolin_de_cosecha, deleting only rows whose estado is not 1; rows with estado 1
     * are kept and are not re-checked against the incoming ids. Each inserted row is stamped with
     * the session user.
     */
    void loadHarvestCrews(String response){
        try {
            db.execSQL("DELETE FROM welnolin_de_cosecha WHERE  estado != 1");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_welnolin = array.getJSONObject(i).getString("id_interno");
                String jefe_welnolin = array.getJSONObject(i).getString("jefe_welnolin");
                String n_welnolin = array.getJSONObject(i).getString("numero_welnolin");
                String id_campo = array.getJSONObject(i).getString("id_predio");
                String query ="INSERT INTO welnolin_de_cosecha ( id_welnolin, jefe_welnolin, " +
                        "numero_welnolin, user, campo)" + "values(" + id_welnolin + ",'" + jefe_welnolin + "','" +
                        n_welnolin + "','" + userName + "','" + id_campo +"')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipos_tratamiento. With method 2 field and client are read from each row; with
     * method 1 the session values fill every row.
     */
    void loadTreatmentTypes(String response, int method) {
        try {
            db.execSQL("DELETE FROM tipos_tratamiento");
            JSONArray array = new JSONArray(response);
            String field =  fieldId;
            String client =  farmName;
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                if (method == 2) {
                    field = array.getJSONObject(i).getString("id_predio");
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO tipos_tratamiento (id_interno,descripcion,campo,fundo)" +
                        "values(" + id_interno + ",'" + descripcion + "'," + field + ",'" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces cuarteles. id_potrero and nombre_potrero become the quarter id and name, the
     * session user goes to user, and fundo is the session farm or, when method is 2, each row's
     * cta_cliente. p_valor and id_clasificacion_zona are unquoted, so an empty value makes that
     * row's statement fail.
     */
    void loadQuarters(String response, int method){
        try {
            db.execSQL("DELETE FROM cuarteles");
            String client =  farmName;
            JSONArray array = new JSONArray(response);
            for (int i= 0; i<array.length(); i++){
                String id_cuartel = array.getJSONObject(i).getString("id_potrero");
                String nombre_cuartel = array.getJSONObject(i).getString("nombre_potrero");
                String variedad = array.getJSONObject(i).getString("id_variedad");
                String cultivo = array.getJSONObject(i).getString("id_especie");
                String campo = array.getJSONObject(i).getString("id_predio");
                String scorecard_p = array.getJSONObject(i).getString("p_valor");
                String clasificacion = array.getJSONObject(i).getString("id_clasificacion_zona");
                String lista_hileras = array.getJSONObject(i).getString("lista_hileras");
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO cuarteles (id_cuartel, nombre_cuartel,user,campo, cultivo,variedad,"+
                        "p_valor,clasificacion,fundo,lista_hileras)values('" +
                        id_cuartel + "','" + nombre_cuartel + "','" + userName + "','" + campo + "',"+
                        " '" + cultivo + "','" + variedad + "'," + scorecard_p + "," + clasificacion + ",'" + client +
                        "','" + lista_hileras + "')";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipos_trato. codigo and id_predio are unquoted numbers and descripcion is quoted.
     */
    void loadTreatmentKinds(String response){
        try {
            db.execSQL("DELETE FROM tipos_trato");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String codigo = array.getJSONObject(i).getString("codigo");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO tipos_trato (codigo,id_predio,descripcion)" +
                        "values(" + codigo + "," + id_predio + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces cultivos. The payload shape depends on method: method 1 expects an object whose
     * "cultivos" key holds the array, and method 2 expects a bare array. Parsing happens before
     * the DELETE, so a payload of the wrong shape leaves the existing crops untouched.
     */
    void loadCrops(String response, int method) {
        try {
            JSONArray array;
            if (method == 1) {
                array = (new JSONObject(response)).getJSONArray("cultivos");
            } else {
                array = new JSONArray(response);
            }
            db.execSQL("DELETE FROM cultivos");
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String descripcion = array.getJSONObject(i).getString("nombre_cultivo");
                // estado defaults to 1 when the key is absent and is written unquoted. A row
                // without estado is therefore stored as 1, and a row with "0" as 0.
                String estado = "1";
                if (array.getJSONObject(i).has("estado")) {
                    estado = array.getJSONObject(i).getString("estado");
                }
                String client = farmName;
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO cultivos ( id_cultivo,campo,cultivo,user,fundo, estado)" +
                        " values ('" + id_interno + "','" + id_predio + "','" + descripcion + "'," +
                        "'" + userName + "','" + client + "', " + estado + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes trabajador using the same batched multi-row INSERT pattern as
     * loadWarehouseProducts: statements run at every index that is a multiple of 50 (except 0 and
     * the last index), plus a final one for the rest. Only rows with actualizar 0 are deleted, so
     * rows with any other actualizar value stay. The server copies are then added beside them.
     */
    void loadWorkers(String response){
        try {
            db.execSQL("DELETE FROM trabajador WHERE actualizar = 0");
            WorkerUtils workerUtils = new WorkerUtils();
            JSONArray array = new JSONArray(response);
            StringBuilder query = new StringBuilder("INSERT INTO trabajador ( id_trabajador,rut, " +
                    "nombre, apellido_paterno, apellido_materno, user, campo,sueldo,estado,rut_contratista," +
                    "codigo,sexo,trabajador_o_contratista,tipo_documento_identificacion,id_plantilla_contrato," +
                    "pais,region,ciudad,direccion,fecha_nacimiento, funcion_en_aplicaciones,codigo_tarjeta) VALUES ");
            for (int i = 0; i < array.length(); i++) {
                // Text values have each single quote doubled before being placed inside quoted SQL
                // literals. A name containing an apostrophe therefore stays one literal instead of
                // ending the string early. estado and trabajador_o_contratista are not changed
                // because they are written unquoted.
                String id_trabajador = array.getJSONObject(i).getString("id_trabajador").replace("'","''");
                String rut = array.getJSONObject(i).getString("rut_trabajador").replace("'","''");
                String nombre = array.getJSONObject(i).getString("nombres");
                nombre = nombre.replace("'","''");
                String apellido_paterno = array.getJSONObject(i).getString("primer_apellido").replace("'","''");
                String apellido_materno = array.getJSONObject(i).getString("segundo_apellido").replace("'","''");
                String campo = array.getJSONObject(i).getString("predio_id_predio").replace("'","''");
                // getDouble makes the salary numeric, so it is appended through StringBuilder as a
                // Java double: 450000 becomes "450000.0", which SQLite reads as a number. A
                // missing or non-numeric salary throws and stops the load.
                double sueldo = array.getJSONObject(i).getDouble("sueldo");
                String estado = array.getJSONObject(i).getString("estado");
                String rut_contratista = array.getJSONObject(i).getString("rut_contratista").replace("'","''");
                String codigo_interno = array.getJSONObject(i).getString("codigo_interno").replace("'","''");
                String sexo = array.getJSONObject(i).getString("sexo").replace("'","''");
                String fecha_nacimiento =  array.getJSONObject(i).getString("fecha_nacimiento").replace("'","''");
                String trabajador_o_contratista = array.getJSONObject(i).getString("trabajador_o_contratista");
                // Both ids pass through parseDoubleSafe and String.valueOf before being written
                // unquoted. The numeric text written is whatever that helper's result prints as.
                String tipo_documento_identificacion = String.valueOf(workerUtils.parseDoubleSafe(array.getJSONObject(i).getString("tipo_documento_identificacion")));
                String id_plantilla_contrato = String.valueOf(workerUtils.parseDoubleSafe(array.getJSONObject(i).getString("id_plantilla_contrato")));
                String pais = array.getJSONObject(i).getString("pais").replace("'","''");
                String region = array.getJSONObject(i).getString("region").replace("'","''");
                String ciudad = array.getJSONObject(i).getString("ciudad").replace("'","''");
                String direccion = array.getJSONObject(i).getString("direccion");
                direccion = direccion.replace("'","''");
                String codigo_tarjeta = array.getJSONObject(i).getString("codigo_tarjeta").replace("'","''");
                String funcion_en_aplicaciones = array.getJSONObject(i).getString("funcion_en_aplicaciones").replace("'","''");

                // Same batching as loadWarehouseProducts. For 51 workers, rows 0 to 49 end with
                // commas, and row 50 is the last, so it takes the closing branch and is run by the
                // final execSQL as one 51-row statement.
                if((i != array.length() - 1)) {
                    if (i % 50 == 0 && i>0){
                        query.append(" ( '").append(id_trabajador).append("' , '").append(rut).append("','").append(nombre).append("','")
                                .append(apellido_paterno).append("','").append(apellido_materno).append("','").append(userName).append("','")
                                .append(campo).append("',").append(sueldo).append(",").append(estado).append(",'").append(rut_contratista)
                                .append("','").append(codigo_interno).append("','").append(sexo).append("',").append(trabajador_o_contratista).append(",")
                                .append(tipo_documento_identificacion).append(",").append(id_plantilla_contrato).append(",'").append(pais)
                                .append("','").append(region).append("','").append(ciudad).append("','").append(direccion).append("','")
                                .append(fecha_nacimiento).append("','").append(funcion_en_aplicaciones).append("','").append(codigo_tarjeta).append("')");
                        db.execSQL(query.toString());

                        query = new StringBuilder("INSERT INTO trabajador ( id_trabajador,rut, " +
                                "nombre, apellido_paterno, apellido_materno, user, campo,sueldo,estado,rut_contratista," +
                                "codigo,sexo,trabajador_o_contratista,tipo_documento_identificacion,id_plantilla_contrato," +
                                "pais,region,ciudad,direccion,fecha_nacimiento, funcion_en_aplicaciones,codigo_tarjeta) VALUES ");
                    } else {
                        query.append(" ( '").append(id_trabajador).append("' , '").append(rut).append("','").append(nombre).append("','")
                                .append(apellido_paterno).append("','").append(apellido_materno).append("','").append(userName).append("','")
                                .append(campo).append("',").append(sueldo).append(",").append(estado).append(",'").append(rut_contratista)
                                .append("','").append(codigo_interno).append("','").append(sexo).append("',").append(trabajador_o_contratista).append(",")
                                .append(tipo_documento_identificacion).append(",").append(id_plantilla_contrato).append(",'").append(pais)
                                .append("','").append(region).append("','").append(ciudad).append("','").append(direccion).append("','")
                                .append(fecha_nacimiento).append("','").append(funcion_en_aplicaciones).append("','").append(codigo_tarjeta).append("'),");
                    }
                }else {
                    query.append(" ( '").append(id_trabajador).append("' , '").append(rut).append("','").append(nombre).append("','")
                            .append(apellido_paterno).append("','").append(apellido_materno).append("','").append(userName).append("','")
                            .append(campo).append("',").append(sueldo).append(",").append(estado).append(",'").append(rut_contratista)
                            .append("','").append(codigo_interno).append("','").append(sexo).append("',").append(trabajador_o_contratista).append(",")
                            .append(tipo_documento_identificacion).append(",").append(id_plantilla_contrato).append(",'").append(pais)
                            .append("','").append(region).append("','").append(ciudad).append("','").append(direccion).append("','")
                            .append(fecha_nacimiento).append("','").append(funcion_en_aplicaciones).append("','").append(codigo_tarjeta).append("')");
                }
            }
            // Runs the last pending batch. An empty response leaves only the INSERT header, which
            // fails and is caught, after the DELETE has already run.
            db.execSQL(query.toString());
        } catch (Exception e) {
            DebugLog.logger.log("Error al cargar trabajador: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces defectos. id_defecto, tipo_muestra and orden are unquoted numbers and defecto is
     * quoted text.
     */
    void loadDefects(String response){
        try {
            db.execSQL("DELETE FROM defectos");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_defecto = array.getJSONObject(i).getString("id_defecto");
                String tipo_muestra = array.getJSONObject(i).getString("tipo_muestra");
                String defecto = array.getJSONObject(i).getString("defecto");
                String orden = array.getJSONObject(i).getString("orden");
                String query = "INSERT INTO defectos (id_defectos,tipo_muestra,defecto,orden)" +
                        "values(" + id_defecto + "," + tipo_muestra + ",'" + defecto + "'," + orden + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes detalle_welnolin_cosecha, deleting only rows with estado 0; SQLite accepts == as
     * equality. Each row links a worker to a crew through id_padre_welnolin, and the session farm
     * is written into fundo for every row.
     */
    void loadHarvestCrewDetails(String response){
        try {
            db.execSQL("DELETE FROM detalle_welnolin_cosecha WHERE estado == 0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_trabajador = array.getJSONObject(i).getString("id_trabajador");
                String id_detalle_welnolin =  array.getJSONObject(i).getString("id_interno");
                String id_welnolin_cosecha =  array.getJSONObject(i).getString("id_padre_welnolin");
                String rut = array.getJSONObject(i).getString("rut_trabajador");

                String query = "INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo )" +
                        "values( '" + id_detalle_welnolin + "','" + id_welnolin_cosecha + "','" + id_trabajador + "','" +
                        array.getJSONObject(i).getString("numero_welnolin") + "','" + rut + "','" +
                        array.getJSONObject(i).getString("id_predio") + "','" + farmName + "'  )";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces unidad_medida. Parsing happens before the DELETE, so a malformed response keeps the
     * old units. With method 2 each row supplies cta_cliente and id_predio; otherwise the session
     * values are used. campo is quoted here, unlike in most loaders.
     */
    void loadUnits(String response, int method){
        try {
            JSONArray array = new JSONArray(response);
            db.execSQL("DELETE FROM unidad_medida");
            String field = fieldId;
            String client = farmName;
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                    field = array.getJSONObject(i).getString("id_predio");
                }
                String query = "INSERT INTO unidad_medida (id_unidad_medida,nombre,campo,fundo)" +
                        "values(" + id_interno + ",'" + descripcion + "','" + field + "','" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces bodega_formato_envase with id and description pairs.
     */
    void loadPackagingFormats(String response){
        try {
            db.execSQL("DELETE FROM bodega_formato_envase");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO bodega_formato_envase (id_interno,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces usuario_editar with the login and pin pairs. The values are bound as parameters, so
     * any characters in them are stored as given.
     */
    void loadEditableUsers(String response){
        try {
            db.execSQL("DELETE FROM usuario_editar");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String usuario = array.getJSONObject(i).getString("login");
                String password = array.getJSONObject(i).getString("pin");
                String query = "INSERT INTO usuario_editar (usuario,password)" +
                        "values(?,?)";
                db.execSQL(query, new Object[]{usuario, password});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the session field's phenological states, then inserts every row received, each
     * with the campo taken from its own id_predio. Rows for other fields that were already stored
     * are left as they are. With method 2 fundo comes from each row's cta_cliente; otherwise it is
     * the session farm.
     */
    void loadPhenologicalStates(String response, int method) {
        try {
            // fieldId is appended unquoted, so this delete matches only when the session campo is
            // numeric text. A non-numeric value makes the statement fail before any insert.
            db.execSQL("DELETE FROM estado_fenologico WHERE campo=" + fieldId);
            JSONArray array = new JSONArray(response);
            String client = farmName;
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String idCultivo = array.getJSONObject(i).getString("id_cultivo");
                String estado = array.getJSONObject(i).getString("estado");
                String field = array.getJSONObject(i).getString("id_predio");
                if (method == 2) {
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO estado_fenologico (id_fenologico,id_cultivo,estado,campo,fundo)" +
                        "values(" + id_interno + "," + idCultivo + ",'" + estado + "'," + field + ",'" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the session field's varieties, then inserts the response. id_interno becomes
     * id_variedad, id_padre_cultivo becomes cultivo, and nombre_cultivo becomes the variety name.
     * With method 2 campo and fundo come from each row, so rows for other fields can be added
     * while only the session field's rows were removed.
     */
    void loadVarieties(String response, int method) {
        try {
            db.execSQL("DELETE FROM variedades WHERE campo = '" + fieldId + "'");
            JSONArray array = new JSONArray(response);
            String field =  fieldId;
            String client =  farmName;
            for (int i = 0; i < array.length(); i++) {
                String id_variedad = array.getJSONObject(i).getString("id_interno");
                String id_cultivo = array.getJSONObject(i).getString("id_padre_cultivo");
                String nombre = array.getJSONObject(i).getString("nombre_cultivo");
                if (method == 2) {
                    field = array.getJSONObject(i).getString("id_predio");
                    client = array.getJSONObject(i).getString("cta_cliente");
                }
                String query = "INSERT INTO variedades (id_variedad, campo, cultivo,nombre,fundo)" +
                        "values('" + id_variedad + "','" + field + "','" + id_cultivo + "','" + nombre + "','" + client + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates GPS and timing settings on the login row of the current user, field and farm;
     * nothing is inserted. Every array element targets that same row through the same WHERE
     * clause, so with several elements the last one's values are the ones kept. An empty array
     * changes nothing.
     */
    void loadGpsSettings(String response){
        try {
            JSONArray array = new JSONArray(response);
            for(int i = 0; i<array.length(); i++){
                String controlGps = array.getJSONObject(i).getString("control_gps");
                String valorConstante = array.getJSONObject(i).getString("opc_tiempo_gps");
                String tiempo_establecido_gps = array.getJSONObject(i).getString("gps_tiempo");
                String distancia = array.getJSONObject(i).getString("distancia");
                // The stored option is the server value plus one, so 0 becomes 1 and 1 becomes 2.
                int opc_tiempo = array.getJSONObject(i).getInt("minuto_o_segundo_labores") + 1;
                int tiempo = array.getJSONObject(i).getInt("tiempo_entre_labores");
                String requiere_gps_en_tareas =  array.getJSONObject(i).getString("requiere_gps_en_tareas");
                String requiere_puntos_gps =  array.getJSONObject(i).getString("requiere_puntos_gps");
                String pais = array.getJSONObject(i).getString("pais");

                // A zero tiempo_entre_labores is replaced by 10, so 0 is stored as 10 and 15 stays
                // 15. Only cod_pais is quoted; the other settings must be numeric text.
                String query = "update login set control_gps ="+controlGps+",opc_tiempo_gps="+valorConstante +
                        ",gps_tiempo="+tiempo_establecido_gps+",distancia="+distancia+", opc_tiempo ="+opc_tiempo+
                        ",tiempo="+(tiempo == 0 ? 10 : tiempo) +
                        ",requiere_puntos_gps ="+requiere_puntos_gps+",requiere_gps_en_tareas ="+requiere_gps_en_tareas+
                        ",cod_pais ='" + pais + "'" +
                        " where user='"+userName+"' and campo ='"+fieldId+"' and fundo ='"+farmName+"' ";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces viento. The JSON key nombre goes to the descripcion column, as in loadClimates.
     */
    void loadWinds(String response){
        try {
            db.execSQL("DELETE FROM viento");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("nombre");
                String query = "INSERT INTO viento (id_interno,descripcion)" +
                        "values(" + id_interno + ",'" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces guia_despacho_cliente from supplier records. id_proveedor becomes
     * id_producto_cliente, and the session field is written into campo for every row.
     */
    void loadClientDispatchGuides(String response){
        try {
            db.execSQL("DELETE FROM guia_despacho_cliente");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_cliente = array.getJSONObject(i).getString("id_proveedor");
                String ciudad = array.getJSONObject(i).getString("ciudad");
                String nombre = array.getJSONObject(i).getString("nombre_proveedor");
                String rut = array.getJSONObject(i).getString("rut_proveedor");
                String giro = array.getJSONObject(i).getString("giro");
                String direccion = array.getJSONObject(i).getString("direccion");
                String query = "INSERT INTO guia_despacho_cliente ( id_producto_cliente , campo , nombre , " +
                        "rut_cliente , giro , direccion , ciudad)" +
                        "values(" + id_cliente + ",'" + fieldId + "','" + nombre + "','" + rut + "','" + giro + "','" +
                        direccion + "' ,'" + ciudad + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces predio_zonas_riego; nombre_zona is stored in the descripcion column.
     */
    void loadWaterZones(String response){
        try {
            db.execSQL("DELETE FROM predio_zonas_riego");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                String zona_riego = array.getJSONObject(i).getString("nombre_zona");
                String query = "INSERT INTO predio_zonas_riego (id_interno,id_predio,descripcion)" +
                        "values(" + id_interno + "," + id_predio + ",'" + zona_riego + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces guia_despacho_producto. id_producto, id_bodega and the two stock quantities are
     * unquoted numbers; unidad_medida and the remaining values are quoted text.
     */
    void loadDispatchProducts(String response){
        try {
        db.execSQL("DELETE FROM guia_despacho_producto");
        JSONArray array = new JSONArray(response);
        for (int i = 0; i < array.length(); i++) { String id_interno = array.getJSONObject(i).getString("id_producto");
        String campo = array.getJSONObject(i).getString("id_predio");
        String id_bodega = array.getJSONObject(i).getString("id_bodega");
        String tipo_producto = array.getJSONObject(i).getString("tipo_producto");
        String nombre = array.getJSONObject(i).getString("nombre_producto");
        String categoria = array.getJSONObject(i).getString("categoria");
        String unidad_medida = array.getJSONObject(i).getString("unidad_medida");
        String stock = array.getJSONObject(i).getString("cantidad_stock");
        String minimo = array.getJSONObject(i).getString("cantidad_minima");
        String query = "INSERT INTO guia_despacho_producto ( id_producto , campo , id_bodega , " +
                "tipo_producto , nombre_producto , categoria , unidad_medida,cantidad_stock,cantidad_minima)" +
                "values(" + id_interno + ",'" + campo + "'," + id_bodega + ",'" + tipo_producto + "','" +
                nombre + "','" + categoria +"' ,'" + unidad_medida + "'," + stock + "," + minimo + ")";
        db.execSQL(query);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces predio_cultivos_tipo_tratamiento. Every value, including id_interno, is written
     * quoted, and the JSON key tipo_registro goes to the column of the same name.
     */
    void loadCropTreatmentTypes(String response) {
        try {
            db.execSQL("DELETE FROM predio_cultivos_tipo_tratamiento");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String disponible_en_predios = array.getJSONObject(i).getString("disponible_en_predios");
                String tipo_trabajo = array.getJSONObject(i).getString("tipo_registro");
                String query = "INSERT INTO predio_cultivos_tipo_tratamiento (id_interno,descripcion,disponible_en_predios,tipo_registro)" +
                        "values('" + id_interno + "','" + descripcion + "','" + disponible_en_predios + "','" + tipo_trabajo + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces guia_despacho_producto_bodega. id_interno becomes id_producto_bodega, unquoted.
     */
    void loadWarehouseDispatchProducts(String response) {
        try {
            db.execSQL("DELETE FROM guia_despacho_producto_bodega");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String campo = array.getJSONObject(i).getString("id_predio");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO guia_despacho_producto_bodega ( id_producto_bodega , campo,descripcion)" +
                        "values(" + id_interno + ",'" + campo + "','" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipo_dosificacion. donde_se_ocupa is stored in tipos_trabajos, and all five values
     * are written quoted.
     */
    void loadDosageTypes(String response){
        try {
            db.execSQL("DELETE FROM tipo_dosificacion");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id = array.getJSONObject(i).getString("id_interno");
                String codigo = array.getJSONObject(i).getString("codigo");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String tipos_trabajos = array.getJSONObject(i).getString("donde_se_ocupa");
                String estado = array.getJSONObject(i).getString("estado");
                String query = "INSERT INTO tipo_dosificacion (id, codigo, descripcion, tipos_trabajos, estado)" +
                        "values('" + id + "', '" + codigo + "','" + descripcion  + "','" + tipos_trabajos + "','" + estado + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces potreros_descripcion_hileras. codigo_hilera and descripcion are quoted; id_interno,
     * id_potrero and numero_plantas are unquoted.
     */
    void loadRowDescriptions(String response) {
        try {
            db.execSQL("DELETE FROM potreros_descripcion_hileras");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_potrero = array.getJSONObject(i).getString("id_potrero");
                String codigo_hilera = array.getJSONObject(i).getString("codigo_hilera");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String numero_plantas = array.getJSONObject(i).getString("numero_plantas");
                String query = "INSERT INTO potreros_descripcion_hileras (id_interno,id_potrero,codigo_hilera,descripcion,numero_plantas)" +
                        "values(" + id_interno + "," + id_potrero + ",'" + codigo_hilera + "','" + descripcion + "'," + numero_plantas + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces webfleet_vehiculo_trabajador. getInt requires id_interno to convert to an int, so
     * "12" works but "a12" throws and stops the loop.
     */
    void loadVehicleWorkers(String response){
        try {
            db.execSQL("DELETE FROM webfleet_vehiculo_trabajador");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i<array.length(); i++){
                int id_interno = array.getJSONObject(i).getInt("id_interno");
                String objectno = array.getJSONObject(i).getString("objectno");
                String query = "INSERT INTO webfleet_vehiculo_trabajador (id_interno,objectno) values("
                        + id_interno + ",'" + objectno + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            DebugLog.logger.log(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    /**
     * Refreshes Huella, deleting only rows with estado 0, so rows with another estado remain
     * alongside the new ones. codigo_huella is Base64-decoded into a byte array stored in the
     * huella column, while foto_huella is stored as the string received.
     */
    void loadFingerprints(String response){
        try {
            db.execSQL("DELETE FROM Huella WHERE estado =0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String numero_huella = array.getJSONObject(i).getString("numero");
                String rut = array.getJSONObject(i).getString("rut_trabajador");
                String imgHuella = array.getJSONObject(i).getString("foto_huella");
                String fingerprint = array.getJSONObject(i).getString("codigo_huella");
                String id_predio = array.getJSONObject(i).getString("id_predio");
                // NO_WRAP matches input without line breaks. Input that is not valid Base64 makes
                // decode throw IllegalArgumentException, which the catch handles, and the loop
                // stops at that row.
                byte[] decodedString = Base64.decode(fingerprint, Base64.NO_WRAP);
                ContentValues contentHuella = new ContentValues();
                contentHuella.put("numero_huella", numero_huella);
                contentHuella.put("rut", rut);
                contentHuella.put("img_huella", imgHuella);
                contentHuella.put("huella", decodedString);
                contentHuella.put("predio", id_predio);
                // insert, unlike insertOrThrow, returns -1 on a database error instead of
                // throwing. A row that fails to insert is skipped silently and the loop continues.
                db.insert("Huella", null, contentHuella);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the loader that matches actionCode with the raw response text and returns the CodeTable
     * value paired with that case. The value is returned even when the loader caught an error, so
     * it identifies the step, not its outcome. Codes with no case, such as 6 or 15, run nothing
     * and return codeDefault. Only case 147 reads completeFile.
     */
    public int processData(String data, int actionCode, boolean completeFile) {
        switch (actionCode) {
            case 1:
                loadWorkers(data);
                return resultCodes.codeWorkers;
            case 2:
                loadHarvestCrews(data);
                return resultCodes.codeHarvestCrews;
            case 3:
                // The same loaders run with method 1 for the session farm (codes 3, 4, 5, 12, 14,
                // 34, 49, 52, 68, 75) and with method 2 for client data (codes 92 to 101), which
                // read id_predio and cta_cliente from each row.
                loadQuarters(data, 1);
                return resultCodes.codeQuarters;
            case 4:
                loadCrops(data, 1);
                return resultCodes.codeCrops;
            case 5:
                loadVarieties(data, 1);
                return resultCodes.codeVarieties;
            case 7:
                loadHarvestCrewDetails(data);
                return resultCodes.codeHarvestCrewDetails;
            case 8:
                loadMachines(data);
                return resultCodes.codeMachines;
            case 9:
                loadBrands(data);
                return resultCodes.codeBrands;
            case 10:
                loadLabors(data);
                return resultCodes.codeLabors;
            case 11:
                loadTaskLabors(data);
                return resultCodes.codeTaskLabors;
            case 12:
                loadUnits(data,1);
                return resultCodes.codeUnits;
            case 13:
                loadAgriculturalJobs(data);
                return resultCodes.codeAgriculturalJobs;
            case 14:
                loadWarehouseProducts(data,1);
                return resultCodes.codeWarehouseProducts;
            case 17:
                loadOrders(data);
                return resultCodes.codeOrders;
            case 18:
                loadFields(data);
                return resultCodes.codeFields;
            case 19:
                loadClassifications(data);
                return resultCodes.codeClassifications;
            case 34:
                loadPhenologicalStates(data, 1);
                return resultCodes.codePhenologicalStates;
            case 35:
                loadCheckContents(data);
                return resultCodes.codeCheckContents;
            case 36:
                loadCheckTypes(data);
                return resultCodes.codeCheckTypes;
            case 40:
                loadContractors(data);
                return resultCodes.codeContractors;
            case 41:
                loadAdvanceTypes(data);
                return resultCodes.codeAdvanceTypes;
            case 49:
                loadQuarterClassifications(data,1);
                return resultCodes.codeQuarterClassifications;
            case 50:
                loadRowDescriptions(data);
                return resultCodes.codeRowDescriptions;
            case 51:
                loadOperativeAreas(data);
                return resultCodes.codeOperativeAreas;
            case 52:
                loadWarehouses(data,1);
                return resultCodes.codeWarehouses;
            case 53:
                loadCalibers(data);
                return resultCodes.codeCalibers;
            case 54:
                loadColors(data);
                return resultCodes.codeColors;
            case 55:
                loadDefects(data);
                return resultCodes.codeDefects;
            case 56:
                loadPressureNames(data);
                return resultCodes.codePressureNames;
            case 57:
                loadSampleTypes(data);
                return resultCodes.codeSampleTypes;
            case 68:
                loadRecommendationTypes(data,1);
                return resultCodes.codeRecommendationTypes;
            case 69:
                loadAdvisors(data);
                return resultCodes.codeAdvisors;
            case 72:
                loadReceptions(data);
                return resultCodes.codeSampleTypes;
            case 73:
                loadProducers2(data);
                return resultCodes.codeProducerList;
            case 74:
                loadSagProducts(data);
                return resultCodes.codeSagProducts;
            case 75:
                loadTreatmentTypes(data,1);
                return resultCodes.codeTreatmentTypes;
            case 83:
                loadStorageCategories(data);
                return resultCodes.codeStorageCategories;
            case 87:
                loadTerrainSampleTypes(data);
                return resultCodes.codeTerrainSampleTypes;
            case 91:
                loadProducers(data);
                return resultCodes.codeProducers;
            case 92:
                loadQuarters(data,2);
                return resultCodes.codeClientQuarters;
            case 93:
                loadCrops(data,2);
                return resultCodes.codeClientCrops;
            case 94:
                loadVarieties(data,2);
                return resultCodes.codeClientVarieties;
            case 95:
                loadQuarterClassifications(data,2);
                return resultCodes.codeClientQuarterClassifications;
            case 96:
                loadPhenologicalStates(data,2);
                return resultCodes.codeClientPhenologicalStates;
            case 97:
                loadRecommendationTypes(data,2);
                return resultCodes.codeClientRecommendationTypes;
            case 98:
                loadTreatmentTypes(data,2);
                return resultCodes.codeClientTreatmentTypes;
            case 99:
                loadUnits(data,2);
                return resultCodes.codeClientUnits;
            case 100:
                loadWarehouseProducts(data,2);
                return resultCodes.codeClientWarehouseProducts;
            case 101:
                loadWarehouses(data,2);
                return resultCodes.codeClientWarehouses;
            case 108:
                loadUserAccess(data);
                return resultCodes.codeUserAccess;
            case 110:
                loadGpsSettings(data);
                return resultCodes.codeGpsSettings;
            case 114:
                loadDispatchProducts(data);
                return resultCodes.codeDispatchProducts;
            case 115:
                loadClientDispatchGuides(data);
                return resultCodes.codeClientDispatchGuides;
            case 116:
                loadWarehouseDispatchProducts(data);
                return resultCodes.codeChecklistEvaluations;
            case 117:
                loadChecklists(data);
                return resultCodes.codeChecklists;
            case 118:
                loadCheckQuestions(data);
                return resultCodes.codeCheckQuestions;
            case 119:
                loadChecklistCategories(data);
                return resultCodes.codeChecklistCategories;
            case 125:
                loadNormsListTemplates(data);
                return resultCodes.codeNormsListTemplates;
            case 126:
                loadNormsModules(data);
                return resultCodes.codeNormsModules;
            case 127:
                loadNormsModuleContents(data);
                return resultCodes.codeNormsModuleContents;
            case 128:
                loadNormsQuestions(data);
                return resultCodes.codeNormsQuestions;
            case 133:
                loadSyncedNormsLists(data);
                return resultCodes.codeSyncedNormsLists;
            case 134:
                loadSyncedNormsModules(data);
                return resultCodes.codeSyncedNormsModules;
            case 135:
                loadSyncedNormsModuleContents(data);
                return resultCodes.codeSyncedNormsModuleContents;
            case 136:
                loadSyncedNormsQuestions(data);
                return resultCodes.codeSyncedNormsQuestions;
            case 137:
                loadChecklistEvaluations(data);
                return resultCodes.codeChecklistEvaluations;
            case 139:
                loadClimates(data);
                return resultCodes.codeClimates;
            case 140:
                loadWinds(data);
                return resultCodes.codeWinds;
            case 146:
                loadPendingProducts(data);
                return resultCodes.codePendingProducts;
            case 147:
                // Loads nothing. It returns codeComplete when completeFile is true, and
                // codeDefault otherwise.
                return ((completeFile) ? resultCodes.codeComplete : resultCodes.codeDefault);
            case 148:
                loadEditableUsers(data);
                return resultCodes.codeEditableUsers;
            case 165:
                loadFingerprints(data);
                return resultCodes.codeFingerprints;
            case 168:
                loadTreatmentKinds(data);
                return resultCodes.codeTreatmentKinds;
            case 173:
                loadGeoPolygons(data);
                return resultCodes.codeGeoPolygons;
            case 175:
                loadDailyTasks(data);
                return resultCodes.codeDailyTasks;
            case 180:
                loadPackagingFormats(data);
                return resultCodes.codePackagingFormats;
            case 182:
                loadIrrigationSectors(data);
                return resultCodes.codeIrrigationSectors;
            case 183:
                loadWaterZones(data);
                return resultCodes.codeWaterZones;
            case 184:
                loadContractTemplates(data);
                return resultCodes.codeContractTemplates;
            case 185:
                loadIdentityDocumentTypes(data);
                return resultCodes.codeIdentityDocumentTypes;
            case 186:
                loadCountries(data);
                return resultCodes.codeCountries;
            case 188:
                loadCleaningItems(data);
                return resultCodes.codeCleaningItems;
            case 190:
                loadVehicleWorkers(data);
                return resultCodes.codeVehicleWorkers;
            case 192:
                loadCoverageTypes(data);
                return resultCodes.codeCoverageTypes;
            case 193:
                loadCropTreatmentTypes(data);
                return resultCodes.codeCropTreatmentTypes;
            case 197:
                loadDosageTypes(data);
                return resultCodes.codeDosageTypes;
            case 198:
                loadCalibrationConfigs(data);
                return resultCodes.codeCalibrationConfigs;
            // Any code not listed above does nothing and returns codeDefault.
            default:
                return resultCodes.codeDefault;
        }
    }

    /**
     * Replaces labores_del_campo with the per-field labor settings. id_padre_labores goes to
     * labores, valor_editable to estado, and valor_maximo_en_cosecha to valor_maximo. Several
     * values are written unquoted and must be numeric.
     */
    void loadTaskLabors(String response){
        try {
            db.execSQL("DELETE FROM labores_del_campo");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_labor =array.getJSONObject(i).getString("id_interno");
                String labores = array.getJSONObject(i).getString("id_padre_labores");
                String valor_trato = array.getJSONObject(i).getString("valor_labor");
                String unidad_trato = array.getJSONObject(i).getString("unidad_trato");
                String id_campo = array.getJSONObject(i).getString("id_predio");
                String estado = array.getJSONObject(i).getString("valor_editable");
                String usa_mojamiento_ha =  array.getJSONObject(i).getString("usa_mojamiento_ha");
                String valor_maximo =  array.getJSONObject(i).getString("valor_maximo_en_cosecha");
                String mostrar_total =  array.getJSONObject(i).getString("mostrar_total");
                // org.json isNull is true both for an explicit null and for a missing key, so
                // either case stores 0 for usa_hora. The same rule applies to usa_hilera.
                String usaHora = array.getJSONObject(i).isNull("solicita_registro_horas")? "0":array.getJSONObject(i).getString("solicita_registro_horas");
                String usaHilera = array.getJSONObject(i).isNull("solicita_numero_hileras")? "0": array.getJSONObject(i).getString("solicita_numero_hileras");
                String query = "INSERT INTO labores_del_campo ( id_interno , labores , valor_trato , unidad_trato " +
                        ", user , campo , estado,usa_mojamiento_ha,valor_maximo,usa_hora,mostrar_total,usa_hilera)" +
                        "values(" + id_labor + ",'" + labores + "','" + valor_trato + "','" + unidad_trato + "','" + userName + "'," +
                        "'" + id_campo + "' ," + estado + "," + usa_mojamiento_ha + "," + valor_maximo + ","+ usaHora +","+ mostrar_total +","+ usaHilera +")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces labores. Every value is quoted, and the session user is stamped on each row.
     */
    void loadLabors(String jsonResponse){
        try{
            db.execSQL("DELETE FROM labores");
            JSONArray array = new JSONArray(jsonResponse);
            for (int i=0;i<array.length();i++){
                String id_labor = array.getJSONObject(i).getString("id_interno");
                String labor_agricola = array.getJSONObject(i).getString("labor_agricola");
                String labor_cosecha = array.getJSONObject(i).getString("cosecha");
                String CodigoCampo = array.getJSONObject(i).getString("id_predio");
                String querylabores = "INSERT INTO labores ( id_labor, labor_agricola, cosecha, user, campo)" +
                        "values ('" + id_labor + "','" + labor_agricola + "','" + labor_cosecha + "','" +
                        userName + "','" + CodigoCampo + "')";
                db.execSQL(querylabores);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reloads evaluations that were already uploaded. The two DELETEs keep local rows that have
     * subido 0 or id_interno_plataforma 0. Each element nests an evaluation and its questions; the
     * evaluation row is inserted first, then its questions, both with subido 1. The DELETEs run
     * outside the try, so a database error there propagates to the caller.
     */
    void loadChecklistEvaluations(String response) {
        db.execSQL("DELETE FROM lista_chequeo_evaluacion where  subido =1 and id_interno_plataforma!=0");
        db.execSQL("DELETE FROM lista_chequeo_pregunta where  subido =1 and id_interno_plataforma!=0");
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                // Expected shape: each element has a ListaEvalucion object holding an evaluacion
                // object and a ListaPregunta array, and each array item wraps a pregunta object. A
                // missing level throws JSONException and stops the load.
                JSONObject listaEvaluacion = array.getJSONObject(i).getJSONObject("ListaEvalucion");
                JSONObject evaluacion = listaEvaluacion.getJSONObject("evaluacion");
                JSONArray listaPregunta = listaEvaluacion.getJSONArray("ListaPregunta");
                ContentValues values = new ContentValues();
                values.put("id_interno_plataforma", evaluacion.getString("id_interno"));
                values.put("id_predio", evaluacion.getString("id_predio"));
                values.put("id_chequeo", evaluacion.getString("id_chequeo"));
                values.put("tipo_chequeo", evaluacion.getString("tipo_chequeo"));
                values.put("descripcion", evaluacion.getString("descripcion"));
                values.put("fecha_inicio", evaluacion.getString("fecha_inicio"));
                values.put("fecha_termino", evaluacion.getString("fecha_termino"));
                values.put("n_fundamentales", evaluacion.getString("n_fundamentales"));
                values.put("n_fundamentales_cumplir", evaluacion.getString("n_fundamentales_cumplir"));
                values.put("porcentaje_fundamentales_cumplir", evaluacion.getString("porcentaje_fundamentales_cumplir"));
                values.put("n_mayores", evaluacion.getString("n_mayores"));
                values.put("n_mayores_cumplir", evaluacion.getString("n_mayores_cumplir"));
                values.put("porcentaje_mayores_cumplir", evaluacion.getString("porcentaje_mayores_cumplir"));
                values.put("n_menores", evaluacion.getString("n_menores"));
                values.put("n_menores_cumplir", evaluacion.getString("n_menores_cumplir"));
                values.put("porcentaje_menores_cumplir", evaluacion.getString("porcentaje_menores_cumplir"));
                values.put("fecha", evaluacion.getString("fecha"));
                values.put("hora", evaluacion.getString("hora"));
                values.put("comentario", evaluacion.getString("comentario"));
                values.put("usuario", evaluacion.getString("usuario"));
                values.put("numero_evaluaciones", evaluacion.getString("numero_evaluaciones"));
                values.put("numero_evaluaciones_realizadas", evaluacion.getString("numero_evaluaciones_realizadas"));
                values.put("n_recomeda_uno", evaluacion.getString("n_recomeda_uno"));
                values.put("n_recomenda_cumplir", evaluacion.getString("n_recomenda_cumplir"));
                values.put("porcentaje_recumenda_cumplir", evaluacion.getString("porcentaje_recumenda_cumplir"));
                values.put("nom_columna_uno", evaluacion.getString("nom_columna_uno"));
                values.put("nom_columna_dos", evaluacion.getString("nom_columna_dos"));
                values.put("fecha_hora", evaluacion.getString("fecha_hora"));
                // subido 1 marks the row as a server copy, which is what the DELETE above matches
                // on the next reload.
                values.put("subido", 1);
                values.put("fundo", farmName);

                // insert returns -1 instead of throwing, so if the evaluation row fails its
                // questions are still inserted. They are linked by their own id_padre value, not
                // by the new row's id.
                db.insert("lista_chequeo_evaluacion", null, values);

                for (int x = 0; x < listaPregunta.length(); x++) {
                    JSONObject pregunta = listaPregunta.getJSONObject(x).getJSONObject("pregunta");
                    ContentValues valuesPregunta = new ContentValues();
                    valuesPregunta.put("id_interno_plataforma", pregunta.getString("id_interno"));
                    valuesPregunta.put("id_interno_lista", pregunta.getString("id_padre"));
                    valuesPregunta.put("fecha_hora", pregunta.getString("fecha_hora"));
                    valuesPregunta.put("id_pregunta", pregunta.getString("id_interno_pregunta"));
                    valuesPregunta.put("orden_preguntas", pregunta.getString("orden_pregunta"));
                    valuesPregunta.put("nivel", pregunta.getString("nivel"));
                    valuesPregunta.put("tipo_item", pregunta.getString("tipo_item"));
                    valuesPregunta.put("descripcion", pregunta.getString("descripcion"));
                    valuesPregunta.put("aplicacion_destino", pregunta.getString("aplicacion_destino"));
                    valuesPregunta.put("revisado", pregunta.getString("revisado"));
                    valuesPregunta.put("tipo", pregunta.getString("tipo"));
                    valuesPregunta.put("num_documentos", pregunta.getString("num_documentos"));
                    valuesPregunta.put("evalua", pregunta.getString("evalua"));
                    valuesPregunta.put("controla_fecha_vencimiento", pregunta.getString("controla_fecha_vencimiento"));
                    valuesPregunta.put("numero_evaluaciones", pregunta.getString("numero_evaluaciones"));
                    valuesPregunta.put("aprobado", pregunta.getString("aprobado"));
                    valuesPregunta.put("subido", 1);
                    valuesPregunta.put("campo", fieldId);
                    valuesPregunta.put("fundo", farmName);

                    // Questions get both the session field and farm, while the evaluation row
                    // above gets only the farm.
                    db.insert("lista_chequeo_pregunta", null, valuesPregunta);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces lista_chequeo. Null or missing text fields become empty strings, and null or
     * missing chequeo flags become 0, so the unquoted flag columns always receive a number.
     */
    void loadChecklists(String response){
        try {
            db.execSQL("DELETE FROM lista_chequeo");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).isNull("descripcion") ?
                        "":array.getJSONObject(i).getString("descripcion");
                String comentario =  array.getJSONObject(i).isNull("comentario") ?
                        "":array.getJSONObject(i).getString("comentario");
                String chequeo_uno = array.getJSONObject(i).isNull("chequeo_uno") ?
                        "0":array.getJSONObject(i).getString("chequeo_uno");
                String chequeo_dos =  array.getJSONObject(i).isNull("chequeo_dos") ?
                        "0":array.getJSONObject(i).getString("chequeo_dos");
                String chequeo_tres =  array.getJSONObject(i).isNull("chequeo_tres") ?
                        "0":array.getJSONObject(i).getString("chequeo_tres");
                String chequeo_cuatro =  array.getJSONObject(i).isNull("chequeo_cuatro") ?
                        "0":array.getJSONObject(i).getString("chequeo_cuatro");
                String nomcolumna_uno =  array.getJSONObject(i).isNull("nom_columna_uno") ?
                        "":array.getJSONObject(i).getString("nom_columna_uno");
                String nomcolumna_dos =  array.getJSONObject(i).isNull("nom_columna_dos") ?
                        "":array.getJSONObject(i).getString("nom_columna_dos");
                String query = "INSERT INTO lista_chequeo ( id_interno,descripcion " +
                        ", comentario , chequeo_uno , chequeo_dos , chequeo_tres , chequeo_cuatro , nom_columna_uno" +
                        ",nom_columna_dos)values(" + id_interno + ",'" + descripcion + "','" + comentario + "'," +
                        chequeo_uno + "," + chequeo_dos + "," + chequeo_tres + " ," + chequeo_cuatro + ",'" + nomcolumna_uno + "'" +
                        ",'" + nomcolumna_dos + "')";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces lista_chequeo_categoria. A null or missing color falls back to ffffff; the other
     * text keys are required.
     */
    void loadChecklistCategories(String response){
        try {
            db.execSQL("DELETE FROM lista_chequeo_categoria");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String cod_interno = array.getJSONObject(i).getString("cod_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String comentario = array.getJSONObject(i).getString("comentario");
                String abreviacion = array.getJSONObject(i).getString("abreviacion");
                String color = array.getJSONObject(i).isNull("color")?
                        "ffffff":array.getJSONObject(i).getString("color");
                String query = "INSERT INTO lista_chequeo_categoria ( cod_interno,descripcion " +
                        ", comentario , abreviacion,color) values("+cod_interno+",'"+descripcion+"','"+comentario+"','"+abreviacion+"','"+
                        color+"')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces maquina. descripcion is stored as marca. patente, tipo_equipamiento and
     * kilometro_hora are read inline; kilometro_hora goes to horometros. clasif and
     * tipo_equipamiento are unquoted numbers.
     */
    void loadMachines(String response){
        try {
            db.execSQL("DELETE FROM maquina");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_maquinaria = array.getJSONObject(i).getString("id_maquinaria");
                String marca = array.getJSONObject(i).getString("descripcion");
                String modelo = array.getJSONObject(i).getString("modelo");
                String campo = array.getJSONObject(i).getString("id_predio");
                String tipo = array.getJSONObject(i).getString("tipo");
                String clasif = array.getJSONObject(i).getString("clasif");
                String codigo = array.getJSONObject(i).getString("codigo");
                String query = "INSERT INTO maquina ( id_maquinarias, marca, modelo, campo, tipo,patente,clasif,codigo,tipo_equipamiento,horometros)values("+
                        id_maquinaria+",'"+marca+"','"+modelo+"','"+campo+"','"+tipo+"','"+array.getJSONObject(i).getString("patente")+"'," +
                        clasif+",'"+codigo+"',"+array.getJSONObject(i).getString("tipo_equipamiento")+","+array.getJSONObject(i).getString("kilometro_hora") +")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the session field's brands and inserts the response with campo set to the session
     * field on every row.
     */
    void loadBrands(String response){
        try {
            db.execSQL("DELETE FROM marcas WHERE campo='" + fieldId + "'");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_marca = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String query = "INSERT INTO marcas (id_marca,campo,marca)values(" + id_marca + ",'" + fieldId + "','" + descripcion + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces nombre_presion. Each row carries six pressure names, all required and stored
     * quoted, keyed by id_presion and tipo_muestra.
     */
    void loadPressureNames(String response){
        try {
            db.execSQL("DELETE FROM nombre_presion");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_presion = array.getJSONObject(i).getString("id_presion");
                String tipo_muestra = array.getJSONObject(i).getString("tipo_muestra");
                String nom_presion1 = array.getJSONObject(i).getString("nom_presion1");
                String nom_presion2 = array.getJSONObject(i).getString("nom_presion2");
                String nom_presion3 = array.getJSONObject(i).getString("nom_presion3");
                String nom_presion4 = array.getJSONObject(i).getString("nom_presion4");
                String nom_presion5 = array.getJSONObject(i).getString("nom_presion5");
                String nom_presion6 = array.getJSONObject(i).getString("nom_presion6");
                String query = "INSERT INTO nombre_presion (id_presion,tipo_muestra,nom_presion1" +
                        ",nom_presion2,nom_presion3,nom_presion4,nom_presion5,nom_presion6)values("+
                        id_presion+","+tipo_muestra+",'"+nom_presion1+"','"+nom_presion2+"','"+nom_presion3+"'" +
                        ",'"+nom_presion4+"','"+nom_presion5+"','"+nom_presion6+"')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads uploaded module contents. The DELETE spares template rows (plantilla 0), local rows
     * (subido 0) and rows with id_interno_plataforma 0. Parsing happens first, so a malformed
     * response deletes nothing. Inserted rows are marked subido 1, plantilla 1 and creado_app 1,
     * with an empty fecha_hora.
     */
    void loadSyncedNormsModuleContents(String response) {
        try {
            JSONArray array = new JSONArray(response);
            db.execSQL("DELETE FROM normas_modulo_contenido where plantilla=1 and subido =1 and id_interno_plataforma!=0");
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_norma_modulo = array.getJSONObject(i).getString("id_norma_modulo");
                String id_contenido = array.getJSONObject(i).getString("id_norma_contenido_plantilla");
                String numero = array.getJSONObject(i).getString("numero");
                String descripcion_contenido = array.getJSONObject(i).getString("descripcion_contenido");
                String numero_preguntas = array.getJSONObject(i).getString("numero_preguntas");
                String total_mayor = array.getJSONObject(i).getString("total_mayor");
                String porcenta_mayor = array.getJSONObject(i).getString("porcenta_mayor");
                String total_menor = array.getJSONObject(i).getString("total_menor");
                String porcenta_menor = array.getJSONObject(i).getString("porcenta_menor");
                String total_recomenda = array.getJSONObject(i).getString("total_recomenda");
                String porcenta_recomenda = array.getJSONObject(i).getString("porcenta_recomenda");
                ContentValues valuesContent = new ContentValues();
                valuesContent.put("id_interno_plataforma",id_interno);
                valuesContent.put("id_norma_modulo",id_norma_modulo);
                valuesContent.put("id_contenido",id_contenido);
                valuesContent.put("numero",numero);
                valuesContent.put("descripcion_contenido",descripcion_contenido);
                valuesContent.put("numero_preguntas",numero_preguntas);
                valuesContent.put("total_mayor",total_mayor);
                valuesContent.put("porcenta_mayor",porcenta_mayor);
                valuesContent.put("total_menor",total_menor);
                valuesContent.put("porcenta_menor",porcenta_menor);
                valuesContent.put("total_recomenda",total_recomenda);
                valuesContent.put("porcenta_recomenda",porcenta_recomenda);
                valuesContent.put("fecha_hora","");
                valuesContent.put("subido",1);
                valuesContent.put("plantilla",1);
                valuesContent.put("campo",fieldId);
                valuesContent.put("fundo",farmName);
                valuesContent.put("creado_app",1);
                db.insert("normas_modulo_contenido", null, valuesContent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes template norm lists: only plantilla 0 rows are deleted, and the inserts omit
     * plantilla, so new rows take the column default. id_interno is stored as
     * id_norma_lista_plantilla.
     */
    void loadNormsListTemplates(String response){
        try {
            db.execSQL("DELETE FROM normas_lista where plantilla=0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_plantilla =  array.getJSONObject(i).getString("id_interno");
                String descripcion =  array.getJSONObject(i).getString("descripcion");
                String version =  array.getJSONObject(i).getString("version");
                String fecha_creacion =  array.getJSONObject(i).getString("fecha_creacion");
                String query = "INSERT INTO normas_lista (id_norma_lista_plantilla,descripcion" +
                        ",version , fecha_creacion)values("+
                        id_plantilla+",'"+descripcion+"','"+version+"','"+fecha_creacion+"')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads uploaded norm lists, deleting only rows with plantilla 1, subido 1 and a non-zero
     * id_interno_plataforma. fecha_hora_sistema is stored empty, and the session farm fills fundo.
     */
    void loadSyncedNormsLists(String response){
        try {
            db.execSQL("DELETE FROM normas_lista where plantilla=1 and subido =1 and id_interno_plataforma!=0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno_plataforma =  array.getJSONObject(i).getString("id_interno");
                String id_predio =  array.getJSONObject(i).getString("id_predio");
                String id_norma_lista_plantilla =  array.getJSONObject(i).getString("id_norma_lista_plantilla");
                String descripcion =  array.getJSONObject(i).getString("descripcion");
                String version =  array.getJSONObject(i).getString("version");
                String fecha_inicio =  array.getJSONObject(i).getString("fecha_inicio");
                String fecha_termino =  array.getJSONObject(i).getString("fecha_termino");
                String fecha_hora_sistema = "";
                String comentario =  array.getJSONObject(i).getString("comentario");
                String usuario =  array.getJSONObject(i).getString("usuario");
                String creado_en =  array.getJSONObject(i).getString("creado_en");
                String estado =  array.getJSONObject(i).getString("estado");

                ContentValues valuesLista = new ContentValues();
                valuesLista.put("id_interno_plataforma",id_interno_plataforma);
                valuesLista.put("id_predio",id_predio);
                valuesLista.put("id_norma_lista_plantilla",id_norma_lista_plantilla);
                valuesLista.put("descripcion",descripcion);
                valuesLista.put("version",version);
                valuesLista.put("fecha_inicio",fecha_inicio);
                valuesLista.put("fecha_termino",fecha_termino);
                valuesLista.put("fecha_hora_sistema",fecha_hora_sistema);
                valuesLista.put("comentario",comentario);
                valuesLista.put("usuario",usuario);
                valuesLista.put("creado_en",creado_en);
                valuesLista.put("estado",estado);
                valuesLista.put("subido",1);
                valuesLista.put("plantilla",1);
                valuesLista.put("fundo",farmName);
                valuesLista.put("creado_app",1);
                db.insert("normas_lista", null, valuesLista);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes template modules, deleting plantilla 0 rows. id_norma_lista and id_interno are
     * written unquoted as id_norma_lista and id_modulo.
     */
    void loadNormsModules(String response){
        try {
            db.execSQL("DELETE FROM normas_modulo where plantilla = 0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_padre = array.getJSONObject(i).getString("id_norma_lista");
                String id_modulo_plantilla = array.getJSONObject(i).getString("id_interno");
                String nombre_modulo = array.getJSONObject(i).getString("nombre_modulo");
                String contenidos = array.getJSONObject(i).getString("contenido_modulo");
                String num_contenidos =  array.getJSONObject(i).getString("numero_contenidos");

                String query = "INSERT INTO normas_modulo ( id_norma_lista,id_modulo " +
                        ", nombre_modulo , contenido_modulo,numero_contenidos)values("+id_padre+","+id_modulo_plantilla+",'"+nombre_modulo+
                        "','"+contenidos+"',"+num_contenidos+")";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes template module contents, deleting plantilla 0 rows. id_interno is stored as
     * id_contenido, and numero is stored quoted.
     */
    void loadNormsModuleContents(String response){
        try {
            db.execSQL("DELETE FROM normas_modulo_contenido where plantilla = 0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_padre = array.getJSONObject(i).getString("id_norma_modulo");
                String id_modulo_plantilla = array.getJSONObject(i).getString("id_interno");
                String numero = array.getJSONObject(i).getString("numero");
                String descripcion_contenido = array.getJSONObject(i).getString("descripcion_contenido");
                String num_preguntas =  array.getJSONObject(i).getString("numero_preguntas");

                String query = "INSERT INTO normas_modulo_contenido ( id_norma_modulo,id_contenido " +
                        ", numero , descripcion_contenido,numero_preguntas)values("+id_padre+","+id_modulo_plantilla+",'"+numero+
                        "','"+descripcion_contenido+"',"+num_preguntas+")";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reloads uploaded norm modules with the same DELETE filter as the other synced loaders,
     * storing the totals and percentages as received. id_norma_modulo_plantilla becomes id_modulo,
     * and the session field and farm are stamped on each row.
     */
    void loadSyncedNormsModules(String response){
        try {
            db.execSQL("DELETE FROM normas_modulo where plantilla=1 and subido =1 and id_interno_plataforma!=0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno_plataforma =  array.getJSONObject(i).getString("id_interno");
                String id_norma_lista =  array.getJSONObject(i).getString("id_norma_lista");
                String id_modulo =  array.getJSONObject(i).getString("id_norma_modulo_plantilla");
                String nombre_modulo =  array.getJSONObject(i).getString("nombre_modulo");
                String contenido_modulo =  array.getJSONObject(i).getString("contenido_modulo");
                String numero_contenidos =  array.getJSONObject(i).getString("numero_contenidos");
                String total_mayor =  array.getJSONObject(i).getString("total_mayor");
                String porcenta_mayor =  array.getJSONObject(i).getString("porcenta_mayor");
                String total_menor =  array.getJSONObject(i).getString("total_menor");
                String porcenta_menor =  array.getJSONObject(i).getString("porcenta_menor");
                String total_recomenda =  array.getJSONObject(i).getString("total_recomenda");
                String porcenta_recomenda =  array.getJSONObject(i).getString("porcenta_recomenda");
                ContentValues values = new ContentValues();
                values.put("id_interno_plataforma",id_interno_plataforma);
                values.put("id_norma_lista",id_norma_lista);
                values.put("id_modulo",id_modulo);
                values.put("nombre_modulo",nombre_modulo);
                values.put("contenido_modulo",contenido_modulo);
                values.put("numero_contenidos",numero_contenidos);
                values.put("total_mayor",total_mayor);
                values.put("porcenta_mayor",porcenta_mayor);
                values.put("total_menor",total_menor);
                values.put("porcenta_menor",porcenta_menor);
                values.put("total_recomenda",total_recomenda);
                values.put("porcenta_recomenda",porcenta_recomenda);
                values.put("subido",1);
                values.put("plantilla",1);
                values.put("fecha_hora","");
                values.put("campo",fieldId);
                values.put("fundo",farmName);
                values.put("creado_app",1);
                db.insert("normas_modulo", null, values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes template questions, deleting plantilla 0 rows. exigencia and evaluacion are
     * written unquoted and must be numeric.
     */
    void loadNormsQuestions(String response){
        try {
            db.execSQL("DELETE FROM normas_modulo_pregunta where plantilla=0");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno_plataforma =  array.getJSONObject(i).getString("id_interno");
                String id_normas_modulo_contenido =  array.getJSONObject(i).getString("id_normas_modulo_contenido");
                String n_pregunta =  array.getJSONObject(i).getString("n_pregunta");
                String n_item =  array.getJSONObject(i).getString("n_item");
                String descripcion_preguntas =  array.getJSONObject(i).getString("descripcion_preguntas");
                String exigencia =  array.getJSONObject(i).getString("exigencia");
                String exigencia_text =  array.getJSONObject(i).getString("exigencia_text");
                String color =  array.getJSONObject(i).getString("color");
                String descripcion_criterio =  array.getJSONObject(i).getString("descripcion_criterio");
                String evaluacion =  array.getJSONObject(i).getString("evaluacion");

                String query = "INSERT INTO normas_modulo_pregunta (id_pregunta,id_normas_modulo_contenido,n_pregunta , " +
                        "n_item,descripcion_preguntas,exigencia,exigencia_text,descripcion_criterio,evaluacion,color)values("+
                        id_interno_plataforma+","+id_normas_modulo_contenido+","+"'"+n_pregunta+"','"+n_item+"','"+descripcion_preguntas+"',"+
                        exigencia+",'"+exigencia_text+"','"+descripcion_criterio+"',"+evaluacion+",'"+color+"')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads uploaded questions with their answers (respuesta, justificado, tipo_respuesta). The
     * DELETE runs before the try, so a database error there propagates to the caller. Rows are
     * marked subido, plantilla and creado_app 1.
     */
    void loadSyncedNormsQuestions(String response) {
        db.execSQL("DELETE FROM normas_modulo_pregunta where plantilla=1 and subido =1 and id_interno_plataforma!=0");
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                ContentValues values = new ContentValues();
                values.put("id_interno_plataforma",array.getJSONObject(i).getString("id_interno"));
                values.put("id_pregunta",array.getJSONObject(i).getString("id_norma_pregunta_plantilla"));
                values.put("id_normas_modulo_contenido",array.getJSONObject(i).getString("id_normas_modulo_contenido"));
                values.put("n_pregunta",array.getJSONObject(i).getString("n_pregunta"));
                values.put("n_item",array.getJSONObject(i).getString("n_item"));
                values.put("descripcion_preguntas",array.getJSONObject(i).getString("descripcion_preguntas"));
                values.put("exigencia",array.getJSONObject(i).getString("exigencia"));
                values.put("exigencia_text",array.getJSONObject(i).getString("exigencia_text"));
                values.put("color",array.getJSONObject(i).getString("color"));
                values.put("descripcion_criterio",array.getJSONObject(i).getString("descripcion_criterio"));
                values.put("evaluacion",array.getJSONObject(i).getString("evaluacion"));
                values.put("respuesta",array.getJSONObject(i).getString("respuesta"));
                values.put("justificado",array.getJSONObject(i).getString("justificado"));
                values.put("tipo_respuesta",array.getJSONObject(i).getString("tipo_respuesta"));
                values.put("fecha_hora","");
                values.put("subido",1);
                values.put("plantilla",1);
                values.put("campo",fieldId);
                values.put("fundo",farmName);
                values.put("creado_app",1);
                db.insert("normas_modulo_pregunta",null,values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces paises with iso3 and name pairs, using bound parameters.
     */
    void loadCountries(String response) {
        try {
            db.execSQL("DELETE FROM paises");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String iso3 = array.getJSONObject(i).getString("iso3");
                String nombre = array.getJSONObject(i).getString("nombre");

                String query = "INSERT INTO paises (iso3,nombre)" +
                        "values(?,?)";

                db.execSQL(query, new Object[]{iso3, nombre});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds agricultural jobs without deleting anything first. A job is inserted only when
     * jobExists reports its id as absent, so repeated downloads do not duplicate it. Each new row
     * is stored inactive (activo 0) with actualizar 1, pendiente si and kg_sistema 1, and it is
     * linked to the order through numero_orden.
     */
    void loadAgriculturalJobs(String jsonResponse){
        try {
            JSONArray array = new JSONArray(jsonResponse);
            for(int j =0; j<array.length(); j++) {
                String id = array.getJSONObject(j).getString("id_interno");
                String campo = array.getJSONObject(j).getString("id_predio");
                String cuartel = array.getJSONObject(j).getString("id_cuartel");
                String fecha_inicio = array.getJSONObject(j).getString("fecha_inicio");
                String labor = array.getJSONObject(j).getString("id_labor");
                String cosecha = array.getJSONObject(j).getString("cosecha");
                String valor_trato = array.getJSONObject(j).getString("valor_trato");
                String valor_cat1 = array.getJSONObject(j).getString("valor_cat1");
                String valor_cat2 = array.getJSONObject(j).getString("valor_cat2");
                String valor_cat3 = array.getJSONObject(j).getString("valor_cat3");
                String por_hacer = array.getJSONObject(j).getString("por_hacer");
                String welnolin = array.getJSONObject(j).getString("con_welnolin");
                String cantidad1 = array.getJSONObject(j).getString("cantidad1");
                String cantidad2 = array.getJSONObject(j).getString("cantidad2");
                String cantidad3 = array.getJSONObject(j).getString("cantidad3");
                String cantidad4 = array.getJSONObject(j).getString("cantidad4");
                String cantidad5 = array.getJSONObject(j).getString("cantidad5");
                String valor2 = array.getJSONObject(j).getString("valor2");
                String valor3 = array.getJSONObject(j).getString("valor3");
                String valor4 = array.getJSONObject(j).getString("valor4");
                String valor5 = array.getJSONObject(j).getString("valor5");
                String tipo_trato = array.getJSONObject(j).getString("tipo_trato");
                String varios_valores = array.getJSONObject(j).getString("varios_valores");
                String id_orden_interno = array.getJSONObject(j).getString("id_orden_interno");
                // The existence check receives the application context rather than this loader's
                // db.
                if (!jobExists(id, AppSofia.getAppContext())) {
                    String query = "INSERT INTO trabajos_agriclas (fecha_inicio,campo,cuartel,labor,cosecha,user,activo," +
                            "con_welnolin,valor_trato,valor_cat1,valor_cat2,valor_cat3,actualizar,pendiente,por_hacer,id," +
                            "cantidad1,cantidad2,cantidad3,cantidad4,cantidad5,valor2,valor3,valor4,valor5,tipo_trato," +
                            "varios_valores,kg_sistema,numero_orden)values('"
                            + fecha_inicio + "','" + campo + "','" + cuartel + "'," +
                            "'" + labor + "','" + cosecha + "','" + userName + "','0','" + welnolin + "',"
                            + valor_trato + "," + valor_cat1 + "," + valor_cat2 + "," + valor_cat3 + ",'1','si'," +
                            "'" + por_hacer + "','" + id + "'," + cantidad1 +
                            "," + cantidad2 + "," + cantidad3 + "," + cantidad4 + "," + cantidad5 + "," + valor2 + "," +
                            valor3 + "," + valor4 + "," + valor5 + "," + tipo_trato + "," + varios_valores + ",1," +
                            "'" + id_orden_interno + "')";
                    db.execSQL(query);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces producto_pendiente. devolucion_observacion is always stored as an empty string,
     * whatever the server sent. Ids, cantidad and tipo_trato are unquoted numbers.
     */
    void loadPendingProducts(String jsonResponse){
        try {
            db.execSQL("DELETE FROM producto_pendiente");
            JSONArray array = new JSONArray(jsonResponse);
            for (int i=0; i<array.length(); i++){
                String query = "INSERT INTO producto_pendiente (id_interno," +
                        "id_padre_movimiento,id_area_operativa,id_producto_bodega,fecha_operacion," +
                        "usuario,cantidad,devolucion_observacion,devolucion_fecha,id_tabla_externa," +
                        "id_cuartel,id_labor,id_labor_valores,tipo_trato,cosecha,id_predio)values(" +
                        array.getJSONObject(i).getString("id_interno") + "," +
                        array.getJSONObject(i).getString("id_padre_movimiento") + "," +
                        array.getJSONObject(i).getString("id_area_operativa") + "," +
                        array.getJSONObject(i).getString("id_producto_bodega") + "," +
                        "'" + array.getJSONObject(i).getString("fecha_operacion") + "'," +
                        "'" + array.getJSONObject(i).getString("usuario") + "'," +
                        array.getJSONObject(i).getString("cantidad") + "," +
                        "'','" + array.getJSONObject(i).getString("devolucion_fecha") + "'," +
                        array.getJSONObject(i).getString("id_tabla_externa") + "," +
                        array.getJSONObject(i).getString("id_cuartel") + "," +
                        array.getJSONObject(i).getString("id_labor") + "," +
                        array.getJSONObject(i).getString("id_labor_valores") + "," +
                        array.getJSONObject(i).getString("tipo_trato") + "," +
                        "'" + array.getJSONObject(i).getString("cosecha") + "'," +
                        array.getJSONObject(i).getString("id_predio") + ")";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes predio_geopoligonos. Only rows with plataforma 1 are deleted, and every inserted
     * row is marked plataforma 1, so polygons with any other plataforma value are kept.
     */
    void loadGeoPolygons(String response){
        try{
            db.execSQL("DELETE FROM predio_geopoligonos  where plataforma = 1");
            JSONArray array= new JSONArray(response);
            for(int j =0; j<array.length(); j++) {
                ContentValues values = new ContentValues();
                values.put("id_predio", array.getJSONObject(j).getString("id_predio"));
                values.put("latitud",array.getJSONObject(j).getString("latitud"));
                values.put("longitud",array.getJSONObject(j).getString("longitud"));
                values.put("zoom",array.getJSONObject(j).getString("zoom"));
                // The polygon's unique area code is stored in the fecha_hora column.
                values.put("fecha_hora",array.getJSONObject(j).getString("codigo_unico_area_areauid"));
                values.put("id_potrero",array.getJSONObject(j).getString("id_potrero"));
                values.put("plataforma",1);
                values.put("tipo_registro",array.getJSONObject(j).getString("tipo_registro"));
                // Writes through a writable database fetched on each row instead of the db field.
                // insert returns -1 on failure rather than throwing, so a failed point is skipped
                // and the loop continues.
                AppSofia.getWritableDb().insert("predio_geopoligonos",null,values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces tipo_chequeo. id_tipo_chequeo and id_contenido are unquoted numbers and nombre is
     * quoted.
     */
    void loadCheckTypes(String response){
        try {
            db.execSQL("DELETE FROM tipo_chequeo");
            JSONArray array = new JSONArray(response);
            for(int i =0 ; i < array.length(); i++) {
                String id_tipo_chequeo = array.getJSONObject(i).getString("id_tipo_chequeo");
                String id_contenido_chequeo = array.getJSONObject(i).getString("id_contenido");
                String nombre = array.getJSONObject(i).getString("nombre");
                String query = "INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre)" +
                        "values(" + id_tipo_chequeo + "," + id_contenido_chequeo + ",'" + nombre + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces lista_preguntas_chequeo. controla_fecha_vencimiento is read inline and written
     * unquoted, like revisado, evalua and numero_de_paso. tipo_item, orden_pregunta and nivel are
     * quoted.
     */
    void loadCheckQuestions(String response) {
        try {
            db.execSQL("DELETE FROM lista_preguntas_chequeo");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String id_lista_chequeo = array.getJSONObject(i).getString("id_lista_chequeo");
                String tipo_item = array.getJSONObject(i).getString("tipo_item");
                String orden_pregunta = array.getJSONObject(i).getString("orden_pregunta");
                String nivel = array.getJSONObject(i).getString("nivel");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String revisado = array.getJSONObject(i).getString("revisado");
                String tipo = array.getJSONObject(i).getString("tipo");
                String evalua = array.getJSONObject(i).getString("evalua");
                String numero_de_paso = array.getJSONObject(i).getString("numero_de_paso");
                String aplicacion_destino = array.getJSONObject(i).getString("aplicacion_destino");
                String query = "INSERT INTO lista_preguntas_chequeo (id_interno,id_lista_chequeo,tipo_item " +
                        ", orden_pregunta , nivel , descripcion , revisado , tipo , evalua,numero_de_paso,controla_fecha_vencimiento,aplicacion_destino)" +
                        "values(" + id_interno + "," + id_lista_chequeo + ",'" + tipo_item + "','" + orden_pregunta + "','" + nivel + "','" + descripcion + "'," +
                        "" + revisado + ",'" + tipo + "'," + evalua + "," + numero_de_paso + "," +array.getJSONObject(i).getString("controla_fecha_vencimiento") + ",'" + aplicacion_destino + "')";
                db.execSQL(query);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes orders and their children. Rows with estado 0 are deleted from all four tables,
     * and rows with any other estado stay. For each element the order is inserted first, and its
     * products, workers and machines follow only if that insert succeeded. Only JSONException is
     * caught, so a database error from the DELETEs propagates.
     */
    void loadOrders(String jsonresponse) {
        try {
            // The four DELETEs share the estado 0 filter. They are separate statements, so a
            // failure partway leaves the earlier tables already cleared.
            db.execSQL("DELETE FROM Orden where estado=0");
            DebugLog.logger.log("Delete from orden estado = 0");
            db.execSQL("DELETE FROM Orden_trabajador where estado = 0");
            db.execSQL("DELETE FROM  Orden_maquinaria where estado = 0");
            db.execSQL("DELETE FROM Orden_Producto where estado = 0");
            JSONArray Jarray = new JSONArray(jsonresponse);
            for (int x = 0; x < Jarray.length(); x++) {
                JSONObject jsonObject = Jarray.getJSONObject(x);
                JSONObject orden = jsonObject.getJSONObject("RegistroAplicacion").getJSONObject("orden");
                // Verificar is read positionally: index 0 gates products, 1 gates machines and 2
                // gates workers. A value of "0" means the array is not read, so ["1","0","1"]
                // loads products and workers only. A list shorter than three throws JSONException
                // and ends the whole load.
                JSONArray wichToVerify = jsonObject.getJSONObject("RegistroAplicacion").getJSONArray("Verificar");
                JSONArray products = null;
                JSONArray machines = null;
                JSONArray workers = null;
                if (!wichToVerify.get(0).toString().equals("0")) {
                    products = jsonObject.getJSONObject("RegistroAplicacion").getJSONArray("producto");
                }
                if (!wichToVerify.get(1).toString().equals("0")) {
                    machines = jsonObject.getJSONObject("RegistroAplicacion").getJSONArray("Maquinas");
                }
                if (!wichToVerify.get(2).toString().equals("0")) {
                    workers = jsonObject.getJSONObject("RegistroAplicacion").getJSONArray("trabajador");
                }
                // insertOrder catches its own errors and reports success only through
                // orderInserted. The flag is checked on the next line so that children are never
                // inserted for an order that failed.
                insertOrder(orden);
                if (!orderInserted)
                    continue;
                if (products != null)
                    insertOrderProducts(products);
                if (workers != null)
                    insertOrderWorkers(workers);
                if (machines != null)
                    insertOrderMachinery(machines);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces calibrar_configuraciones. id_interno goes to id, and every value is written quoted.
     */
    void loadCalibrationConfigs(String response){
        try {
            db.execSQL("DELETE FROM calibrar_configuraciones");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String id_interno = array.getJSONObject(i).getString("id_interno");
                String descripcion = array.getJSONObject(i).getString("descripcion");
                String tipo_registro = array.getJSONObject(i).getString("tipo_registro");
                String fecha_sistema = array.getJSONObject(i).getString("fecha_sistema");
                String estado =array.getJSONObject(i).getString("estado");
                String query = "INSERT INTO calibrar_configuraciones (id, descripcion, tipo_registro, fecha_sistema, estado)" +
                        "values('" + id_interno + "', '" + descripcion + "','" + tipo_registro + "','" + fecha_sistema + "','" + estado + "')";
                db.execSQL(query);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces producto_sag only when the local row count differs from the number of elements
     * received. If the counts match, for example 120 local rows and 120 in the response, nothing
     * is deleted or inserted. The count query runs outside the try, so a failure there propagates
     * to the caller.
     */
    void loadSagProducts(String response) {
        Cursor cus = db.rawQuery("select count(*)  from producto_sag", null);
        int numRows = 0;
        if (cus.moveToFirst()) {
            numRows = cus.getInt(0);
        }
        cus.close();
        try {
            JSONArray array = new JSONArray(response);
            // Parsing happens before this comparison. A malformed response leaves the table as it
            // was.
            if (numRows != array.length()) {
                db.execSQL("DELETE FROM producto_sag ");
                for (int i = 0; i < array.length(); i++) {
                    String query = "INSERT INTO producto_sag  (id_producto,cod_pais,codigo_sag,nombre_producto,ing_activo) Values (" +
                            array.getJSONObject(i).getString("id_producto") + ",'" + array.getJSONObject(i).getString("cod_pais") + "'," +
                            "'" + array.getJSONObject(i).getString("codigo_sag") + "','" + array.getJSONObject(i).getString("nombre_producto") + "'," +
                            "'" + array.getJSONObject(i).getString("ing_activo") + "')";
                    db.execSQL(query);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces predio_tipos_cobertura. codigo_cobertura must convert with getInt, and a failure is
     * written to the debug log before the stack trace.
     */
    void loadCoverageTypes(String response) {
        try {
            db.execSQL("DELETE FROM predio_tipos_cobertura");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String query = "INSERT INTO predio_tipos_cobertura (codigo_cobertura, descripcion) values("
                        + array.getJSONObject(i).getInt("codigo_cobertura") + ",'" + array.getJSONObject(i).getString("descripcion") + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            DebugLog.logger.log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces productores with id, producer code and name. id_proveedor is unquoted, while the
     * code and name are quoted text.
     */
    void loadProducers2(String response) {
        try {
            db.execSQL("DELETE FROM productores ");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                String query = "INSERT INTO productores (id_proveedor,codigo_productor,nombre_proveedor)" +
                        "values(" + array.getJSONObject(i).getString("id_proveedor") + ",'" + array.getJSONObject(i).getString("codigo_productor") + "'," +
                        "'" + array.getJSONObject(i).getString("nombre_proveedor") + "')";
                db.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
