/*
 * Saves the climate form. It reads the text values that the change handlers put into the form
 * state and checks that a date is present. It then converts the numeric fields to doubles and,
 * through ClimateDao, either inserts a new ClimateRecord or updates an existing one. A negative id
 * selects insert; any other id selects update, keyed by the record passed in. It returns false
 * with a message when the date is missing, and true after a write.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import app.model2.ClimateRecord;

import app.sofia.data.ClimateDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import ui.form.StateDataReader;

final class SubmitHandler extends Lambda implements Function3 {
    public static final SubmitHandler INSTANCE = new SubmitHandler();

    @Override
    public Object invoke(Object reader, Object id, Object record) {
        // Bridge from the three-argument function; the arguments are the reader, a numeric id and
        // a record that may be null.
        return save((StateDataReader) reader, ((Number) id).intValue(), (ClimateRecord) record);
    }

    public Boolean save(StateDataReader reader, int id, ClimateRecord record) {
        Intrinsics.checkNotNullParameter(reader, "$this$submit");
        String date = reader.getString("date");
        // Missing numeric fields default to "0", "otros" defaults to the empty string and the
        // temperature unit defaults to "s".
        String lluvias = reader.getString("lluvias") == null ? "0" : reader.getString("lluvias");
        String helada = reader.getString("temp_helada") == null ? "0" : reader.getString("temp_helada");
        String humedad = reader.getString("humedad") == null ? "0" : reader.getString("humedad");
        String vientos = reader.getString("velocidad_viento") == null ? "0" : reader.getString("velocidad_viento");
        String solar = reader.getString("radiacion_solar") == null ? "0" : reader.getString("radiacion_solar");
        String others = reader.getString("otros") == null ? "" : reader.getString("otros");
        String temp_collect = reader.getString("tipo_temperatura") == null ? "s" : reader.getString("tipo_temperatura");
        // Only the date is validated; a missing or empty date stops here with a message, leaves
        // the reader uncleared and writes nothing.
        if (date == null || date.length() == 0) {
            reader.setMessage("La fecha no puede ser nula");
            return false;
        }
        // The reader is cleared only after validation passes, and before the DAO call runs.
        reader.clear();

        var climate = new ClimateDao();
        // A negative id means a new entry: -1 inserts, while 0 or 7 updates.
        if (id < 0) {
            ClimateRecord climates = new ClimateRecord();
            // The owning id comes from the session and must be an integer string, because
            // Integer.parseInt throws NumberFormatException otherwise.
            climates.setIdPredio(Integer.parseInt(AppSofia.getSession().getId()));
            climates.setFechaClima(date);
            // Any text for which StringsKt.toDoubleOrNull returns null is saved as 0.0, both here and in the
            // update branch.
            Double lluviasValue = StringsKt.toDoubleOrNull(lluvias);
            climates.setLluvias(lluviasValue != null ? lluviasValue.doubleValue() : 0.0d);
            Double heladaValue = StringsKt.toDoubleOrNull(helada);
            climates.setTempHelada(heladaValue != null ? heladaValue.doubleValue() : 0.0d);
            Double humedadValue = StringsKt.toDoubleOrNull(humedad);
            climates.setHumedad(humedadValue != null ? humedadValue.doubleValue() : 0.0d);
            Double vientosValue = StringsKt.toDoubleOrNull(vientos);
            climates.setVelocidadViento(vientosValue != null ? vientosValue.doubleValue() : 0.0d);
            Double solarValue = StringsKt.toDoubleOrNull(solar);
            climates.setRadiacionSolar(solarValue != null ? solarValue.doubleValue() : 0.0d);
            // New records get estado 1, which makes HasIdPredicate return true for them.
            climates.setEstado(1);
            climates.setTipoTempHelada(temp_collect);
            climates.setOtros(others);

            climate.insert(climates);
        } else {
            // The update builds a fresh ClimateRecord and copies only idPredio and idInterno from
            // the record passed in; without a record these become 0 and -1.
            ClimateRecord climates = new ClimateRecord();
            climates.setFechaClima(date);
            Double lluviasValue = StringsKt.toDoubleOrNull(lluvias);
            climates.setLluvias(lluviasValue != null ? lluviasValue.doubleValue() : 0.0d);
            Double heladaValue = StringsKt.toDoubleOrNull(helada);
            climates.setTempHelada(heladaValue != null ? heladaValue.doubleValue() : 0.0d);
            Double humedadValue = StringsKt.toDoubleOrNull(humedad);
            climates.setHumedad(humedadValue != null ? humedadValue.doubleValue() : 0.0d);
            Double vientosValue = StringsKt.toDoubleOrNull(vientos);
            climates.setVelocidadViento(vientosValue != null ? vientosValue.doubleValue() : 0.0d);
            Double solarValue = StringsKt.toDoubleOrNull(solar);
            climates.setRadiacionSolar(solarValue != null ? solarValue.doubleValue() : 0.0d);
            climates.setTipoTempHelada(temp_collect);
            climates.setOtros(others);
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
