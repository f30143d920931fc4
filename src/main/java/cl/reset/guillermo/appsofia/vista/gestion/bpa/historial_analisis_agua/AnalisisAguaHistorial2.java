/*
 * Activity that shows the water-analysis history of the session's field and wires the add, edit
 * and delete steps into a FactoryHistoryRecord. onCreate creates one WaterAnalysisDao and the
 * water-type map, then builds the callbacks the factory calls: FormContentBuilder to list records
 * and build their list items, SectionsBuilder for the form, FormSubmitHandler to insert or update,
 * SavedFormPredicate for status and SaveIdCallback for deletion. The formData field is the state
 * these pieces share. ReloadFormAction fills it with the selected record, the form sections read
 * their initial values from it, and the submit handler falls back to it for numeric keys missing
 * from the form state. Every callback is created before the factory is constructed at the end of
 * onCreate.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.database.WorkerUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model2.WaterAnalysis;

import app.sofia.data.WaterAnalysisDao;

import ui.form.StateDataReader;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.PermissionRationaleController;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

/**
 * Historial de analisis de agua del campo actual.
 */
public final class AnalisisAguaHistorial2 extends AppCompatActivity {

    /**
     * Record currently loaded into the form, null until ReloadFormAction sets it. While it is
     * null, the sections start from panel state and the submit handler's numeric fallbacks become
     * "0".
     */
    private WaterAnalysis formData;

    public final WaterAnalysis getFormData() {
        return formData;
    }

    public final void setFormData(WaterAnalysis waterAnalysis) {
        this.formData = waterAnalysis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One DAO instance is handed to the list loader, the form reload, the submit handler and
        // the delete callback.
        final WaterAnalysisDao dao = new WaterAnalysisDao();

        // Dropdown labels mapped to 0-based values, while records store value + 1. mapOf keeps
        // insertion order, and the code relies on that when elementAt(type - 1) turns a stored
        // type back into a label: stored 2 gives index 1, which is "Naciniento/Pozo".
        final Map waterTypes = MapsKt.mapOf(
                TuplesKt.to("Tratada", 0),
                TuplesKt.to("Naciniento/Pozo", 1)
        );
        String title = getString(R.string.Analisis_agua);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Analisis_agua)");
        // Shares the DAO and the water-type map with the record loader and the list item mapper
        // that it registers.
        FormContentBuilder config = new FormContentBuilder(dao, this, waterTypes);

        // Receiver-style callback. The history factory passes in a PermissionRationaleController,
        // and this callback registers the FormFieldsContent form on it as the dialog callback.
        final class SectionsBuilder extends Lambda implements Function1 {
            SectionsBuilder() {
                super(1);
            }

            public final void buildSections(PermissionRationaleController controller) {
                Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
                // FormFieldsContent gets this activity so it can read formData and, through
                // ReloadFormAction, replace it.
                controller.setDialogCallback(new FormFieldsContent(AnalisisAguaHistorial2.this, waterTypes, dao).getContent());
            }

            @Override
            public Object invoke(Object controller) {
                buildSections((PermissionRationaleController) controller);
                return Unit.INSTANCE;
            }
        }
        SectionsBuilder sections = new SectionsBuilder();

        // Validates the form and inserts a new record or updates the selected one
        final class FormSubmitHandler extends Lambda implements Function3 {
            FormSubmitHandler() {
                super(3);
            }

