/*
 * Click action for a history entry's "Detalle" button. It starts
 * HistorialLiberacionInocuidadDetalle2 from the list activity, passing the record's internal id as
 * "id_padre" and its state as "estado_padre".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import android.content.Intent;

import app.model2.InocuityReleaseRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle.HistorialLiberacionInocuidadDetalle2;

/**
 * Opens the detail screen of the given record.
 */
final class OpenDetailAction extends Lambda implements Function0 {
    final HistorialLiberacionInocuidad2 activity;
    /**
     * Record captured when the entry is drawn. Its id and state are read only when the action
     * runs.
     */
    final InocuityReleaseRecord record;

    OpenDetailAction(HistorialLiberacionInocuidad2 activity, InocuityReleaseRecord record) {
        super(0);
        this.activity = activity;
        this.record = record;
    }

    public final void openDetail() {
        Class intentClass = HistorialLiberacionInocuidadDetalle2.class;
        Intent intent = new Intent(this.activity, intentClass);
        // Extras are keyed by name, so renaming either key changes what the started activity finds
        // under "id_padre" and "estado_padre".
        intent.putExtra("id_padre", this.record.getInternalId());
        intent.putExtra("estado_padre", this.record.getState());
        this.activity.startActivity(intent);
    }

    @Override
    public Object invoke() {
        this.openDetail();
        return Unit.INSTANCE;
    }
}
