package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.MutableState;

import app.data.Worker;

import factory.history.FactoryHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Save button of the Firma modal.
 */
final class GuardarFirma extends Lambda implements Function0 {
    final MutableState $firmaState;
    final FactoryHistoryRecord $this_factory;
    final CharlaSeguridadTrabajador2 this$0;

    GuardarFirma(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, FactoryHistoryRecord factoryHistoryRecord, MutableState firmaState) {
        super(0);
        this.this$0 = charlaSeguridadTrabajador2;
        this.$this_factory = factoryHistoryRecord;
        this.$firmaState = firmaState;
    }

    /**
     * Does nothing when no worker is selected. Otherwise it inserts the row with the captured
     * firma, closes the modal, and refreshes the list, in that order.
     */
    public final void guardar() {
        Worker it = this.this$0.getSelectedTrabajador();
        String nombres = it != null ? it.getNombre() : null;
        Worker it2 = this.this$0.getSelectedTrabajador();
        String apellidoPaterno = it2 != null ? it2.getApellidoPaterno() : null;
        Worker it3 = this.this$0.getSelectedTrabajador();
        String nombreCompleto = nombres + " " + apellidoPaterno + " " + (it3 != null ? it3.getApellidoMaterno() : null);
        if (this.this$0.getSelectedTrabajador() != null) {
            CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2 = this.this$0;
            Worker worker = charlaSeguridadTrabajador2.getSelectedTrabajador();
            Intrinsics.checkNotNull(worker);
            String s = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(s, "selectTrabajador!!.rut");
            // insertTrabajador also shows the two-second confirmation dialog.
            charlaSeguridadTrabajador2.insertTrabajador(s, nombreCompleto, (String) this.$firmaState.getValue());
            this.this$0.setShowFirma(false);
            this.$this_factory.refreshItems();
        }
    }

    @Override
    public Object invoke() {
        guardar();
        return Unit.INSTANCE;
    }
}
