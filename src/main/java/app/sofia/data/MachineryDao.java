/*
 * Reads and deletes machinery and vehicle work records, centred on the maquina_vehiculo table,
 * using the writable database from AppSofia. findByFinished builds Machinery objects from one wide
 * query whose correlated subqueries join other tables through the shared fecha_hora value. Along
 * the way, resolveSites turns comma-separated cuartel ids into plot names through LookupQueries.
 * getMachineName formats a machine's brand and model, optionally reporting the raw parts to a
 * callback. deleteJobWithLogs removes the work rows tied to a job by fecha_hora, and then the
 * vehicle row itself.
 */
package app.sofia.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.Machinery;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MachineryDao {

    /**
     * Default-argument bridge: bit 2 of mask, the second argument, resets onResult to null, while
     * id is always passed through.
     */
    public static /* synthetic */ String getMachineName$default(MachineryDao dao, int id, Function2<? super String, ? super String, Unit> onResult, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onResult = null;
        }
        return dao.getMachineName(id, onResult);
    }

    public final void deleteJobWithLogs(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Collects the fecha_hora of every trabajos_agriclas row with this id and registro
        // 'Maquinaria'; each timestamp then keys the deletes below.
        Cursor cursor = db.rawQuery("select fecha_hora from trabajos_agriclas where id=? and registro ='Maquinaria'", new String[]{id});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…           null\n        )");
        if (cursor.moveToFirst()) {
            do {
                // Rows in each of these tables are matched only by fecha_hora, so every row
                // sharing that timestamp is removed, whichever record it came from.
                AppSofia.getWritableDb().execSQL("delete from trabajadores_en_labor where fecha_hora=? ", new Object[]{cursor.getString(0)});
                AppSofia.getWritableDb().execSQL("delete from maquina_moviento where fecha_hora=? ", new Object[]{cursor.getString(0)});
                AppSofia.getWritableDb().execSQL("delete from movimiento_producto_bodega where fecha_hora=? ", new Object[]{cursor.getString(0)});
                AppSofia.getWritableDb().execSQL("delete from tracking_labores where fecha_hora=? ", new Object[]{cursor.getString(0)});
                AppSofia.getWritableDb().execSQL("delete from trabajos_agriclas where fecha_hora =?", new Object[]{cursor.getString(0)});
                AppSofia.getWritableDb().execSQL("delete from log_app where fecha_hora =?", new Object[]{cursor.getString(0)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Runs even when no job rows were found. The statements share no transaction, so a failure
        // partway leaves the earlier deletes in place.
        AppSofia.getWritableDb().execSQL("delete from maquina_vehiculo where id_maquina_vehiculo =?", new Object[]{id});
    }

    public final void deleteObsolete() {
        AppSofia.getWritableDb().execSQL("delete from maquina_vehiculo  where estado=0");
        // Also removes every tracking_labores row with subido=0, whichever vehicle it belongs to.
        AppSofia.getWritableDb().execSQL("delete from tracking_labores where subido=0 ");
    }

    public final void deleteById(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Unlike deleteJobWithLogs, this removes only the maquina_vehiculo row and leaves the
        // related tables untouched.
        AppSofia.getWritableDb().execSQL("delete from maquina_vehiculo where id_maquina_vehiculo =?", new Object[]{id});
    }

    @NotNull
    public final List<Machinery> findByFinished(@NotNull String campo, int finished, @NotNull String tipo) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(tipo, "tipo");
        List<Machinery> entries = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // finished is concatenated as an int, while tipo is bound. Columns 9 and 10 are the first
        // and second worker linked by fecha_hora (OFFSET 0 and 1), or '' when missing. Column 6 is
        // the brand and model of the machine linked through maquina_moviento.
        Cursor cursor = db.rawQuery("select mv.id_maquina_vehiculo,mv.faena,mv.fecha_hora,mv.fecha,mv.hora,mv.cuartel,(select  m.marca||' '||m.modelo FROM  maquina m where m.id_maquinarias = (select mm.id_maquinarias from maquina_moviento mm where mm.fecha_hora = mv.fecha_hora)) as maquina,estado,mv.rastreo,ifnull((select  m.nombre||' '||m.apellido_paterno FROM  trabajador m where m.rut = (select mm.rut from maquina_trabajadores mm where mm.fecha_hora = mv.fecha_hora LIMIT 1 OFFSET 0)),'') as operador,ifnull((select  m.nombre||' '||m.apellido_paterno FROM  trabajador m where m.rut = (select mm.rut from maquina_trabajadores mm where mm.fecha_hora = mv.fecha_hora LIMIT 1 OFFSET 1)),'') as ayudante,mv.opc from maquina_vehiculo mv where mv.finalizado = " + finished + " and  mv.tipo = ? ORDER BY mv.id_maquina_vehiculo DESC", new String[]{tipo});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ… DESC\",\n            null)");
        if (cursor.moveToFirst()) {
            do {
                // Each text column maps SQL NULL to "", so the Machinery fields built from these
                // columns are never null.
                String value = cursor.isNull(0) ? null : cursor.getString(0);
                String ID = value != null ? value : "";
                value = cursor.isNull(1) ? null : cursor.getString(1);
                String FAENA = value != null ? value : "";
                value = cursor.isNull(2) ? null : cursor.getString(2);
                String FECHA_HORA = value != null ? value : "";
                value = cursor.isNull(3) ? null : cursor.getString(3);
                String FECHA = value != null ? value : "";
                value = cursor.isNull(4) ? null : cursor.getString(4);
                String HORA = value != null ? value : "";
                value = cursor.isNull(5) ? null : cursor.getString(5);
                // The raw cuartel value is a comma-separated id list, expanded into plot names for
                // the given campo.
                String SITIO = resolveSites(value != null ? value : "", campo);
                value = cursor.isNull(6) ? null : cursor.getString(6);
                String MAQUINA = value != null ? value : "";
                value = cursor.isNull(7) ? null : cursor.getString(7);
                String FINALIZADO = value != null ? value : "";
                int TRACKING = cursor.isNull(8) ? 0 : cursor.getInt(8);
                value = cursor.isNull(9) ? null : cursor.getString(9);
                String OPERADOR = value != null ? value : "";
                value = cursor.isNull(10) ? null : cursor.getString(10);
                String AYUDANTE = value != null ? value : "";
                // A NULL opc defaults to 2, whereas a NULL rastreo above defaults to 0.
                int OPC = cursor.isNull(11) ? 2 : cursor.getInt(11);
                Machinery entry = new Machinery(ID, FAENA, FECHA_HORA, FECHA, HORA, SITIO, MAQUINA, FINALIZADO, TRACKING, OPERADOR, AYUDANTE, OPC);
                entries.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entries;
    }

    /** Returns "brand - model", or whichever part is present. */
    public final String getMachineName(int id, @Nullable Function2<? super String, ? super String, Unit> onResult) {
        String brand = "";
        String model = "";
        SQLiteDatabase db = AppSofia.getWritableDb();
        // The id is concatenated into the query; only the first row is read, and both parts stay
        // "" when there is none.
        Cursor cursor = db.rawQuery("select marca, modelo FROM maquina WHERE id_maquinarias = " + id, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…= $id\",\n            null)");
        if (cursor.moveToFirst()) {
            String value = cursor.getString(0);
            brand = value != null ? value : "";
            value = cursor.getString(1);
            model = value != null ? value : "";
        }
        cursor.close();
        if (onResult != null) {
            // The callback receives the raw brand and model before any formatting, with "" for
            // missing values.
            onResult.invoke(brand, model);
        }

        // ("Ford", "T") becomes "Ford - T"; ("Ford", "") stays "Ford"; ("", "T") falls through to
        // return "T"; two empty parts give "".
        if (brand.length() > 0 && model.length() > 0) {
            brand = brand + " - " + model;
        }

        if (brand.length() == 0) {
            return brand + model;
        }
        return brand;
    }

    @NotNull
    public final String resolveSites(@NotNull String cuartel, @NotNull String campo) {
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(campo, "campo");
        StringBuilder valor = new StringBuilder();
        // Splits on commas and keeps empty pieces, e.g. "3,,5," yields "3", "", "5", "".
        String[] parts = StringsKt.split(cuartel, new String[]{","}, false, 0).toArray(new String[0]);

        for (String dato : parts) {
            if (!Intrinsics.areEqual(dato, "")) {
                // Each non-empty id becomes one line: its plot name followed by a newline.
                valor.append((new LookupQueries()).plotName(dato, campo));
                valor.append("\n");
            }
        }

        // Only results longer than 2 characters are kept: "Norte\nSur\n" becomes "Norte\nSur",
        // while a one-character name plus its newline (length 2) returns "".
        if (valor.toString().length() > 2) {
            // drop the trailing line break
            String cut = valor.substring(0, valor.toString().length() - 1);
            Intrinsics.checkNotNullExpressionValue(cut, "valor.substring(\n       …ng().length - 1\n        )");
            return cut;
        }
        return "";
    }
}
