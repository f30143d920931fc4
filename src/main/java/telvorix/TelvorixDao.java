/*
 * Maps an Intake to a row of the telvorix table and inserts it through the app's writable
 * database. insertTelvorix rejects a null intake, builds ContentValues with toContentValues and
 * hands them to SQLiteDatabase.insert. It returns the new row ID, or -1 if the insert fails.
 */
package telvorix;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.spray.Intake;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class TelvorixDao {

    /**
     * Created eagerly when the class loads, and the private constructor prevents other instances
     * from ordinary code.
     */
    public static final TelvorixDao INSTANCE = new TelvorixDao();

    private TelvorixDao() {
    }

    /**
     * The database is looked up again on every call rather than cached. A null result fails at
     * this check rather than later inside insert.
     */
    private SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    /**
     * Keys are telvorix column names, and telvorix columns not listed here are not written by
     * insertTelvorix. With 18 entries, the values are never empty.
     */
    private ContentValues toContentValues(Intake harvestCategory) {
        ContentValues values = new ContentValues();
        values.put("fecha_hora", harvestCategory.getDateTime());
        values.put("fecha", harvestCategory.getDate());
        values.put("hora", harvestCategory.getTime());
        values.put("welnolin", harvestCategory.getCrew());
        values.put("cuartel", harvestCategory.getSection());
        values.put("cantidad", harvestCategory.getQuantity());
        values.put("jefe", harvestCategory.getChief());
        values.put("campo", harvestCategory.getField());
        values.put("user", harvestCategory.getUser());
        values.put("actualizar", harvestCategory.getUpdate());
        values.put("categoria", harvestCategory.getCategory());
        values.put("recepcion", harvestCategory.getReception());
        values.put("total", harvestCategory.getTotal());
        values.put("cantidad_contenido_origen", harvestCategory.getOriginContentQuantity());
        values.put("cantidad_contenido_recepcion", harvestCategory.getReceptionContentQuantity());
        values.put("origen_registro", harvestCategory.getOriginRecord());
        values.put("codigo_qr", harvestCategory.getQrCode());
        values.put("tipo", harvestCategory.getType());
        return values;
    }

    public final long insertTelvorix(Intake intake) {
        // A null intake is rejected with Kotlin's parameter check before any database access.
        Intrinsics.checkNotNullParameter(intake, "intake");
        ContentValues values = toContentValues(intake);
        // A null nullColumnHack is acceptable here because the values always carry columns. insert
        // reports a failed insert by returning -1 rather than throwing.
        return getDatabase().insert("telvorix", null, values);
    }
}
