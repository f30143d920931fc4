/*
 * Holds the state of a water chlorination sample form. init must run first: it reads the record id
 * and parent date from the extras, opens the writable database, seeds the picker date from today
 * and, for a nonzero id, loads the stored record into measurementLiveData. Dates chosen in the
 * picker reach dateLiveData as year-month-day text, and saveMeasurement writes the form back,
 * inserting when the id is 0 and updating that id otherwise.
 */
package app.muestra;

import app.database.WorkerUtils;
import app.model2.WaterChlorinationDetail;
import app.sofia.data.WaterChlorinationDetailDao;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Calendar;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class SampleViewModel extends ViewModel {

    public Calendar calendar;

    private String date = "";

    private int internalId;

    private MutableLiveData dateLiveData = new MutableLiveData();

    public SQLiteDatabase database;

    private int day;

    private int month;

    private MutableLiveData measurementLiveData = new MutableLiveData();

    private WaterChlorinationDetailDao repository = new WaterChlorinationDetailDao();

    private int year;

    /**
     * The picker reports months from zero, so one is added before formatting.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> updateDateField(year, month + 1, dayOfMonth) ;

    private  void updateDateField(int year, int month, int dayOfMonth) {
        String d, m;
        d = dayOfMonth+"";
        m = month+"";

        // Pads day and month to two digits, so day 5 of month 3 gives "03-05" after the year.
        if (dayOfMonth < 10){
            d = "0"+dayOfMonth;
        }

        if (month < 10){
            m = "0"+month;
        }

        dateLiveData.setValue(year+"-"+m+"-"+d);
    }

    public final void showDatePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // year, month and day come from init, with month still zero-based as the dialog expects;
        // before init they are all 0.
        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener,  year, month, day);
        dialog.show();
    }

    public final Calendar getCalendar() {
        Calendar current = this.calendar;
        if (current == null) {
            // This call throws, so a null calendar is never returned.
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
        }

        return current;
    }

    public final MutableLiveData getDateLiveData() {
        return this.dateLiveData;
    }

    public final int getInternalId() {
        return this.internalId;
    }

    public final MutableLiveData getMeasurementLiveData() {
        return this.measurementLiveData;
    }

    public final void init(Bundle extras) {
        if (extras != null) {
            this.internalId = extras.getInt("id_interno", 0);
            // String.valueOf turns a missing value into the text "null", which is then used as the
            // parent date on insert.
            this.date = String.valueOf(extras.getString("fecha_hora"));
        }

        SQLiteDatabase db = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(db, "getSQLiteDatabase()");
        this.setDatabase(db);
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
        this.setCalendar(now);

        // MONTH is zero-based.
        this.year = this.getCalendar().get(Calendar.YEAR);
        // month is kept zero-based here and only shifted when a date is picked.
        this.month = this.getCalendar().get(Calendar.MONTH);
        this.day = this.getCalendar().get(Calendar.DAY_OF_MONTH);

        // Id 0 means a new record, so there is nothing to load.
        if (this.internalId != 0) {
            // findById gets a one-entry map keyed by the column name with the id as text.
            this.measurementLiveData.setValue(repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.internalId)))));
        }

    }

    public final void saveMeasurement(String fecha_muestra, String punto_muestra, String medicion, String nueva_medicion, String responsable) {
        Intrinsics.checkNotNullParameter(fecha_muestra, "fecha_muestra");
        Intrinsics.checkNotNullParameter(punto_muestra, "punto_muestra");
        Intrinsics.checkNotNullParameter(medicion, "medicion");
        Intrinsics.checkNotNullParameter(nueva_medicion, "nueva_medicion");
        Intrinsics.checkNotNullParameter(responsable, "responsable");
        // Each value stays 0.0 when its text fails isPositiveNumber, so rejected input is saved as
        // zero rather than refused.
        double _medicion = 0.0D;

        double _nuevaMedicion = 0.0D;

        // Only the insert path sets the parent date and status 1; the update path sets the record
        // id instead.
        if (this.internalId == 0) {
            WaterChlorinationDetail r = new WaterChlorinationDetail();
            // parseInt throws NumberFormatException if the session property id is not an integer.
            r.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
            r.setUser(AppSofia.getSession().getUser());
            r.setParentId(this.date);
            r.setSampleDate(fecha_muestra);
            r.setSamplePoint(punto_muestra);
            WorkerUtils measurementValidator = new WorkerUtils();
            if( measurementValidator.isPositiveNumber(medicion) ){
                _medicion = Double.parseDouble(medicion);
            }
            r.setMeasurement(_medicion);
            WorkerUtils newMeasurementValidator = new WorkerUtils();
            if( newMeasurementValidator.isPositiveNumber(nueva_medicion) ){
                _nuevaMedicion = Double.parseDouble(nueva_medicion);
            }
            r.setNewMeasurement(_nuevaMedicion);
            r.setResponsible(responsable);
            r.setStatus(1);

            repository.insert(r);
        } else {
            WaterChlorinationDetail r = new WaterChlorinationDetail();
            r.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
            r.setUser(AppSofia.getSession().getUser());
            r.setSampleDate(fecha_muestra);
            r.setSamplePoint(punto_muestra);
            WorkerUtils measurementValidator = new WorkerUtils();
            if( measurementValidator.isPositiveNumber(medicion) ){
                _medicion = Double.parseDouble(medicion);
            }
            r.setMeasurement(_medicion);
            WorkerUtils newMeasurementValidator = new WorkerUtils();
            if( newMeasurementValidator.isPositiveNumber(nueva_medicion) ){
                _nuevaMedicion = Double.parseDouble(nueva_medicion);
            }
            r.setNewMeasurement(_nuevaMedicion);
            r.setResponsible(responsable);
            r.setIdInterno(this.internalId);

            repository.update(r);
        }


    }

    public final void setCalendar(Calendar calendar){
        // Rejects null at once, so after a successful set getCalendar always has a value.
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    /**
     * Rejects null at once, like setCalendar.
     */
    public final void setDatabase(SQLiteDatabase database){
        Intrinsics.checkNotNullParameter(database, "<set-?>");
        this.database = database;
    }

}
