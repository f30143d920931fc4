/*
 * Turns a claim record into five label and value entries: evaluation date, source, detector,
 * description and responsible. Each label comes from a string resource of the activity. Each
 * missing value becomes an empty string. The source is stored one-based, so it is turned back into
 * a label by position in the categories map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import cl.reset.guillermo.appsofia.R;

import app.ui.compose.SofiaCompose;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClaimRecord;

import java.util.List;
import java.util.Map;

final class ReclamosHistorial2$FormConfigurer$DetailFieldsMapper extends Lambda implements Function1 {
    /**
     * Source labels in insertion order. Only their order is used here, not their int values.
     */
    final Map $categories;
    /**
     * The activity whose string resources provide the five labels.
     */
    final ReclamosHistorial2 $historial;

    ReclamosHistorial2$FormConfigurer$DetailFieldsMapper(ReclamosHistorial2 reclamosHistorial2, Map map) {
        super(1);
        this.$historial = reclamosHistorial2;
        this.$categories = map;
    }

    /**
     * Builds the entries in a fixed order and returns them as an array of exactly five. A null
     * record fails the Kotlin null check first.
     */
    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] buildFields(ClaimRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The entry labelled by the fecha resource carries the evaluation date, not the detection
        // date.
        String string = this.$historial.getString(R.string.fecha);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String evaluationDate = it.getEvaluationDate();
        if (evaluationDate == null) {
            evaluationDate = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData itemInfoMenuRegistroData = new SofiaCompose.Companion.ItemInfoMenuRegistroData(string, evaluationDate);
        String string2 = this.$historial.getString(R.string.Fuente);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Example: a record saved with source 4 gives index 3, the fourth key, "Proveedor". A
        // source of 0 gives index -1, and a source above 5 runs past the five keys.
        // elementAtOrNull returns null for both, which is shown as an empty string. The lookup
        // relies on the key order of the map built with Kotlin's mapOf, which keeps insertion
        // order.
        String str = (String) CollectionsKt.elementAtOrNull(this.$categories.keySet(), it.getSource() - 1);
        SofiaCompose.Companion.ItemInfoMenuRegistroData itemInfoMenuRegistroData2 = new SofiaCompose.Companion.ItemInfoMenuRegistroData(string2, str == null ? "" : str);
        String string3 = this.$historial.getString(R.string.Detector);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String detector = it.getDetector();
        if (detector == null) {
            detector = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData itemInfoMenuRegistroData3 = new SofiaCompose.Companion.ItemInfoMenuRegistroData(string3, detector);
        String string4 = this.$historial.getString(R.string.Descripcion);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String description = it.getDescription();
        if (description == null) {
            description = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData itemInfoMenuRegistroData4 = new SofiaCompose.Companion.ItemInfoMenuRegistroData(string4, description);
        String string5 = this.$historial.getString(R.string.resposable);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        String responsible = it.getResponsible();
        // The responsible value gets the same null-to-empty rule inline, as the fifth and last
        // entry.
        List listOf = CollectionsKt.listOf(itemInfoMenuRegistroData, itemInfoMenuRegistroData2, itemInfoMenuRegistroData3, itemInfoMenuRegistroData4, new SofiaCompose.Companion.ItemInfoMenuRegistroData(string5, responsible != null ? responsible : ""));
        return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) listOf.toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object obj) {
        return buildFields((ClaimRecord) obj);
    }
}
