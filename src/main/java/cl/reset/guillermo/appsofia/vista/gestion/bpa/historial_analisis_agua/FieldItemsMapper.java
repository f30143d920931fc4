/*
 * Turns one WaterAnalysis into the six label/value pairs shown for it in the history list:
 * reception date, requester, sample code, sampling site, water type and sampler. Labels come from
 * the activity's string resources, and values come from the record, with a null string shown as
 * empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterAnalysis;

import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Builds the summary items shown for each record in the list.
 */
final class FieldItemsMapper extends Lambda implements Function1 {
    final AnalisisAguaHistorial2 historial;
    /**
     * Water-type map from the activity; only the order of its keys is used here.
     */
    final Map waterTypes;

    FieldItemsMapper(AnalisisAguaHistorial2 historial, Map map) {
        super(1);
        this.historial = historial;
        this.waterTypes = map;
    }

    /**
     * Returns the pairs as an array in a fixed display order.
     */
    public final ItemInfoMenuRegistroData[] buildFieldItems(WaterAnalysis it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String dateLabel = this.historial.getString(R.string.Fecha_Recepcion);
        Intrinsics.checkNotNullExpressionValue(dateLabel, "getString(R.string.Fecha_Recepcion)");
        String receptionDate = it.getReceptionDate();
        ItemInfoMenuRegistroData dateItem = new ItemInfoMenuRegistroData(dateLabel, receptionDate == null ? "" : receptionDate);
        String requesterLabel = this.historial.getString(R.string.Solicitado_por);
        Intrinsics.checkNotNullExpressionValue(requesterLabel, "getString(R.string.Solicitado_por)");
        String requestedBy = it.getRequestedBy();
        ItemInfoMenuRegistroData requesterItem = new ItemInfoMenuRegistroData(requesterLabel, requestedBy == null ? "" : requestedBy);
        String codeLabel = this.historial.getString(R.string.Codigo_Muestra);
        Intrinsics.checkNotNullExpressionValue(codeLabel, "getString(R.string.Codigo_Muestra)");
        String sampleCode = it.getSampleCode();
        ItemInfoMenuRegistroData codeItem = new ItemInfoMenuRegistroData(codeLabel, sampleCode == null ? "" : sampleCode);
        String siteLabel = this.historial.getString(R.string.Sitio_Muestreo);
        Intrinsics.checkNotNullExpressionValue(siteLabel, "getString(R.string.Sitio_Muestreo)");
        String samplingSite = it.getSamplingSite();
        ItemInfoMenuRegistroData siteItem = new ItemInfoMenuRegistroData(siteLabel, samplingSite == null ? "" : samplingSite);
        String waterTypeLabel = this.historial.getString(R.string.Tipo_Agua);
        Intrinsics.checkNotNullExpressionValue(waterTypeLabel, "getString(R.string.Tipo_Agua)");
        // Stored types are 1-based, so 1 gives "Tratada" and 2 gives "Naciniento/Pozo". Any other
        // stored value, such as 0, makes elementAt throw IndexOutOfBoundsException.
        String waterType = (String) CollectionsKt.elementAt((Iterable) this.waterTypes.keySet(), it.getWaterType() - 1);
        ItemInfoMenuRegistroData waterTypeItem = new ItemInfoMenuRegistroData(waterTypeLabel, waterType);
        String sampledByLabel = this.historial.getString(R.string.Muestreado_por);
        Intrinsics.checkNotNullExpressionValue(sampledByLabel, "getString(R.string.Muestreado_por)");
        String sampledBy = it.getSampledBy();
        // listOf followed by toArray copies the six items into a new array of exactly that length.
        return (ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{dateItem, requesterItem, codeItem, siteItem, waterTypeItem,
                new ItemInfoMenuRegistroData(sampledByLabel, sampledBy == null ? "" : sampledBy)})).toArray(new ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object analysis) {
        // Function1 bridge that casts its argument to WaterAnalysis, so any other type throws
        // ClassCastException.
        return buildFieldItems((WaterAnalysis) analysis);
    }
}
