/*
 * Reads the labores_del_campo table as Task objects through the singleton instance. listByField
 * returns the rows for a campo sorted by unidad_trato, optionally only those with estado 1.
 * findById returns the row that matches an id_interno within a campo, or null. Both hand their
 * cursor to readLabor, directly or through readAll, and close it with CloseableKt.closeFinally
 * whether mapping succeeds or throws.
 */
package app.db;

import app.spray.Task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

/**
 * Consultas sobre la tabla labores_del_campo.
 */
public final class LaborDao {

    public static final LaborDao instance = new LaborDao();

    private LaborDao() {}

    /**
     * Every column is located by name, so a missing column makes getColumnIndexOrThrow throw. Null
     * text columns become empty strings. The integer columns, including the five trailing ones
     * from usa_mojamiento_ha to usa_hilera, are passed on as read.
     */
    private final Task readLabor(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id_interno"));
        int labor = cursor.getInt(cursor.getColumnIndexOrThrow("labores"));
        String valorTrato = cursor.getString(cursor.getColumnIndexOrThrow("valor_trato"));
        if (valorTrato == null) {
            valorTrato = "";
        }
        String unidadTrato = cursor.getString(cursor.getColumnIndexOrThrow("unidad_trato"));
        if (unidadTrato == null) {
            unidadTrato = "";
        }
        int estado = cursor.getInt(cursor.getColumnIndexOrThrow("estado"));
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
        // The constructor arguments are positional, so their order here must match the Task
        // constructor's parameters.
        return new Task(id, labor, valorTrato, unidadTrato, estado, user, campo, fundo, cursor.getInt(cursor.getColumnIndexOrThrow("usa_mojamiento_ha")), cursor.getInt(cursor.getColumnIndexOrThrow("valor_maximo")), cursor.getInt(cursor.getColumnIndexOrThrow("mostrar_total")), cursor.getInt(cursor.getColumnIndexOrThrow("usa_hora")), cursor.getInt(cursor.getColumnIndexOrThrow("usa_hilera")));
    }

    private final List readAll(Cursor cursor) {
        List arrayList = new ArrayList();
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
     * Labores del campo; soloActivos agrega estado = 1.
     */
    public final List listByField(String campo, boolean soloActivos) {
        StringBuilder sb = new StringBuilder();
        sb.append("campo = ?");
        // With soloActivos true the selection becomes "campo = ? AND estado = 1", which leaves out
        // rows with any other estado.
        if (soloActivos) {
            sb.append(" AND estado = 1");
        }
        String selection = sb.toString();
        Cursor cursor = database().query("labores_del_campo", null, selection, new String[]{campo}, null, null, "unidad_trato ASC");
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

    public final Task findById(int id, String campo) {
        // The id is turned into text so it can be bound as a selection argument. id_interno and
        // campo must both match.
        Cursor cursor = database().query("labores_del_campo", null, "id_interno = ? AND campo = ?", new String[]{String.valueOf(id), campo}, null, null, null);
        Throwable failure = null;
        try {
            // Only the first matching row is read. When nothing matches the method returns null,
            // so callers have to handle a missing labour.
            return cursor.moveToFirst() ? instance.readLabor(cursor) : null;
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(cursor, failure);
        }
    }
}
