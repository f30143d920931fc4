/*
 * Backs a form for creating, editing or viewing one weed-monitoring record. initialize reads the
 * record id and read-only flag from the arguments, captures today's date and loads the record when
 * the id is not 0. Picking a date runs from showDatePicker through dateListener and onDateSet to
 * updateDate, which publishes the text on dateLive. loadSectors fills the sectors list that
 * onSectorSelected, findSectorIndex and saveRecord read by position, so it has to run before them.
 * saveRecord inserts when the id is 0 and updates otherwise, while deleteRecord and clearRecords
 * refresh fieldLive with the field's records after changing the store.
 */
package app.weed;

import app.data.CatalogItem;
import app.database.WorkerUtils;
import app.model2.WeedMonitorRecord;
import app.sofia.data.LookupQueries;
import app.sofia.data.WeedMonitorDao;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class WeedRecordViewModel extends ViewModel {
    /**
     * getCalendar throws while this is still unset, which is the case until initialize or
     * setCalendar has run.
     */
    public Calendar calendar;
    private final MutableLiveData dateLive = new MutableLiveData();
    /**
     * day, month and year are set once in initialize, with month zero-based as Calendar gives it;
     * picking a date does not change them, so each dialog opens on the date captured at
     * initialize.
     */
    private int day;
    public WorkerUtils filter;
    private final String imageTag;
    private final DatePickerDialog.OnDateSetListener dateListener = (view, year, month, dayOfMonth) -> WeedRecordViewModel.onDateSet(this, view, year, month, dayOfMonth);
    /**
     * Filled only by loadSectors; the other methods index it by position and get CatalogItem
     * elements back.
     */
    private final List sectors = new ArrayList();
    private int month;
    /**
     * 0 means a new record, and saveRecord then inserts; any other value is the internal id of the
     * record being edited.
     */
    private int selectedId;
    private int year;
    private boolean readOnly;
    private final MutableLiveData recordLive = new MutableLiveData();
    private MutableLiveData fieldLive = new MutableLiveData();
    private final WeedMonitorDao repository = new WeedMonitorDao();
    private final MutableLiveData speciesLive = new MutableLiveData();
    private final MutableLiveData varietyLive = new MutableLiveData();
    private String selectedValue = "";

    // Formats the date as yyyy-MM-dd with zero-padded month and day
    private final void updateDate(int year, int month, int day) {
        // month arrives already 1-based; a single-digit day or month gets a leading zero, so day 5
        // becomes "05" while 12 stays "12".
        String dayText = String.valueOf(day);
        String monthText = String.valueOf(month);
        if (day < 10) {
            dayText = "0" + day;
        }
        if (month < 10) {
            monthText = "0" + month;
        }
        this.dateLive.setValue(year + "-" + monthText + "-" + dayText);
    }

    private static final void onDateSet(WeedRecordViewModel weedRecordViewModel, DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(weedRecordViewModel, "this$0");
        // DatePicker reports months as 0 to 11, so adding 1 gives the 1 to 12 range that
        // updateDate writes; month 0 becomes "01".
        weedRecordViewModel.updateDate(year, month + 1, dayOfMonth);
    }

    public final void setFilter(WorkerUtils workerUtils) {
        Intrinsics.checkNotNullParameter(workerUtils, "<set-?>");
        this.filter = workerUtils;
    }

    public final void showDatePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // In read-only mode the dialog is never shown, so dateLive cannot change through this
        // path. Before initialize, year, month and day are all still 0.
        if (this.readOnly) {
            return;
        }
        new DatePickerDialog(context, this.dateListener, this.year, this.month, this.day).show();
    }

    public final void initialize(Bundle arguments) {
        if (arguments != null) {
            this.selectedId = arguments.getInt("id_interno", 0);
            // Only a value of exactly 1 turns on read-only mode, and null arguments leave the id
            // at 0 and editing allowed.
            this.readOnly = arguments.getInt("noEditar", 0) == 1;
        }
        setFilter(new WorkerUtils());
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        setCalendar(calendar);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, the same
        // convention DatePickerDialog expects, so no conversion is needed here.
        this.year = getCalendar().get(1);
        this.month = getCalendar().get(2);
        this.day = getCalendar().get(5);
        if (this.selectedId != 0) {
            loadRecord();
        }
    }

    public final MutableLiveData getSpeciesLive() {
        return this.speciesLive;
    }

    public final MutableLiveData getVarietyLive() {
        return this.varietyLive;
    }

    public final MutableLiveData getDateLive() {
        return this.dateLive;
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar != null) {
            return calendar;
        }
        // This throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("calendar");
        return null;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    public final MutableLiveData getFieldLive() {
        return this.fieldLive;
    }

    public final MutableLiveData getRecordLive() {
        return this.recordLive;
    }

    public final List loadSectors() {
        LookupQueries.Data options = new LookupQueries().plotOptions(0, 0, AppSofia.getInstance().getFieldId(), true);
        // Clearing first means a repeated call replaces the list instead of appending duplicates.
        // Until this runs the list is empty, and any get(position) on it throws
        // IndexOutOfBoundsException.
        this.sectors.clear();
        this.sectors.addAll((Collection) options.getValues());
        return options.getLabels();
    }

    public final void loadRecord() {
        // The id goes into the query map as a string under the key "id_interno". LiveData.setValue
        // must run on the main thread, so this and the other publishing methods cannot be called
        // from a background thread.
        this.recordLive.setValue(this.repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.selectedId)))));
    }

    public final void onSectorSelected(int position) {
        CatalogItem catalogItem = (CatalogItem) this.sectors.get(position);
        MutableLiveData varietyData = this.varietyLive;
        LookupQueries lookupQueries = new LookupQueries();
        // valor4 of the chosen sector is looked up as a variety name and valor3 as a crop name
        // shown as species; a null in either makes the check throw before anything is published.
        String valor4 = catalogItem.getValor4();
        Intrinsics.checkNotNullExpressionValue(valor4, "cuartel.valor4");
        varietyData.setValue(lookupQueries.varietyName(valor4, AppSofia.getInstance().getFieldId()));
        MutableLiveData speciesData = this.speciesLive;
        LookupQueries speciesQueries = new LookupQueries();
        String valor3 = catalogItem.getValor3();
        Intrinsics.checkNotNullExpressionValue(valor3, "cuartel.valor3");
        speciesData.setValue(speciesQueries.cropName(valor3, AppSofia.getInstance().getFieldId()));
    }

    /**
     * Linear search over the sector ids; with ids [7, 12, 30], site 12 gives 1. A missing id or an
     * empty list also gives 0, which cannot be told apart from a match on the first sector.
     */
    public final int findSectorIndex(int siteId) {
        int size = this.sectors.size();
        for (int i = 0; i < size; i++) {
            if (((CatalogItem) this.sectors.get(i)).getId() == siteId) {
                return i;
            }
        }
        return 0;
    }

    public final void saveRecord(int position, String date, String species, String variety, String sector, String weedType, String developmentLevel, String observation, String responsible, String image1, String image2, String image3) {
        // The three image arguments are not checked and are stored as passed, null included.
        Intrinsics.checkNotNullParameter(date, "fecha");
        Intrinsics.checkNotNullParameter(species, "especie");
        Intrinsics.checkNotNullParameter(variety, "variedad");
        Intrinsics.checkNotNullParameter(sector, "sector");
        Intrinsics.checkNotNullParameter(weedType, "tipo_maleza");
        Intrinsics.checkNotNullParameter(developmentLevel, "nivel_desarrollo");
        Intrinsics.checkNotNullParameter(observation, "observacion");
        Intrinsics.checkNotNullParameter(responsible, "responsable");
        // Both branches fill the same fields from the same arguments. Only the insert sets state
        // to 1, and only the update carries the internal id; the created date is set to the
        // current time in both cases.
        if (this.selectedId == 0) {
            WeedMonitorRecord weedMonitorRecord = new WeedMonitorRecord();
            weedMonitorRecord.setUserName(AppSofia.getInstance().getUserName());
            // parseInt throws NumberFormatException when the field id from the application
            // instance is not a whole number, and nothing is saved.
            weedMonitorRecord.setPropertyId(Integer.parseInt(AppSofia.getInstance().getFieldId()));
            weedMonitorRecord.setSite(((CatalogItem) this.sectors.get(position)).getId());
            weedMonitorRecord.setDate(date);
            weedMonitorRecord.setSpecies(species);
            weedMonitorRecord.setVariety(variety);
            weedMonitorRecord.setSector(sector);
            weedMonitorRecord.setWeedType(weedType);
            // Development level is parsed only when isPositiveNumber accepts the text, for example
            // "2.5" becomes 2.5; otherwise 0.0 is stored.
            weedMonitorRecord.setDevelopmentLevel(new WorkerUtils().isPositiveNumber(developmentLevel) ? Double.parseDouble(developmentLevel) : 0.0d);
            weedMonitorRecord.setObservation(observation);
            weedMonitorRecord.setResponsible(responsible);
            weedMonitorRecord.setCreatedDate(new WorkerUtils().currentDateTime());
            weedMonitorRecord.setImage1(image1);
            weedMonitorRecord.setImage2(image2);
            weedMonitorRecord.setImage3(image3);
            weedMonitorRecord.setState(1);
            this.repository.insert6(weedMonitorRecord);
            return;
        }
        WeedMonitorRecord updatedRecord = new WeedMonitorRecord();
        updatedRecord.setUserName(AppSofia.getInstance().getUserName());
        updatedRecord.setPropertyId(Integer.parseInt(AppSofia.getInstance().getFieldId()));
        updatedRecord.setSite(((CatalogItem) this.sectors.get(position)).getId());
        updatedRecord.setDate(date);
        updatedRecord.setSpecies(species);
        updatedRecord.setVariety(variety);
        updatedRecord.setSector(sector);
        updatedRecord.setWeedType(weedType);
        updatedRecord.setDevelopmentLevel(new WorkerUtils().isPositiveNumber(developmentLevel) ? Double.parseDouble(developmentLevel) : 0.0d);
        updatedRecord.setObservation(observation);
        updatedRecord.setResponsible(responsible);
        updatedRecord.setCreatedDate(new WorkerUtils().currentDateTime());
        updatedRecord.setImage1(image1);
        updatedRecord.setImage2(image2);
        updatedRecord.setImage3(image3);
        updatedRecord.setInternalId(this.selectedId);
        this.repository.update6(updatedRecord);
    }

    public final void clearRecords() {
        // The list is reloaded after the delete so observers of fieldLive see the change.
        this.repository.deleteInactive();
        loadFieldList();
    }

    public final void loadFieldList() {
        // Records are filtered by the current field id under the key "campo".
        this.fieldLive.setValue(this.repository.findByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getInstance().getFieldId()))));
    }

    public final void deleteRecord(int internalId) {
        this.repository.deleteById(internalId);
        loadFieldList();
    }

    public final boolean hasRecord(int internalId) {
        // Answers with the repository's isActive result for that id.
        return this.repository.isActive(internalId);
    }

    public WeedRecordViewModel() {
        // Field initializers have already run when this body sets the image tag.
        this.imageTag = "Image";
    }
}
