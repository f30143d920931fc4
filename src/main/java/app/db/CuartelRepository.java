/*
 * Reads rows of the cuarteles table into Barrack objects and looks up single columns (p_valor,
 * nombre_cuartel) for one id, all through the singleton CuartelQuery in INSTANCE. listAll,
 * findById and getNombre open a database through a new AppDatabaseHelper and close it when done.
 * getPValor uses the shared writable database and leaves it open. NULL columns are replaced with
 * defaults so every Barrack gets non-null values: an empty string for most text, "0" for cultivo
 * and variedad, and 0 for p_valor and clasificacion.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.Barrack;
import app.database.AppDatabaseHelper;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CuartelRepository {
    public static final CuartelQuery INSTANCE = new CuartelQuery(null);

    public static final class CuartelQuery {
        private CuartelQuery() {
        }

        /**
         * Returns one Barrack per cuartel whose campo equals the current session's campo, in
         * cursor order. A table with no matching rows yields an empty list, never null.
         */
        public final List listAll(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList arrayList = new ArrayList();
            // The session's campo is read when the method runs and bound as a selection argument,
            // so the filter follows whichever session is active at call time.
            String[] selectionArgs = {AppSofia.getSession().getCampo()};
            SQLiteDatabase database = new AppDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM cuarteles WHERE campo = ?", selectionArgs);
            Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(\n           \u2026ayOf(campo)\n            )");
            // On an empty result moveToFirst returns false and the do-while is skipped, so the
            // body never reads from a cursor that has no row.
            if (cursor.moveToFirst()) {
                do {
                    int idCuartel = cursor.getInt(cursor.getColumnIndex("id_cuartel"));
                    String nombre = cursor.getString(cursor.getColumnIndex("nombre_cuartel"));
                    // nombre_cuartel is read with no isNull check. A SQL NULL comes back from
                    // getString as null, and this line turns it into an empty string.
                    if (nombre == null) {
                        nombre = "";
                    }
                    int userIndex = cursor.getColumnIndex("user");
                    // Each nullable column follows the same steps: look up its index, check
                    // isNull, then use the typed getter or null, then fall back to a default.
                    String user = cursor.isNull(userIndex) ? null : cursor.getString(userIndex);
                    if (user == null) {
                        user = "";
                    }
                    int campoIndex = cursor.getColumnIndex("campo");
                    String campo = cursor.isNull(campoIndex) ? null : cursor.getString(campoIndex);
                    if (campo == null) {
                        campo = "";
                    }
                    int fundoIndex = cursor.getColumnIndex("fundo");
                    String fundo = cursor.isNull(fundoIndex) ? null : cursor.getString(fundoIndex);
                    if (fundo == null) {
                        fundo = "";
                    }
                    int cultivoIndex = cursor.getColumnIndex("cultivo");
                    String cultivo = cursor.isNull(cultivoIndex) ? null : cursor.getString(cultivoIndex);
                    if (cultivo == null) {
                        // cultivo and variedad default to the string "0" rather than an empty
                        // string. For example, a row with NULL cultivo produces a Barrack whose
                        // cultivo is "0".
                        cultivo = "0";
                    }
                    int variedadIndex = cursor.getColumnIndex("variedad");
                    String variedad = cursor.isNull(variedadIndex) ? null : cursor.getString(variedadIndex);
                    if (variedad == null) {
                        variedad = "0";
                    }
                    int pValorIndex = cursor.getColumnIndex("p_valor");
                    // Reading through a nullable Double tells SQL NULL apart from a stored 0.0,
                    // but both end up as 0.0 in pValorValue.
                    Double pValor = cursor.isNull(pValorIndex) ? null : Double.valueOf(cursor.getDouble(pValorIndex));
                    double pValorValue = pValor != null ? pValor.doubleValue() : 0.0;
                    int clasificacionIndex = cursor.getColumnIndex("clasificacion");
                    // clasificacion gets the same treatment as p_valor: NULL and a stored 0 both
                    // give 0.
                    Integer clasificacion = cursor.isNull(clasificacionIndex) ? null : Integer.valueOf(cursor.getInt(clasificacionIndex));
                    int clasificacionValue = clasificacion != null ? clasificacion.intValue() : 0;
                    int listaHilerasIndex = cursor.getColumnIndex("lista_hileras");
                    String listaHileras = cursor.isNull(listaHilerasIndex) ? null : cursor.getString(listaHilerasIndex);
                    if (listaHileras == null) {
                        listaHileras = "";
                    }
                    // Values are passed to the Barrack constructor by position. Any change to this
                    // order must match that constructor's parameter list.
                    Barrack cuartel = new Barrack(
                            idCuartel,
                            nombre,
                            user,
                            campo,
                            fundo,
                            cultivo,
                            variedad,
                            pValorValue,
                            clasificacionValue,
                            listaHileras
                    );
                    arrayList.add(cuartel);
                } while (cursor.moveToNext());
            }
            // The cursor is closed first, then the database that was opened above just for this
            // call.
            cursor.close();
            database.close();
            return arrayList;
        }

        /**
         * Looks up one cuartel by id with no campo filter. Returns null when no row matches, and
         * uses only the first row read if several share the id. Columns get the same defaults as
         * in listAll.
         */
        public final Barrack findById(Context context, int idCuartel) {
            Intrinsics.checkNotNullParameter(context, "context");
            Barrack cuartel = null;
            SQLiteDatabase database = new AppDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM cuarteles WHERE id_cuartel = ?",
                    new String[]{String.valueOf(idCuartel)});
            Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(\n           \u2026toString())\n            )");
            if (cursor.moveToFirst()) {
                int storedId = cursor.getInt(cursor.getColumnIndex("id_cuartel"));
                String nombre = cursor.getString(cursor.getColumnIndex("nombre_cuartel"));
                if (nombre == null) {
                    nombre = "";
                }
                int userIndex = cursor.getColumnIndex("user");
                String user = cursor.isNull(userIndex) ? null : cursor.getString(userIndex);
                if (user == null) {
                    user = "";
                }
                int campoIndex = cursor.getColumnIndex("campo");
                String campo = cursor.isNull(campoIndex) ? null : cursor.getString(campoIndex);
                if (campo == null) {
                    campo = "";
                }
                int fundoIndex = cursor.getColumnIndex("fundo");
                String fundo = cursor.isNull(fundoIndex) ? null : cursor.getString(fundoIndex);
                if (fundo == null) {
                    fundo = "";
                }
                int cultivoIndex = cursor.getColumnIndex("cultivo");
                String cultivo = cursor.isNull(cultivoIndex) ? null : cursor.getString(cultivoIndex);
                if (cultivo == null) {
                    cultivo = "0";
                }
                int variedadIndex = cursor.getColumnIndex("variedad");
                String variedad = cursor.isNull(variedadIndex) ? null : cursor.getString(variedadIndex);
                if (variedad == null) {
                    variedad = "0";
                }
                int pValorIndex = cursor.getColumnIndex("p_valor");
                Double pValor = cursor.isNull(pValorIndex) ? null : Double.valueOf(cursor.getDouble(pValorIndex));
                double pValorValue = pValor != null ? pValor.doubleValue() : 0.0;
                int clasificacionIndex = cursor.getColumnIndex("clasificacion");
                Integer clasificacion = cursor.isNull(clasificacionIndex) ? null : Integer.valueOf(cursor.getInt(clasificacionIndex));
                int clasificacionValue = clasificacion != null ? clasificacion.intValue() : 0;
                int listaHilerasIndex = cursor.getColumnIndex("lista_hileras");
                String listaHileras = cursor.isNull(listaHilerasIndex) ? null : cursor.getString(listaHilerasIndex);
                if (listaHileras == null) {
                    listaHileras = "";
                }
                Barrack found = new Barrack(
                        storedId,
                        nombre,
                        user,
                        campo,
                        fundo,
                        cultivo,
                        variedad,
                        pValorValue,
                        clasificacionValue,
                        listaHileras
                );
                cuartel = found;
            }
            // Both handles are closed whether or not a row was found, before the possibly null
            // result is returned.
            cursor.close();
            database.close();
            return cuartel;
        }

        /**
         * Returns p_valor for the given cuartel, or 0.0 when the shared database is null, no row
         * matches, or the column is NULL. For example, id 7 with p_valor 1.5 yields 1.5, while an
         * unknown id yields 0.0.
         */
        public final double getPValor(int idCuartel) {
            Double stored;
            Double result = Double.valueOf(0.0d);
            SQLiteDatabase writableDb = AppSofia.getWritableDb();
            // A null shared database returns the 0.0 default before any query is built.
            if (writableDb == null) {
                return result.doubleValue();
            }
            // The int id is placed directly in the SQL text; for example, id 7 gives "where
            // id_cuartel= 7".
            Cursor rawQuery = writableDb.rawQuery("select p_valor from cuarteles where id_cuartel= " + idCuartel, null);
            Intrinsics.checkNotNullExpressionValue(rawQuery, "db.rawQuery(\n           \u2026   null\n                )");
            if (rawQuery.moveToFirst()) {
                Double current = result;
                if (rawQuery.isNull(0)) {
                    stored = null;
                } else {
                    stored = Double.valueOf(rawQuery.getDouble(0));
                }
                // Only a non-NULL column value replaces the 0.0 default.
                if (stored != null) {
                    current = stored;
                }
                result = current;
            }
            // Only the cursor is closed here; the shared database handle is left open.
            rawQuery.close();
            return result.doubleValue();
        }

        /**
         * Returns nombre_cuartel for an id, using buildNombreQuery for the SQL text. Returns an
         * empty string when the database is null, no row matches, or the stored name is NULL.
         */
        public final String getNombre(Context context, int idCuartel) {
            Intrinsics.checkNotNullParameter(context, "context");
            SQLiteDatabase database = new AppDatabaseHelper(context).getReadableDatabase();
            if (database == null) {
                return "";
            }
            Cursor cursor = database.rawQuery(buildNombreQuery(String.valueOf(idCuartel)), null);
            Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(\n           \u2026   null\n                )");
            String nombre = "";
            if (cursor.moveToFirst()) {
                String storedName = cursor.getString(0);
                if (storedName != null) {
                    nombre = storedName;
                }
            }
            cursor.close();
            database.close();
            return nombre;
        }

        /**
         * Appends the given text after "id_cuartel = " without quoting, so the argument must be a
         * numeric id string. getNombre passes String.valueOf of an int, so 12 gives "... where
         * id_cuartel = 12".
         */
        public final String buildNombreQuery(String idCuartelRaw) {
            Intrinsics.checkNotNullParameter(idCuartelRaw, "idCuartelRaw");
            return "select nombre_cuartel from cuarteles where id_cuartel = " + idCuartelRaw;
        }

        /**
         * Lets INSTANCE be created with a null marker argument; it only delegates to the private
         * constructor.
         */
        public /* synthetic */ CuartelQuery(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
