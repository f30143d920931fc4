/*
 * Reads and edits worker card codes in the trabajador table of a caller-supplied SQLite database,
 * through methods on the nested Companion. findWorkersByCard turns matching rows into LaborEntry
 * objects, and cardExists only tests for a match. assignCard rewrites codigo_tarjeta and sets
 * actualizar to 1 on each row it changes. Every query binds its values as parameters.
 */
package app.spray;

import app.data.LaborEntry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkerRepository {
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads every row with this card code, in cursor order. Each row becomes a LaborEntry
         * built from rut, nombre, apellido_paterno and apellido_materno plus a final true flag,
         * and no match yields an empty array.
         */
        public final LaborEntry[] findWorkersByCard(String codigo, SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(codigo, "codigo");
            Intrinsics.checkNotNullParameter(db, "db");
            ArrayList list = new ArrayList();
            Cursor instance = db.rawQuery("SELECT rut, nombre, apellido_paterno, apellido_materno FROM trabajador WHERE codigo_tarjeta = ?", new String[]{codigo});
            Intrinsics.checkNotNullExpressionValue(instance, "db.rawQuery(\"SELECT rut,\u2026rjeta = '$codigo'\", null)");
            // moveToFirst is false on an empty result, so the do-while reads the first row only
            // when one exists.
            if (instance.moveToFirst()) {
                do {
                    list.add(new LaborEntry(instance.getString(0), instance.getString(1), instance.getString(2), instance.getString(3), true));
                } while (instance.moveToNext());
            }
            instance.close();
            return (LaborEntry[]) list.toArray(new LaborEntry[0]);
        }

        public final boolean cardExists(String codigoTarjeta, SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(codigoTarjeta, "codigoTarjeta");
            Intrinsics.checkNotNullParameter(db, "db");
            Cursor instance = db.rawQuery("SELECT codigo_tarjeta FROM trabajador WHERE codigo_tarjeta = ?", new String[]{codigoTarjeta});
            Intrinsics.checkNotNullExpressionValue(instance, "db.rawQuery(\"SELECT codi\u2026 '$codigoTarjeta'\", null)");
            // True when at least one worker row carries this code; the cursor is closed before the
            // result is returned.
            boolean moveToFirst = instance.moveToFirst();
            instance.close();
            return moveToFirst;
        }

        // With onlyClear the card is only removed from this worker; otherwise it is taken from any other worker and given to this one.
        public final void assignCard(String codigo, String rut, SQLiteDatabase db, boolean onlyClear) {
            Intrinsics.checkNotNullParameter(codigo, "codigo");
            Intrinsics.checkNotNullParameter(rut, "rut");
            Intrinsics.checkNotNullParameter(db, "db");
            if (!onlyClear) {
                // Other workers holding the code lose it first, so after both updates only rows
                // with this rut carry it.
                db.execSQL("UPDATE trabajador SET codigo_tarjeta = '', actualizar = 1 WHERE rut != ? AND codigo_tarjeta = ?", new Object[]{rut, codigo});
                db.execSQL("UPDATE trabajador SET codigo_tarjeta = ?, actualizar = 1 WHERE rut = ?", new Object[]{codigo, rut});
                return;
            }
            // Clears the card only if this worker currently holds exactly this code; a different
            // code on the worker is left untouched.
            db.execSQL("UPDATE trabajador SET codigo_tarjeta = '', actualizar = 1 WHERE rut = ? AND codigo_tarjeta = ?", new Object[]{rut, codigo});
        }
    }
}
