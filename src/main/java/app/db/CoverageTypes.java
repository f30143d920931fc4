/*
 * Reads the coverage-type table as code and description pairs from the shared writable database
 * into an ordered map, and can find the entry whose description is exactly "Total". Both
 * operations live on the singleton CoverageTypeQuery held in INSTANCE. findTotalEntry calls
 * loadCoverageTypes, so it runs a fresh query each time.
 */
package app.db;

import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoverageTypes {
    public static final CoverageTypeQuery INSTANCE = new CoverageTypeQuery(null);

    public static final class CoverageTypeQuery {
        private CoverageTypeQuery() {
        }

        public final Map.Entry findTotalEntry() {
            Object entry;
            Iterator iterator = loadCoverageTypes().entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    entry = null;
                    break;
                }
                entry = iterator.next();
                // The first matching entry in row order is returned. If no description equals
                // "Total", the loop ends with entry set to null, and null is returned.
                if (Intrinsics.areEqual(((Map.Entry) entry).getValue(), "Total")) {
                    break;
                }
            }
            return (Map.Entry) entry;
        }

        public final Map loadCoverageTypes() {
            // LinkedHashMap keeps the cursor's row order, so findTotalEntry scans rows in the
            // order the query returns them. A repeated code overwrites the earlier description.
            LinkedHashMap map = new LinkedHashMap();
            Cursor rawQuery = AppSofia.getWritableDb().rawQuery("SELECT codigo_cobertura, descripcion FROM predio_tipos_cobertura", null);
            Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026o_tipos_cobertura\", null)");
            try {
            if (rawQuery.moveToFirst()) {
                do {
                    int code = rawQuery.getInt(0);
                    String name = rawQuery.getString(1);
                    // A NULL description fails this not-null check and throws, but the finally
                    // block still closes the cursor.
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    map.put(Integer.valueOf(code), name);
                } while (rawQuery.moveToNext());
            }
            } finally {
                rawQuery.close();
            }
            return map;
        }

        public /* synthetic */ CoverageTypeQuery(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
