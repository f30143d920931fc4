/*
 * Runs a screen for recording rust counts of coffee plants under one date-time key taken from the
 * launching intent. onCreate stores that key in ParentData, then hands a FactoryHistoryRecord the
 * callbacks defined here and in sibling classes: a config builder for loading and summarizing
 * rows, the form content, a submit handler that updates or inserts a CoffeeRustControl, a status
 * filter and a delete action. Each save stamps the row with the current user, the date-time key
 * and the last coordinates passed to onLocationChanged, then calls loadHistorial.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import app.sofia.data.CoffeeQualityDao;
import app.sofia.data.CoffeeRustControlDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.location.GpsHelper;

import kotlin.text.StringsKt;

import app.model2.CoffeeRustControl;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import ui.form.StateDataReader;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.Unit;

import factory.history.ActivityExtensionsKt;
import history.FactoryFormConfig;
import factory.history.FactoryHistoryRecord;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Implements the location listener so that the latest fix is cached in latitude and longitude for
 * the next save.
 */
public final class HistorialRoya2 extends AppCompatActivity implements GpsHelper.LocationListener2 {
    /**
     * Both coordinates stay 0.0 until the first non-null location arrives, so a save made before
     * then stores 0.0 for each.
     */
    private double latitude;
    private double longitude;
    /**
     * Assigned only in onCreate, and only when the intent carries extras. It is read through
     * getParentData.
     */
    public ParentData parent;

    @Override
    public void onLocationChanged(Location location) {
        // A null location leaves the previous coordinates in place.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final ParentData getParentData() {
        ParentData parentData = this.parent;
        if (parentData != null) {
            return parentData;
        }
        // Reading before setParentData has run throws UninitializedPropertyAccessException, so the
        // return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("parent");
        return null;
    }

    public final void loadHistorial() {
        // Creates a fresh CoffeeQualityDao on each call and updates the leaf totals for the
        // parent's date-time key. SubmitHandler calls this after every insert or update.
        new CoffeeQualityDao().updateLeafTotals(getParentData().getFechaHora());
    }

    public final void setParentData(ParentData parentData) {
        Intrinsics.checkNotNullParameter(parentData, "<set-?>");
        this.parent = parentData;
    }

    /**
     * Holds the date-time key that scopes every row on this screen. Equality and hash depend only
     * on that string, so two instances with the same text are equal.
     */
    public static final class ParentData {
        private final String fechaHora;

        public ParentData(String fecha_hora) {
            // A null key throws here, which is why onCreate substitutes an empty string when the
            // extra is missing.
            Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
            this.fechaHora = fecha_hora;
        }

        public final String getFechaHora() {
            return this.fechaHora;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ParentData)) {
                return false;
            }
            ParentData parentData = (ParentData) obj;
            if (!Intrinsics.areEqual(this.fechaHora, parentData.fechaHora)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.fechaHora.hashCode();
        }

        @Override
        public String toString() {
            return "ParentData(fecha_hora=" + this.fechaHora + ")";
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One DAO instance is shared by the loader, the submit handler and the delete action
        // created below.
        CoffeeRustControlDao coffeeRustControlDaoLocal = new CoffeeRustControlDao();
        Bundle extras = getIntent().getExtras();
        // With no extras at all, parent stays unset, and any later call to getParentData throws.
        if (extras != null) {
            String strValue = extras.getString("fecha_hora");
            if (strValue == null) {
                strValue = "";
            }
            // Setting parent before the screen is built lets the loader and submit handler read it
            // whenever they run.
            setParentData(new ParentData(strValue));
        }
        String screenTitle = getString(R.string.evaluacion_roya);
        Intrinsics.checkNotNullExpressionValue(screenTitle, "getString(R.string.evaluacion_roya)");

        // Puts the input fields of the form into the record screen
        final class ContentSetup extends Lambda implements Function1 {
            ContentSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                setup((FactoryFormConfig) obj);
                return Unit.INSTANCE;
            }

            public final void setup(FactoryFormConfig receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$this$$receiver");
                // Wraps FormContent in a tracked composable lambda so the record screen can render
                // the fields with its panel state and the selected item.
                receiver.setContent(ComposableLambdaKt.composableLambdaInstance(944479857, true, new FormContent(HistorialRoya2.this)));
            }
        }

