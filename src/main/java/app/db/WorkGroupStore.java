/*
 * Converts a WorkGroup into column values and inserts it as one row of
 * trabajadores_en_labor_welnolin through AppSofia's shared writable database, returning the new
 * row id. The only state held is the singleton instance itself.
 */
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
     * Column names do not follow the getter names. valor_dia takes getCantidad; cant1 and precio1
     * take getHoras and getTarifa; cant2 and precio2 take getKilos and getValorKilo; cant3 and
     * precio3 take getValorExtra and getValorAdicional. Code that reads these columns relies on
     * exactly this pairing.
     */
    private ContentValues toContentValues(WorkGroup workGroup) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("trabajador", workGroup.getWelnolin());
        contentValues.put("rendimiento", Double.valueOf(workGroup.getRendimiento()));
        contentValues.put("valor_dia", Double.valueOf(workGroup.getCantidad()));
        contentValues.put("cant1", Double.valueOf(workGroup.getHoras()));
        contentValues.put("precio1", Double.valueOf(workGroup.getTarifa()));
        contentValues.put("cant2", Double.valueOf(workGroup.getKilos()));
        contentValues.put("precio2", Double.valueOf(workGroup.getValorKilo()));
        contentValues.put("cant3", Double.valueOf(workGroup.getValorExtra()));
        contentValues.put("precio3", Double.valueOf(workGroup.getValorAdicional()));
        contentValues.put("jornada", workGroup.getJornada());
        contentValues.put("fecha_hora", workGroup.getFechaHora());
        contentValues.put("user", workGroup.getUser());
        contentValues.put("campo", workGroup.getCampo());
        contentValues.put("fundo", workGroup.getFundo());
        contentValues.put("tipo_trato_trabajador", Integer.valueOf(workGroup.getTipoCalculo()));
        contentValues.put("actualizar", workGroup.getActualizar());
        return contentValues;
    }

    /**
     * SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written, so the
     * returned id must be checked. The null nullColumnHack has no effect here because the values
     * always hold sixteen columns.
     */
    public final long insert37(WorkGroup workGroup) {
        Intrinsics.checkNotNullParameter(workGroup, "workGroup");

        long id = getDatabase().insert("trabajadores_en_labor_welnolin", null, toContentValues(workGroup));
        return id;
    }
}
