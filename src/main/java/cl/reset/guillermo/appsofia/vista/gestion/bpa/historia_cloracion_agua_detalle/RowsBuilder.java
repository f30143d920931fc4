/*
 * Turns one chlorination detail record into the label and value pairs that a list entry displays.
 * The activity registers it as the onInputChanged callback of the FactoryInputConfig. Labels come
 * from the activity's string resources, and values come from the record's getters. The result is
 * always five rows in a fixed order: date, sample point, measurement, new measurement,
 * responsible.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterChlorinationDetail;

import kotlin.collections.CollectionsKt;

import app.ui.compose.SofiaCompose;

final class RowsBuilder extends Lambda implements Function1 {
    final HistorialCloracionAguaDetalle2 detalle;

    RowsBuilder(HistorialCloracionAguaDetalle2 historialCloracionAguaDetalle2) {
        super(1);
        this.detalle = historialCloracionAguaDetalle2;
    }

    /**
     * The record must not be null. Null text fields show as "", so each row has a non-null value.
     */
    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] buildRows(WaterChlorinationDetail waterChlorinationDetail) {
        Intrinsics.checkNotNullParameter(waterChlorinationDetail, "it");
        String fechaLabel = this.detalle.getString(R.string.Fecha);
        Intrinsics.checkNotNullExpressionValue(fechaLabel, "getString(R.string.Fecha)");
        String sampleDate = waterChlorinationDetail.getSampleDate();
        if (sampleDate == null) {
            sampleDate = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData fechaRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(fechaLabel, sampleDate);

        String puntoMuestraLabel = this.detalle.getString(R.string.punto_muestra);
        Intrinsics.checkNotNullExpressionValue(puntoMuestraLabel, "getString(R.string.punto_muestra)");
        String samplePoint = waterChlorinationDetail.getSamplePoint();
        if (samplePoint == null) {
            samplePoint = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData puntoMuestraRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(puntoMuestraLabel, samplePoint);

        String medicionLabel = this.detalle.getString(R.string.medicion);
        Intrinsics.checkNotNullExpressionValue(medicionLabel, "getString(R.string.medicion)");
        // Doubles are rendered with String.valueOf, so 0.5 shows as "0.5" and a default 0.0 shows
        // as "0.0" rather than blank.
        SofiaCompose.Companion.ItemInfoMenuRegistroData medicionRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(medicionLabel, String.valueOf(waterChlorinationDetail.getMeasurement()));

        String nuevaMedicionLabel = this.detalle.getString(R.string.nueva_medicion);
        Intrinsics.checkNotNullExpressionValue(nuevaMedicionLabel, "getString(R.string.nueva_medicion)");
        SofiaCompose.Companion.ItemInfoMenuRegistroData nuevaMedicionRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(nuevaMedicionLabel, String.valueOf(waterChlorinationDetail.getNewMeasurement()));

        // The responsible label reuses the same resource as the form's responsible input, so both
        // screens show the same text.
        String responsableLabel = this.detalle.getString(R.string.resposable);
        Intrinsics.checkNotNullExpressionValue(responsableLabel, "getString(R.string.resposable)");
        String responsible = waterChlorinationDetail.getResponsible();
        if (responsible == null) {
            responsible = "";
        }
        // The five rows are gathered in a list and copied into a typed array. Passing a
        // zero-length array lets toArray allocate one of exactly five elements.
        SofiaCompose.Companion.ItemInfoMenuRegistroData[] rows = (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{fechaRow, puntoMuestraRow, medicionRow, nuevaMedicionRow, new SofiaCompose.Companion.ItemInfoMenuRegistroData(responsableLabel, responsible)})).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
        return rows;
    }

    @Override
    public Object invoke(Object detail) {
        return buildRows((WaterChlorinationDetail) detail);
    }
}
