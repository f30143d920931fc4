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
    final Map waterTypes;

    FieldItemsMapper(AnalisisAguaHistorial2 historial, Map map) {
        super(1);
        this.historial = historial;
        this.waterTypes = map;
    }

    /**
     * Builds six label/value pairs in a fixed display order: reception date, requester, sample
     * code, site, water type, sampled by. Null text is shown as "".
     */
    public final ItemInfoMenuRegistroData[] buildFieldItems(WaterAnalysis it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String string = this.historial.getString(R.string.Fecha_Recepcion);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Fecha_Recepcion)");
        String receptionDate = it.getReceptionDate();
        ItemInfoMenuRegistroData dateItem = new ItemInfoMenuRegistroData(string, receptionDate == null ? "" : receptionDate);
        String string2 = this.historial.getString(R.string.Solicitado_por);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.Solicitado_por)");
        String requestedBy = it.getRequestedBy();
        ItemInfoMenuRegistroData requesterItem = new ItemInfoMenuRegistroData(string2, requestedBy == null ? "" : requestedBy);
        String string3 = this.historial.getString(R.string.Codigo_Muestra);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.Codigo_Muestra)");
        String sampleCode = it.getSampleCode();
        ItemInfoMenuRegistroData codeItem = new ItemInfoMenuRegistroData(string3, sampleCode == null ? "" : sampleCode);
        String string4 = this.historial.getString(R.string.Sitio_Muestreo);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.Sitio_Muestreo)");
        String samplingSite = it.getSamplingSite();
        ItemInfoMenuRegistroData siteItem = new ItemInfoMenuRegistroData(string4, samplingSite == null ? "" : samplingSite);
        String string5 = this.historial.getString(R.string.Tipo_Agua);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.Tipo_Agua)");
        // The stored code is 1-based into the keys of waterTypes, so 2 maps to "Naciniento/Pozo".
        // A code outside 1..2 makes elementAt throw, so every stored record needs a valid code.
        String waterType = (String) CollectionsKt.elementAt((Iterable) this.waterTypes.keySet(), it.getWaterType() - 1);
        ItemInfoMenuRegistroData waterTypeItem = new ItemInfoMenuRegistroData(string5, waterType);
        String string6 = this.historial.getString(R.string.Muestreado_por);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.Muestreado_por)");
        String sampledBy = it.getSampledBy();
        return (ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{dateItem, requesterItem, codeItem, siteItem, waterTypeItem,
                new ItemInfoMenuRegistroData(string6, sampledBy == null ? "" : sampledBy)})).toArray(new ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object p1) {
        return buildFieldItems((WaterAnalysis) p1);
    }
}
