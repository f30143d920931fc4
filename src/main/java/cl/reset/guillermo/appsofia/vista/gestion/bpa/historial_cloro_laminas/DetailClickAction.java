/*
 * Click action for one history row: opens the detail activity for the captured record, passing its
 * date-time and status as extras.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle.HistorialCloroLaminasDetalle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

final class DetailClickAction extends Lambda implements Function0 {

    final HistorialCloroLaminas2 laminas;
    final ChlorineSheetRecord it;

    DetailClickAction(HistorialCloroLaminas2 laminas, ChlorineSheetRecord it) {
        super(0);
        this.laminas = laminas;
        this.it = it;
    }

    public final void openDetail() {
        // The activity itself is the Context for the Intent, so it must still be alive when the
        // row is tapped.
        Intent intent = new Intent(laminas, HistorialCloroLaminasDetalle2.class);
        // This date-time is also the value RecordSelectAction uses as the parent id when it
        // deletes child rows.
        intent.putExtra("fecha_hora", it.getDateTime());
        intent.putExtra("padre_estado", it.getStatus());
        laminas.startActivity(intent);
    }

    @Override
    public Object invoke() {
        openDetail();
        return Unit.INSTANCE;
    }
}
