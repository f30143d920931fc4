/*
 * Reads and writes the daily-task calendar table in the app's shared SQLite database, obtained
 * from AppSofia on every call. A task covers the days from fecha_inicio to fecha_termino, or only
 * fecha_inicio when fecha_termino is not a 10-character date; every query uses this same range
 * test. getMonthStatus calls getDayStatus for each day that has tasks, producing per-day
 * completion flags from the visit start and end stamps that updateVisitStamp writes. Rows are
 * keyed by id_interno, allocated by nextId on insert, and update and delete also match on opc.
 */
package app.sofia.data;

import app.data.CatalogItem;
import app.data.TareaDiariaCalendario;
import app.database.WorkerUtils;

import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for the daily-task calendar (`tareas_diarias_calendario`).
 */
public final class TaskCalendarDao {


    /**
     * Returns the day of month paired with whether every task covering that date counts as
     * visited; with no tasks both counters stay 0, so the flag is true. For example, 3 covering
     * tasks with 2 visited gives false.
     */
    public final CatalogItem getDayStatus(LocalDate date) {
        // The BETWEEN test compares text, which orders correctly only because both sides use the
        // yyyy-MM-dd form.
        String fecha = date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Columns 0 and 1 are 1 when the start or end visit date has 10 characters, meaning it has
        // been stamped; no user filter is applied, so all tasks on the date are counted.
        Cursor cursor = cl.reset.guillermo.appsofia.controlador.general.AppSofia.getSQLiteDatabase().rawQuery("select (LENGTH(fecha_inicio_visita)  =  10) , (LENGTH(fecha_termino_visita) = 10),fecha_inicio from tareas_diarias_calendario where '" + fecha + "' BETWEEN fecha_inicio AND ( case when LENGTH(fecha_termino) = 10 THEN fecha_termino ELSE fecha_inicio end) ", null);
        int total = 0;
        int visitadas = 0;
        if (cursor.moveToFirst()) {
            do {
                // Counted as visited when start and end are both stamped, or only one is and the session's visit mode is 0
                if ((cursor.getInt(0) == 1 && cursor.getInt(1) == 1) || (cursor.getInt(0) != cursor.getInt(1) && cl.reset.guillermo.appsofia.controlador.general.AppSofia.getSession().getTipo() == 0)) {
                    visitadas++;
                }
                total++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The result is built only after the cursor is closed and holds only the day number, not
        // the month.
        return new CatalogItem(date.getDayOfMonth(), total == visitadas);
    }

    /**
     * Expects "usuario" and "fecha" keys in the map; a missing key becomes the text "null" and
     * matches nothing. Results are ordered by id_interno, highest first.
     */
    public List listByUserAndDate(Map parament) {
        LookupQueries q = new LookupQueries();
        List listado = new ArrayList();
        // The date is bound as text, so it must be in the same yyyy-MM-dd form as the stored
        // columns.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select * from tareas_diarias_calendario where usuario_agenda = ? and  ? BETWEEN fecha_inicio AND  ( case when LENGTH(fecha_termino) = 10 THEN fecha_termino ELSE fecha_inicio end)  order by id_interno desc", new String[]{String.valueOf(parament.get("usuario")), String.valueOf(parament.get("fecha"))});
        if (cursor.moveToFirst()) {
            do {
                // Null text columns become "" and null numeric columns become 0; column 13 is read
                // both as an int and as text for q.fieldName, and column 26 is passed ahead of
                // column 25.
                TareaDiariaCalendario vo = new TareaDiariaCalendario(cursor.isNull(0) ? 0 : cursor.getInt(0), cursor.isNull(1) ? "" : cursor.getString(1), cursor.isNull(2) ? "" : cursor.getString(2), cursor.isNull(3) ? "" : cursor.getString(3), cursor.isNull(4) ? "" : cursor.getString(4), cursor.isNull(5) ? "" : cursor.getString(5), cursor.isNull(6) ? "" : cursor.getString(6), cursor.isNull(7) ? "" : cursor.getString(7), cursor.isNull(8) ? "" : cursor.getString(8), cursor.isNull(9) ? "" : cursor.getString(9), cursor.isNull(10) ? "" : cursor.getString(10), cursor.isNull(11) ? "" : cursor.getString(11), cursor.isNull(12) ? "" : cursor.getString(12), cursor.isNull(13) ? 0 : cursor.getInt(13), cursor.isNull(14) ? "" : cursor.getString(14), cursor.isNull(15) ? "" : cursor.getString(15), cursor.isNull(16) ? "" : cursor.getString(16), cursor.isNull(17) ? "" : cursor.getString(17), cursor.isNull(18) ? "" : cursor.getString(18), cursor.isNull(19) ? "" : cursor.getString(19), cursor.isNull(20) ? "" : cursor.getString(20), cursor.isNull(21) ? "" : cursor.getString(21), cursor.isNull(22) ? "" : cursor.getString(22), cursor.isNull(23) ? 0 : cursor.getInt(23), cursor.isNull(24) ? 0 : cursor.getInt(24), cursor.isNull(26) ? 0 : cursor.getInt(26), q.fieldName(cursor.isNull(13) ? "" : cursor.getString(13)), cursor.isNull(25) ? 0 : cursor.getInt(25));
                listado.add(vo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listado;
    }

    /**
     * Expects "id" and "opc" keys; returns null when no row matches both.
     */
    public TareaDiariaCalendario getById(Map parament) {
        TareaDiariaCalendario vo = null;
        // Only the first matching row is used.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select * from tareas_diarias_calendario where id_interno = ? and opc=" + parament.get("opc") + " ", new String[]{String.valueOf(parament.get("id"))});
        if (cursor.moveToFirst()) {
            // Unlike listByUserAndDate, null columns are not replaced with defaults here, and this
            // constructor takes 26 values with no field name lookup.
            vo = new TareaDiariaCalendario(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getInt(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22), cursor.getInt(23), cursor.getInt(24), cursor.getInt(25));
        }
        cursor.close();
        return vo;
    }

    /**
     * Returns one day status for each non-null date in diasMes on which the user has at least one
     * task, in the order of diasMes; days without tasks are left out, so the list can be shorter
     * than the input.
     */
    public final List getMonthStatus(ArrayList diasMes, String usuario) {
        List listado = new ArrayList();
        Iterator it = diasMes.iterator();
        while (it.hasNext()) {
            LocalDate date = (LocalDate) it.next();
            if (date != null) {
                String fecha = date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // count(*) with no GROUP BY returns exactly one row, so the loop below runs once
                // per date.
                Cursor cursor = cl.reset.guillermo.appsofia.controlador.general.AppSofia.getSQLiteDatabase().rawQuery("SELECT count(*),fecha_inicio FROM tareas_diarias_calendario t  WHERE  usuario_agenda = ? and  '" + fecha + "' BETWEEN fecha_inicio AND  ( case when LENGTH(fecha_termino) = 10 THEN fecha_termino ELSE fecha_inicio end)    ", new String[]{String.valueOf(usuario)});
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(0) != 0) {
                            // The status added here comes from getDayStatus, which counts every
                            // task on the date rather than only this user's.
                            listado.add(getDayStatus(date));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return listado;
    }

    /** Returns the highest stored id_interno plus one. */
    public final int nextId() {
        // Starts at 0, so an empty table, or one whose ids are all zero or negative, yields 1.
        int id = 0;
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select id_interno from tareas_diarias_calendario", null);
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getInt(0) > id) {
                    id = cursor.getInt(0);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        id++;
        return id;
    }

    /**
     * Allocates a new id_interno through nextId and always stores opc 1 and estado 1; visit stamps
     * and positions are left unset until updateVisitStamp runs.
     */
    public void insert(TareaDiariaCalendario value) {
        android.content.ContentValues datos = new android.content.ContentValues();
        datos.put("id_interno", Integer.valueOf(nextId()));
        datos.put("titulo", value.getTitulo());
        datos.put("descripcion", value.getDescripcion());
        datos.put("fecha_inicio", value.getFechaInicio());
        datos.put("hora_inicio", value.getHoraInicio());
        datos.put("fecha_termino", value.getFechaTermino());
        datos.put("hora_termino", value.getHoraTermino());
        datos.put("comentario_visita", value.getComentarioVisita());
        datos.put("usuario_creador", value.getUsuarioCreador());
        datos.put("usuario_agenda", value.getUsuarioAgenda());
        datos.put("id_predio_visita", Integer.valueOf(value.getIdPredioVisita()));
        // Because opc is fixed at 1 here, getById, update and delete must be given opc 1 to reach
        // rows created by this method.
        datos.put("opc", 1);
        datos.put("estado", 1);
        AppSofia.getSQLiteDatabase().insert("tareas_diarias_calendario", null, datos);
    }

    /** Stamps the start (opc 1) or end (opc 2) of a visit with the current date, time and position. */
    public final void updateVisitStamp(double latitud, double longitud, int idInterno, int opc) {
        // Any opc other than 1 or 2 writes nothing.
        if (opc == 1) {
            android.content.ContentValues datos = new android.content.ContentValues();
            // getDayStatus treats this stamp as present only when the stored date is 10 characters
            // long.
            datos.put("fecha_inicio_visita", new WorkerUtils().currentDate());
            datos.put("hora_inicio_visita", new WorkerUtils().currentTime());
            // Coordinates are stored as text built with String.valueOf, so for example 1.5 is
            // stored as "1.5".
            datos.put("latitud_inicio_visita", String.valueOf(latitud));
            datos.put("longitud_inicio_visita", String.valueOf(longitud));
            datos.put("estado", 1);
            // Matches on id_interno alone, so every row with that id is stamped whatever its opc.
            AppSofia.getSQLiteDatabase().update("tareas_diarias_calendario", datos, "id_interno = " + idInterno, null);
        } else if (opc == 2) {
            android.content.ContentValues datos = new android.content.ContentValues();
            datos.put("fecha_termino_visita", new WorkerUtils().currentDate());
            datos.put("hora_termino_visita", new WorkerUtils().currentTime());
            datos.put("latitud_termino_visita", String.valueOf(latitud));
            datos.put("longitud_termino_visita", String.valueOf(longitud));
            datos.put("estado", 1);
            AppSofia.getSQLiteDatabase().update("tareas_diarias_calendario", datos, "id_interno = " + idInterno, null);
        }
    }

    /**
     * Rewrites the editable fields and sets estado back to 1; creator, assigned user and visit
     * stamps are left as they were.
     */
    public void update(TareaDiariaCalendario value) {
        android.content.ContentValues datos = new android.content.ContentValues();
        datos.put("titulo", value.getTitulo());
        datos.put("descripcion", value.getDescripcion());
        datos.put("fecha_inicio", value.getFechaInicio());
        datos.put("hora_inicio", value.getHoraInicio());
        datos.put("fecha_termino", value.getFechaTermino());
        datos.put("hora_termino", value.getHoraTermino());
        datos.put("comentario_visita", value.getComentarioVisita());
        datos.put("id_predio_visita", Integer.valueOf(value.getIdPredioVisita()));
        datos.put("estado", 1);
        // Only the row matching both id_interno and opc of the value is changed.
        AppSofia.getSQLiteDatabase().update("tareas_diarias_calendario", datos, "id_interno = " + value.getIdInterno() + " and opc=" + value.getOpc(), null);
    }

    public void delete(TareaDiariaCalendario value) {
        // Removes only the row whose id_interno and opc both match the value.
        AppSofia.getSQLiteDatabase().delete("tareas_diarias_calendario", "id_interno = " + value.getIdInterno() + " and opc=" + value.getOpc(), null);
    }
}
