package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import app.model2.ClimateRecord;

import app.sofia.data.ClimateDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import ui.form.StateDataReader;

/**
 * Reads the panel state and inserts or updates a ClimateRecord. Returns false only when the date
 * is missing or empty.
 */
final class SubmitHandler extends Lambda implements Function3 {
    public static final SubmitHandler INSTANCE = new SubmitHandler();

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // An id below zero means insert. Any other id updates the given record.
        return save((StateDataReader) o, ((Number) o1).intValue(), (ClimateRecord) o2);
    }

    public Boolean save(StateDataReader $this$submit, int id, ClimateRecord record) {
        Intrinsics.checkNotNullParameter($this$submit, "$this$submit");
        String date = $this$submit.getString("date");
        // Keys the form never set get defaults: numeric fields "0", otros empty, and unit code
        // "s".
        String lluvias = $this$submit.getString("lluvias") == null ? "0" : $this$submit.getString("lluvias");
        String helada = $this$submit.getString("temp_helada") == null ? "0" : $this$submit.getString("temp_helada");
        String humedad = $this$submit.getString("humedad") == null ? "0" : $this$submit.getString("humedad");
        String vientos = $this$submit.getString("velocidad_viento") == null ? "0" : $this$submit.getString("velocidad_viento");
        String solar = $this$submit.getString("radiacion_solar") == null ? "0" : $this$submit.getString("radiacion_solar");
        String others = $this$submit.getString("otros") == null ? "" : $this$submit.getString("otros");
        String temp_collect = $this$submit.getString("tipo_temperatura") == null ? "s" : $this$submit.getString("tipo_temperatura");
        // This check returns before clear() runs, so a failed save leaves the state untouched.
        if (date == null || date.length() == 0) {
            $this$submit.setMessage("La fecha no puede ser nula");
            return false;
        }
        $this$submit.clear();

        var climate = new ClimateDao();
        if (id < 0) {
            ClimateRecord climates = new ClimateRecord();
            // parseInt throws NumberFormatException if the session id is not an integer.
            climates.setIdPredio(Integer.parseInt(AppSofia.getSession().getId()));
            climates.setFechaClima(date);
            // Any text for which StringsKt.f returns null is saved as 0.0, both here and in the
            // update branch.
            Double d = StringsKt.toDoubleOrNull(lluvias);
            climates.setLluvias(d != null ? d.doubleValue() : 0.0d);
            Double d2 = StringsKt.toDoubleOrNull(helada);
            climates.setTempHelada(d2 != null ? d2.doubleValue() : 0.0d);
            Double d3 = StringsKt.toDoubleOrNull(humedad);
            climates.setHumedad(d3 != null ? d3.doubleValue() : 0.0d);
            Double d4 = StringsKt.toDoubleOrNull(vientos);
            climates.setVelocidadViento(d4 != null ? d4.doubleValue() : 0.0d);
            Double d5 = StringsKt.toDoubleOrNull(solar);
            climates.setRadiacionSolar(d5 != null ? d5.doubleValue() : 0.0d);
            // Only inserted records set estado to 1, which HasIdPredicate treats as true.
            climates.setEstado(1);
            climates.setTipoTempHelada(temp_collect);
            climates.setOtros(others);

            climate.insert(climates);
        } else {
            ClimateRecord climates = new ClimateRecord();
            climates.setFechaClima(date);
            Double d6 = StringsKt.toDoubleOrNull(lluvias);
            climates.setLluvias(d6 != null ? d6.doubleValue() : 0.0d);
            Double d7 = StringsKt.toDoubleOrNull(helada);
            climates.setTempHelada(d7 != null ? d7.doubleValue() : 0.0d);
            Double d8 = StringsKt.toDoubleOrNull(humedad);
            climates.setHumedad(d8 != null ? d8.doubleValue() : 0.0d);
            Double d9 = StringsKt.toDoubleOrNull(vientos);
            climates.setVelocidadViento(d9 != null ? d9.doubleValue() : 0.0d);
            Double d10 = StringsKt.toDoubleOrNull(solar);
            climates.setRadiacionSolar(d10 != null ? d10.doubleValue() : 0.0d);
            climates.setTipoTempHelada(temp_collect);
            climates.setOtros(others);
            // An update builds a new record and never sets estado. Without a record, the ids fall
            // back to predio 0 and interno -1.
            climates.setIdPredio(record != null ? record.getIdPredio() : 0);
            climates.setIdInterno(record != null ? record.getIdInterno() : -1);

            climate.update(climates);
        }
        return true;
    }

    SubmitHandler() {
        super(3);
    }
}
