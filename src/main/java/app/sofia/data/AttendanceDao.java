/*
 * Keeps the asistencia_ attendance table of the shared writable database, where each row is one
 * trabajador on one fecha in one campo, with up to two entry and two exit times, and cerrada='no'
 * marks it as still open. The check methods (hasOpenEntry, hasNoOpenEntry, isExitPending,
 * isSecondEntryPending, isSecondExitPending) inspect that open row and tell a caller which write
 * comes next. insertEntry or insertExit create the row, and the update methods fill in the second
 * entry and the exits. The list methods read rows back for day, worker and period views, and the
 * static $default helpers fill in omitted arguments before delegating.
 */
package app.sofia.data;

import app.data.AttendanceRecord;
import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.LaborEntry;

import app.database.WorkerUtils;

import android.database.Cursor;
import android.util.Log;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceDao {
    public AttendanceDao() {
    }

    // The *$default helpers apply the default argument values picked by the bit mask.
    public static List listPeriods$default(AttendanceDao attendanceDao, String campo, String rut, int mask, Object marker) {
        // Bit 1<<i stands for parameter i of the target method, counting from campo at 0, so 2 is
        // rut. An omitted rut becomes "" and listPeriods then covers every worker.
        if ((mask & 2) != 0) {
            rut = "";
        }
        return attendanceDao.listPeriods(campo, rut);
    }

    public static void insertEntry$default(AttendanceDao attendanceDao, String campo, String fecha, String rut, String hora1, String hora2, String usuario, int labor, int cuartel, String ubicacion_entrada, String ubicacion_entrada2, int clasificacion, String foto1, String foto2, int origenCaptura, int conFoto, int mask, Object marker) {
        // foto1 and foto2 are parameters 11 and 12 (bits 2048 and 4096). origenCaptura is
        // parameter 13 (8192) and defaults to 1, and conFoto is parameter 14 (16384) and defaults
        // to 0.
        if ((mask & 2048) != 0) {
            foto1 = "";
        }
        if ((mask & 4096) != 0) {
            foto2 = "";
        }
        if ((mask & 8192) != 0) {
            origenCaptura = 1;
        }
        if ((mask & 16384) != 0) {
            conFoto = 0;
        }
        attendanceDao.insertEntry(campo, fecha, rut, hora1, hora2, usuario, labor, cuartel, ubicacion_entrada, ubicacion_entrada2, clasificacion, foto1, foto2, origenCaptura, conFoto);
    }

    public static void insertExit$default(AttendanceDao attendanceDao, String campo, String fecha, String rut, String hora, String usuario, int labor, int cuartel, String ubicacion_salida, int clasificacion, String foto, int origenCaptura, int conFoto, int mask, Object marker) {
        // foto is parameter 9 (bit 512) and conFoto is parameter 11 (bit 2048); origenCaptura at
        // 10 has no default, so bit 1024 is not checked.
        if ((mask & 512) != 0) {
            foto = "";
        }
        if ((mask & 2048) != 0) {
            conFoto = 0;
        }
        attendanceDao.insertExit(campo, fecha, rut, hora, usuario, labor, cuartel, ubicacion_salida, clasificacion, foto, origenCaptura, conFoto);
    }

    public static void updateSecondEntry$default(AttendanceDao attendanceDao, String hora, String ubicacion_entrada2, String rut, String fecha, String foto, int mask, Object marker) {
        // foto is parameter 4, hence bit 16.
        if ((mask & 16) != 0) {
            foto = "";
        }
        attendanceDao.updateSecondEntry(hora, ubicacion_entrada2, rut, fecha, foto);
    }

    public static void updateExit$default(AttendanceDao attendanceDao, String hora, String rut, String fecha, String campo, String ubicacion_salida, String foto, int mask, Object marker) {
        // foto is parameter 5, hence bit 32; updateSecondExit$default below uses the same
        // position.
        if ((mask & 32) != 0) {
            foto = "";
        }
        attendanceDao.updateExit(hora, rut, fecha, campo, ubicacion_salida, foto);
    }

    public static void updateSecondExit$default(AttendanceDao attendanceDao, String hora, String rut, String fecha, String campo, String ubicacion_salida2, String foto, int mask, Object marker) {
        if ((mask & 32) != 0) {
            foto = "";
        }
        attendanceDao.updateSecondExit(hora, rut, fecha, campo, ubicacion_salida2, foto);
    }

    // Time elapsed since the given hour; inside the first hour the rest of that hour is returned and flagged.
    public final ClockTime remainingTime(String hora) {
        Intrinsics.checkNotNullParameter(hora, "hora");
        WorkerUtils workerUtils = new WorkerUtils();
        // An empty hora returns (0, 0, false) without parsing; any other value must be in the form
        // WorkerUtils.parseTime reads.
        if (!Intrinsics.areEqual(hora, "")) {
            Date salida = workerUtils.parseTime(hora);
            Date out = workerUtils.parseTime(workerUtils.currentTime());
            // diff is in milliseconds and is negative when hora is later than the current time.
            long diff = out.getTime() - salida.getTime();
            Calendar cCalendar = Calendar.getInstance();
            // The Calendar treats diff as an instant and is read in the default time zone, so
            // minutos and segundos are taken as the minute-of-hour and second-of-minute of diff,
            // and whole hours are dropped.
            cCalendar.setTimeInMillis(diff);
            int minutos = cCalendar.get(12);
            int segundos = cCalendar.get(13);
            long totalSegundos = diff / 1000;
            // Example: hora 08:00 and now 08:20 give diff 1,200,000 ms, totalSegundos 1200,
            // minutos 20 and segundos 0, so the result is (60, 39, true). At 09:30 totalSegundos
            // is 5400 and the result is (0, 30, false); a zero or negative difference also takes
            // the false branch.
            if (totalSegundos <= ((long) 3600) && totalSegundos > ((long) 0)) {
                return new ClockTime(60 - segundos, 59 - minutos, true);
            }
            return new ClockTime(segundos, minutos, false);
        }
        return new ClockTime(0, 0, false);
    }

    public final boolean isSecondEntryPending(String rut, String fecha, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Log.e("ddd", fecha);
        // Only the first open row is read if several match. getString gives null for a NULL
        // column, and null never equals "", so a NULL hora_entrada2 counts as not pending, as does
        // having no open row.
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select hora_entrada2  from asistencia_  where trabajador=? and fecha=?   and campo=? and cerrada='no'   ", new String[]{rut, fecha, campo});
        if (cCursor.moveToFirst()) {
            boolean pending = Intrinsics.areEqual(cCursor.getString(0), "");
            cCursor.close();
            return pending;
        }
        cCursor.close();
        return false;
    }

    public final boolean hasNoOpenEntry(String rut, String fecha, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // This is the exact negation of hasOpenEntry: it is true when no row for this worker, date
        // and campo still has cerrada='no', whatever its times.
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select hora_entrada from asistencia_   where trabajador=? and fecha=?   and campo=? and cerrada='no' ", new String[]{rut, fecha, campo});
        boolean found = cCursor.moveToFirst();
        cCursor.close();
        return !found;
    }

    public final boolean hasOpenEntry(String rut, String fecha, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select * from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no' ", new String[]{rut, fecha, campo});
        boolean found = cCursor.moveToFirst();
        cCursor.close();
        return found;
    }

    /**
     * Pending means the open row's hora_salida is "" and its morning entry was taken; an
     * afternoon-only row (entry in hora_entrada2) has its exit in hora_salida2. Having no open row
     * gives false.
     */
    public final boolean isExitPending(String rut, String fecha, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select hora_salida,hora_entrada from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", new String[]{rut, fecha, campo});
        if (cCursor.moveToFirst()) {
            // A NULL hora_salida reads as null, which does not equal "", so such a row counts as
            // not pending.
            boolean pending = Intrinsics.areEqual(cCursor.getString(0), "") && !Intrinsics.areEqual(cCursor.getString(1), "");
            cCursor.close();
            return pending;
        } else {
            cCursor.close();
            return false;
        }
    }

    public final boolean isSecondExitPending(String rut, String fecha, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // Only the first open row is read; with no open row the method falls through to the close
        // and returns false.
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select hora_salida,hora_salida2 from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", new String[]{rut, fecha, campo});
        if (cCursor.moveToFirst()) {
            try {
                String f_incial = cCursor.getString(0);
                // A NULL hora_salida makes this check throw NullPointerException, and the catch
                // below turns that into a false result; the same holds for anything remainingTime
                // throws.
                Intrinsics.checkNotNullExpressionValue(f_incial, "c.getString(0)");
                // remainingTime flags a first exit less than an hour old, and while it is flagged
                // the second exit is not pending. Example: first exit 12:00 and now 12:40 gives
                // false. An empty hora_salida comes back unflagged, so the result then rests on
                // hora_salida2 alone.
                if (!remainingTime(f_incial).isActive()) {
                    boolean pending = Intrinsics.areEqual(cCursor.getString(1), "");
                    cCursor.close();
                    return pending;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line is reached when no row is open, when the first exit is still within its hour,
        // or after an exception, and the cursor is closed on each of these paths.
        cCursor.close();
        return false;
    }

    public final List listDaySummaries(String campo, String ano, String mes) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(ano, "ano");
        Intrinsics.checkNotNullParameter(mes, "mes");
        List days = new ArrayList();
        // The query returns one row per fecha, newest first. count() skips only NULLs, so
        // empty-string times are still counted, and count(fecha) is the number of rows for that
        // day.
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select count(hora_entrada), count(hora_salida), count(fecha) , fecha from asistencia_  where  campo=? and ano =? and mes=?  GROUP BY fecha  ORDER BY fecha DESC", new String[]{campo, ano, mes});
        if (cCursor.moveToFirst()) {
            do {
                // The entry count is read as an int, while the exit count and row count are read
                // as strings, as this CatalogItem constructor takes them.
                days.add(new CatalogItem(cCursor.getInt(0), cCursor.getString(1), cCursor.getString(2), cCursor.getString(3)));
            } while (cCursor.moveToNext());
        }
        cCursor.close();
        return days;
    }

    public final List listByDate(String campo, String fecha) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        List records = new ArrayList();
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select trabajador,hora_entrada,hora_salida,fecha,hora_entrada2,hora_salida2 from asistencia_ where  campo=? and fecha = ?  ORDER BY fecha DESC", new String[]{campo, fecha});
        if (cCursor.moveToFirst()) {
            do {
                String rut = cCursor.getString(0);
                String hora_entrada = cCursor.getString(1);
                String hora_salida = cCursor.getString(2);
                String fecha2 = cCursor.getString(3);
                String hora_entrada2 = cCursor.getString(4);
                String hora_salida2 = cCursor.getString(5);
                // A WorkerRepository lookup runs for each row to build the display name; when no
                // worker matches, the name is a single space, an empty first name and surname
                // joined by " ".
                WorkerRepository repositorioTrabajador = new WorkerRepository();
                Intrinsics.checkNotNullExpressionValue(rut, "rut");
                LaborEntry trabajador = repositorioTrabajador.findByRutAndField(rut, campo);
                // Only the first entry and exit are replaced by "----" when empty; the second pair
                // is passed through unchanged, including null.
                if (Intrinsics.areEqual(hora_salida, "")) {
                    hora_salida = "----";
                }
                if (Intrinsics.areEqual(hora_entrada, "")) {
                    hora_entrada = "----";
                }
                String primary_value = "";
                records.add(new AttendanceRecord(rut, (trabajador == null ? "" : trabajador.getNombre()) + " " + (trabajador == null ? primary_value : trabajador.getApellidoPaterno()), hora_entrada, hora_salida, hora_entrada2, hora_salida2, fecha2));
            } while (cCursor.moveToNext());
        }
        cCursor.close();
        return records;
    }

    public final List listByWorker(String campo, String ano, String mes, String rut) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(ano, "ano");
        Intrinsics.checkNotNullParameter(mes, "mes");
        Intrinsics.checkNotNullParameter(rut, "rut");
        List records = new ArrayList();
        // The arguments are passed as campo, rut, ano, mes to match the placeholder order, not the
        // method's parameter order.
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select trabajador,hora_entrada,hora_salida,fecha,hora_entrada2,hora_salida2 from asistencia_ where  campo=? and trabajador = ? and ano =? and mes = ?  ORDER BY fecha DESC", new String[]{campo, rut, ano, mes});
        if (cCursor.moveToFirst()) {
            do {
                String trabajador = cCursor.getString(0);
                String hora_entrada = cCursor.getString(1);
                String hora_salida = cCursor.getString(2);
                String fecha = cCursor.getString(3);
                String hora_entrada2 = cCursor.getString(4);
                String hora_salida2 = cCursor.getString(5);
                if (Intrinsics.areEqual(hora_salida, "")) {
                    hora_salida = "----";
                }
                if (Intrinsics.areEqual(hora_entrada, "")) {
                    hora_entrada = "----";
                }
                records.add(new AttendanceRecord(trabajador, "", hora_entrada, hora_salida, hora_entrada2, hora_salida2, fecha));
            } while (cCursor.moveToNext());
        }
        cCursor.close();
        return records;
    }

    public final List<CatalogItem> listPeriods(String campo, String rut) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(rut, "rut");
        List<CatalogItem> periods = new ArrayList<>();
        // An empty rut drops both the trabajador filter and its argument, which keeps the
        // placeholder count equal to args.length; a non-empty rut limits the periods to that
        // worker.
        String[] args = rut.length() == 0 ? new String[]{campo} : new String[]{campo, rut};
        Cursor cCursor = AppSofia.getWritableDb().rawQuery("select trabajador , ano , mes from asistencia_ where   campo=? " + (rut.length() == 0 ? "" : " and trabajador = ?") + "  GROUP BY ano, mes Order by fecha", args);
        if (cCursor.moveToFirst()) {
            do {
                // Grouping by ano and mes gives one item per year-month that has data, built from
                // ano and mes only.
                periods.add(new CatalogItem(cCursor.getString(1), cCursor.getString(2)));
            } while (cCursor.moveToNext());
        }
        cCursor.close();
        return periods;
    }

    public final void insertEntry(String campo, String fecha, String rut, String hora1, String hora2, String usuario, int labor, int cuartel, String ubicacion_entrada, String ubicacion_entrada2, int clasificacion, String foto1, String foto2, int origenCaptura, int conFoto) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(hora1, "hora1");
        Intrinsics.checkNotNullParameter(hora2, "hora2");
        Intrinsics.checkNotNullParameter(usuario, "usuario");
        Intrinsics.checkNotNullParameter(ubicacion_entrada, "ubicacion_entrada");
        Intrinsics.checkNotNullParameter(ubicacion_entrada2, "ubicacion_entrada2");
        Intrinsics.checkNotNullParameter(foto1, "foto1");
        Intrinsics.checkNotNullParameter(foto2, "foto2");
        // labor, cuartel, clasificacion, origenCaptura and conFoto are ints spliced into the SQL
        // text, with labor and cuartel quoted as text literals. The twelve ? are bound from the
        // array below in column-list order. The new row starts open (cerrada 'no') with actualizar
        // '1', and conFoto is stored in column foto.
        String STR_INSERT_ENTRY = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_entrada2,user,actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_entrada,ubicacion_entrada2,clasificacion,foto_entrada,foto_entrada2,origen_captura,foto)values(?,?,?,?,?,?,'1','no',?,?,'" + labor + "','" + cuartel + "',?,?," + clasificacion + ",?,?," + origenCaptura + "," + conFoto + ")";
        // mes and ano are derived from fecha by WorkerUtils.monthName and firstSplitPart, so fecha
        // must be in the format those helpers read. listDaySummaries, listByWorker and listPeriods
        // filter on these two columns.
        AppSofia.getWritableDb().execSQL(STR_INSERT_ENTRY, new Object[]{campo, fecha, rut, hora1, hora2, usuario, new WorkerUtils().monthName(fecha), new WorkerUtils().firstSplitPart(fecha), ubicacion_entrada, ubicacion_entrada2, foto1, foto2});
    }

    public final void insertExit(String campo, String fecha, String rut, String hora, String usuario, int labor, int cuartel, String ubicacion_salida, int clasificacion, String foto, int origenCaptura, int conFoto) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(usuario, "usuario");
        Intrinsics.checkNotNullParameter(ubicacion_salida, "ubicacion_salida");
        Intrinsics.checkNotNullParameter(foto, "foto");
        // This creates a row holding only an exit, because hora_entrada and hora_entrada2 are not
        // written. The nine ? bind campo, fecha, rut, hora, usuario, mes, ano, ubicacion_salida
        // and foto in that order.
        String STR_INSERT_EXIT = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_salida,user,actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_salida,clasificacion,foto_salida,origen_captura,foto)values(?,?,?,?,?,'1','no',?,?,'" + labor + "','" + cuartel + "',?," + clasificacion + ",?," + origenCaptura + "," + conFoto + ")";
        AppSofia.getWritableDb().execSQL(STR_INSERT_EXIT, new Object[]{campo, fecha, rut, hora, usuario, new WorkerUtils().monthName(fecha), new WorkerUtils().firstSplitPart(fecha), ubicacion_salida, foto});
    }

    public final void updateSecondEntry(String hora, String ubicacion_entrada2, String rut, String fecha, String foto) {
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(ubicacion_entrada2, "ubicacion_entrada2");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(foto, "foto");
        // Unlike the other updates, this one matches on trabajador and fecha only, so every row
        // for that worker and day is changed, whatever its campo or cerrada value.
        String STR_UPDATE_ENTRY2 = "Update asistencia_ set hora_entrada2 =?,ubicacion_entrada2=?,foto_entrada2=?  where trabajador =? and fecha = ? ";
        AppSofia.getWritableDb().execSQL(STR_UPDATE_ENTRY2, new Object[]{hora, ubicacion_entrada2, foto, rut, fecha});
    }

    public final void updateExit(String hora, String rut, String fecha, String campo, String ubicacion_salida, String foto) {
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(ubicacion_salida, "ubicacion_salida");
        Intrinsics.checkNotNullParameter(foto, "foto");
        // Only rows still open for this worker, date and campo are touched. cerrada stays 'no', so
        // the row remains open after the exit is recorded, and actualizar is set to '1'.
        String STR_UPDATE_EXIT = "UPDATE asistencia_ set hora_salida=?, cerrada='no' , actualizar ='1',ubicacion_salida=?,foto_salida=? where trabajador=? and fecha=? and campo=?  and cerrada='no' ";
        AppSofia.getWritableDb().execSQL(STR_UPDATE_EXIT, new Object[]{hora, ubicacion_salida, foto, rut, fecha, campo});
    }

    public final void updateSecondExit(String hora, String rut, String fecha, String campo, String ubicacion_salida2, String foto) {
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(ubicacion_salida2, "ubicacion_salida2");
        Intrinsics.checkNotNullParameter(foto, "foto");
        // This follows the same rule as updateExit but writes the second exit columns; with no
        // open row nothing changes and no error is raised.
        String STR_UPDATE_EXIT2 = "UPDATE asistencia_ set hora_salida2=?, cerrada='no' , actualizar ='1',ubicacion_salida2=?,foto_salida2=? where trabajador=? and fecha=? and campo=?  and cerrada='no' ";
        AppSofia.getWritableDb().execSQL(STR_UPDATE_EXIT2, new Object[]{hora, ubicacion_salida2, foto, rut, fecha, campo});
    }
}
