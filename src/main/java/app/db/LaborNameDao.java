/*
 * Looks up the labor_agricola text of one row in labores by its id_labor, through the singleton
 * instance and the shared database.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.io.CloseableKt;

/**
 * Nombre de una labor (labor_agricola) a partir de su id.
 */
public final class LaborNameDao {

    public static final LaborNameDao instance = new LaborNameDao();

    private LaborNameDao() {}

    private final SQLiteDatabase database() {
        SQLiteDatabase writableDb = AppSofia.getSQLiteDatabase();
        return writableDb;
    }

    public final String findNameById(int laborId) {
        Cursor rawQuery = database().rawQuery(
            "SELECT labor_agricola FROM labores WHERE id_labor = ?",
            new String[]{String.valueOf(laborId)});
        Throwable failure = null;
        try {
            // Null is returned both for an unknown id and for a null labor_agricola; no
            // empty-string default is applied here. The cursor is closed even if reading throws.
            return rawQuery.moveToFirst() ? rawQuery.getString(0) : null;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(rawQuery, failure);
        }
    }
}
