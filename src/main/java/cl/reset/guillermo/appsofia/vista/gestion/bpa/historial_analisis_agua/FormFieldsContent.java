/*
 * Composable body of the record form. It passes ReloadFormAction to SofiaFormKt.SideEffect so the
 * activity's formData can be refreshed for the record passed in. It then draws the date, time,
 * text and water-type controls from formData, with fallbacks. Last come two expansion panels
 * holding MicrobioSection and ChemicalFieldsSection. Each control's listener writes edits into the
 * PanelState given as the first argument, which the nested sections also receive.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import app.sofia.data.WaterAnalysisDao;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterAnalysis;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cl.reset.guillermo.appsofia.R;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaExpansionPanel;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;
import ui.form.SofiaTimeKt;
import ui.form.SofiaTimeState;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Renders all form controls (date, time, sampling details, and test fields).
 */
final class FormFieldsContent extends Lambda implements Function4 {
    final AnalisisAguaHistorial2 historial;
    /**
     * Label-to-value map used both for the dropdown items and to turn a stored type into the
     * selected label.
     */
    final Map waterTypes;
    final WaterAnalysisDao dao;

    FormFieldsContent(AnalisisAguaHistorial2 analisisAguaHistorial2, Map map, WaterAnalysisDao waterAnalysisDao) {
        super(4);
        this.historial = analisisAguaHistorial2;
        this.waterTypes = map;
        this.dao = waterAnalysisDao;
    }

    /**
     * Unwraps the remembered time state, and the cast fails if the State holds another type.
     */
    private static final SofiaTimeState timeState(State state) {
        return (SofiaTimeState) state.getValue();
    }

    /**
     * Unwraps the remembered dropdown items with the same kind of unchecked cast.
     */
    private static final DropdownItems dropdownItems(State state) {
        return (DropdownItems) state.getValue();
    }

