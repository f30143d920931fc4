/*
 * Backs a form for recording animal sightings: it restores the edited record's id and date text
 * from a Bundle, seeds a date picker with today's date, and saves the form through
 * AnimalIntakeDetailDao. restoreState must run first, because it sets the calendar, the picker's
 * starting date and the database handle. Picked dates reach the UI through dateLiveData, and a
 * loaded record reaches it through recordLiveData. saveSighting inserts when the record id is 0
 * and updates otherwise.
 */
package app.sighting.form;

import app.database.WorkerUtils;

import app.sofia.data.AnimalIntakeDetailDao;

import app.model2.AnimalIntakeDetail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Calendar;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class SightingFormViewModel extends ViewModel {
    /**
     * Holds the value restored under "fecha_hora". The picker never changes it, and saveSighting
     * writes it into the record's comment.
     */
    private String dateText = "";
    private MutableLiveData dateLiveData = new MutableLiveData();
    private MutableLiveData recordLiveData = new MutableLiveData();
    public Calendar calendar;

    private int year;

    private int month;

    private int day;

    /**
     * Zero means there is no existing record: restoreState then skips loading one, and
     * saveSighting inserts instead of updating.
     */
    private int internalId;

    private AnimalIntakeDetailDao repository = new AnimalIntakeDetailDao();

    public SQLiteDatabase database;

    /**
     * Forwards picker callbacks to the static onDateSet, passing this view model so the picked
     * date is published here.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) ->
            onDateSet(this, view, year, month, day);

    private static final void onDateSet(SightingFormViewModel viewModel, DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based
        viewModel.updateDateText(year, month + 1, day);
    }

    // Publishes the picked date as yyyy-MM-dd with two-digit day and month
    private final void updateDateText(int year, int month, int day) {
        String dayStr = "" + day;
        String monthStr = "" + month;
        // For example, a picked day 7 becomes "07", while month 11 stays "11".
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        if (month < 10) {
            monthStr = "0" + month;
        }

        dateLiveData.setValue(year + "-" + monthStr + "-" + dayStr);
    }

    public final void showDatePicker(Context context) {
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(context, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    public final Calendar getCalendar() {
        return calendar;
    }

    public final MutableLiveData getDateText() {
        return dateLiveData;
    }

    public final int getRecordId() {
        return internalId;
    }

    public final MutableLiveData getRecords() {
        return recordLiveData;
    }

    public final void restoreState(Bundle state) {
        if (state != null) {
            // If the key is absent, getString returns null and String.valueOf turns it into the
            // text "null".
            String savedDate = String.valueOf(state.getString("fecha_hora"));
            this.dateText = savedDate;
            this.internalId = state.getInt("id_interno", 0);
        }

        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        this.setDatabase(db);
        Calendar now = Calendar.getInstance();
        this.setCalendar(now);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
        // opens on today's date.
        this.year = this.getCalendar().get(1);
        this.month = this.getCalendar().get(2);
        this.day = this.getCalendar().get(5);
        int recordId = this.internalId;
        if (recordId != 0) {
            // The id goes to findById as a string in a single-entry map keyed "id_interno".
            recordLiveData.setValue(repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(recordId)))));
        }
    }

    public final void saveSighting(String fecha, String lugar, String tipo_animal, String cantidad, String accion, String responsable) {
        int recordId = internalId;

        // Save New animal intake detail
        if(recordId == 0) {
            AnimalIntakeDetail animalIntakeDetail = new AnimalIntakeDetail();
            // Integer.parseInt throws NumberFormatException if the session id is not numeric text.
            animalIntakeDetail.setPropertyId(Integer.parseInt(AppSofia.getSession().getId()));
            animalIntakeDetail.setUser(AppSofia.getSession().getUsername());
            animalIntakeDetail.setComment(dateText);
            animalIntakeDetail.setDate(fecha);
            animalIntakeDetail.setPlace(lugar);
            animalIntakeDetail.setAnimalType(tipo_animal);
            // parseDouble runs only on text that isPositiveNumber accepts; any other text stores a
            // quantity of 0.
            animalIntakeDetail.setQuantity(new WorkerUtils().isPositiveNumber(cantidad) ? Double.parseDouble(cantidad) : 0);
            animalIntakeDetail.setAction(accion);
            animalIntakeDetail.setResponsible(responsable);
            // The note gets the current date from WorkerUtils at save time, and the status is
            // always 1.
            animalIntakeDetail.setNote(new WorkerUtils().currentDate());
            animalIntakeDetail.setStatus(1);
            repository.insert(animalIntakeDetail);
        }
        // Update animal intake detail
        else {
            AnimalIntakeDetail animalIntakeDetail = new AnimalIntakeDetail();
            // This branch differs from the insert branch only by setting idInterno, so the update
            // targets the record loaded in restoreState.
            animalIntakeDetail.setIdInterno(recordId);
            animalIntakeDetail.setPropertyId(Integer.parseInt(AppSofia.getSession().getId()));
            animalIntakeDetail.setUser(AppSofia.getSession().getUsername());
            animalIntakeDetail.setComment(dateText);
            animalIntakeDetail.setDate(fecha);
            animalIntakeDetail.setPlace(lugar);
            animalIntakeDetail.setAnimalType(tipo_animal);
            animalIntakeDetail.setQuantity(new WorkerUtils().isPositiveNumber(cantidad) ? Double.parseDouble(cantidad) : 0);
            animalIntakeDetail.setAction(accion);
            animalIntakeDetail.setResponsible(responsable);
            animalIntakeDetail.setNote(new WorkerUtils().currentDate());
            animalIntakeDetail.setStatus(1);
            repository.update(animalIntakeDetail);
        }
    }

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