            /**
             * Reads every form key from the reader, validates date and time, then writes a
             * WaterAnalysis. A position >= 0 updates using the internal id of original, and a
             * negative position inserts a new record for the session's field. It returns FALSE
             * with a message set on the reader when validation fails, and TRUE after the DAO call.
             */
            public final Boolean submit(StateDataReader reader, int position, WaterAnalysis original) {
                Intrinsics.checkNotNullParameter(reader, "$this$submit");
                // Date and time stay null here so the checks below can reject them, while the text
                // fields that follow default to an empty string.
                String date = reader.getString("date");
                String time = reader.getString("time");
                String requestedBy = reader.getString("solicitado_por");
                // Starts empty and is replaced only by a non-null 'escherichia_coli' value, which
                // gives it the same default as the other text fields.
                String ecoli = "";
                if (requestedBy == null) {
                    requestedBy = "";
                }
                String sampleCode = reader.getString("codigo_muestra");
                if (sampleCode == null) {
                    sampleCode = "";
                }
                String samplingSite = reader.getString("sitio_muestreo");
                if (samplingSite == null) {
                    samplingSite = "";
                }
                String weatherState = reader.getString("estado_tiempo");
                if (weatherState == null) {
                    weatherState = "";
                }
                String sampledBy = reader.getString("muestreado_por");
                if (sampledBy == null) {
                    sampledBy = "";
                }
                // A missing 'tipo_agua' falls back to 0, the first map entry, which is stored
                // below as type 1.
                Integer waterTypeValue = reader.getInt("tipo_agua");
                int waterType;
                if (waterTypeValue != null) {
                    waterType = waterTypeValue;
                } else {
                    waterType = 0;
                }
                String totalColiforms = reader.getString("coliformes_totales");
                if (totalColiforms == null) {
                    totalColiforms = "";
                }
                String ecoliValue = reader.getString("escherichia_coli");
                if (ecoliValue != null) {
                    ecoli = ecoliValue;
                }
                String temperature = reader.getString("temperatura");
                // A numeric key absent from the form takes the loaded record's value as text, or
                // "0" when no record is loaded; for example, temperature 18.5 becomes "18.5". Each
                // numeric field below repeats this pattern with its own getter.
                if (temperature == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    temperature = (current != null ? (Number) Double.valueOf(current.getTemperature()) : Integer.valueOf(0)).toString();
                }
                String chlorine = reader.getString("cloro");
                if (chlorine == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    chlorine = (current != null ? (Number) Double.valueOf(current.getChlorine()) : Integer.valueOf(0)).toString();
                }
                String turbidity = reader.getString("turbiedad");
                if (turbidity == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    turbidity = (current != null ? (Number) Double.valueOf(current.getTurbidity()) : Integer.valueOf(0)).toString();
                }
                String nitrites = reader.getString("nitritos");
                if (nitrites == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    nitrites = (current != null ? (Number) Double.valueOf(current.getNitrites()) : Integer.valueOf(0)).toString();
                }
                String chlorides = reader.getString("cloruros");
                if (chlorides == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    chlorides = (current != null ? (Number) Double.valueOf(current.getChlorides()) : Integer.valueOf(0)).toString();
                }
                String hardness = reader.getString("dureza");
                if (hardness == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    hardness = (current != null ? (Number) Double.valueOf(current.getHardness()) : Integer.valueOf(0)).toString();
                }
                String conductivity = reader.getString("conductividad");
                if (conductivity == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    conductivity = (current != null ? (Number) Double.valueOf(current.getConductivity()) : Integer.valueOf(0)).toString();
                }
                String ph = reader.getString("ph");
                if (ph == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    ph = (current != null ? (Number) Double.valueOf(current.getPh()) : Integer.valueOf(0)).toString();
                }
                String residual = reader.getString("residual");
                if (residual == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    residual = (current != null ? (Number) Double.valueOf(current.getResidual()) : Integer.valueOf(0)).toString();
                }
                String iron = reader.getString("hierro");
                if (iron == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    iron = (current != null ? (Number) Double.valueOf(current.getIron()) : Integer.valueOf(0)).toString();
                }
                String aluminium = reader.getString("aluminio");
                if (aluminium == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    aluminium = (current != null ? (Number) Double.valueOf(current.getAluminium()) : Integer.valueOf(0)).toString();
                }
                String sulfates = reader.getString("sulfatos");
                if (sulfates == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    sulfates = (current != null ? (Number) Double.valueOf(current.getSulfates()) : Integer.valueOf(0)).toString();
                }
                String alkalinity = reader.getString("alcalinidad");
                if (alkalinity == null) {
                    WaterAnalysis current = AnalisisAguaHistorial2.this.getFormData();
                    alkalinity = (current != null ? (Number) Double.valueOf(current.getAlkalinity()) : Integer.valueOf(0)).toString();
                }
                // True when date is null or empty, so an empty date string stops the submit before
                // anything is written.
                if (date != null && date.length() == 0 || date == null) {
                    reader.setMessage("La fecha no puede ser nula");
                    return Boolean.FALSE;
                }
                // The sampling time gets the same null-or-empty check and the same message, and
                // either failure leaves the DAO untouched.
                if (time != null && time.length() == 0 || time == null) {
                    reader.setMessage("La fecha no puede ser nula");
                    return Boolean.FALSE;
                }
                // Runs only once both checks have passed, because the rejected paths return above.
                reader.clear();
                new WorkerUtils();
                double defaultValue = 0.0;
                // A non-negative list position means an existing entry is being edited.
                if (position >= 0) {
                    // A fresh object is filled here rather than original. Building id, user and
                    // status are set only in the insert branch.
                    WaterAnalysis record = new WaterAnalysis();
                    record.setReceptionDate(date);
                    record.setRequestedBy(requestedBy);
                    record.setSampleCode(sampleCode);
                    record.setSamplingSite(samplingSite);
                    record.setSamplingTime(time);
                    // Dropdown value 0 or 1 becomes stored type 1 or 2, which matches the
                    // elementAt(type - 1) lookups elsewhere.
                    record.setWaterType(waterType + 1);
                    record.setWeatherState(weatherState);
                    record.setSampledBy(sampledBy);
                    Double totalColiformsNumber = StringsKt.toDoubleOrNull(totalColiforms);
                    record.setTotalColiforms(totalColiformsNumber != null ? totalColiformsNumber.doubleValue() : 0.0);
                    Double ecoliNumber = StringsKt.toDoubleOrNull(ecoli);
                    record.setEcoli(ecoliNumber != null ? ecoliNumber.doubleValue() : 0.0);
                    Double temperatureNumber = StringsKt.toDoubleOrNull(temperature);
                    record.setTemperature(temperatureNumber != null ? temperatureNumber.doubleValue() : 0.0);
                    Double phNumber = StringsKt.toDoubleOrNull(ph);
                    record.setPh(phNumber != null ? phNumber.doubleValue() : 0.0);
                    Double chlorineNumber = StringsKt.toDoubleOrNull(chlorine);
                    record.setChlorine(chlorineNumber != null ? chlorineNumber.doubleValue() : 0.0);
                    Double residualNumber = StringsKt.toDoubleOrNull(residual);
                    record.setResidual(residualNumber != null ? residualNumber.doubleValue() : 0.0);
                    Double turbidityNumber = StringsKt.toDoubleOrNull(turbidity);
                    record.setTurbidity(turbidityNumber != null ? turbidityNumber.doubleValue() : 0.0);
                    Double ironNumber = StringsKt.toDoubleOrNull(iron);
                    record.setIron(ironNumber != null ? ironNumber.doubleValue() : 0.0);
                    Double nitritesNumber = StringsKt.toDoubleOrNull(nitrites);
                    record.setNitrites(nitritesNumber != null ? nitritesNumber.doubleValue() : 0.0);
                    Double aluminiumNumber = StringsKt.toDoubleOrNull(aluminium);
                    record.setAluminium(aluminiumNumber != null ? aluminiumNumber.doubleValue() : 0.0);
                    Double chloridesNumber = StringsKt.toDoubleOrNull(chlorides);
                    record.setChlorides(chloridesNumber != null ? chloridesNumber.doubleValue() : 0.0);
                    Double sulfatesNumber = StringsKt.toDoubleOrNull(sulfates);
                    record.setSulfates(sulfatesNumber != null ? sulfatesNumber.doubleValue() : 0.0);
                    Double hardnessNumber = StringsKt.toDoubleOrNull(hardness);
                    record.setHardness(hardnessNumber != null ? hardnessNumber.doubleValue() : 0.0);
                    Double alkalinityNumber = StringsKt.toDoubleOrNull(alkalinity);
                    record.setAlkalinity(alkalinityNumber != null ? alkalinityNumber.doubleValue() : 0.0);
                    Double conductivityNumber = StringsKt.toDoubleOrNull(conductivity);
                    // defaultValue is 0.0, so conductivity falls back exactly like the fields
                    // above.
                    record.setConductivity(conductivityNumber != null ? conductivityNumber.doubleValue() : defaultValue);
                    // The internal id comes from original, and with no original the record carries
                    // -1.
                    record.setInternalId(original != null ? original.getInternalId() : -1);
                    dao.update(record);
                } else {
                    WaterAnalysis record = new WaterAnalysis();
                    // Integer.parseInt throws NumberFormatException when the session's field id is
                    // not a decimal integer, which ends the submit before insert.
                    record.setBuildingId(Integer.parseInt(AppSofia.getSession().getFieldId()));
                    record.setReceptionDate(date);
                    record.setRequestedBy(requestedBy);
                    record.setSampleCode(sampleCode);
                    record.setSamplingSite(samplingSite);
                    record.setSamplingTime(time);
                    // Same 0-based to 1-based shift as in the update branch.
                    waterType++;
                    record.setWaterType(waterType);
                    record.setWeatherState(weatherState);
                    record.setSampledBy(sampledBy);
                    Double totalColiformsNumber = StringsKt.toDoubleOrNull(totalColiforms);
                    record.setTotalColiforms(totalColiformsNumber != null ? totalColiformsNumber.doubleValue() : 0.0);
                    Double ecoliNumber = StringsKt.toDoubleOrNull(ecoli);
                    record.setEcoli(ecoliNumber != null ? ecoliNumber.doubleValue() : 0.0);
                    Double temperatureNumber = StringsKt.toDoubleOrNull(temperature);
                    record.setTemperature(temperatureNumber != null ? temperatureNumber.doubleValue() : 0.0);
                    Double phNumber = StringsKt.toDoubleOrNull(ph);
                    record.setPh(phNumber != null ? phNumber.doubleValue() : 0.0);
                    Double chlorineNumber = StringsKt.toDoubleOrNull(chlorine);
                    record.setChlorine(chlorineNumber != null ? chlorineNumber.doubleValue() : 0.0);
                    Double residualNumber = StringsKt.toDoubleOrNull(residual);
                    record.setResidual(residualNumber != null ? residualNumber.doubleValue() : 0.0);
                    Double turbidityNumber = StringsKt.toDoubleOrNull(turbidity);
                    record.setTurbidity(turbidityNumber != null ? turbidityNumber.doubleValue() : 0.0);
                    Double ironNumber = StringsKt.toDoubleOrNull(iron);
                    record.setIron(ironNumber != null ? ironNumber.doubleValue() : 0.0);
                    Double nitritesNumber = StringsKt.toDoubleOrNull(nitrites);
                    record.setNitrites(nitritesNumber != null ? nitritesNumber.doubleValue() : 0.0);
                    Double aluminiumNumber = StringsKt.toDoubleOrNull(aluminium);
                    record.setAluminium(aluminiumNumber != null ? aluminiumNumber.doubleValue() : 0.0);
                    Double chloridesNumber = StringsKt.toDoubleOrNull(chlorides);
                    record.setChlorides(chloridesNumber != null ? chloridesNumber.doubleValue() : 0.0);
                    Double sulfatesNumber = StringsKt.toDoubleOrNull(sulfates);
                    record.setSulfates(sulfatesNumber != null ? sulfatesNumber.doubleValue() : 0.0);
                    Double hardnessNumber = StringsKt.toDoubleOrNull(hardness);
                    record.setHardness(hardnessNumber != null ? hardnessNumber.doubleValue() : 0.0);
                    Double alkalinityNumber = StringsKt.toDoubleOrNull(alkalinity);
                    record.setAlkalinity(alkalinityNumber != null ? alkalinityNumber.doubleValue() : 0.0);
                    Double conductivityNumber = StringsKt.toDoubleOrNull(conductivity);
                    record.setConductivity(conductivityNumber != null ? conductivityNumber.doubleValue() : defaultValue);
                    // The owning user is taken from the current session.
                    record.setUser(AppSofia.getSession().getUser());
                    // Status 1 makes SavedFormPredicate report the new record as saved, because it
                    // tests status != 0.
                    record.setStatus(1);
                    dao.insert(record);
                }
                return Boolean.TRUE;
            }

            /**
             * Function3 bridge. The position arrives boxed and is unboxed through Number.intValue,
             * and original may be null, which the update branch turns into internal id -1.
             */
            @Override
            public Object invoke(Object reader, Object position, Object original) {
                return submit((StateDataReader) reader, ((Number) position).intValue(), (WaterAnalysis) original);
            }
        }
        FormSubmitHandler submit = new FormSubmitHandler();
        // Shared instance; it only reads the status of the record it receives.
        SavedFormPredicate isSaved = SavedFormPredicate.INSTANCE;
        // Given a record, this callback calls deleteByInternalId with that record's internal id.
        SaveIdCallback deleteCallback = new SaveIdCallback(dao);
        // The factory receives this activity, the title and each callback built above in this
        // argument order, plus the image resource. The created instance is not kept in a field.
        new FactoryHistoryRecord(
            this,
            title,
            config,
            sections,
            submit,
            isSaved,
            deleteCallback,
            R.drawable.img_analisis_agua
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the shared extension handle the home item first, then returns the default
        // handling's result.
        Intrinsics.checkNotNullParameter(item, "item");
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
