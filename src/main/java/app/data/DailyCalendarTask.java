/*
 * Stores daily calendar tasks as rows of the tareas_diarias_calendario table and loads them back
 * as DailyCalendarTask objects. Instance methods write through the database handle from
 * AppSofia.getWritableDb(): insert adds a row, save and delete act on one row picked by internal
 * id and option, and markVisit records where and when a visit started or ended. Reads go through
 * the shared TaskQuery: queryTasks builds a filtered cursor, and createTask maps each row to a new
 * object by column position. The finder methods pair these two, so createTask's default positions
 * must stay in step with the column array in queryTasks.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class DailyCalendarTask {
    /**
     * Single shared query helper used by every finder; its constructor is private, so code outside
     * this file reaches TaskQuery only through this field.
     */
    public static final TaskQuery queries = new TaskQuery();
    private long internalId;
    private String title;
    private String description;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String creatorUser;
    private String agendaUser;
    /**
     * Filled only when a task is loaded by createTask; insert and save never write it back.
     */
    private String departmentIds;
    private String userList;
    private int propertyId;
    private String visitStartDate;
    private String visitStartTime;
    private String visitStartLatitude;
    private String visitStartLongitude;
    private String visitEndDate;
    private String visitEndTime;
    private String visitEndLatitude;
    private String visitEndLongitude;
    private String visitComment;
    /**
     * Starts as true, but createTask always overwrites it from the tarea_realizada column.
     */
    private boolean done = true;
    /**
     * Mirrors the opc column; delete and save use it together with internalId to pick the row.
     */
    private int option;
    private int editable;
    private int status;

    /**
     * Reads every id_interno and keeps the largest, then returns it plus one, so an empty table
     * yields 1 and ids 3, 7 and 5 yield 8. Values are read with getInt, so ids are handled as ints
     * here even though internalId is a long. The scan runs on each call, so it costs one full pass
     * over the table per insert.
     */
    public final int nextInternalId() {
        int newInternalId = 0;
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor c = db.rawQuery("select id_interno from tareas_diarias_calendario",null);
        if(c.moveToFirst()) {
            do {
                if(c.getInt(0) > newInternalId) newInternalId = c.getInt(0);
            } while(c.moveToNext());
        }
        // Closed by hand here, unlike the finders, which use try-with-resources.
        c.close();
        return(newInternalId + 1);
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, or -1 if the insert fails. The id_interno
     * chosen here is written only to the row; this object's internalId field is left unchanged.
     */
    public final long insert() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        ContentValues values = new ContentValues();
        // Computed at insert time, so two inserts run at once could both read the same maximum.
        values.put("id_interno", nextInternalId());
        values.put("titulo", title);
        values.put("descripcion", description);
        values.put("fecha_inicio", startDate);
        values.put("hora_inicio", startTime);
        values.put("fecha_termino", endDate);
        values.put("hora_termino", endTime);
        values.put("comentario_visita", visitComment);
        values.put("usuario_creador", creatorUser);
        values.put("usuario_agenda", agendaUser);
        values.put("id_predio_visita", propertyId);
        // New rows always get opc and estado set to 1, whatever option and status hold on this
        // object.
        values.put("opc", 1);
        values.put("estado", 1);
        return db.insert("tareas_diarias_calendario", null, values);
    }

    /**
     * Returns the agenda user's tasks whose date span covers the given day, newest internal id
     * first, or an empty array if none match.
     */
    public final DailyCalendarTask[] findByUserAndDate(String usuario, String fecha) {
        ArrayList arrayList = new ArrayList();
        try (Cursor cursor = queries.queryTasks(usuario, fecha, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    // A mask of 33554431 is 2^25 - 1, so all 25 bits are set and every zero index
                    // is replaced by its default position 0 to 24, which is the order of the
                    // column array in queryTasks.
                    arrayList.add(TaskQuery.createTask$default(queries, cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 33554431, null));
                } while (cursor.moveToNext());
            }
        }
        return (DailyCalendarTask[]) arrayList.toArray(new DailyCalendarTask[0]);
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has both this internalId and this
     * option.
     */
    public final int delete() {
        return AppSofia.getWritableDb().delete(
                "tareas_diarias_calendario",
                "id_interno = " + internalId + " and opc = " + option,
                null
        );
    }

    /**
     * Returns the first row for this id and agenda user, or null when none match; with the DESC
     * ordering and one id, any duplicates share that id anyway.
     */
    public final DailyCalendarTask findByIdAndUser(long id, String usuario) {
        DailyCalendarTask task = null;
        try (Cursor cursor = queries.queryTasks(usuario, null, id, null, null)) {
            if (cursor.moveToFirst()) {
                task = TaskQuery.createTask$default(queries, cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 33554431, null);
            }
        }
        return task;
    }

    /**
     * Filters on the start date only: a task is returned when fecha_inicio falls within the
     * inclusive range, whatever its end date is.
     */
    public final DailyCalendarTask[] findByUserBetween(String usuario, String fechaDesde, String fechaHasta) {
        ArrayList arrayList = new ArrayList();
        try (Cursor cursor = queries.queryTasks(usuario, null, null, fechaDesde, fechaHasta)) {
            if (cursor.moveToFirst()) {
                do {
                    arrayList.add(TaskQuery.createTask$default(queries, cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 33554431, null));
                } while (cursor.moveToNext());
            }
        }
        return (DailyCalendarTask[]) arrayList.toArray(new DailyCalendarTask[0]);
    }

    /**
     * Overwrites the editable columns of the row matching internalId and option, and returns the
     * count of rows updated. Creator and agenda users are not in this update, so they keep their
     * stored values.
     */
    public final int save() {
        ContentValues values = new ContentValues();
        values.put("titulo", title);
        values.put("descripcion", description);
        values.put("fecha_inicio", startDate);
        values.put("hora_inicio", startTime);
        values.put("fecha_termino", endDate);
        values.put("hora_termino", endTime);
        values.put("comentario_visita", visitComment);
        values.put("id_predio_visita", propertyId);
        values.put("estado", 1);
        SQLiteDatabase db = AppSofia.getWritableDb();
        return db.update("tareas_diarias_calendario", values, "id_interno = " + internalId + " and opc=" + option, null);
    }

    /**
     * Type 1 stamps the visit start and type 2 the visit end with the current date, current time
     * and the given coordinates; any other type changes nothing and returns -1. The row is matched
     * on id_interno alone, not on opc, so every row with this internal id is updated.
     */
    public final int markVisit(double latitude, double longitude, int type) {
        ContentValues values;
        SQLiteDatabase db;
        if (type == 1) {
            values = new ContentValues();
            values.put("fecha_inicio_visita", new WorkerUtils().currentDate());
            values.put("hora_inicio_visita", new WorkerUtils().currentTime());
            // Coordinates are stored as text; String.valueOf(1.5) gives "1.5".
            values.put("latitud_inicio_visita", String.valueOf(latitude));
            values.put("longitud_inicio_visita", String.valueOf(longitude));
            values.put("estado", 1);
            db = AppSofia.getWritableDb();
            return db.update("tareas_diarias_calendario", values, "id_interno = " + internalId, null);
        } else if (type == 2) {
            values = new ContentValues();
            values.put("fecha_termino_visita", new WorkerUtils().currentDate());
            values.put("hora_termino_visita", new WorkerUtils().currentTime());
            values.put("latitud_termino_visita", String.valueOf(latitude));
            values.put("longitud_termino_visita", String.valueOf(longitude));
            values.put("estado", 1);
            db = AppSofia.getWritableDb();
            return db.update("tareas_diarias_calendario", values, "id_interno = " + internalId, null);
        } else return -1;
    }

    /**
     * Builds filtered cursors over the task table and turns cursor rows into task objects.
     */
    public final static class TaskQuery {
        private TaskQuery() {}

        // Replaces each argument whose bit is set in mask by its default value.
        public static /* synthetic */ Cursor queryTasks$default(TaskQuery query, String usuario, String fecha, Long idTarea, String fechaDesde, String fechaHasta, int mask, Object marker) {
            // Bit 1 is not consulted, so usuario always passes through unchanged; bits 2, 4, 8 and
            // 16 null out fecha, idTarea, fechaDesde and fechaHasta in that order.
            return query.queryTasks(usuario, (mask & 2) != 0 ? null : fecha, (mask & 4) != 0 ? null : idTarea,
                    (mask & 8) != 0 ? null : fechaDesde, (mask & 16) != 0 ? null : fechaHasta);
        }

        // Replaces each column index whose bit is set in mask by the default column position.
        public static /* synthetic */ DailyCalendarTask createTask$default(TaskQuery query, Cursor cursor, int idInternoIndex, int tituloIndex, int descripcionIndex, int fechaInicioIndex, int horaInicioIndex,
                                                                           int fechaTerminoIndex, int horaTerminoIndex, int usuarioCreadorIndex, int usuarioAgendaIndex, int departmentIndex,
                                                                           int userListIndex, int calendarIdPredioVisitaIndex, int idInicioVisitaIndex, int horaInicioVisitaIndex,
                                                                           int latitudInicioVisitaIndex, int longitudInicioVisitaIndex, int fechaTerminoVisitaIndex, int horaTerminoVisitaIndex,
                                                                           int latitudTerminoVisitaIndex, int longitudTerminoVisitaIndex, int comentarioVisitaIndex, int tareaRealizadaIndex,
                                                                           int optionIndex, int editableIndex, int statusIndex, int mask, Object marker) {
            // Bit n (counting from 0) selects position n, so each default matches the column's
            // place in the queryTasks projection; mask 1 alone, for example, forces idInternoIndex
            // to 0 and leaves the other indices as passed.
            return query.createTask(cursor, (mask & 1) != 0 ? 0 : idInternoIndex, (mask & 2) != 0 ? 1 : tituloIndex, (mask & 4) != 0 ? 2 : descripcionIndex, (mask & 8) != 0 ? 3 : fechaInicioIndex, (mask & 16) != 0 ? 4 : horaInicioIndex,
                    (mask & 32) != 0 ? 5 : fechaTerminoIndex, (mask & 64) != 0 ? 6 : horaTerminoIndex, (mask & 128) != 0 ? 7 : usuarioCreadorIndex, (mask & 256) != 0 ? 8 : usuarioAgendaIndex, (mask & 512) != 0 ? 9 : departmentIndex,
                    (mask & 1024) != 0 ? 10 : userListIndex, (mask & 2048) != 0 ? 11 : calendarIdPredioVisitaIndex, (mask & 4096) != 0 ? 12 : idInicioVisitaIndex, (mask & 8192) != 0 ? 13 : horaInicioVisitaIndex, (mask & 16384) != 0 ? 14 : latitudInicioVisitaIndex,
                    (mask & 32768) != 0 ? 15 : longitudInicioVisitaIndex, (mask & 65536) != 0 ? 16 : fechaTerminoVisitaIndex, (mask & 131072) != 0 ? 17 : horaTerminoVisitaIndex, (mask & 262144) != 0 ? 18 : latitudTerminoVisitaIndex, (mask & 524288) != 0 ? 19 : longitudTerminoVisitaIndex,
                    (mask & 1048576) != 0 ? 20 : comentarioVisitaIndex, (mask & 2097152) != 0 ? 21 : tareaRealizadaIndex, (mask & 4194304) != 0 ? 22 : optionIndex, (mask & 8388608) != 0 ? 23 : editableIndex, (mask & 16777216) != 0 ? 24 : statusIndex);
        }

        /**
         * Always filters on usuario_agenda; each further filter is added only when its argument is
         * non-null, and the date range needs both bounds. Rows come back ordered by id_interno,
         * highest first. The caller owns the returned cursor and must close it.
         */
        public final Cursor queryTasks(String usuario, String fecha, Long idTarea, String fechaDesde, String fechaHasta) {
            SQLiteDatabase db = AppSofia.getWritableDb();
            // The order here fixes the positions createTask$default assumes, so adding, removing
            // or reordering a column shifts every default index after it.
            String[] columns = {
                    "id_interno", "titulo", "descripcion", "fecha_inicio", "hora_inicio",
                    "fecha_termino", "hora_termino", "usuario_creador", "usuario_agenda", "ids_departamentos",
                    "lista_usuarios", "id_predio_visita", "fecha_inicio_visita", "hora_inicio_visita", "latitud_inicio_visita",
                    "longitud_inicio_visita", "fecha_termino_visita", "hora_termino_visita", "latitud_termino_visita",
                    "longitud_termino_visita", "comentario_visita", "tarea_realizada", "opc","editar" ,"estado"
            };
            String selection = "usuario_agenda = ?";
            // Placeholder values are appended in the same order their clauses are appended, which
            // keeps each ? bound to the right value.
            List args = new ArrayList<>(Arrays.asList(usuario));
            if (fecha != null) {
                // The end of the span is fecha_termino only when it is exactly 10 characters long;
                // otherwise the span collapses to fecha_inicio, so a task with an empty or shorter
                // end date matches only on its start date.
                selection = selection + " AND ? BETWEEN fecha_inicio AND (CASE WHEN LENGTH(fecha_termino) = 10 THEN fecha_termino ELSE fecha_inicio END)";
                args.add(fecha);
            }
            // If only one bound is given, the range filter is skipped entirely rather than applied
            // one-sided.
            if (fechaDesde != null && fechaHasta != null) {
                selection = selection + " AND fecha_inicio >= ? AND fecha_inicio <= ?";
                args.add(fechaDesde);
                args.add(fechaHasta);
            }
            if (idTarea != null) {
                selection = selection + " AND id_interno = ?";
                // Passed as text, since the query binds all arguments as strings.
                args.add(idTarea.toString());
            }
            // The List is converted to a String array because SQLiteDatabase.query takes the
            // selection arguments that way.
            return db.query("tareas_diarias_calendario", columns, selection, (String[]) ((Collection<?>) args).toArray(new String[0]), null, null, "id_interno DESC");
        }

        /**
         * Reads each field from the given column index and fills a new task; no index is checked
         * against the cursor, so the indices must match the projection used to build it.
         */
        public final DailyCalendarTask createTask(Cursor cursor, int idInternoIndex, int tituloIndex, int descripcionIndex, int fechaInicioIndex, int horaInicioIndex,
                                                  int fechaTerminoIndex, int horaTerminoIndex, int usuarioCreadorIndex, int usuarioAgendaIndex, int departmentIndex,
                                                  int userListIndex, int calendarIdPredioVisitaIndex, int idInicioVisitaIndex, int horaInicioVisitaIndex,
                                                  int latitudInicioVisitaIndex, int longitudInicioVisitaIndex, int fechaTerminoVisitaIndex, int horaTerminoVisitaIndex,
                                                  int latitudTerminoVisitaIndex, int longitudTerminoVisitaIndex, int comentarioVisitaIndex, int tareaRealizadaIndex,
                                                  int optionIndex, int editableIndex, int statusIndex) {
            DailyCalendarTask task = new DailyCalendarTask();
            task.setInternalId(cursor.getLong(idInternoIndex));
            task.setTitle(cursor.getString(tituloIndex));
            task.setDescription(cursor.getString(descripcionIndex));
            task.setStartDate(cursor.getString(fechaInicioIndex));
            task.setStartTime(cursor.getString(horaInicioIndex));
            task.setEndDate(cursor.getString(fechaTerminoIndex));
            task.setEndTime(cursor.getString(horaTerminoIndex));
            task.setCreatorUser(cursor.getString(usuarioCreadorIndex));
            task.setAgendaUser(cursor.getString(usuarioAgendaIndex));
            task.setDepartmentIds(cursor.getString(departmentIndex));
            task.setUserList(cursor.getString(userListIndex));
            // Read with getInt, so a text or missing property id comes back as whatever the cursor
            // converts it to.
            task.setPropertyId(cursor.getInt(calendarIdPredioVisitaIndex));
            task.setVisitStartDate(cursor.getString(idInicioVisitaIndex));
            task.setVisitStartTime(cursor.getString(horaInicioVisitaIndex));
            task.setVisitStartLatitude(cursor.getString(latitudInicioVisitaIndex));
            task.setVisitStartLongitude(cursor.getString(longitudInicioVisitaIndex));
            task.setVisitEndDate(cursor.getString(fechaTerminoVisitaIndex));
            task.setVisitEndTime(cursor.getString(horaTerminoVisitaIndex));
            task.setVisitEndLatitude(cursor.getString(latitudTerminoVisitaIndex));
            task.setVisitEndLongitude(cursor.getString(longitudTerminoVisitaIndex));
            task.setVisitComment(cursor.getString(comentarioVisitaIndex));
            // done is true only when tarea_realizada equals 1; any other value, such as 0 or 2,
            // yields false.
            task.setDone(cursor.getInt(tareaRealizadaIndex) == 1);
            // option, editable and status come from opc, editar and estado, the last three columns
            // of the projection.
            task.setOption(cursor.getInt(optionIndex));
            task.setEditable(cursor.getInt(editableIndex));
            task.setStatus(cursor.getInt(statusIndex));
            return task;
        }
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setCreatorUser(String creatorUser) {
        this.creatorUser = creatorUser;
    }

    public final void setAgendaUser(String agendaUser) {
        this.agendaUser = agendaUser;
    }

    public final void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }

    public final void setUserList(String userList) {
        this.userList = userList;
    }

    public final int getPropertyId() {
        return propertyId;
    }

    public final void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public final String getVisitStartDate() {
        return visitStartDate;
    }

    public final void setVisitStartDate(String visitStartDate) {
        this.visitStartDate = visitStartDate;
    }

    public final String getVisitStartTime() {
        return visitStartTime;
    }

    public final void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public final void setVisitStartLatitude(String visitStartLatitude) {
        this.visitStartLatitude = visitStartLatitude;
    }

    public final void setVisitStartLongitude(String visitStartLongitude) {
        this.visitStartLongitude = visitStartLongitude;
    }

    public final String getVisitEndDate() {
        return visitEndDate;
    }

    public final void setVisitEndDate(String visitEndDate) {
        this.visitEndDate = visitEndDate;
    }

    public final String getVisitEndTime() {
        return visitEndTime;
    }

    public final void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public final void setVisitEndLatitude(String visitEndLatitude) {
        this.visitEndLatitude = visitEndLatitude;
    }

    public final void setVisitEndLongitude(String visitEndLongitude) {
        this.visitEndLongitude = visitEndLongitude;
    }

    public final String getVisitComment() {
        return visitComment;
    }

    public final void setVisitComment(String visitComment) {
        this.visitComment = visitComment;
    }

    /**
     * Set only by createTask in this file; no getter exposes the value here.
     */
    public final void setDone(boolean done) {
        this.done = done;
    }

    public final long getInternalId() {
        return internalId;
    }

    public final void setInternalId(long internalId) {
        this.internalId = internalId;
    }

    /**
     * Paired with getInternalId, this identifies the row that save and delete act on.
     */
    public final int getOption() {
        return option;
    }

    public final void setOption(int option) {
        this.option = option;
    }

    /**
     * Holds the editar column as read; nothing in this file reads it back.
     */
    public final void setEditable(int editable) {
        this.editable = editable;
    }

    /**
     * Reflects estado as last loaded; insert, save and markVisit write 1 to the row without
     * updating this field.
     */
    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
