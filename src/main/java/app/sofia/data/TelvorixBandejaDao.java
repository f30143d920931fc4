/*
 * Stores and queries two tables through the database handle from AppSofia. telvorix_bandeja rows
 * hold cantidad and peso per date and time along with recepcion and subido flags. telvorix rows
 * hold entries with codigo_qr, fecha and hora, and every insert here sets actualizar to '1'.
 * Writers bind values with placeholders or ContentValues, and readers map each cursor row by
 * column position into BinIntake or CatalogItem, so each select list must stay in step with the
 * constructor it feeds. Cuartel and category names are looked up from cuarteles and
 * categoria_telvorix through subqueries.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import app.data.CatalogItem;
import app.data.BinIntake;
import app.database.WorkerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsula las consultas sobre las tablas <b>telvorix_bandeja</b> y <b>telvorix</b>.
 */
public final class TelvorixBandejaDao {

    /**
     * Only rows already marked subido = 1 are removed; rows for that date that have not been
     * uploaded yet stay in telvorix_bandeja.
     */
    public final void deleteBandejaByFecha(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // The date is bound as a parameter and compared as text, so it must match the stored fecha
        // exactly.
        db.delete("telvorix_bandeja", "fecha=? and subido = 1", new String[]{fecha});
    }

    /**
     * Chooses the tray set by option. 1 lists rows with recepcion = 0, and every other value,
     * including 0 or 2, lists rows with recepcion = 1. Rows come newest fecha_hora first.
     */
    public final List listByRecepcion(int option) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // ifnull gives capataz and chofer an empty string, folio '0', and the category name 'sin
        // categoría' when no categoria_telvorix row matches. nombre_cuartel has no default and is
        // null when the cuartel id is unknown.
        StringBuilder sb = new StringBuilder("select  a.fecha_hora,  a.fecha,  a.hora,  a.temporada,  a.fundo,  a.zona,  ifnull(a.capataz,''),  ifnull(a.chofer,''), ifnull( a.folio,'0'),  a.cuartel,  a.cultivo,  a.variedad,  a.cantidad,  a.peso,  a.observacion,  a.recepcion,a.tipo_categoria,( select nombre_cuartel from cuarteles where id_cuartel = a.cuartel)  as nombre_cuartel,ifnull((select descripcion from categoria_telvorix where id_interno = a.tipo_categoria),'sin categoría') as nombre_categoria   FROM telvorix_bandeja a where recepcion =");
        sb.append(option == 1 ? '0' : "1");
        sb.append(" order by fecha_hora desc ");
        Cursor rawQuery = db.rawQuery(sb.toString(), null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        if (rawQuery.moveToFirst()) {
            do {
                // All 19 columns are read as strings, in select order, into the long BinIntake
                // constructor. Adding or reordering a select column shifts every later argument.
                arrayList.add(new BinIntake(rawQuery.getString(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getString(6), rawQuery.getString(7), rawQuery.getString(8), rawQuery.getString(9), rawQuery.getString(10), rawQuery.getString(11), rawQuery.getString(12), rawQuery.getString(13), rawQuery.getString(14), rawQuery.getString(15), rawQuery.getString(16), rawQuery.getString(17), rawQuery.getString(18)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Sums cantidad over every tray of that date, whatever its recepcion or subido flag. An
     * aggregate with no GROUP BY always yields one row, and ifnull turns the sum of no rows into
     * 0. A date with no trays therefore returns "0", and trays of 3 and 4 return "7".
     */
    public final String sumCantidadByFecha(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        String total = "0";
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select ifnull(sum(cantidad),0) from telvorix_bandeja where fecha=?", new String[]{fecha});
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026re fecha='$fecha'\", null)");
        if (rawQuery.moveToNext()) {
            total = rawQuery.getString(0);
            Intrinsics.checkNotNullExpressionValue(total, "c.getString(0)");
        }
        rawQuery.close();
        return total;
    }

    /**
     * Same pattern as sumCantidadByFecha, applied to peso, with "0" for a date that has no trays.
     */
    public final String sumPesoByFecha(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        String total = "0";
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select ifnull(sum(peso),0) from telvorix_bandeja where fecha=?", new String[]{fecha});
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026re fecha='$fecha'\", null)");
        if (rawQuery.moveToNext()) {
            total = rawQuery.getString(0);
            Intrinsics.checkNotNullExpressionValue(total, "c.getString(0)");
        }
        rawQuery.close();
        return total;
    }

    /**
     * The argument is compared with fecha_hora, not fecha, and only among trays with recepcion
     * '1'. The result is true when at least one such row exists.
     */
    public final boolean existsByFechaHora(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select fecha_hora from telvorix_bandeja where  fecha_hora=? and recepcion ='1'", new String[]{fecha});
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        boolean moveToFirst = rawQuery.moveToFirst();
        rawQuery.close();
        return moveToFirst;
    }

    /**
     * Writes a telvorix entry with recepcion '0', actualizar '1' and an empty jefe. The Object[]
     * order follows the placeholders, so campo lands in campo and user in user after the fixed
     * jefe literal.
     */
    public final void insertTelvorixWithFechaHora(String fecha, String hora, String welnolin, String campo, String user, String cantidad, String cuartel, String categoria, String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(welnolin, "welnolin");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(categoria, "categoria");
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        AppSofia.getSQLiteDatabase().execSQL("INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion)values(?,?,?,?,?,?,'',?,?,'1',?,'0')", new Object[]{fecha_hora, fecha, hora, welnolin, cuartel, cantidad, campo, user, categoria});
    }

    public final void insertTelvorixWelnolin(String nWelnolin, int cuartel, String campo, String usuario, int categoria, String fechaHora, String cantidad) {
        Intrinsics.checkNotNullParameter(nWelnolin, "nWelnolin");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(usuario, "usuario");
        Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        // fecha and hora come from WorkerUtils at the moment of the call, while fecha_hora comes
        // from the caller, so the two can differ. cuartel and categoria are stored as their
        // decimal text; for example, 12 becomes "12".
        AppSofia.getSQLiteDatabase().execSQL("INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion)values(?,?,?,?,?,?,'',?,?,'1',?,'0')", new Object[]{fechaHora, new WorkerUtils().currentDate(), new WorkerUtils().currentTime(), nWelnolin, String.valueOf(cuartel), cantidad, campo, usuario, String.valueOf(categoria)});
    }

    /**
     * Unlike the two inserts above, this one sets codigo_qr and tipo 1 and leaves fecha_hora and
     * jefe out of the column list. recepcion stays '0'.
     */
    public final void insertTelvorixQr(String fecha, String hora, String welnolin, String campo, String user, String cantidad, String codigo_qr, String cuartel, String categoria) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(welnolin, "welnolin");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(codigo_qr, "codigo_qr");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(categoria, "categoria");
        AppSofia.getSQLiteDatabase().execSQL("INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,cantidad,codigo_qr,cuartel,categoria,tipo)values(?,?,?,?,?,'1','0',?,?,?,?,1)", new Object[]{fecha, hora, welnolin, campo, user, cantidad, codigo_qr, cuartel, categoria});
    }

    /**
     * These recepcion '1' rows are what listTelvorixByFecha and listCountByFecha read back.
     */
    public final void insertTelvorixRecepcion(String fecha, String hora, String campo, String user, String cantidad, String codigoUnico) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(codigoUnico, "codigoUnico");
        // A reception row has welnolin '0' and recepcion '1'. The amount goes into total rather
        // than cantidad, and codigoUnico is stored in codigo_qr.
        AppSofia.getSQLiteDatabase().execSQL("INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,total,codigo_qr,tipo)values(?,?,'0',?,?,'1','1',?,?,1)", new Object[]{fecha, hora, campo, user, cantidad, codigoUnico});
    }

    /**
     * fecha is not null-checked. String.valueOf turns null into the text "null", which matches
     * only a row stored with that text.
     */
    public final List listTelvorixByFecha(String fecha) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        Cursor rawQuery = db.rawQuery("select codigo_qr,fecha,hora,actualizar from telvorix where recepcion='1' and fecha =?  order by fecha DESC ", new String[]{String.valueOf(fecha)});
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        if (rawQuery.moveToFirst()) {
            do {
                // Each CatalogItem gets 0, fecha, hora and codigo_qr, plus a flag that is true
                // only when actualizar is 0. Every insert in this class writes '1', so rows fresh
                // from them give false.
                arrayList.add(new CatalogItem(0, rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(0), rawQuery.getInt(3) == 0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Lists trays with recepcion '0' for one date, latest hora first, using the seven-value
     * BinIntake.
     */
    public final List listBandejaByFecha(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // Unlike listByRecepcion, the cuartel and category name subqueries have no ifnull, so an
        // unknown id reaches BinIntake as null. subido is passed through as text.
        Cursor rawQuery = db.rawQuery("select fecha,hora,(select nombre_cuartel from cuarteles where id_cuartel =cuartel),cantidad,peso,(select descripcion from categoria_telvorix where id_interno = tipo_categoria),subido from telvorix_bandeja where recepcion='0' and fecha =? order by hora desc ", new String[]{fecha});
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(new BinIntake(rawQuery.getString(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getString(6)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Counts non-null codigo_qr values among recepcion '1' rows per date, newest date first. Two
     * receptions on one date give CatalogItem(2, that date).
     */
    public final List listCountByFecha() {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select count(codigo_qr),fecha from telvorix where recepcion='1' GROUP BY fecha order by fecha DESC ", null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(new CatalogItem(rawQuery.getInt(0), rawQuery.getString(1)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Totals cantidad and peso per date across all trays, with no recepcion or subido filter,
     * newest date first. The cantidad sum is read as an int and the peso sum as a double.
     */
    public final List listResumenPorFecha() {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select sum(cantidad),sum(peso),fecha from telvorix_bandeja GROUP BY fecha order by fecha DESC ", null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        if (rawQuery.moveToFirst()) {
            do {
                arrayList.add(new CatalogItem(rawQuery.getInt(0), Double.valueOf(rawQuery.getDouble(1)), rawQuery.getString(2)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Writes a tray without capataz, chofer, folio, observacion or recepcion, so those columns are
     * left unset by this insert.
     */
    public final void insertTelvorixParcial(String fecha, String fecha_hora, String hora, String temporada, String fundo, String zona, String cuartel, String cultivo, String variedad, String cantidad, String tipo_categoria, String peso) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(temporada, "temporada");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        Intrinsics.checkNotNullParameter(zona, "zona");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(cultivo, "cultivo");
        Intrinsics.checkNotNullParameter(variedad, "variedad");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(tipo_categoria, "tipo_categoria");
        Intrinsics.checkNotNullParameter(peso, "peso");
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha_hora", fecha_hora);
        contentValues.put("fecha", fecha);
        contentValues.put("hora", hora);
        contentValues.put("temporada", temporada);
        contentValues.put("fundo", fundo);
        contentValues.put("zona", zona);
        contentValues.put("cuartel", cuartel);
        contentValues.put("cultivo", cultivo);
        contentValues.put("variedad", variedad);
        // Only an empty string becomes "0": "" is stored as "0", "12" as "12", and a single space
        // is stored unchanged.
        contentValues.put("cantidad", cantidad.length() == 0 ? "0" : cantidad);
        contentValues.put("tipo_categoria", tipo_categoria);
        contentValues.put("peso", peso.length() == 0 ? "0" : peso);
        AppSofia.getSQLiteDatabase().insert("telvorix_bandeja", null, contentValues);
    }

    // Variante con valores por defecto: los bits 32768 y 65536 de mask dejan peso y recepcion en "0".
    public static /* synthetic */ void insertBandejaDefault(TelvorixBandejaDao dao, String fecha_hora, String fecha, String hora, String temporada, String fundo,
                                             String zona, String capataz, String chofer, String folio, String cuartel, String cultivo,
                                             String variedad, String cantidad, String tipo_categoria, String observacion, String peso,
                                             String recepcion, int mask, Object marker) {
        // Bit 15 (32768) matches peso, the sixteenth value argument, and bit 16 (65536) matches
        // recepcion, the seventeenth. Mask 98304 sets both to "0", and mask 0 forwards the given
        // values.
        if ((32768 & mask) != 0) {
            peso = "0";
        }
        if ((mask & 65536) != 0) {
            recepcion = "0";
        }
        dao.insertBandeja(fecha_hora, fecha, hora, temporada, fundo, zona, capataz, chofer, folio, cuartel, cultivo, variedad, cantidad, tipo_categoria, observacion, peso, recepcion);
    }

    /**
     * Unlike insertTelvorixParcial, this method stores values exactly as given, with no empty-to-"0"
     * mapping.
     */
    public final void insertBandeja(String fecha_hora, String fecha, String hora, String temporada, String fundo, String zona, String capataz, String chofer, String folio, String cuartel, String cultivo, String variedad, String cantidad, String tipo_categoria, String observacion, String peso, String recepcion) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(temporada, "temporada");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        Intrinsics.checkNotNullParameter(zona, "zona");
        Intrinsics.checkNotNullParameter(capataz, "capataz");
        Intrinsics.checkNotNullParameter(chofer, "chofer");
        Intrinsics.checkNotNullParameter(folio, "folio");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(cultivo, "cultivo");
        Intrinsics.checkNotNullParameter(variedad, "variedad");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(tipo_categoria, "tipo_categoria");
        Intrinsics.checkNotNullParameter(observacion, "observacion");
        Intrinsics.checkNotNullParameter(peso, "peso");
        Intrinsics.checkNotNullParameter(recepcion, "recepcion");
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha_hora", fecha_hora);
        contentValues.put("fecha", fecha);
        contentValues.put("hora", hora);
        contentValues.put("temporada", temporada);
        contentValues.put("fundo", fundo);
        contentValues.put("zona", zona);
        contentValues.put("capataz", capataz);
        contentValues.put("chofer", chofer);
        contentValues.put("folio", folio);
        contentValues.put("cuartel", cuartel);
        contentValues.put("cultivo", cultivo);
        contentValues.put("variedad", variedad);
        contentValues.put("cantidad", cantidad);
        contentValues.put("tipo_categoria", tipo_categoria);
        contentValues.put("peso", peso);
        contentValues.put("observacion", observacion);
        // recepcion is stored as given. "1" makes the tray visible to existsByFechaHora and to
        // listByRecepcion with an option other than 1, while "0" makes it visible to
        // listBandejaByFecha.
        contentValues.put("recepcion", recepcion);
        AppSofia.getSQLiteDatabase().insert("telvorix_bandeja", null, contentValues);
    }

    /**
     * Empty amounts are stored as "0", as in insertTelvorixParcial.
     */
    public final void updateBandeja(BinIntake item, String cantidad, String peso) {
        // item supplies only fecha and hora for the match. String.valueOf turns a null from either
        // into the text "null".
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        Intrinsics.checkNotNullParameter(peso, "peso");
        ContentValues contentValues = new ContentValues();
        // An empty cantidad with a peso of "8.2" stores cantidad "0" and peso "8.2". The length <=
        // 0 test is true only for the empty string.
        contentValues.put("cantidad", cantidad.length() <= 0 ? "0" : cantidad);
        contentValues.put("peso", peso.length() <= 0 ? "0" : peso);
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // Rows are matched by fecha and hora among the unsynchronized trays the detail lists, so a
        // synchronized or received tray sharing that date and time keeps its cantidad and peso.
        db.update("telvorix_bandeja", contentValues, "fecha =? and hora = ? and subido = 0 and recepcion = '0' ", new String[]{String.valueOf(item.getFecha()), String.valueOf(item.getHora())});
    }

    /**
     * codigo_qr is not null-checked, and a null becomes the text "null". Every telvorix row
     * matching all three values is removed, of either recepcion kind, so duplicate entries go
     * together.
     */
    public final void deleteTelvorix(String codigo_qr, String fecha, String hora) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        // codigo_qr is the QR's text, e.g. "QR-7001", compared as text. fecha and hora
        // must also match.
        AppSofia.getSQLiteDatabase().execSQL("delete from telvorix where codigo_qr =? and fecha =? and hora =?", new Object[]{String.valueOf(codigo_qr), fecha, hora});
    }
}
