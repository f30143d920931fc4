/*
 * Reads rows from the maquina table into Maquinaria objects through the singleton instance.
 * findByField returns every machine of one campo sorted by modelo, and findById returns one
 * machine or null. Both select the same eight columns in the same order, so readRecord can read
 * them by position.
 */
package app.db;

import app.data.Maquinaria;

import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

/**
 * Consultas sobre la tabla maquina.
 */
public final class MachineryDao {

    public static final MachineryDao instance = new MachineryDao();

    private MachineryDao() {}

    public final List findByField(String campo) {
        List list = new ArrayList();
        // This column list and the one in findById must keep the order readRecord expects, indexes
        // 0 to 7.
        String query = "SELECT id_maquinarias, marca, modelo, tipo, patente, clasif, codigo, horometros FROM maquina WHERE campo = ? ORDER BY modelo ASC";
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(query, new String[]{campo});
        Throwable failure = null;
        try {
            // A fresh cursor sits before its first row, so moveToNext alone visits every row. An
            // empty result leaves the list empty.
            while (cursor.moveToNext()) {
                list.add(instance.readRecord(cursor));
            }
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(cursor, failure);
        }
        return list;
    }

    public final Maquinaria findById(int idMaquinaria) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
            "SELECT id_maquinarias, marca, modelo, tipo, patente, clasif, codigo, horometros FROM maquina WHERE id_maquinarias = ?",
            new String[]{String.valueOf(idMaquinaria)});
        // An unknown id gives null rather than an empty Maquinaria. The cursor is closed before
        // returning.
        Maquinaria maquinaria = c.moveToFirst() ? readRecord(c) : null;
        c.close();
        return maquinaria;
    }

    // Los textos nulos pasan a "", salvo horometros, que pasa a "0".
    private final Maquinaria readRecord(Cursor cursor) {
        int idMaquinaria = cursor.getInt(0);
        String marca = cursor.getString(1);
        if (marca == null) {
            marca = "";
        }
        String modelo = cursor.getString(2);
        if (modelo == null) {
            modelo = "";
        }
        String tipo = cursor.getString(3);
        if (tipo == null) {
            tipo = "";
        }
        String patente = cursor.getString(4);
        if (patente == null) {
            patente = "";
        }
        // clasif is read as an int and gets no null default, unlike the text columns.
        int clasif = cursor.getInt(5);
        String codigo = cursor.getString(6);
        if (codigo == null) {
            codigo = "";
        }
        String horometros = cursor.getString(7);
        if (horometros == null) {
            horometros = "0";
        }
        return new Maquinaria(idMaquinaria, marca, modelo, tipo, patente, clasif, codigo, horometros);
    }
}
