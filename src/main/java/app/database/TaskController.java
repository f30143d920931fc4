/*
 * Wraps one DailyCalendarTask and turns its persistence calls into TaskActionResult values that
 * carry a success flag and, sometimes, a message. save and update first pass the task through
 * validate, which requires a non-blank title and start date before it runs the given write. delete
 * and the two attendance calls judge success by the row count the task returns. The find methods
 * delegate queries to the task, and findTasksByDate takes the user from the current session.
 */
package app.database;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;

import app.data.DailyCalendarTask;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class TaskController {
    private final DailyCalendarTask task;

    public TaskController(DailyCalendarTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
    }

    /**
     * status is true on success. errorMessage may be null even when status is false, as when
     * insert or save returns -1.
     */
    public static final class TaskActionResult {
        private final boolean status;
        private final String errorMessage;

        public TaskActionResult(boolean status, String errorMessage) {
            this.status = status;
            this.errorMessage = errorMessage;
        }

        // Default-argument constructor: bit 2 of mask leaves the error message out.
        public TaskActionResult(boolean status, String errorMessage, int mask, DefaultConstructorMarker marker) {
            this(status, (mask & 2) != 0 ? null : errorMessage);
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        public final boolean getStatus() {
            return status;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TaskActionResult)) return false;
            TaskActionResult that = (TaskActionResult) other;
            if (status != that.status) return false;
            if (!Intrinsics.areEqual(errorMessage, that.errorMessage)) return false;
            return true;
        }

        public int hashCode() {
            int result = status ? 1 : 0;
            // A null message hashes as 0, so (true, null) gives 31 and (false, null) gives 0.
            result = result * 31 + (errorMessage == null ? 0 : errorMessage.hashCode());
            return result;
        }

        public String toString() {
            return "TaskActionResult(status=" + status + ", errorMessage=" + errorMessage + ")";
        }
    }

    public final TaskActionResult save(Context context, String userCreator, String userAgenda) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userCreator, "userCreator");
        Intrinsics.checkNotNullParameter(userAgenda, "userAgenda");

        // Both users are set before validation, so they stay on the task even when validation
        // fails and nothing is written.
        task.setCreatorUser(userCreator);
        task.setAgendaUser(userAgenda);

        return validate(task, context, new Function0<TaskActionResult>() {
            @Override
            public final TaskActionResult invoke() {
                // The insert counts as failed only when it returns -1; mask 2 leaves the message
                // null.
                boolean status = TaskController.this.getTask().insert() != -1;
                return new TaskActionResult(status, null, 2, null);
            }
        });
    }

    public final  TaskActionResult delete() {
        // Succeeds when at least one row was deleted; zero rows gives the failure message.
        if (task.delete() > 0) {
            return new TaskActionResult(true, null, 2, null);
        }

        return new TaskActionResult(false, "Ha ocurrido un error al eliminar la tarea");
    }

    public final TaskActionResult recordAttendance(double lat, double lon) {
        // Passes 2 as the last markVisit argument; recordAttendanceAlt passes 1 and is otherwise
        // the same.
        if (task.markVisit(lat, lon, 2) > 0) {
            return new TaskActionResult(true, null, 2, null);
        }

        return new TaskActionResult(false, "Ha ocurrido un error al establecer la asistencia");
    }

    public final DailyCalendarTask getTask() {
        return task;
    }

    public final DailyCalendarTask findTask(long taskId, String userName) {
        Intrinsics.checkNotNullParameter(userName, "user");
        return task.findByIdAndUser(taskId, userName);
    }

    public final DailyCalendarTask[] findTasksBetween(String userName, String startDate, String endDate) {
        Intrinsics.checkNotNullParameter(userName, "user");
        Intrinsics.checkNotNullParameter(startDate, "firstDate");
        Intrinsics.checkNotNullParameter(endDate, "lastDate");
        return task.findByUserBetween(userName, startDate, endDate);
    }

    public final DailyCalendarTask[] findTasksByDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The user comes from AppSofia's session, not from a parameter.
        return task.findByUserAndDate(AppSofia.getSession().getUserName(), date);
    }

    public final TaskActionResult recordAttendanceAlt(double lat, double lon) {
        if (task.markVisit(lat, lon, 1) > 0) {
            return new TaskActionResult(true, null, 2, null);
        }

        return new TaskActionResult(false, "Ha ocurrido un error al establecer la asistencia");
    }

    public final TaskActionResult update(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return validate(task, context, new Function0<TaskActionResult>() {
            @Override
            public final TaskActionResult invoke() {
                // Unlike save, no user fields are set first; success means save did not return -1.
                boolean status = TaskController.this.getTask().save() != -1;
                return new TaskActionResult(status, null, 2, null);
            }
        });
    }

    public final TaskActionResult validate(DailyCalendarTask task, Context context, Function0 onValid) {
        // Checks the task parameter rather than the field, though save and update both pass the
        // field.
        Intrinsics.checkNotNullParameter(task, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onValid, "onValid");

        String errorMessage = null;
        // The title is checked first, so a task missing both title and start date reports only the
        // title error.
        if (task.getTitle() == null || StringsKt.isBlank(task.getTitle())) {
            errorMessage = context.getString(R.string.Tarea_sin_titulo);
        }
        else if (task.getStartDate() == null || StringsKt.isBlank(task.getStartDate())) {
            errorMessage = context.getString(R.string.Tarea_sin_fecha_inicio);
        }

        // onValid runs only when both checks pass. Its result is cast to TaskActionResult, so it
        // must return one.
        return errorMessage == null
                ? (TaskActionResult) onValid.invoke()
                : new TaskActionResult(false, errorMessage);
    }
}