    /**
     * formDataState collects the user's edits, and original is the record the form is for. A null
     * original leaves formData as it was.
     */
    public final void content(PanelState formDataState, WaterAnalysis original, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1172668698, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2.onCreate.<anonymous>.<anonymous> (AnalisisAguaHistorial2.kt:84)");
        }
        // With a null original the action does nothing, so formData keeps whatever record it held
        // before.
        SofiaFormKt.SideEffect(new ReloadFormAction(original, this.historial, this.dao), composer, 0);
        WaterAnalysis waterAnalysis = this.historial.getFormData();
        String receptionDate;
        if (waterAnalysis != null) {
            receptionDate = waterAnalysis.getReceptionDate();
        } else {
            receptionDate = null;
        }
        // A missing reception date is parsed as "", and when parsing yields null the picker opens
        // on the current time from Calendar.
        Date currentDate = DateForm.parseDate(receptionDate == null ? "" : receptionDate, null, null, 6, null);
        // DateListener writes the picked value under 'date', which the submit handler requires to
        // be non-empty.
        DateForm.SofiaDate(currentDate == null ? Calendar.getInstance().getTime() : currentDate, null, null, false, null, null,
                new DateListener(formDataState), composer, 8, 62);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis waterAnalysis2 = this.historial.getFormData();
        String samplingTime;
        if (waterAnalysis2 != null) {
            samplingTime = waterAnalysis2.getSamplingTime();
        } else {
            samplingTime = null;
        }
        // With no stored sampling time the state starts at SofiaTimeState's now, and TimeListener
        // records changes under 'time'.
        SofiaTimeState hour = timeState(SofiaTimeKt.rememberSofiaTimeState(
                samplingTime == null ? SofiaTimeState.Companion.now$default(SofiaTimeState.Companion, null, 1, null) : samplingTime,
                new TimeListener(formDataState), composer, 0, 0));
        String string = this.historial.getString(R.string.hora_muestra);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hora_muestra)");
        SofiaTimeKt.SofiaTime(hour, string, null, false, composer, 0, 12);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis waterAnalysis3 = this.historial.getFormData();
        String solicitado_por;
        if (waterAnalysis3 != null) {
            solicitado_por = waterAnalysis3.getRequestedBy();
        } else {
            solicitado_por = null;
        }
        // Each text field shows the record's value or an empty string, and the same null-to-empty
        // rule applies to sample code, site, weather and sampler below.
        String requestedBy = solicitado_por == null ? "" : solicitado_por;
        String string2 = this.historial.getString(R.string.Solicitado_por);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.Solicitado_por)");
        // Plain-text input type shared by the free-text fields.
        NumberType text = NumberType.text;
        SofiaInputKt.SofiaInput(requestedBy, string2, text, false, null, null, null, null, new RequesterListener(formDataState), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis waterAnalysis4 = this.historial.getFormData();
        String codigo_muestra;
        if (waterAnalysis4 != null) {
            codigo_muestra = waterAnalysis4.getSampleCode();
        } else {
            codigo_muestra = null;
        }
        String sampleCode = codigo_muestra == null ? "" : codigo_muestra;
        String string3 = this.historial.getString(R.string.Codigo_Muestra);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.Codigo_Muestra)");
        SofiaInputKt.SofiaInput(sampleCode, string3, text, false, null, null, null, null, new SampleCodeListener(formDataState), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis waterAnalysis5 = this.historial.getFormData();
        String sitio_muestreo;
        if (waterAnalysis5 != null) {
            sitio_muestreo = waterAnalysis5.getSamplingSite();
        } else {
            sitio_muestreo = null;
        }
        String samplingSite = sitio_muestreo == null ? "" : sitio_muestreo;
        String string4 = this.historial.getString(R.string.Sitio_Muestreo);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.Sitio_Muestreo)");
        SofiaInputKt.SofiaInput(samplingSite, string4, text, false, null, null, null, null, new SiteListener(formDataState), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        // Dropdown items are remembered from the water-type map.
        State items = SofiaDropdownKt.rememberItems(this.waterTypes, null, composer, 6, 2);
        Iterable waterTypeNames = (Iterable) this.waterTypes.keySet();
        WaterAnalysis waterAnalysis6 = this.historial.getFormData();
        int waterTypeIndex;
        if (waterAnalysis6 != null) {
            waterTypeIndex = waterAnalysis6.getWaterType();
        } else {
            // With no loaded record the stored type defaults to 1, which selects index 0,
            // "Tratada".
            waterTypeIndex = 1;
        }
        // Converts the 1-based stored type to a key index. A stored 0 becomes -1, and elementAt
        // then throws IndexOutOfBoundsException.
        waterTypeIndex--;
        String selectedType = (String) CollectionsKt.elementAt(waterTypeNames, waterTypeIndex);
        DropdownItems waterTypeItems = dropdownItems(items);
        String string5 = this.historial.getString(R.string.Tipo_Agua);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.Tipo_Agua)");
        // WaterTypeListener stores the selected value under 'tipo_agua'.
        SofiaDropdownKt.SofiaDropdown(selectedType, waterTypeItems, string5, false, null, false, null, null, new WaterTypeListener(formDataState), composer, 64, 248);
        WaterAnalysis waterAnalysis7 = this.historial.getFormData();
        String estado_tiempo;
        if (waterAnalysis7 != null) {
            estado_tiempo = waterAnalysis7.getWeatherState();
        } else {
            estado_tiempo = null;
        }
        String weatherState = estado_tiempo == null ? "" : estado_tiempo;
        String string6 = this.historial.getString(R.string.estado_tiempo);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.estado_tiempo)");
        SofiaInputKt.SofiaInput(weatherState, string6, text, false, null, null, null, null, new WeatherListener(formDataState), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis waterAnalysis8 = this.historial.getFormData();
        String muestreado_por;
        if (waterAnalysis8 != null) {
            muestreado_por = waterAnalysis8.getSampledBy();
        } else {
            muestreado_por = null;
        }
        String sampledBy = muestreado_por == null ? "" : muestreado_por;
        String string7 = this.historial.getString(R.string.Muestreado_por);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.Muestreado_por)");
        SofiaInputKt.SofiaInput(sampledBy, string7, text, false, null, null, null, null, new SamplerListener(formDataState), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        String string8 = this.historial.getString(R.string.analisis_laboratorio);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.analisis_laboratorio)");
        // The first panel, under the analisis_laboratorio label, holds the coliform and E. coli
        // inputs. Its composableLambda key matches MicrobioSection's trace key.
        SofiaExpansionPanel.ExpansionPanel(string8, false, null,
                ComposableLambdaKt.composableLambda(composer, 407713363, true, new MicrobioSection(this.historial, formDataState)), composer, 3072, 6);
        SofiaFormKt.Spacer(composer, 0);
        String string9 = this.historial.getString(R.string.resultado_ensayo_microbiologia);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.resultado_ensayo_microbiologia)");
        // The second panel, under the resultado_ensayo_microbiologia label, holds the chemical
        // inputs, with the same key ChemicalFieldsSection traces.
        SofiaExpansionPanel.ExpansionPanel(string9, false, null,
                ComposableLambdaKt.composableLambda(composer, -756760630, true, new ChemicalFieldsSection(this.historial, formDataState)), composer, 3072, 6);
        SofiaFormKt.Spacer(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Function4 bridge: casts the first three arguments and unboxes the changed flags.
        content((PanelState) p1, (WaterAnalysis) p2, (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }
}
