/*
 * Backs a form that creates or edits a visit record. initialize must run first: it reads the visit
 * id, seeds the fields the pickers open on and fills dateData and timeData with the current date
 * and time. For a nonzero id it also loads the visit and switches to edit mode. Picker selections
 * are formatted into the same LiveData through the two listeners. saveVisit builds a Visit from
 * the form strings, writes any held photo to storage, and updates or inserts through VisitDao.
 */
package visit.ui;

import app.database.WorkerUtils;

import app.sofia.data.VisitDao;

import kotlin.jvm.internal.Intrinsics;

import app.model2.Visit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class VisitFormViewModel extends ViewModel {
    /**
     * Subfolder name under the app's external files directory where savePhoto writes images.
     */
    private final String folderName = "Image";
    private Bitmap photo;
    /**
     * Holds the visit that initialize loads in edit mode; saveVisit falls back to its photo path
     * when no new photo is saved.
     */
    private MutableLiveData visitData = new MutableLiveData();

    public Bitmap getPhoto() {
        return this.photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    /**
     * Becomes true only in initialize when the id is nonzero and is never cleared; saveVisit uses
     * it to choose update over insert.
     */
    private boolean editing;
    private int visitId;

    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    /**
     * Throws UninitializedPropertyAccessException until initialize or setCalendar has set the
     * calendar; the return null after the throw is never reached.
     */
    public Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar != null) {
            return calendar;
        }

        Intrinsics.throwUninitializedPropertyAccessException("calendar");
        return null;
    }

    public void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");

        this.calendar = calendar;
    }

    public Calendar calendar;

    private final MutableLiveData dateData = new MutableLiveData();
    private final MutableLiveData timeData = new MutableLiveData();

    private final VisitDao repository = new VisitDao();
    /**
     * The dialog reports a zero-based month, so one is added before formatting: month index 2 and
     * day 7 become "-03-07" after the year.
     */
    private static final void onDateSet(VisitFormViewModel viewModel, DatePicker view, int year, int month, int day){
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.updateDate(year, month + 1, day);

    }

    private static final void onTimeSet(VisitFormViewModel viewModel, TimePicker view, int hourOfDay, int minute){
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.updateTime(hourOfDay, minute);
    }

    private final DatePickerDialog.OnDateSetListener dateListener = (view, year, month, day) -> onDateSet(this, view, year, month, day);

    private final TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minute) -> onTimeSet(this, view, hourOfDay, minute);

    /**
     * Pads hours and minutes below 10 with a leading zero, giving 24-hour HH:mm text: (9, 5)
     * becomes "09:05" and (14, 30) stays "14:30". LiveData.setValue must be called on the main
     * thread, which holds for picker callbacks.
     */
    private void updateTime(int hours, int minutes) {
        String minutesString;
        String hoursString;
        String timeSet;
        minutesString = "" + minutes;
        hoursString = "" + hours;
        if (hours < 10) {
            hoursString = "0" + hours;
        }
        if (minutes < 10) {
            minutesString = "0" + minutes;
        }
        timeSet = hoursString + ":" + minutesString;
        timeData.setValue(timeSet);
    }

    /**
     * Builds year-month-day text with month and day padded to two digits; the year is written as
     * given.
     */
    private void updateDate(int year, int month, int day) {
        String monthString = "" + month;
        String dayString = "" + day;
        if (day < 10) {
            dayString = "0" + day;
        }
        if (month < 10) {
            monthString = "0" + month;
        }

        String date = year + "-" + monthString + "-" + dayString;
        dateData.setValue(date);
    }

    public final boolean isEditing() {
        return this.editing;
    }


    public final MutableLiveData getDateData() {
        return dateData;
    }

    public final MutableLiveData getTimeData() {
        return timeData;
    }

    public final MutableLiveData getVisitData() {
        return visitData;
    }


    /**
     * Saves only a mutable bitmap. An immutable one, a directory that cannot be created or a write
     * error all give an empty string; on success the absolute file path is returned.
     */
    public final String savePhoto(Bitmap bitmap, Activity activity) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (bitmap.isMutable()) {
            File appPhotoDir =new File(activity.getExternalFilesDir(null), folderName);
            boolean isPhotoDirectoryCreated = appPhotoDir.exists();
            if (!isPhotoDirectoryCreated) {
                isPhotoDirectoryCreated = appPhotoDir.mkdirs();
            }

            if (isPhotoDirectoryCreated) {
                // The name is the current Unix time in seconds, so two saves within the same
                // second use the same file name.
                String photoTemporaryName=(System.currentTimeMillis() / 1000) + ".jpg";
                String photoPath = activity.getExternalFilesDir(null) + File.separator + folderName + File.separator + photoTemporaryName;
                File copyFileOfNewPhoto=new File(photoPath);
                try {
                    FileOutputStream out = new FileOutputStream(copyFileOfNewPhoto);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    return photoPath;
                } catch (FileNotFoundException filenotFound) {
                    filenotFound.printStackTrace();
                    return "";
                } catch (IOException ex){
                    ex.printStackTrace();
                    return "";
                }
            }

        }
        return "";
    }

    /**
     * Opens on the fields seeded by initialize, which selections never change, so the dialog
     * reopens at the initial date rather than the last pick. Before initialize they are all 0.
     */
    public final void showDatePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new DatePickerDialog(context, dateListener, this.year, this.month, this.day).show();
    }

    /**
     * The final true selects 24-hour mode, matching the HH:mm text from updateTime.
     */
    public final void showTimePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        (new TimePickerDialog(context, timeListener, this.hour, this.minute, true)).show();
    }

    /**
     * A null bundle leaves visitId as it was, 0 on first use. The calendar must be set before the
     * five fields are read, since getCalendar throws while it is unset. The LiveData values come
     * from WorkerUtils' current date and time, not from these fields.
     */
    public final void initialize(Bundle param) {
        if (param != null) {
            visitId = param.getInt("id", 0);
        }
        Calendar cal =  Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "getInstance()");
        setCalendar(cal);
        year = getCalendar().get(Calendar.YEAR);
        month = getCalendar().get(Calendar.MONTH);
        day = getCalendar().get(Calendar.DAY_OF_MONTH);
        hour = getCalendar().get(Calendar.HOUR_OF_DAY);
        minute = getCalendar().get(Calendar.MINUTE);
        dateData.setValue(new WorkerUtils().currentDate());
        timeData.setValue(new WorkerUtils().currentTime());
        if (visitId != 0) {
            editing = true;
            // Looks the visit up by an id_visita key holding the id as a string and publishes
            // whatever findById returns.
            visitData.setValue(repository.findById(MapsKt.mapOf(TuplesKt.to("id_visita", String.valueOf(visitId)))));
        }
    }

    /**
     * Deletes by the current visitId, which stays 0 when initialize had no id.
     */
    public final void removeVisit(){
        repository.deleteById(visitId);
    }


    /**
     * Both branches copy the form values into a new Visit with level 1. The temperature text
     * becomes 0.0 unless WorkerUtils accepts it as a positive number. In edit mode the object
     * carries visitId and goes to update; otherwise it goes to insert without an id.
     */
    public final void saveVisit(
        String fecha_inicio,
        String hora_inicio,
        String nombre,
        String procedencia,
        String objetivo,
        String comentario,
        String patente,
        String temperatura, Activity activity) {
            Intrinsics.checkNotNullParameter(fecha_inicio, "fecha_inicio");
            Intrinsics.checkNotNullParameter(hora_inicio, "hora_inicio");
            Intrinsics.checkNotNullParameter(nombre, "nombre");
            Intrinsics.checkNotNullParameter(procedencia, "procedencia");
            Intrinsics.checkNotNullParameter(objetivo, "objetivo");
            Intrinsics.checkNotNullParameter(comentario, "comentario");
            Intrinsics.checkNotNullParameter(patente, "patente");
            Intrinsics.checkNotNullParameter(temperatura, "temperatura");
            Intrinsics.checkNotNullParameter(activity, "activity");
        double tempValue;

        if (editing) {
            Visit update = new Visit();
            update.setStartDate(fecha_inicio);
            update.setStartTime(hora_inicio);
            update.setName(nombre);
            update.setProcedence(procedencia);
            update.setObjective(objetivo);
            update.setComment(comentario);
            update.setPlate(patente);


            tempValue =  new WorkerUtils().isPositiveNumber(temperatura) ? Double.parseDouble(temperatura) : 0.0;
            update.setTemperature(tempValue);
            update.setLevel(1);
            Bitmap photo = this.photo;
            String pathPhoto = "";
            if (photo != null) {
                Intrinsics.checkNotNull(photo);
                pathPhoto = this.savePhoto(photo, activity);
            }

            // Keep the stored photo when no new one was saved
            if (Intrinsics.areEqual(pathPhoto, "")) {
                // If visitData holds no visit, the path becomes null rather than empty.
                Visit visit = (Visit) this.visitData.getValue();
                pathPhoto = visit != null ? visit.getPhotoPath() : null;
            }

            update.setPhotoPath(pathPhoto);
            update.setLevel(1);
            update.setVisitId(visitId);
            repository.update(update);

        } else {
            Visit new_visit = new Visit();
            new_visit.setStartDate(fecha_inicio);
            new_visit.setStartTime(hora_inicio);
            new_visit.setName(nombre);
            new_visit.setProcedence(procedencia);
            new_visit.setObjective(objetivo);
            new_visit.setComment(comentario);
            new_visit.setPlate(patente);
            tempValue = new WorkerUtils().isPositiveNumber(temperatura) ? Double.parseDouble(temperatura) : 0.0;
            new_visit.setTemperature(tempValue);
            new_visit.setLevel(1);
            Bitmap photo = this.photo;
            String pathPhoto = "";
            if (photo != null) {
                Intrinsics.checkNotNull(photo);
                pathPhoto = this.savePhoto(photo, activity);
            }

            // A new visit stores an empty path when there is no photo or the save failed, since
            // there is no earlier photo to fall back to.
            new_visit.setPhotoPath(pathPhoto);
            new_visit.setLevel(1);
            repository.insert(new_visit);
        }

    }
}
