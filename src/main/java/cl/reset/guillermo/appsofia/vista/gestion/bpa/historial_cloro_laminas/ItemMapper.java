/*
 * Turns one chlorine sheet record into five label-value pairs, in the order code, area, cuartel,
 * frequency and supervisor, with each label taken from the activity's string resources. Text
 * fields that are null become "". The frequency id is turned into its name by searching the
 * name-to-id map the activity passed in. InputConfigurer registers this mapper as the
 * input-changed callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import cl.reset.guillermo.appsofia.R;

import app.ui.compose.SofiaCompose;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

final class ItemMapper extends Lambda implements Function1 {

    final HistorialCloroLaminas2 laminas;
    final Map frecuencia;

    ItemMapper(HistorialCloroLaminas2 laminas, Map frecuencia) {
        super(1);
        this.laminas = laminas;
        this.frecuencia = frecuencia;
    }

    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] buildFormItems(ChlorineSheetRecord it) {
        SofiaCompose.Companion.ItemInfoMenuRegistroData codigo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(laminas.getString(R.string.Codigo), it.getCode() != null ? it.getCode() : "");
        SofiaCompose.Companion.ItemInfoMenuRegistroData area = new SofiaCompose.Companion.ItemInfoMenuRegistroData(laminas.getString(R.string.Area), it.getArea() != null ? it.getArea() : "");
        // The cuartel row shows the record's note text, the same value FormContent seeds the
        // cuartel dropdown with.
        SofiaCompose.Companion.ItemInfoMenuRegistroData cuartel = new SofiaCompose.Companion.ItemInfoMenuRegistroData(laminas.getString(R.string.Cuartel), it.getNote() != null ? it.getNote() : "");

        // Name of the first frequency whose id matches the record's
        String frecuenciaNombre = "";
        // With ids 0, 1 and 2 and a record frequency of 2, the third entry matches; an id with no
        // entry leaves the name as "".
        for (Object o : frecuencia.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (((Number) entry.getValue()).intValue() == it.getFrequency()) {
                // A null key that matches still ends the search, and the name stays "".
                if (entry.getKey() != null) {
                    frecuenciaNombre = (String) entry.getKey();
                }
                break;
            }
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData frecuencia_ = new SofiaCompose.Companion.ItemInfoMenuRegistroData(laminas.getString(R.string.frecuencia), frecuenciaNombre);
        SofiaCompose.Companion.ItemInfoMenuRegistroData supervisor = new SofiaCompose.Companion.ItemInfoMenuRegistroData(laminas.getString(R.string.supervisor), it.getSupervisor() != null ? it.getSupervisor() : "");

        // Array order is display order; observation and reviewer are not among the items.
        return CollectionsKt.listOf(new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{codigo, area, cuartel,  frecuencia_, supervisor}).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object record) {
        return buildFormItems((ChlorineSheetRecord) record);
    }
}
