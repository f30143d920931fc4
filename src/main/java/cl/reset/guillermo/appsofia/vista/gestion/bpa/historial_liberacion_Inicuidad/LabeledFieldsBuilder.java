/*
 * Turns one record into the label/value rows shown in its history list entry. The rows are date,
 * code, area, company name, "de" and "para", in that order. Each is labeled with a localized
 * string from the activity. Null record values are shown as empty strings. FormContentBuilder
 * registers this as the input-changed callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.model2.InocuityReleaseRecord;
import app.ui.compose.SofiaCompose;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;

/**
 * Builds the label/value pairs shown for each record in the history list.
 */
final class LabeledFieldsBuilder extends Lambda implements Function1 {
    /**
     * Source of the localized labels.
     */
    final HistorialLiberacionInocuidad2 activity;

    LabeledFieldsBuilder(HistorialLiberacionInocuidad2 activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Produces a new six-element array on each call. The order of rows on screen follows the order
     * of the list at the end.
     */
    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] buildLabeledFields(
            InocuityReleaseRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        HistorialLiberacionInocuidad2 context = this.activity;
        String l_fecha = context.getString(R.string.fecha);
        Intrinsics.checkNotNullExpressionValue(l_fecha, "getString(R.string.fecha)");
        // Every value follows the same rule: the record's field, or "" when that field is null.
        // For example, a record with no code gives the row (Codigo label, "").
        String v_fecha = it.getStartDate();
        if (v_fecha == null) {
            v_fecha = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_fecha = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_fecha, v_fecha);
        // context is reassigned to the same activity before each lookup, so its value never
        // changes.
        context = this.activity;
        String l_codigo = context.getString(R.string.Codigo);
        Intrinsics.checkNotNullExpressionValue(l_codigo, "getString(R.string.Codigo)");
        String v_codigo = it.getCode();
        if (v_codigo == null) {
            v_codigo = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_codigo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_codigo, v_codigo);
        context = this.activity;
        String l_area = context.getString(R.string.Area);
        Intrinsics.checkNotNullExpressionValue(l_area, "getString(R.string.Area)");
        String v_area = it.getArea();
        if (v_area == null) {
            v_area = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_area = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_area, v_area);
        context = this.activity;
        String l_razon = context.getString(R.string.RazonSocial);
        Intrinsics.checkNotNullExpressionValue(l_razon, "getString(R.string.RazonSocial)");
        String v_razon = it.getCompanyName();
        if (v_razon == null) {
            v_razon = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_razon = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_razon, v_razon);
        context = this.activity;
        String l_de = context.getString(R.string.de);
        Intrinsics.checkNotNullExpressionValue(l_de, "getString(R.string.de)");
        String v_de = it.getFromPerson();
        if (v_de == null) {
            v_de = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_de = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_de, v_de);
        context = this.activity;
        String l_para = context.getString(R.string.para);
        Intrinsics.checkNotNullExpressionValue(l_para, "getString(R.string.para)");
        String v_para = it.getToPerson();
        if (v_para == null) {
            v_para = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData a_para = new SofiaCompose.Companion.ItemInfoMenuRegistroData(l_para, v_para);
        // The six rows are placed in a list and copied into a typed array. Passing a zero-length
        // array lets toArray allocate one of the right size, which here is 6.
        return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(
            new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{
                a_fecha, a_codigo, a_area, a_razon, a_de, a_para
            }
        )).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object obj) {
        return this.buildLabeledFields((InocuityReleaseRecord) obj);
    }
}
