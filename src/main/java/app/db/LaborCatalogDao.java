/*
 * Lists rows of the labores table for one campo as TaskType objects through the singleton
 * instance. listByField builds a selection that binds campo as an argument and may add a harvest
 * filter, then queries ordered by labor_agricola. It hands the cursor to readAll, which calls
 * readLabor for each row. The cursor is closed in a finally block by CloseableKt.closeFinally,
 * which also receives any exception thrown during mapping.
 */
package app.db;

import app.spray.TaskType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

/**
 * Consultas sobre la tabla labores.
 */
public final class LaborCatalogDao {

    public static final LaborCatalogDao instance = new LaborCatalogDao();

    private LaborCatalogDao() {}

    /**
     * Columns are found by name, so getColumnIndexOrThrow throws if the result lacks any of them.
     * Null text columns become empty strings, so TaskType never receives null text.
     */
    private final TaskType readLabor(Cursor cursor) {
        int idLabor = cursor.getInt(cursor.getColumnIndexOrThrow("id_labor"));
        String laborAgricola = cursor.getString(cursor.getColumnIndexOrThrow("labor_agricola"));
        if (laborAgricola == null) {
            laborAgricola = "";
        }
        String cosecha = cursor.getString(cursor.getColumnIndexOrThrow("cosecha"));
        if (cosecha == null) {
            cosecha = "";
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
        return new TaskType(idLabor, laborAgricola, cosecha, user, campo, fundo);
    }

    private final List readAll(Cursor cursor) {
        List arrayList = new ArrayList();
        // An empty cursor yields an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(readLabor(cursor));
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    private final SQLiteDatabase database() {
        SQLiteDatabase writableDb = AppSofia.getSQLiteDatabase();
        return writableDb;
    }

    /**
     * Labores del campo; soloCosecha agrega cosecha = 'C'.
     */
    public final List listByField(String campo, boolean soloCosecha) {
        StringBuilder sb = new StringBuilder();
        sb.append("campo = ?");
        // With soloCosecha true the selection becomes "campo = ? AND cosecha = 'C'"; the one bound
        // argument still fills only the campo placeholder.
        if (soloCosecha) {
            sb.append(" AND cosecha = 'C'");
        }
        String selection = sb.toString();
        // Passing null as the column list selects every column, and readLabor then picks the ones
        // it needs by name.
        Cursor cursor = database().query("labores", null, selection, new String[]{campo}, null, null, "labor_agricola ASC");
        Throwable failure = null;
        try {
            return instance.readAll(cursor);
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(cursor, failure);
        }
    }
}
