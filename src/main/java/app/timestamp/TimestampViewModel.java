/*
 * Lists and edits the records stored for one date-time key. restoreState sets that key from the
 * saved Bundle and publishes the matching records through resultLive. selectOption deletes a
 * record by number and republishes the list, and saveToRepository updates leaf totals for the same
 * key.
 */
package app.timestamp;

import app.sofia.data.CoffeeQualityDao;
import app.sofia.data.CoffeeRustControlDao;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.MapsKt;

/**
 * Viewmodel usado por la interfaz para consultar y guardar los registros de una fecha y hora.
 */
public final class TimestampViewModel extends ViewModel {
    @NotNull
    private MutableLiveData resultLive = new MutableLiveData();
    @NotNull
    private CoffeeRustControlDao store = new CoffeeRustControlDao();
    @NotNull
    private String dateTime = "";
    private final CoffeeQualityDao repository = new CoffeeQualityDao();

    public void selectOption(int leafNumber) {
        store.deleteById(leafNumber);
        refreshResult();
    }

    public boolean isOptionSelected(int leafNumber) {
        return store.isActive(leafNumber);
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only read when a Bundle is passed; otherwise dateTime keeps its current value.
            dateTime = String.valueOf(savedInstanceState.getString("fecha_hora"));
        }
        refreshResult();
    }

    public void saveToRepository() {
        repository.updateLeafTotals(dateTime);
    }

    public void refreshResult() {
        // Filters records by the "fecha_hora" column equal to dateTime.
        resultLive.setValue(store.findAll(MapsKt.mapOf(TuplesKt.to("fecha_hora", dateTime))));
    }

    @NotNull
    public final MutableLiveData getResultLive() {
        return resultLive;
    }

    @NotNull
    public final String getDateTime() {
        return dateTime;
    }
}
