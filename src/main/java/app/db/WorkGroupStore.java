package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.rendimiento.WorkGroup;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton writer for the trabajadores_en_labor_welnolin table.
 */
public final class WorkGroupStore {
    public static final WorkGroupStore INSTANCE = new WorkGroupStore();

    private WorkGroupStore() {
    }

    private SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    /**
     * Keys must match that table's column names exactly, since ContentValues keys are used as
     * column names. Quantities and prices are stored as Double, and the treatment type as Integer.
     */
    private ContentValues toContentValues(WorkGroup workGroup) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("trabajador", workGroup.getWorker());
        contentValues.put("rendimiento", Double.valueOf(workGroup.getYield()));
        contentValues.put("valor_dia", Double.valueOf(workGroup.getDailyValue()));
        contentValues.put("cant1", Double.valueOf(workGroup.getQuantity1()));
        contentValues.put("precio1", Double.valueOf(workGroup.getPrice1()));
        contentValues.put("cant2", Double.valueOf(workGroup.getQuantity2()));
        contentValues.put("precio2", Double.valueOf(workGroup.getPrice2()));
        contentValues.put("cant3", Double.valueOf(workGroup.getQuantity3()));
        contentValues.put("precio3", Double.valueOf(workGroup.getPrice3()));
        contentValues.put("jornada", workGroup.getWorkShift());
        contentValues.put("fecha_hora", workGroup.getDateTime());
        contentValues.put("user", workGroup.getUser());
        contentValues.put("campo", workGroup.getField());
        contentValues.put("fundo", workGroup.getEstate());
        contentValues.put("tipo_trato_trabajador", Integer.valueOf(workGroup.getTreatmentType()));
        contentValues.put("actualizar", workGroup.getUpdate());
        return contentValues;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. Insert errors are not thrown
     * to the caller.
     */
    public final long insert37(WorkGroup workGroup) {
        Intrinsics.checkNotNullParameter(workGroup, "workGroup");

        long id = getDatabase().insert("trabajadores_en_labor_welnolin", null, toContentValues(workGroup));
        return id;
    }
}
