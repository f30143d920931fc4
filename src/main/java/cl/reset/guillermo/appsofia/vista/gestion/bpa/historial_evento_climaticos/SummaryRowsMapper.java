/*
 * Turns one ClimateRecord into six label/value rows for the history list, in the order date, rain,
 * frost temperature, humidity, wind speed and solar radiation. Labels come from the activity's
 * string resources, and numbers are shown with String.valueOf. The other-events text and the
 * temperature unit are not shown.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.model2.ClimateRecord;

import app.ui.compose.SofiaCompose;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;

final class SummaryRowsMapper extends Lambda implements Function1 {
    /**
     * Needed only to resolve the row labels.
     */
    final HistorialEventoClimaticos2 activity;
    @Override
    public Object invoke(Object record) {
        return toSummaryRows((ClimateRecord) record);
    }

    public SofiaCompose.Companion.ItemInfoMenuRegistroData[] toSummaryRows(ClimateRecord it) {
        var title_table_date = activity.getString(R.string.fecha);
        var date = it.getFechaClima();
        var title_table_rain = activity.getString(R.string.Lluvias);
        // Doubles print in Java's default form with no unit, so 12.5 shows as "12.5" and 3 shows
        // as "3.0".
        var rain = String.valueOf(it.getLluvias());
        var title_table_freezing_temperature = activity.getString(R.string.temp_helada);
        var freezing_temperature = String.valueOf(it.getTempHelada());
        var title_table_humidity = activity.getString(R.string.Humedad);
        var humidity = String.valueOf(it.getHumedad());
        var title_table_wind_speed = activity.getString(R.string.vel_viento);
        var wind_speed = String.valueOf(it.getVelocidadViento());
        var title_table_solar_radiation = activity.getString(R.string.radiacion_solar);
        var solar_radiation = String.valueOf(it.getRadiacionSolar());
        // A null date shows as an empty string; the rows are built as a list and then copied into
        // an array with the same six elements in the same order.
        return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) kotlin.collections.CollectionsKt.listOf(new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_date, date == null ? "" : date),
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_rain, rain),
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_freezing_temperature, freezing_temperature),
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_humidity, humidity),
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_wind_speed, wind_speed),
                new SofiaCompose.Companion.ItemInfoMenuRegistroData(title_table_solar_radiation, solar_radiation)
        })).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }

    SummaryRowsMapper(HistorialEventoClimaticos2 activity) {
        super(1);
        this.activity = activity;
    }
}
