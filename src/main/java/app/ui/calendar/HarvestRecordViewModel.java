/*
 * Backs a form for creating or editing one quality-control record. initFromBundle must run first:
 * it reads the record id and read-only flag, sets up the helper and calendar, shows today's date
 * and loads the saved record when the id is nonzero. loadTypes fills types, and loadZones fills
 * zones from a chosen type. Positions that the UI passes to loadZones, loadDetails, the index
 * lookups and saveRecord all refer to these lists. Picked dates reach the UI through dateText as
 * year-month-day text. saveRecord updates the record when an id was given and otherwise inserts a
 * new one.
 */
package app.ui.calendar;

import app.database.WorkerUtils;

import app.sofia.data.CoffeeQualityDao;
import app.sofia.data.LookupQueries;

import app.data.CatalogItem;

import app.model2.CoffeeQualityControl;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class HarvestRecordViewModel extends ViewModel {
    /**
     * Zero means a new record, and any other value is the id_interno of a record to load and later
     * update.
     */
    private int recordId;
    public Calendar calendar;
    private int year, month, day;
    public WorkerUtils generales;
    /**
     * Kept position for position with the labels returned by loadTypes, so a spinner index picks
     * the matching item.
     */
    private List types = new ArrayList();
    private List zones = new ArrayList();
    private final MutableLiveData dateText = new MutableLiveData();
    private final MutableLiveData savedItems = new MutableLiveData();
    private final CoffeeQualityDao repository = new CoffeeQualityDao();
    private final MutableLiveData detailOne = new MutableLiveData();
    private final MutableLiveData detailTwo = new MutableLiveData();
    /**
     * Calendar months start at 0, so m + 1 gives the 1 to 12 value that updateDateText formats.
     */
    private final DatePickerDialog.OnDateSetListener dateListener =
            (view, y, m, d) -> updateDateText(y, m + 1, d);
    private boolean readOnly;

    public final void initFromBundle(Bundle args) {
        if (args != null) {
            recordId = args.getInt("id_interno", 0);
            // Only the value 1 makes the form read-only, and a missing key reads as 0.
            readOnly = args.getInt("noEditar", 0) == 1;
        }

        // generales and calendar have to be set here, because their getters throw until a value is
        // assigned.
        setGenerales(new WorkerUtils());
        Calendar c = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(c, "getInstance()");
        setCalendar(c);
        // These fields set the picker's starting date and are not changed by a pick, so the picker
        // reopens on today's date.
        year = getCalendar().get(Calendar.YEAR);
        month = getCalendar().get(Calendar.MONTH);
        day = getCalendar().get(Calendar.DAY_OF_MONTH);

        if (recordId != 0) {
            savedItems.setValue(repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(recordId)))));
        }
        // The form starts on today's date even when a saved record was loaded above.
        dateText.postValue(getGenerales().currentDate());
    }

    public final MutableLiveData getDateText() {
        return dateText;
    }

    public final MutableLiveData getSavedItems() {
        return savedItems;
    }

    public final MutableLiveData getDetailOne() {
        return detailOne;
    }

    public final MutableLiveData getDetailTwo() {
        return detailTwo;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Pads month and day to two digits, so month 3 becomes "03" while day 12 stays "12".
     */
    private void updateDateText(int year, int month, int day) {
        String dataDay = day < 10 ? "0" + day : day + "";
        String dataMonth = month < 10 ? "0" + month : month + "";
        dateText.setValue(year + "-" + dataMonth + "-" + dataDay);
    }

    public final void showDatePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // In read-only mode the picker never opens, so the date text cannot change.
        if (!readOnly) {
            new DatePickerDialog(context, dateListener, year, month, day).show();
        }
    }

    public final List loadTypes() {
        LookupQueries.Data options = new LookupQueries().classificationOptions();
        types = options.getValues();
        return options.getLabels();
    }

    public final List loadZones(int position) {
        CatalogItem tipo = (CatalogItem) types.get(position);
        LookupQueries q = new LookupQueries();
        String predioId = AppSofia.getInstance().getPredioId();
        // The first and fourth arguments take their defaults (0 and true)
        LookupQueries.Data options = q.plotOptions(0, tipo.getId(), predioId, true);
        zones = options.getValues();
        return options.getLabels();
    }

    public final void loadDetails(int zonePosition) {
        // zonePosition refers to the list filled by the most recent loadZones call.
        CatalogItem cuartel = (CatalogItem) zones.get(zonePosition);

        // Variety is looked up from the zone's valor4 and crop from its valor3, both for the
        // current predio.
        detailOne.postValue(new LookupQueries().varietyName(
                cuartel.getValor4(), AppSofia.getInstance().getPredioId()));
        detailTwo.postValue(new LookupQueries().cropName(
                cuartel.getValor3(), AppSofia.getInstance().getPredioId()));
    }

    /**
     * Linear search by id. An id that is not found returns 0, the same as a match on the first
     * entry.
     */
    public final int indexOfZone(int cuartelId) {
        for (int i = 0; i < zones.size(); i++) {
            if (((CatalogItem) zones.get(i)).getId() == cuartelId) {
                return i;
            }
        }
        return 0;
    }

    public final int indexOfType(int tipoId) {
        for (int i = 0; i < types.size(); i++) {
            if (((CatalogItem) types.get(i)).getId() == tipoId) {
                return i;
            }
        }
        return 0;
    }

    public final void saveRecord(int typePosition, int zonePosition, String fecha, String rut,
                    String productor, String telefono) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(productor, "productor");
        Intrinsics.checkNotNullParameter(telefono, "telefono");

        CoffeeQualityControl record;
        // A nonzero recordId builds the record with that id, updates it and returns, and only new
        // records get a FechaHora value.
        if (recordId != 0) {
            record = new CoffeeQualityControl();
            record.setIdPredio(Integer.parseInt(AppSofia.getInstance().getPredioId()));
            record.setFecha(fecha);
            record.setIdInterno(recordId);
            record.setIdClasificacionZona(((CatalogItem) types.get(typePosition)).getId());
            record.setIdCuartel(((CatalogItem) zones.get(zonePosition)).getId());
            // valor3 and valor4 must parse as integers, or parseInt throws before update or insert
            // is reached.
            record.setIdCultivo(Integer.parseInt(((CatalogItem) zones.get(zonePosition)).getValor3()));
            record.setIdVariedad(Integer.parseInt(((CatalogItem) zones.get(zonePosition)).getValor4()));
            record.setRutProductor(rut);
            record.setNombreProductos(productor);
            record.setTelefono(telefono);
            repository.update(record);
            return;
        }

        record = new CoffeeQualityControl();
        record.setIdPredio(Integer.parseInt(AppSofia.getInstance().getPredioId()));
        record.setFecha(fecha);
        // Joins the helper's current date and its currentTimeMillis value with an underscore, and
        // ends the text with a space.
        record.setFechaHora(getGenerales().currentDate() + "_"
                + getGenerales().currentTimeMillis() + " ");
        record.setIdClasificacionZona(((CatalogItem) types.get(typePosition)).getId());
        record.setIdCuartel(((CatalogItem) zones.get(zonePosition)).getId());
        record.setIdCultivo(Integer.parseInt(((CatalogItem) zones.get(zonePosition)).getValor3()));
        record.setIdVariedad(Integer.parseInt(((CatalogItem) zones.get(zonePosition)).getValor4()));
        record.setRutProductor(rut);
        record.setNombreProductos(productor);
        record.setTelefono(telefono);
        repository.insert(record);
    }

    /**
     * Kotlin's Intrinsics raises UninitializedPropertyAccessException if initFromBundle has not
     * set calendar yet.
     */
    public final Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
        }

        return calendar;
    }

    public final void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    /**
     * Throws the same way as getCalendar until setGenerales has been called.
     */
    public final WorkerUtils getGenerales() {
        WorkerUtils generales = this.generales;
        if (generales == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generales");
        }

        return generales;
    }

    public final void setGenerales(WorkerUtils generales) {
        Intrinsics.checkNotNullParameter(generales, "<set-?>");
        this.generales = generales;
    }
}
