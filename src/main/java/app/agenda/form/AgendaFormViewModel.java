/*
 * Backs a form that loads, edits and stores one CoffeeBorerCheck record through
 * CoffeeBorerControlDao. loadArguments must run first: it reads the date and time, the internal id
 * and the read-only flag from the bundle, creates the WorkerUtils helper and, for a nonzero id,
 * fetches the stored record and publishes it through recordLiveData. setLocation caches
 * coordinates. saveRecord builds a record from that shared state and either updates or inserts it.
 */
package app.agenda.form;

import kotlin.jvm.internal.Intrinsics;

import app.database.WorkerUtils;
import app.model2.CoffeeBorerCheck;
import app.sofia.data.CoffeeBorerControlDao;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

public final class AgendaFormViewModel extends ViewModel {
    /**
     * Coordinates stay 0.0 until setLocation gets a non-null Location; saveRecord writes them as
     * strings either way.
     */
    private double latitude;
    private double longitude;
    /**
     * Zero means a new record: loadArguments and saveRecord both branch on it.
     */
    private int internalId;
    /**
     * Plant number of the loaded record, reused by saveRecord on update so that an edit keeps the
     * same number.
     */
    private int sequence;
    private String dateTime = "";

    /**
     * Gets a value only when loadArguments finds a stored record; for a new record or an unknown
     * id it stays empty.
     */
    private MutableLiveData recordLiveData = new MutableLiveData();
    private boolean readOnly;

    private CoffeeBorerControlDao repository = new CoffeeBorerControlDao();

    public WorkerUtils general;

    public final MutableLiveData getRecordLiveData() {
        return recordLiveData;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    /**
     * A null bundle keeps the defaults (empty date, id 0, editable) but still creates the helper,
     * so getGeneral works afterward.
     */
    public final void loadArguments(Bundle args) {
        if (args != null) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            dateTime = String.valueOf(args.getString("fecha_hora"));
            internalId = args.getInt("id_interno", 0);
            // Only the value 1 makes the form read-only; any other value or a missing key leaves
            // it editable.
            readOnly = args.getInt("noEditar", 0) == 1;
        }
        setGeneral(new WorkerUtils());

        if ((internalId != 0)) {
            // The lookup key is the id as text, e.g. id 42 becomes the map {id_interno="42"}.
            Map query = MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(internalId)));
            CoffeeBorerCheck record = repository.findById(query);

            if (record != null) {
                sequence = record.getPlantNumber();
                recordLiveData.setValue(record);
            }
        }
    }

    public final void setLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Each count is parsed only when getGeneral().isDecimalNumber accepts it, otherwise 0 is
     * stored. loadArguments must have run first, since getGeneral throws until the helper is set.
     */
    public final void saveRecord(String numberOfGrains, String numberOfBorers) {
        Intrinsics.checkNotNullParameter(numberOfGrains, "granos");
        Intrinsics.checkNotNullParameter(numberOfBorers, "granosBrocado");
        // An existing record keeps its plant number; a new one gets the next number for its date
        if ((internalId != 0)) {
            CoffeeBorerCheck record = new CoffeeBorerCheck();
            record.setInternalId(internalId);
            record.setDateTime(dateTime);
            record.setPlantNumber(sequence);
            record.setLongitude(String.valueOf(longitude));
            record.setLatitude(String.valueOf(latitude));
            record.setGrainCount(getGeneral().isDecimalNumber(numberOfGrains) ? Integer.parseInt(numberOfGrains) : 0);
            record.setBorerCount(getGeneral().isDecimalNumber(numberOfBorers) ? Integer.parseInt(numberOfBorers) : 0);
            repository.update(record);
        } else {
            CoffeeBorerCheck record = new CoffeeBorerCheck();
            record.setDateTime(dateTime);
            record.setPlantNumber(repository.nextPlantNumber(dateTime));
            record.setLongitude(String.valueOf(longitude));
            record.setLatitude(String.valueOf(latitude));
            record.setGrainCount(getGeneral().isDecimalNumber(numberOfGrains) ? Integer.parseInt(numberOfGrains) : 0);
            record.setBorerCount(getGeneral().isDecimalNumber(numberOfBorers) ? Integer.parseInt(numberOfBorers) : 0);
            repository.insert(record);
        }
    }

    /**
     * Throws an uninitialized-property exception if called before setGeneral, so the return null
     * after it is never reached.
     */
    public final WorkerUtils getGeneral() {
        WorkerUtils workerUtils = general;
        if (workerUtils != null) {
            return workerUtils;
        }
        Intrinsics.throwUninitializedPropertyAccessException("generales");
        return null;
    }

    public final void setGeneral(WorkerUtils workerUtils) {
        Intrinsics.checkNotNullParameter(workerUtils, "<set-?>");
        general = workerUtils;
    }
}
