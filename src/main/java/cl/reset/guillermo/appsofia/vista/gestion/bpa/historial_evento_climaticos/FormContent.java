/*
 * Draws the edit form for one climate record inside a composition and wires each field to the
 * shared PanelState that SubmitHandler later reads. renderForm takes the form state and an
 * optional record. It seeds each input from the record, or from a default when the record is null,
 * and gives each input a change handler that stores the edited text under a fixed key. The keys
 * written here are "date", "lluvias", "temp_helada", "tipo_temperatura", "humedad",
 * "velocidad_viento", "radiacion_solar" and "otros". They must match the keys SubmitHandler reads,
 * or submit falls back to its defaults.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import F9.Function4;

import G9.Intrinsics;
import G9.Lambda;

import R9.CoroutineScope;

import Y.B_2;
import Y.Composer;
import Y.ComposerKt;
import Y.EffectsKt;
import Y.r0_2;

import app.model2.ClimateRecord;

import cl.reset.guillermo.appsofia.R;

import t9.TuplesKt;
import t9.Unit;

import u9.MapsKt;

import x9.EmptyCoroutineContext;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

final class FormContent extends Lambda implements Function4 {
    /**
     * Used only to resolve string resources for the field labels.
     */
    final HistorialEventoClimaticos2 activity;

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Bridge from the untyped four-argument function, with arguments in the order form state,
        // record, composer, change flags; an argument of the wrong type fails with
        // ClassCastException.
        renderForm((PanelState) o, (ClimateRecord) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void renderForm(PanelState formDataState, ClimateRecord record, Composer $composer, int $changed) {
        Intrinsics.g(formDataState, "formDataState");
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1717074683, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos.HistorialEventoClimaticos2.onCreate.<anonymous>.<anonymous> (HistorialEventoClimaticos2.kt:93)");
        }
        // Coroutine scope remembered across recompositions
        Object remembered = $composer.f();
        if (remembered == Composer.Companion.a()) {
            CoroutineScope coroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, $composer);
            B_2 scope = new B_2(coroutineScope);
            $composer.J(scope);
            remembered = scope;
        }
        ((B_2) remembered).a();
        // A null record or a null date becomes the empty string, and when parsing yields no date
        // the field starts at the current time.
        String str = record != null ? record.getFechaClima() : null;
        String str2 = str == null ? "" : str;
        Date currentDate = DateForm.parseDateWithDefaults$default(str2, null, null, 2, null);
        if (currentDate == null) {
            currentDate = Calendar.getInstance().getTime();
        }
        // The date picker reaches formDataState only through DateChangeHandler; the record passed
        // in is not modified here.
        DateForm.SofiaDate(currentDate, null, null, false, null, null, new DateChangeHandler(formDataState), $composer, 8, 62);
        SofiaFormKt.spacer($composer, 0);
        // Numeric seeds work like this: with no record the field shows "0", from an Integer; with
        // a record it shows the Double's text, so 12.5 shows as "12.5" and 0 shows as "0.0".
        SofiaInputKt.SofiaInput((record != null ? (Number) Double.valueOf(record.getLluvias()) : Integer.valueOf(0)).toString(), this.activity.getString(2131887544) + " (mm)", NumberType.decimal, false, null, null, null, null, new RainChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        // The frost temperature is kept as a bare number; its unit comes from the dropdown below.
        SofiaInputKt.SofiaInput((record != null ? (Number) Double.valueOf(record.getTempHelada()) : Integer.valueOf(0)).toString(), this.activity.getString(R.string.temp_helada), NumberType.decimal, false, null, null, null, null, new FrostTempChangeHandler(formDataState), $composer, 384, 248);
        // Maps each shown label to the code kept in tipoTempHelada; "s" is also the default used
        // here, in TempTypeChangeHandler and in SubmitHandler.
        Map<String, String> contentValue = MapsKt.g(
                TuplesKt.to("Celsius", "s"),
                TuplesKt.to("Fahrenheit", "f"),
                TuplesKt.to("Kelvin", "k")
        );
        Map.Entry<String, String> selectedFormState = null;
        r0_2 formState$delegate = SofiaDropdownKt.rememberItems$default(contentValue, null, $composer, 6, 2);
        // Finds the label whose code matches the record's unit, treating a missing record or unit
        // as "s"; for example, "f" selects "Fahrenheit".
        for (Map.Entry<String, String> element : contentValue.entrySet()) {
            String value = element.getValue();
            String str3 = record != null ? record.getTipoTempHelada() : null;
            String selectedValue = str3 == null ? "s" : str3;
            if (Intrinsics.c(value, selectedValue)) {
                selectedFormState = element;
                break;
            }
        }
        String key;
        // An unknown code such as "x" matches nothing, so the dropdown starts on "Celsius".
        if (selectedFormState == null || (key = selectedFormState.getKey()) == null) {
            key = "Celsius";
        }
        DropdownItems formState = formState(formState$delegate);
        SofiaDropdownKt.SofiaDropdown(key, formState, "Tipo de medida de temperatura", false, null, false, null, null, new TempTypeChangeHandler(formDataState), $composer, 448, 248);
        SofiaFormKt.spacer($composer, 0);
        // Humidity, wind speed and solar radiation follow the same seeding rule as rainfall.
        SofiaInputKt.SofiaInput((record != null ? (Number) Double.valueOf(record.getHumedad()) : Integer.valueOf(0)).toString(), this.activity.getString(R.string.Humedad) + " (%)", NumberType.decimal, false, null, null, null, null, new HumidityChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        SofiaInputKt.SofiaInput((record != null ? (Number) Double.valueOf(record.getVelocidadViento()) : Integer.valueOf(0)).toString(), this.activity.getString(2131887750) + " (km/h)", NumberType.decimal, false, null, null, null, null, new WindSpeedChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        SofiaInputKt.SofiaInput((record != null ? (Number) Double.valueOf(record.getRadiacionSolar()) : Integer.valueOf(0)).toString(), this.activity.getString(R.string.radiacion_solar), NumberType.decimal, false, null, null, null, null, new SolarRadiationChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        // This is a free-text field, so a missing record or a null otros starts it empty rather
        // than at "0".
        String str4 = record != null ? record.getOtros() : null;
        var textValue = str4 == null ? "" : str4;
        String string = this.activity.getString(R.string.Otros_Eventos);
        Intrinsics.f(string, "getString(R.string.Otros_Eventos)");
        SofiaInputKt.SofiaInput(textValue, string, NumberType.text, false, null, null, null, null, new OtherEventsChangeHandler(formDataState), $composer, 384, 248);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    /**
     * Reads the current dropdown items from the remembered state holder.
     */
    private static final DropdownItems formState(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    FormContent(HistorialEventoClimaticos2 activity) {
        super(4);
        this.activity = activity;
    }
}
