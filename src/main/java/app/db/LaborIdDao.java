/*
 * Converts in both directions between id_interno and unidad_trato in labores_del_campo, always
 * within one campo. Each method runs a parameterised raw query and reads column 0 of the first row
 * if there is one, otherwise returning null. The cursor is closed through
 * CloseableKt.closeFinally.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.io.CloseableKt;

/**
 * Búsquedas entre id_interno y unidad_trato en labores_del_campo.
 */
public final class LaborIdDao {

    public static final LaborIdDao instance = new LaborIdDao();

    private LaborIdDao() {}

    private final SQLiteDatabase database() {
        SQLiteDatabase writableDb = AppSofia.getSQLiteDatabase();
        return writableDb;
    }

    /**
     * Matches on unidad_trato, labor id and campo together. If several rows match, the id of the
     * first returned is used; the query sets no ordering.
     */
    public final Integer findIdByName(String nombre, int laborId, String campo) {
        Cursor rawQuery = database().rawQuery(
            "SELECT id_interno FROM labores_del_campo WHERE unidad_trato = ? AND labores = ? AND campo = ?",
            new String[]{nombre, String.valueOf(laborId), campo});
        Throwable failure = null;
        try {
            return rawQuery.moveToFirst() ? Integer.valueOf(rawQuery.getInt(0)) : null;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(rawQuery, failure);
        }
    }

    /**
     * Returns null both when no row matches and when the stored unidad_trato is null.
     */
    public final String findNameById(int tratoId, String campo) {
        Cursor rawQuery = database().rawQuery(
            "SELECT unidad_trato FROM labores_del_campo WHERE id_interno = ? AND campo = ?",
            new String[]{String.valueOf(tratoId), campo});
        Throwable failure = null;
        try {
            return rawQuery.moveToFirst() ? rawQuery.getString(0) : null;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(rawQuery, failure);
        }
    }
}