        // Saves the form: a position of 0 or more updates the selected plant, otherwise a new plant is inserted
        final class SubmitHandler extends Lambda implements Function3 {
            SubmitHandler() {
                super(3);
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                return submit((StateDataReader) obj, ((Number) obj2).intValue(), (CoffeeRustControl) obj3);
            }

            /**
             * Any of the six values read here may be null. Each one is treated as 0 when it is
             * null or does not parse as an Int.
             */
            public final Boolean submit(StateDataReader receiver, int position, CoffeeRustControl item) {
                Intrinsics.checkNotNullParameter(receiver, "$this$submit");
                String hojasA = receiver.get("hojas_a");
                String hojasB = receiver.get("hojas_b");
                String royaA = receiver.get("roya_a");
                String royaB = receiver.get("roya_b");
                String ojoPollo = receiver.get("ojo_pollo");
                String araneo = receiver.get("araneo");
                // Shared by both branches, this stays 0 unless the araneo text parses.
                int totalAraneo = 0;
                if (position >= 0) {
                    CoffeeRustControl record = new CoffeeRustControl();
                    // parseInt throws NumberFormatException if the current user's id is not
                    // numeric text, and it does so before anything is saved.
                    record.setUserId(Integer.parseInt(AppSofia.getCurrentUser().getId()));
                    // Without an item, the update targets internal id -1 with plant number -1.
                    record.setIdInterno(item != null ? item.getIdInterno() : -1);
                    record.setFechaHora(HistorialRoya2.this.getParentData().getFechaHora());
                    record.setNumPlanta(item != null ? item.getNumPlanta() : -1);
                    Integer parsedHojasA;
                    int totalHojasA;
                    // toIntOrNull returns null for empty, non-numeric or out-of-range text. So
                    // "12" gives 12, while "1.5" or "3000000000" give 0, and the other counts
                    // below follow the same rule.
                    if (hojasA != null && (parsedHojasA = StringsKt.toIntOrNull(hojasA)) != null) {
                        totalHojasA = parsedHojasA;
                    } else {
                        totalHojasA = 0;
                    }
                    record.setTotalRamaA(totalHojasA);
                    Integer parsedRoyaA;
                    int totalRoyaA;
                    if (royaA != null && (parsedRoyaA = StringsKt.toIntOrNull(royaA)) != null) {
                        totalRoyaA = parsedRoyaA;
                    } else {
                        totalRoyaA = 0;
                    }
                    record.setTotalRoyaA(totalRoyaA);
                    Integer parsedHojasB;
                    int totalHojasB;
                    if (hojasB != null && (parsedHojasB = StringsKt.toIntOrNull(hojasB)) != null) {
                        totalHojasB = parsedHojasB;
                    } else {
                        totalHojasB = 0;
                    }
                    record.setTotalRamaB(totalHojasB);
                    Integer parsedRoyaB;
                    int totalRoyaB;
                    if (royaB != null && (parsedRoyaB = StringsKt.toIntOrNull(royaB)) != null) {
                        totalRoyaB = parsedRoyaB;
                    } else {
                        totalRoyaB = 0;
                    }
                    record.setTotalRoyaB(totalRoyaB);
                    Integer parsedOjoPollo;
                    int totalOjoPollo;
                    if (ojoPollo != null && (parsedOjoPollo = StringsKt.toIntOrNull(ojoPollo)) != null) {
                        totalOjoPollo = parsedOjoPollo;
                    } else {
                        totalOjoPollo = 0;
                    }
                    record.setTotalOjoPollo(totalOjoPollo);
                    if (araneo != null) {
                        Integer parsedAraneo = StringsKt.toIntOrNull(araneo);
                        if (parsedAraneo != null) {
                            totalAraneo = parsedAraneo;
                        }
                    }
                    record.setTotalAranero(totalAraneo);
                    // Coordinates are saved as text taken from the cached fix, so 0.0 becomes
                    // "0.0".
                    record.setLatitude(String.valueOf(HistorialRoya2.this.getLatitude()));
                    record.setLongitude(String.valueOf(HistorialRoya2.this.getLongitude()));
                    // The record sent is built fresh from the form, carrying over only the item's
                    // internal id and plant number.
                    coffeeRustControlDaoLocal.update(record);
                } else {
                    CoffeeRustControl record = new CoffeeRustControl();
                    record.setUserId(Integer.parseInt(AppSofia.getCurrentUser().getId()));
                    record.setFechaHora(HistorialRoya2.this.getParentData().getFechaHora());
                    // A new row's plant number comes from the DAO's next number for this date-time
                    // key, and no internal id is set here.
                    record.setNumPlanta(coffeeRustControlDaoLocal.nextNumPlanta(HistorialRoya2.this.getParentData().getFechaHora()));
                    Integer parsedHojasA;
                    int totalHojasA;
                    if (hojasA != null && (parsedHojasA = StringsKt.toIntOrNull(hojasA)) != null) {
                        totalHojasA = parsedHojasA;
                    } else {
                        totalHojasA = 0;
                    }
                    record.setTotalRamaA(totalHojasA);
                    Integer parsedRoyaA;
                    int totalRoyaA;
                    if (royaA != null && (parsedRoyaA = StringsKt.toIntOrNull(royaA)) != null) {
                        totalRoyaA = parsedRoyaA;
                    } else {
                        totalRoyaA = 0;
                    }
                    record.setTotalRoyaA(totalRoyaA);
                    Integer parsedHojasB;
                    int totalHojasB;
                    if (hojasB != null && (parsedHojasB = StringsKt.toIntOrNull(hojasB)) != null) {
                        totalHojasB = parsedHojasB;
                    } else {
                        totalHojasB = 0;
                    }
                    record.setTotalRamaB(totalHojasB);
                    Integer parsedRoyaB;
                    int totalRoyaB;
                    if (royaB != null && (parsedRoyaB = StringsKt.toIntOrNull(royaB)) != null) {
                        totalRoyaB = parsedRoyaB;
                    } else {
                        totalRoyaB = 0;
                    }
                    record.setTotalRoyaB(totalRoyaB);
                    Integer parsedOjoPollo;
                    int totalOjoPollo;
                    if (ojoPollo != null && (parsedOjoPollo = StringsKt.toIntOrNull(ojoPollo)) != null) {
                        totalOjoPollo = parsedOjoPollo;
                    } else {
                        totalOjoPollo = 0;
                    }
                    record.setTotalOjoPollo(totalOjoPollo);
                    if (araneo != null) {
                        Integer parsedAraneo = StringsKt.toIntOrNull(araneo);
                        if (parsedAraneo != null) {
                            totalAraneo = parsedAraneo;
                        }
                    }
                    record.setTotalAranero(totalAraneo);
                    record.setLatitude(String.valueOf(HistorialRoya2.this.getLatitude()));
                    record.setLongitude(String.valueOf(HistorialRoya2.this.getLongitude()));
                    coffeeRustControlDaoLocal.insert(record);
                }
                // Runs after either branch, so the leaf totals for this key are refreshed after
                // every save.
                HistorialRoya2.this.loadHistorial();
                // Success is reported unconditionally, and a failure would surface only as an
                // exception from one of the calls above.
                return Boolean.TRUE;
            }
        }

        // Builds the record screen from this activity, the title, the config builder, the content
        // setup, the submit handler, the shared status filter, the delete action and an icon
        // resource.
        new FactoryHistoryRecord(this, screenTitle, new FormConfigBuilder(coffeeRustControlDaoLocal, this), new ContentSetup(), new SubmitHandler(), StatusFilter.INSTANCE, new DeleteItemAction(coffeeRustControlDaoLocal), R.drawable.ic_roea_24dp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home handling is delegated first, then the superclass result is returned unchanged.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
