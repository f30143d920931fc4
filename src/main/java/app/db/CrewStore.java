/*
 * Finds the highest numeric n_welnolin stored in detalle_welnolin_cosecha for one campo, or 0 when
 * there is none. Each call gets the shared writable database from AppSofia, runs one parameterised
 * query, and closes the cursor whether reading succeeds or throws.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton for reading crew numbers from detalle_welnolin_cosecha.
 */
public final class CrewStore {
    public static final CrewStore INSTANCE = new CrewStore();

    private CrewStore() {
    }

    private SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    public final int maxCrewNumber(String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");

        SQLiteDatabase writableDatabase = getDatabase();
        // The CAST makes MAX numeric. Stored values "9" and "10" give 10, while a text comparison
        // would pick "9".
        String sql = "SELECT MAX(CAST(n_welnolin AS INTEGER)) FROM detalle_welnolin_cosecha WHERE campo = ?";
        String[] selectionArgs = {campo};

        Cursor cursorRawQuery = writableDatabase.rawQuery(sql, selectionArgs);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "db.rawQuery(\n" +
                "           … arrayOf(campo)\n" +
                "        )");
        Closeable closeable = cursorRawQuery;
        boolean hasValue;
        int aux;

        try {
            // MAX over no matching rows still returns one row holding NULL. The isNull check
            // therefore maps both "no rows" and "all NULL" to 0.
            if (cursorRawQuery.moveToFirst()) {
                if (!cursorRawQuery.isNull(0)) {
                    hasValue = true;
                } else {
                    hasValue = false;
                }
            } else {
                hasValue = false;
            }

            if (hasValue) {
                aux = cursorRawQuery.getInt(0);
            } else {
                aux = 0;
            }
        } catch (Throwable throwable) {
            // On failure, closeFinally closes the cursor and attaches any close error to the
            // original throwable as suppressed, and the original is rethrown.
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        }
        CloseableKt.closeFinally(closeable, null);
        return aux;
    }
}
