/*
 * Reads worker rows from the trabajador table of AppSofia's shared writable database, always
 * filtered by campo, and turns them into Worker objects. Lookups by id, RUT or NFC tag return the
 * first matching row or null. listByCampo returns every match, and existsByRut only counts rows.
 * Each public method runs one parameterised query and passes the cursor to readWorker or readAll
 * while it sits on a row. The cursor is closed on both the normal and the exception path, so
 * callers never own one.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import app.spray.Worker;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WorkerStore {
    public static final WorkerStore INSTANCE = new WorkerStore();

    private WorkerStore() {
    }

    /**
     * Builds a Worker from the row the cursor is currently on, so the caller must already have
     * moved it to a valid row. Every column is found by name with getColumnIndexOrThrow, so any
     * query feeding this method must select all of these columns. The queries below pass a null
     * projection to get them all. A missing column throws IllegalArgumentException rather than
     * producing a default.
     */
    private Worker readWorker(Cursor cursor) {
        String idWorkerValue;
        String id_worker = cursor.getString(cursor.getColumnIndexOrThrow("id_trabajador"));

        // A NULL text column becomes a fallback string here and in every text field below. As a
        // result, the Worker never receives a null string from this reader.
        if (id_worker == null) {
            idWorkerValue = "";
        } else {
            idWorkerValue = id_worker;
        }

        String rut = cursor.getString(cursor.getColumnIndexOrThrow("rut"));
        String payable_rut;
        if (rut == null) {
            payable_rut = "";
        } else {
            payable_rut = rut;
        }

        int nombreColumnIndex = cursor.getColumnIndexOrThrow("nombre");
        String nombre = cursor.getString(nombreColumnIndex);
        String payable_nombre;
        if (nombre == null) {
            payable_nombre = "";
        } else {
            payable_nombre = nombre;
        }


        String apellido_paterno = cursor.getString(cursor.getColumnIndexOrThrow("apellido_paterno"));
        String apellidoPaternoValue;
        if (apellido_paterno == null) {
            apellidoPaternoValue = "";
        } else {
            apellidoPaternoValue = apellido_paterno;
        }

        String apellido_materno = cursor.getString(cursor.getColumnIndexOrThrow("apellido_materno"));
        String apellidoMaternoValue;
        if (apellido_materno == null) {
            apellidoMaternoValue = "";
        } else {
            apellidoMaternoValue = apellido_materno;
        }

        String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
        String userValue;
        if (user == null) {
            userValue = "";
        } else {
            userValue = user;
        }

        String campo = cursor.getString(cursor.getColumnIndexOrThrow("campo"));
        String campoValue;
        if (campo == null) {
            campoValue = "";
        } else {
            campoValue = campo;
        }

        String fundo = cursor.getString(cursor.getColumnIndexOrThrow("fundo"));
        String fundoValue;
        if (fundo == null) {
            fundoValue = "";
        } else {
            fundoValue = fundo;
        }

        String codigo = cursor.getString(cursor.getColumnIndexOrThrow("codigo"));
        String codigoValue;
        if (codigo == null) {
            codigoValue = "";
        } else {
            codigoValue = codigo;
        }

        String rut_contratista = cursor.getString(cursor.getColumnIndexOrThrow("rut_contratista"));
        String rutContratistaValue;
        if (rut_contratista == null) {
            rutContratistaValue = "";
        } else {
            rutContratistaValue = rut_contratista;
        }

        // Integer columns are read directly with getInt and get no substitution, unlike the text
        // columns.
        int estado = cursor.getInt(cursor.getColumnIndexOrThrow("estado"));

        String observacion = cursor.getString(cursor.getColumnIndexOrThrow("observacion"));
        String observacionValue;
        if (observacion == null) {
            observacionValue = "";
        } else {
            observacionValue = observacion;
        }
        String fecha_cambio = cursor.getString(cursor.getColumnIndexOrThrow("fecha_cambio"));
        String fechaCambioValue;
        if (fecha_cambio == null) {
            fechaCambioValue = "";
        } else {
            fechaCambioValue = fecha_cambio;
        }
        int sueldo = cursor.getInt(cursor.getColumnIndexOrThrow("sueldo"));

        int tipo_documento_identificacion = cursor.getInt(cursor.getColumnIndexOrThrow("tipo_documento_identificacion"));
        int id_plantilla_contrato = cursor.getInt(cursor.getColumnIndexOrThrow("id_plantilla_contrato"));

        String country = cursor.getString(cursor.getColumnIndexOrThrow("pais"));
        String countryValue;
        if (country == null) {
            countryValue = "";
        } else {
            countryValue = country;
        }
        String region = cursor.getString(cursor.getColumnIndexOrThrow("region"));
        String regionValue;
        if (region == null) {
            regionValue = "";
        } else {
            regionValue = region;
        }
        String ciudad = cursor.getString(cursor.getColumnIndexOrThrow("ciudad"));
        String ciudadValue;
        if (ciudad == null) {
            ciudadValue = "";
        } else {
            ciudadValue = ciudad;
        }
        String direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion"));
        String direccionValue;
        if (direccion == null) {
            direccionValue = "";
        } else {
            direccionValue = direccion;
        }
        String fecha_ingreso = cursor.getString(cursor.getColumnIndexOrThrow("fecha_ingreso"));
        String fechaIngresoValue;
        if (fecha_ingreso == null) {
            // Unlike the other text columns, a NULL fecha_ingreso defaults to the string "0"
            // rather than an empty string.
            fechaIngresoValue = "0";
        } else {
            fechaIngresoValue = fecha_ingreso;
        }
        int cambiar_estado = cursor.getInt(cursor.getColumnIndexOrThrow("cambiar_estado"));
        int actualizar = cursor.getInt(cursor.getColumnIndexOrThrow("actualizar"));
        String sexo = cursor.getString(cursor.getColumnIndexOrThrow("sexo"));

        String sexoValue;
        if (sexo == null) {
            // A NULL sexo defaults to "m". This and fecha_ingreso are the only non-empty
            // fallbacks.
            sexoValue = "m";
        } else {
            sexoValue = sexo;
        }

        int trabajador_o_contratista = cursor.getInt(cursor.getColumnIndexOrThrow("trabajador_o_contratista"));

        String fecha_nacimiento = cursor.getString(cursor.getColumnIndexOrThrow("fecha_nacimiento"));
        String fechaNacimientoValue;
        if (fecha_nacimiento == null) {
            fechaNacimientoValue = "";
        } else {
            fechaNacimientoValue = fecha_nacimiento;
        }

        String funcion_en_aplicaciones = cursor.getString(cursor.getColumnIndexOrThrow("funcion_en_aplicaciones"));
        String funcionValue;
        if (funcion_en_aplicaciones == null) {
            funcionValue = "";
        } else {
            funcionValue = funcion_en_aplicaciones;
        }

        String codigo_tarjeta = cursor.getString(cursor.getColumnIndexOrThrow("codigo_tarjeta"));
        String codigoTarjetaValue;
        if (codigo_tarjeta == null) {
            codigoTarjetaValue = "";
        } else {
            codigoTarjetaValue = codigo_tarjeta;
        }

        // Arguments are positional, so their order must match Worker's constructor exactly.
        // Swapping two String values, such as the two surnames, would still compile and silently
        // store them in the wrong fields.
        Worker worker = new Worker(
                idWorkerValue,
                payable_rut,
                payable_nombre,
                apellidoPaternoValue,
                apellidoMaternoValue,
                userValue,
                campoValue,
                fundoValue,
                codigoValue,
                rutContratistaValue,
                estado,
                observacionValue,
                fechaCambioValue,
                sueldo,
                tipo_documento_identificacion,
                id_plantilla_contrato,
                countryValue,
                regionValue,
                ciudadValue,
                direccionValue,
                fechaIngresoValue,
                cambiar_estado,
                actualizar,
                sexoValue,
                trabajador_o_contratista,
                fechaNacimientoValue,
                funcionValue,
                codigoTarjetaValue
        );

        return worker;
    }

    /**
     * Collects one Worker per row, in cursor order. moveToFirst returns false on an empty cursor,
     * which gives an empty list. The do-while reads the first row before advancing, so no row is
     * skipped. The caller stays responsible for closing the cursor.
     */
    private List readAll(Cursor cursor) {
        ArrayList workers = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                workers.add(readWorker(cursor));
            } while (cursor.moveToNext());
        }
        return workers;
    }

    /**
     * Fetches the shared writable database on every call instead of caching it, and fails
     * immediately if AppSofia returns null.
     */
    private SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    /**
     * Reports whether at least one trabajador row has exactly this rut and campo. Only
     * id_trabajador is selected because only the row count matters, and duplicate rows still give
     * true. The rut is matched as given, without the quote stripping that findByRut applies.
     */
    public final boolean existsByRut(String rut, String campo) {
        boolean exists;
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(campo, "campo");

        SQLiteDatabase writableDatabase = getDatabase();
        String selection = "rut = ? AND campo = ?";
        String[] selectionArgs = {rut, campo};

        Cursor cursorQuery = writableDatabase.query("trabajador", new String[]{"id_trabajador"}, selection, selectionArgs, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursorQuery, "db.query(\n" +
                "            TA…ull, null, null\n" +
                "        )");
        Closeable closeable = cursorQuery;
        try {
            if (cursorQuery.getCount() > 0) {
                exists = true;
            } else {
                exists = false;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        }
        CloseableKt.closeFinally(closeable, null);
        return exists;
    }

    /**
     * Returns every worker for the campo and user, ordered by descending id_trabajador, or an
     * empty list when none match. onlyActive appends the literal filter estado = 1, so there are
     * two selection arguments either way. For example, onlyActive true gives "campo = ? AND user =
     * ? AND estado = 1".
     */
    public final List listByCampo(String campo, String user, boolean onlyActive) {
        String selection;
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");

        StringBuilder selection_builder = new StringBuilder();

        selection_builder.append("campo = ? AND user = ?");
        if (onlyActive) {
            selection_builder.append(" AND estado = 1");
        }

        selection = selection_builder.toString();
        Intrinsics.checkNotNullExpressionValue(selection, "StringBuilder().apply(builderAction).toString()");

        String[] selectionArgs = {campo, user};
        String order_by = "id_trabajador DESC";

        Cursor cursor = getDatabase().query("trabajador", null, selection, selectionArgs, null, null, order_by);
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n" +
                "            TA… \"$COL_ID DESC\"\n" +
                "        )");
        Closeable closeable = cursor;
        List workers;

        try {
            workers = INSTANCE.readAll(cursor);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        }
        CloseableKt.closeFinally(closeable, null);
        return workers;
    }

    /**
     * Returns the worker with this id in the campo, or null when no row matches. If several rows
     * match, only the first one the query returns is used.
     */
    public final Worker findById(String idTrabajador, String campo) {
        Worker worker;
        Intrinsics.checkNotNullParameter(idTrabajador, "idTrabajador");
        Intrinsics.checkNotNullParameter(campo, "campo");

        SQLiteDatabase writableDatabase = getDatabase();
        String selection = "id_trabajador = ? AND campo = ?";
        String[] selectionArgs = {idTrabajador, campo};

        Cursor cursorQuery = writableDatabase.query("trabajador", null, selection, selectionArgs, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursorQuery, "db.query(\n" +
                "            TA…ull, null, null\n" +
                "        )");
        Closeable closeable = cursorQuery;
        try {
            if (cursorQuery.moveToFirst()) {
                worker = INSTANCE.readWorker(cursorQuery);
            } else {
                worker = null;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        }
        CloseableKt.closeFinally(closeable, null);
        return worker;
    }

    /**
     * Matches by RUT within the campo after the quote stripping below. For example, a scanned
     * value "'123-4'" is looked up as 123-4. Returns null when no row matches, and otherwise only
     * the first matching row.
     */
    public final Worker findByRut(String rut, String campo) {
        Worker worker;
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(campo, "campo");

        // Strip single and double quotes from the scanned value
        String payable_rut = StringsKt.replace(StringsKt.replace(rut, "'", "", false), "\"", "", false);

        SQLiteDatabase writableDatabase = getDatabase();
        String selection = "rut = ? AND campo = ?";
        String[] selectionArgs = {payable_rut, campo};

        Cursor cursorQuery = writableDatabase.query("trabajador", null, selection, selectionArgs, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursorQuery, "db.query(\n" +
                "            TA…ull, null, null\n" +
                "        )");
        Closeable closeable = cursorQuery;
        try {
            if (cursorQuery.moveToFirst()) {
                worker = INSTANCE.readWorker(cursorQuery);
            } else {
                worker = null;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        }
        CloseableKt.closeFinally(closeable, null);

        return worker;
    }

    /**
     * Treats the first element of the tag array as a RUT and delegates to findByRut; any later
     * elements are ignored. An empty array returns null without querying the database.
     */
    public final Worker findByNfcTag(String[] nfcTagArray, String campo) {
        Intrinsics.checkNotNullParameter(nfcTagArray, "nfcTagArray");
        Intrinsics.checkNotNullParameter(campo, "campo");

        if (nfcTagArray.length == 0) {
            return null;
        }
        return findByRut(nfcTagArray[0], campo);
    }
}
