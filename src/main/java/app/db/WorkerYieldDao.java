/*
 * Reads and writes per-worker yield rows in the trabajadores_en_labor SQLite table through one
 * shared instance. Lookups find a row by worker, by work id matched against fecha_hora, and by
 * campo. readYield maps each row, and every query closes its cursor in a finally block. Writes map
 * fields to columns with toContentValues, and updateYields applies values from a provider to many
 * rows inside one transaction. hasYield and findYieldForWork take the work id and the campo from
 * the Work's harvest lot.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.rendimiento.Work;
import app.rendimiento.WorkerYield;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerYieldDao {
    public static final WorkerYieldDao INSTANCE = new WorkerYieldDao();
    /**
     * Column-name constants used by both readYield and toContentValues, so reading and writing use
     * the same names.
     */
    private static final String valorDiaColumn = "valor_dia";
    private static final String cant1Column = "cant1";
    private static final String precio1Column = "precio1";
    private static final String cant2Column = "cant2";
    private static final String precio2Column = "precio2";
    private static final String cant3Column = "cant3";

    private WorkerYieldDao() {
    }

    // Builds a yield from the cursor's current row; null text columns fall back to defaults.
    private final WorkerYield readYield(Cursor cursor) {
        String trabajador = cursor.getString(cursor.getColumnIndexOrThrow("trabajador"));
        if (trabajador == null) {
            trabajador = "";
        }
        double rendimiento = cursor.getDouble(cursor.getColumnIndexOrThrow("rendimiento"));
        double valorDia = cursor.getDouble(cursor.getColumnIndexOrThrow(valorDiaColumn));
        double cant1 = cursor.getDouble(cursor.getColumnIndexOrThrow(cant1Column));
        double precio1 = cursor.getDouble(cursor.getColumnIndexOrThrow(precio1Column));
        double cant2 = cursor.getDouble(cursor.getColumnIndexOrThrow(cant2Column));
        double precio2 = cursor.getDouble(cursor.getColumnIndexOrThrow(precio2Column));
        double cant3 = cursor.getDouble(cursor.getColumnIndexOrThrow(cant3Column));
        double precio3 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio3"));
        String jornada = cursor.getString(cursor.getColumnIndexOrThrow("jornada"));
        if (jornada == null) {
            // Here a NULL jornada defaults to "1", not the empty string that the other text
            // columns get.
            jornada = "1";
        }
        String fechaHora = cursor.getString(cursor.getColumnIndexOrThrow("fecha_hora"));
        if (fechaHora == null) {
            fechaHora = "";
        }
        String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
        if (user == null) {
            user = "";
        }
        String campo = cursor.getString(cursor.getColumnIndexOrThrow("campo"));
        if (campo == null) {
            campo = "";
        }
        String fundo = cursor.getString(cursor.getColumnIndexOrThrow("fundo"));
        if (fundo == null) {
            fundo = "";
        }
        int tipoTratoTrabajador = cursor.getInt(cursor.getColumnIndexOrThrow("tipo_trato_trabajador"));
        String actualizar = cursor.getString(cursor.getColumnIndexOrThrow("actualizar"));
        if (actualizar == null) {
            actualizar = "";
        }
        // In this table welnolin is an integer; listIndividualYields treats 0 or NULL as an
        // individual row.
        int welnolin = cursor.getInt(cursor.getColumnIndexOrThrow("welnolin"));
        int idOrden = cursor.getInt(cursor.getColumnIndexOrThrow("id_orden"));
        int bandeja = cursor.getInt(cursor.getColumnIndexOrThrow("bandeja"));
        int rendimientoReal = cursor.getInt(cursor.getColumnIndexOrThrow("rendimiento_real"));
        double valorTrato = cursor.getDouble(cursor.getColumnIndexOrThrow("valor_trato"));
        int horasExtras = cursor.getInt(cursor.getColumnIndexOrThrow("horas_extras"));
        String horasDia = cursor.getString(cursor.getColumnIndexOrThrow("horas_dia"));
        if (horasDia == null) {
            horasDia = "";
        }
        String codigoGps = cursor.getString(cursor.getColumnIndexOrThrow("codigo_gps"));
        if (codigoGps == null) {
            codigoGps = "";
        }
        // Checked with isNull so that a missing server id stays null instead of reading as 0;
        // toContentValues skips the column when it is null.
        int syncIdIndex = cursor.getColumnIndexOrThrow("id_server");
        Integer syncId = cursor.isNull(syncIdIndex) ? null : Integer.valueOf(cursor.getInt(syncIdIndex));
        return new WorkerYield(trabajador, rendimiento, valorDia, cant1, precio1, cant2, precio2, cant3, precio3, jornada, fechaHora, user, campo, fundo, tipoTratoTrabajador, actualizar, welnolin, idOrden, bandeja, rendimientoReal, valorTrato, horasExtras, horasDia, codigoGps, syncId, cursor.getInt(cursor.getColumnIndexOrThrow("tries_server")));
    }

    /**
     * Reads every row starting from the first. An empty cursor gives an empty list, and the caller
     * closes the cursor.
     */
    private final List<WorkerYield> readYields(Cursor cursor) {
        List<WorkerYield> yields = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                yields.add(INSTANCE.readYield(cursor));
            } while (cursor.moveToNext());
        }
        return yields;
    }

    /**
     * Fetches the writable database from AppSofia on each call and throws at once if it is null.
     */
    private final SQLiteDatabase getDatabase() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(db, "getSQLiteDatabase()");
        return db;
    }

    /**
     * Uses the column names that readYield reads, so a written yield reads back through readYield.
     */
    private final ContentValues toContentValues(WorkerYield workerYield) {
        ContentValues values = new ContentValues();
        values.put("trabajador", workerYield.getWorkerName());
        values.put("rendimiento", Double.valueOf(workerYield.getYieldRate()));
        values.put(valorDiaColumn, Double.valueOf(workerYield.getFixedTotal()));
        values.put(cant1Column, Double.valueOf(workerYield.getTier1Limit()));
        values.put(precio1Column, Double.valueOf(workerYield.getTier1Rate()));
        values.put(cant2Column, Double.valueOf(workerYield.getTier2Limit()));
        values.put(precio2Column, Double.valueOf(workerYield.getTier2Rate()));
        values.put(cant3Column, Double.valueOf(workerYield.getTier3Limit()));
        values.put("precio3", Double.valueOf(workerYield.getTier3Rate()));
        values.put("jornada", workerYield.getShift());
        values.put("fecha_hora", workerYield.getDateTime());
        values.put("user", workerYield.getUserName());
        values.put("campo", workerYield.getFieldName());
        values.put("fundo", workerYield.getEstateName());
        values.put("tipo_trato_trabajador", Integer.valueOf(workerYield.getCalcMode()));
        values.put("actualizar", workerYield.getUpdateStatus());
        values.put("welnolin", Integer.valueOf(workerYield.getDayCount()));
        values.put("id_orden", Integer.valueOf(workerYield.getRowCount()));
        values.put("bandeja", Integer.valueOf(workerYield.getTally()));
        values.put("rendimiento_real", Integer.valueOf(workerYield.getPieces()));
        values.put("valor_trato", Double.valueOf(workerYield.getMaxYield()));
        values.put("horas_extras", Integer.valueOf(workerYield.getCategory()));
        values.put("horas_dia", workerYield.getHoursPerDay());
        values.put("codigo_gps", workerYield.getGpsCode());
        // id_server is put only when set: an insert leaves the table default, and updateYield
        // keeps the row's existing server id.
        if (workerYield.getSyncId() != null) {
            values.put("id_server", workerYield.getSyncId());
        }
        values.put("tries_server", Integer.valueOf(workerYield.getVersion()));
        return values;
    }

    /**
     * Returns true when findYield finds a row for this worker and the work's lot labor and campo.
     */
    public final boolean hasYield(String rut, Work work) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(work, "work");
        return findYield(rut, work.getHarvestLot().getLabor(), work.getHarvestLot().getCampo()) != null;
    }

    public final WorkerYield findYield(String rut, String workId, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // There is no ordering, so if several rows share this key, SQLite decides which one comes
        // first.
        Cursor cursor = getDatabase().query("trabajadores_en_labor", null, "trabajador = ? AND fecha_hora = ? AND campo = ?", new String[]{rut, workId, campo}, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n            TA\u2026ull, null, null\n        )");
        Throwable th = null;
        try {
            // Returns null when no row matches.
            return cursor.moveToFirst() ? INSTANCE.readYield(cursor) : null;
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    public final List<WorkerYield> listIndividualYields(String workId, String campo) {
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // "Individual" means a welnolin of 0 or NULL; crew rows are excluded. Results are sorted
        // by worker.
        Cursor cursor = getDatabase().query("trabajadores_en_labor", null, "fecha_hora = ? AND campo = ? AND (welnolin = 0 OR welnolin IS NULL)", new String[]{workId, campo}, null, null, "trabajador ASC");
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n            TA\u2026TRABAJADOR ASC\"\n        )");
        Throwable th = null;
        try {
            return INSTANCE.readYields(cursor);
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    /**
     * Same lookup as hasYield, but it returns the row itself, or null.
     */
    public final WorkerYield findYieldForWork(String rut, Work work) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(work, "work");
        return findYield(rut, work.getHarvestLot().getLabor(), work.getHarvestLot().getCampo());
    }

    public final long insertYield(WorkerYield workerYield) {
        Intrinsics.checkNotNullParameter(workerYield, "workerYield");
        ContentValues values = toContentValues(workerYield);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return getDatabase().insert("trabajadores_en_labor", null, values);
    }

    /**
     * Writes every mapped column to all rows matching worker, work id and campo, and returns how
     * many rows changed. If no row exists it returns 0 and inserts nothing.
     */
    public final int updateYield(WorkerYield workerYield) {
        Intrinsics.checkNotNullParameter(workerYield, "workerYield");
        ContentValues values = toContentValues(workerYield);
        return getDatabase().update("trabajadores_en_labor", values, "trabajador = ? AND fecha_hora = ? AND campo = ?", new String[]{workerYield.getWorkerName(), workerYield.getDateTime(), workerYield.getFieldName()});
    }

    public final int updateYields(List<WorkerYield> yields, Function1<? super WorkerYield, ContentValues> valuesProvider) {
        Intrinsics.checkNotNullParameter(yields, "yields");
        Intrinsics.checkNotNullParameter(valuesProvider, "valuesProvider");
        int totalUpdated = 0;
        // All updates share one transaction: if the provider or any update throws, endTransaction
        // runs without the success mark and rolls them all back.
        getDatabase().beginTransaction();
        try {
            Iterator<WorkerYield> it = yields.iterator();
            while (it.hasNext()) {
                WorkerYield yield = it.next();
                // The key comes from the yield itself, so a provider that changes trabajador,
                // fecha_hora or campo still updates the row stored under the yield's current
                // values.
                int updated = getDatabase().update("trabajadores_en_labor",
                        valuesProvider.invoke(yield),
                        "trabajador = ? AND fecha_hora = ? AND campo = ?",
                        new String[]{yield.getWorkerName(), yield.getDateTime(), yield.getFieldName()});
                totalUpdated += updated;
            }
            getDatabase().setTransactionSuccessful();
            // An empty list returns 0 after committing an empty transaction.
            return totalUpdated;
        } finally {
            getDatabase().endTransaction();
        }
    }
}
