/*
 * Turns a saved CoffeeRustControl into seven label and value rows for display. The rows are plant
 * number, then leaves A, rust A, leaves B, rust B, ojo pollo and araneo counts, each value written
 * with String.valueOf.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.CoffeeRustControl;

import app.ui.compose.SofiaCompose;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;

final class InfoItemsMapper extends Lambda implements Function1 {
    final HistorialRoya2 activity;

    InfoItemsMapper(HistorialRoya2 historialRoya2) {
        super(1);
        this.activity = historialRoya2;
    }

    @Override
    public Object invoke(Object obj) {
        return toInfoItems((CoffeeRustControl) obj);
    }

    /**
     * The row order is fixed by the array literal. The literal is handed to u9.q_2.p, and the
     * result is cast to Collection and copied back into a typed array. Labels are looked up from
     * the activity's resources on every call, so a plant number of 3 yields the row with the
     * n_planta label and "3".
     */
    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] toInfoItems(CoffeeRustControl it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) u9.q_2.p(new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.n_planta), String.valueOf(it.getNumPlanta())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.hoja_a), String.valueOf(it.getTotalRamaA())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.hojas_roya_a), String.valueOf(it.getTotalRoyaA())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.hoja_b), String.valueOf(it.getTotalRamaB())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.hojas_roya_b), String.valueOf(it.getTotalRoyaB())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.ojo_pollo), String.valueOf(it.getTotalOjoPollo())), new SofiaCompose.Companion.ItemInfoMenuRegistroData(this.activity.getString(R.string.Araneo), String.valueOf(it.getTotalAranero()))})).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }
}
