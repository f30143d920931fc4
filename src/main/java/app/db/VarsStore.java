/*
 * Keeps string values keyed by key_var in the vars table of the shared database. get returns the
 * first matching value or null. getOrDefault inserts a default when get finds nothing, and set
 * changes only rows that already exist.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Pares clave/valor en la tabla vars.
 */
public abstract class VarsStore {

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on failure; getOrDefault ignores the
     * result.
     */
    private static final long insert(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key_var", key);
        contentValues.put("value_var", value);
        return AppSofia.getSQLiteDatabase().insert("vars", null, contentValues);
    }

    /**
     * Null stands both for an absent key and for a stored null value, and getOrDefault inserts its
     * default in either case.
     */
    public static final String get(String key) {
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("SELECT value_var FROM vars WHERE key_var = ?", new String[]{key});
        String value = rawQuery.moveToFirst() ? rawQuery.getString(0) : null;
        rawQuery.close();
        return value;
    }

    // Si la clave no existe, la guarda con setIfNull y devuelve ese valor.
    public static final String getOrDefault(String key, String setIfNull) {
        String value = get(key);
        if (value == null) {
            insert(key, setIfNull);
            return setIfNull;
        }
        return value;
    }

    /**
     * update touches only rows whose key_var already exists. For a key never stored nothing is
     * written, so the key must first be created, for example through getOrDefault.
     */
    public static final void set(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value_var", value);
        AppSofia.getSQLiteDatabase().update("vars", contentValues, "key_var = ?", new String[]{key});
    }
}
