/*
 * Save action of the signature modal. It stores the selected worker with the signature string from
 * firmaState, closes the modal and refreshes the factory's list, in that order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.MutableState;

import app.data.Worker;

import factory.history.FactoryHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GuardarFirma extends Lambda implements Function0 {
    final MutableState firmaState;
    final FactoryHistoryRecord factory;
    final CharlaSeguridadTrabajador2 charla;

    GuardarFirma(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, FactoryHistoryRecord factoryHistoryRecord, MutableState firmaState) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
        this.factory = factoryHistoryRecord;
        this.firmaState = firmaState;
    }

    public final void guardar() {
        Worker it = this.charla.getSelectedTrabajador();
        String nombres = it != null ? it.getNombre() : null;
        Worker it2 = this.charla.getSelectedTrabajador();
        String apellidoPaterno = it2 != null ? it2.getApellidoPaterno() : null;
        Worker it3 = this.charla.getSelectedTrabajador();
        // Built before the null check, so null parts would read "null", but the name is used only
        // when a worker is selected.
        String nombreCompleto = nombres + " " + apellidoPaterno + " " + (it3 != null ? it3.getApellidoMaterno() : null);
        // With no selected worker the press does nothing and the modal stays open.
        if (this.charla.getSelectedTrabajador() != null) {
            Worker worker = this.charla.getSelectedTrabajador();
            Intrinsics.checkNotNull(worker);
            String rut = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(rut, "selectTrabajador!!.rut");
            // The state's current value is stored as given, so an untouched pad stores "".
            this.charla.insertTrabajador(rut, nombreCompleto, (String) this.firmaState.getValue());
            this.charla.setShowFirma(false);
            // Runs after the insert, so the refresh can include the new row.
            this.factory.refreshItems();
        }
    }

    @Override
    public Object invoke() {
        guardar();
        return Unit.INSTANCE;
    }
}
