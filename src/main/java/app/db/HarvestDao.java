/*
 * Stores and reads machinery harvest records in the predio_trabajos_cosecha_maquinaria table of
 * the shared writable database, mapping each row to a HarvestRecord and back. readHarvest maps one
 * row and readAll repeats it over a cursor. The public queries wrap these so the cursor is closed
 * whether reading succeeds or throws. insert writes a whole record through toContentValues.
 * markSent and updateReception each rewrite one group of columns keyed by id, plus the sync
 * columns. updateFromServer records the server id reported for a row and logs and swallows any
 * error.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.HarvestRecord;
import app.logging.CrashReporter;
import app.logging.DebugLog;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class HarvestDao {
    public static final HarvestDao INSTANCE = new HarvestDao();

    private HarvestDao() {
    }

    /**
     * Builds a HarvestRecord from the cursor's current row. getColumnIndexOrThrow throws
     * IllegalArgumentException if any listed column is missing, so the table must have all of
     * them. Text columns that are NULL become empty strings.
     */
    private final HarvestRecord readHarvest(Cursor cursor) {
        int idIndex = cursor.getColumnIndexOrThrow("id");
        long id = cursor.getLong(idIndex);
        int codigoIndex = cursor.getColumnIndexOrThrow("codigo");
        String codigo = cursor.getString(codigoIndex);
        if (codigo == null) {
            codigo = "";
        }
        int fechaCosechaIndex = cursor.getColumnIndexOrThrow("fecha_cosecha");
        String fechaCosecha = cursor.getString(fechaCosechaIndex);
        if (fechaCosecha == null) {
            fechaCosecha = "";
        }
        int horaCosechaIndex = cursor.getColumnIndexOrThrow("hora_cosecha");
        String horaCosecha = cursor.getString(horaCosechaIndex);
        if (horaCosecha == null) {
            horaCosecha = "";
        }
        int rutMaquinariaIndex = cursor.getColumnIndexOrThrow("rut_maquinaria");
        String rutMaquinaria = cursor.getString(rutMaquinariaIndex);
        if (rutMaquinaria == null) {
            rutMaquinaria = "";
        }
        int idCuartelIndex = cursor.getColumnIndexOrThrow("id_cuartel");
        // Unlike id_server below, these integer columns are read with getInt and have no isNull
        // check.
        int idCuartel = cursor.getInt(idCuartelIndex);
        int idFaenaIndex = cursor.getColumnIndexOrThrow("id_faena");
        int idFaena = cursor.getInt(idFaenaIndex);
        int idLaborIndex = cursor.getColumnIndexOrThrow("id_labor");
        int idLabor = cursor.getInt(idLaborIndex);
        int cantidadCosechaIndex = cursor.getColumnIndexOrThrow("cantidad_cosecha");
        String cantidadCosecha = cursor.getString(cantidadCosechaIndex);
        if (cantidadCosecha == null) {
            cantidadCosecha = "";
        }
        int listaRutTrabajadoresIndex = cursor.getColumnIndexOrThrow("lista_rut_trabajadores");
        String listaRutTrabajadores = cursor.getString(listaRutTrabajadoresIndex);
        if (listaRutTrabajadores == null) {
            listaRutTrabajadores = "";
        }
        int latitudCosechaIndex = cursor.getColumnIndexOrThrow("latitud_cosecha");
        String latitudCosecha = cursor.getString(latitudCosechaIndex);
        if (latitudCosecha == null) {
            latitudCosecha = "";
        }
        int longitudCosechaIndex = cursor.getColumnIndexOrThrow("longitud_cosecha");
        String longitudCosecha = cursor.getString(longitudCosechaIndex);
        if (longitudCosecha == null) {
            longitudCosecha = "";
        }
        int usuarioCosechaIndex = cursor.getColumnIndexOrThrow("usuario_cosecha");
        String usuarioCosecha = cursor.getString(usuarioCosechaIndex);
        if (usuarioCosecha == null) {
            usuarioCosecha = "";
        }
        int fechaRecepcionIndex = cursor.getColumnIndexOrThrow("fecha_recepcion");
        String fechaRecepcion = cursor.getString(fechaRecepcionIndex);
        if (fechaRecepcion == null) {
            fechaRecepcion = "";
        }
        int horaRecepcionIndex = cursor.getColumnIndexOrThrow("hora_recepcion");
        String horaRecepcion = cursor.getString(horaRecepcionIndex);
        if (horaRecepcion == null) {
            horaRecepcion = "";
        }
        int cantidadRecepcionIndex = cursor.getColumnIndexOrThrow("cantidad_recepcion");
        String cantidadRecepcion = cursor.getString(cantidadRecepcionIndex);
        if (cantidadRecepcion == null) {
            cantidadRecepcion = "";
        }
        int latitudRecepcionIndex = cursor.getColumnIndexOrThrow("latitud_recepcion");
        String latitudRecepcion = cursor.getString(latitudRecepcionIndex);
        if (latitudRecepcion == null) {
            latitudRecepcion = "";
        }
        int longitudRecepcionIndex = cursor.getColumnIndexOrThrow("longitud_recepcion");
        String longitudRecepcion = cursor.getString(longitudRecepcionIndex);
        if (longitudRecepcion == null) {
            longitudRecepcion = "";
        }
        int usuarioRecepcionIndex = cursor.getColumnIndexOrThrow("usuario_recepcion");
        String usuarioRecepcion = cursor.getString(usuarioRecepcionIndex);
        if (usuarioRecepcion == null) {
            usuarioRecepcion = "";
        }
        int pesoRecepcionIndex = cursor.getColumnIndexOrThrow("peso_recepcion");
        String pesoRecepcion = cursor.getString(pesoRecepcionIndex);
        if (pesoRecepcion == null) {
            pesoRecepcion = "";
        }
        int taraRecepcionIndex = cursor.getColumnIndexOrThrow("tara_recepcion");
        String taraRecepcion = cursor.getString(taraRecepcionIndex);
        if (taraRecepcion == null) {
            taraRecepcion = "";
        }
        int triesServerIndex = cursor.getColumnIndexOrThrow("tries_server");
        int triesServer = cursor.getInt(triesServerIndex);
        int idServerIndex = cursor.getColumnIndexOrThrow("id_server");
        // id_server is the one column kept nullable. getUnsynced selects rows on id_server IS
        // NULL, so a missing server id has to stay distinguishable here.
        Integer idServer = cursor.isNull(idServerIndex) ? null : Integer.valueOf(cursor.getInt(idServerIndex));
        int actualizarIndex = cursor.getColumnIndexOrThrow("actualizar");
        // actualizar and numero_guia are boxed straight from getInt, again with no isNull check.
        Integer actualizar = Integer.valueOf(cursor.getInt(actualizarIndex));
        int numeroGuiaIndex = cursor.getColumnIndexOrThrow("numero_guia");
        return new HarvestRecord(id, codigo, fechaCosecha, horaCosecha, rutMaquinaria, idCuartel, idFaena, idLabor, cantidadCosecha, listaRutTrabajadores, latitudCosecha, longitudCosecha, usuarioCosecha, fechaRecepcion, horaRecepcion, cantidadRecepcion, latitudRecepcion, longitudRecepcion, usuarioRecepcion, pesoRecepcion, taraRecepcion, triesServer, idServer, actualizar, Integer.valueOf(cursor.getInt(numeroGuiaIndex)));
    }

    /**
     * Walks the cursor from its first row and calls readHarvest on each row; an empty cursor
     * yields an empty list. It does not close the cursor, which is left to its callers.
     */
    private final List readAll(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(INSTANCE.readHarvest(cursor));
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    /**
     * Checks the shared writable database for null and throws if it is missing, so every query or
     * write made through this method fails at once when no database is available.
     */
    private final SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    private final ContentValues toContentValues(HarvestRecord harvestRecord) {
        ContentValues contentValues = new ContentValues();
        // The id is written only when it is positive, so a record with id 0 or below leaves the id
        // column out of the insert.
        if (harvestRecord.getId() > 0) {
            contentValues.put("id", Long.valueOf(harvestRecord.getId()));
        }
        contentValues.put("codigo", harvestRecord.getCode());
        contentValues.put("fecha_cosecha", harvestRecord.getHarvestDate());
        contentValues.put("hora_cosecha", harvestRecord.getHarvestTime());
        contentValues.put("rut_maquinaria", harvestRecord.getMachineryRut());
        contentValues.put("id_cuartel", Integer.valueOf(harvestRecord.getQuarterId()));
        contentValues.put("id_faena", Integer.valueOf(harvestRecord.getSiteId()));
        contentValues.put("id_labor", Integer.valueOf(harvestRecord.getTaskId()));
        contentValues.put("cantidad_cosecha", harvestRecord.getHarvestAmount());
        contentValues.put("lista_rut_trabajadores", harvestRecord.getWorkerRuts());
        contentValues.put("latitud_cosecha", harvestRecord.getHarvestLatitude());
        contentValues.put("longitud_cosecha", harvestRecord.getHarvestLongitude());
        contentValues.put("usuario_cosecha", harvestRecord.getHarvestUser());
        contentValues.put("fecha_recepcion", harvestRecord.getReceiptDate());
        contentValues.put("hora_recepcion", harvestRecord.getReceiptTime());
        contentValues.put("cantidad_recepcion", harvestRecord.getReceiptAmount());
        contentValues.put("latitud_recepcion", harvestRecord.getReceiptLatitude());
        contentValues.put("longitud_recepcion", harvestRecord.getReceiptLongitude());
        contentValues.put("usuario_recepcion", harvestRecord.getReceiptUser());
        contentValues.put("peso_recepcion", harvestRecord.getReceiptWeight());
        contentValues.put("tara_recepcion", harvestRecord.getReceiptTare());
        // Nullable fields are put only when set, so a null leaves that column out of the values
        // and an insert falls back to the table's default for it.
        if (harvestRecord.getRemoteId() != null) {
            contentValues.put("actualizar", harvestRecord.getRemoteId());
        }
        if (harvestRecord.getGuideNumber() != null) {
            contentValues.put("numero_guia", harvestRecord.getGuideNumber());
        }
        // tries_server is always written, even when the count is zero.
        contentValues.put("tries_server", Integer.valueOf(harvestRecord.getTries()));
        if (harvestRecord.getServerId() != null) {
            contentValues.put("id_server", harvestRecord.getServerId());
        }
        return contentValues;
    }

    /**
     * Returns every row ordered by fecha_cosecha and then hora_cosecha, both descending, compared
     * as stored values.
     */
    public final List getAll() {
        Cursor query = INSTANCE.getDatabase().query("predio_trabajos_cosecha_maquinaria", null, null, null, null, null, "fecha_cosecha DESC, hora_cosecha DESC");
        Intrinsics.checkNotNullExpressionValue(query, "db.query(\n            TA\u2026A_COSECHA DESC\"\n        )");
        List list;
        try {
            list = INSTANCE.readAll(query);
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(query, throwable);
            throw throwable;
        }
        // On the normal path the cursor is closed with no pending error, and the list read before
        // closing is returned.
        CloseableKt.closeFinally(query, null);
        return list;
    }

    /**
     * Same as getAll but limited to rows with no id_server recorded. Writing a server id through
     * updateFromServer, markSent or updateReception removes a row from this set, and writing NULL
     * puts it back.
     */
    public final List getUnsynced() {
        Cursor query = INSTANCE.getDatabase().query("predio_trabajos_cosecha_maquinaria", null, "id_server IS NULL", null, null, null, "fecha_cosecha DESC, hora_cosecha DESC");
        Intrinsics.checkNotNullExpressionValue(query, "db.query(\n            TA\u2026A_COSECHA DESC\"\n        )");
        List list;
        try {
            list = INSTANCE.readAll(query);
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(query, throwable);
            throw throwable;
        }
        CloseableKt.closeFinally(query, null);
        return list;
    }

    /**
     * Returns the first row whose codigo equals the argument, or null when none matches. With no
     * ORDER BY, which of several duplicates comes first is not fixed.
     */
    public final HarvestRecord findByCodigo(String codigo) {
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        Cursor query = INSTANCE.getDatabase().query("predio_trabajos_cosecha_maquinaria", null, "codigo = ?", new String[]{codigo}, null, null, null);
        Intrinsics.checkNotNullExpressionValue(query, "db.query(\n            TA\u2026ull, null, null\n        )");
        HarvestRecord harvestRecord;
        try {
            harvestRecord = query.moveToFirst() ? INSTANCE.readHarvest(query) : null;
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(query, throwable);
            throw throwable;
        }
        CloseableKt.closeFinally(query, null);
        return harvestRecord;
    }

    /**
     * Inserts the full record built by toContentValues. SQLiteDatabase.insert returns the new row
     * id, or -1 on error rather than throwing.
     */
    public final long insert(HarvestRecord harvestRecord) {
        Intrinsics.checkNotNullParameter(harvestRecord, "cosecha");
        return INSTANCE.getDatabase().insert("predio_trabajos_cosecha_maquinaria", null, INSTANCE.toContentValues(harvestRecord));
    }

    /**
     * Reads only the id from original and id_server from server. For example, original {id: 5}
     * with server {id_server: 42} sets row 5 to id_server 42 and actualizar 1.
     */
    public final void updateFromServer(JSONObject original, JSONObject server) {
        Intrinsics.checkNotNullParameter(original, "original");
        Intrinsics.checkNotNullParameter(server, "server");
        try {
            ContentValues contentValues = new ContentValues();
            // Without id_server in the response nothing is added, and SQLiteDatabase.update
            // rejects empty values by throwing, which the catch below logs.
            if (server.has("id_server")) {
                contentValues.put("actualizar", (Integer) 1);
                contentValues.put("id_server", Integer.valueOf(server.getInt("id_server")));
            }
            AppSofia.getWritableDb().update("predio_trabajos_cosecha_maquinaria", contentValues, "id = ?", new String[]{String.valueOf(original.getInt("id"))});
        } catch (Exception exception) {
            // Errors are reported to the crash reporter and written to the debug log, then
            // swallowed, so callers never see a failure from this method.
            CrashReporter.INSTANCE.logException(exception);
            DebugLog.INSTANCE.log(String.valueOf(exception.getMessage()));
        }
    }

    /**
     * Rewrites the harvest-side columns plus id_server and tries_server on the row whose id
     * matches the record's, leaving the reception columns as stored. Returns the number of rows
     * changed, which is 0 when no row has that id.
     */
    public final int markSent(HarvestRecord harvestRecord) {
        Intrinsics.checkNotNullParameter(harvestRecord, "cosecha");
        ContentValues contentValues = new ContentValues();
        contentValues.put("codigo", harvestRecord.getCode());
        contentValues.put("fecha_cosecha", harvestRecord.getHarvestDate());
        contentValues.put("hora_cosecha", harvestRecord.getHarvestTime());
        contentValues.put("rut_maquinaria", harvestRecord.getMachineryRut());
        contentValues.put("id_cuartel", Integer.valueOf(harvestRecord.getQuarterId()));
        contentValues.put("id_faena", Integer.valueOf(harvestRecord.getSiteId()));
        contentValues.put("id_labor", Integer.valueOf(harvestRecord.getTaskId()));
        contentValues.put("cantidad_cosecha", harvestRecord.getHarvestAmount());
        contentValues.put("lista_rut_trabajadores", harvestRecord.getWorkerRuts());
        contentValues.put("latitud_cosecha", harvestRecord.getHarvestLatitude());
        contentValues.put("longitud_cosecha", harvestRecord.getHarvestLongitude());
        contentValues.put("usuario_cosecha", harvestRecord.getHarvestUser());
        if (harvestRecord.getServerId() != null) {
            contentValues.put("id_server", harvestRecord.getServerId());
        } else {
            // A null server id is written explicitly as NULL, which puts the row back into
            // getUnsynced's result.
            contentValues.putNull("id_server");
        }
        contentValues.put("tries_server", Integer.valueOf(harvestRecord.getTries()));
        return getDatabase().update("predio_trabajos_cosecha_maquinaria", contentValues, "id = ?", new String[]{String.valueOf(harvestRecord.getId())});
    }

    /**
     * The counterpart of markSent: rewrites the reception-side columns, numero_guia, id_server and
     * tries_server by id, leaving the harvest-side columns untouched. Returns the number of rows
     * changed.
     */
    public final int updateReception(HarvestRecord harvestRecord) {
        Intrinsics.checkNotNullParameter(harvestRecord, "cosecha");
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha_recepcion", harvestRecord.getReceiptDate());
        contentValues.put("hora_recepcion", harvestRecord.getReceiptTime());
        contentValues.put("cantidad_recepcion", harvestRecord.getReceiptAmount());
        contentValues.put("latitud_recepcion", harvestRecord.getReceiptLatitude());
        contentValues.put("longitud_recepcion", harvestRecord.getReceiptLongitude());
        contentValues.put("usuario_recepcion", harvestRecord.getReceiptUser());
        contentValues.put("peso_recepcion", harvestRecord.getReceiptWeight());
        contentValues.put("tara_recepcion", harvestRecord.getReceiptTare());
        contentValues.put("numero_guia", harvestRecord.getGuideNumber());
        contentValues.put("numero_guia", harvestRecord.getGuideNumber());
        if (harvestRecord.getServerId() != null) {
            contentValues.put("id_server", harvestRecord.getServerId());
        } else {
            contentValues.putNull("id_server");
        }
        contentValues.put("tries_server", Integer.valueOf(harvestRecord.getTries()));
        return getDatabase().update("predio_trabajos_cosecha_maquinaria", contentValues, "id = ?", new String[]{String.valueOf(harvestRecord.getId())});
    }
}
