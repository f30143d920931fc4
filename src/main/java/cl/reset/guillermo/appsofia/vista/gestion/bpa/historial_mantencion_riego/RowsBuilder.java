/*
 * Turns one maintenance record into the labelled rows shown for it in the history list. The rows
 * are date, cuartel, supervisor, work type and room number, each paired with a label from the
 * activity's string resources.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.IrrigationMaintenanceRecord;

import cl.reset.guillermo.appsofia.R;

import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;

final class RowsBuilder extends Lambda implements Function1 {
    /**
     * The activity is used here only to look up localized label strings.
     */
    final HistorialMantencionRiego2 riego;
    final Map tipos;

    public final ItemInfoMenuRegistroData[] buildRows(IrrigationMaintenanceRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The work-type code is a position in the key set, so 0 gives the first label and 1 the
        // second. A code out of range gives null, which is shown as an empty string.
        String tipo = (String) CollectionsKt.elementAtOrNull((Iterable) this.tipos.keySet(), it.getWorkType());
        // The rows are listed and then copied into an array in the order written, and that order
        // is the display order.
        return (ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{
                new ItemInfoMenuRegistroData(this.riego.getString(R.string.fecha), it.getDate()),
                new ItemInfoMenuRegistroData(this.riego.getString(R.string.Cuartel), it.getExtra()),
                new ItemInfoMenuRegistroData(this.riego.getString(R.string.supervisor), it.getSupervisor()),
                new ItemInfoMenuRegistroData(
                        this.riego.getString(R.string.tipo_trabajador),
                        tipo != null ? tipo : ""
                ),
                new ItemInfoMenuRegistroData(this.riego.getString(R.string.n_sala), it.getRoomNumber())
        })).toArray(new ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object record) {
        return this.buildRows((IrrigationMaintenanceRecord) record);
    }

    RowsBuilder(HistorialMantencionRiego2 riego, Map tipos) {
        super(1);
        this.riego = riego;
        this.tipos = tipos;
    }
}
