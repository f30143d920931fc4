/*
 * Click action for a worker row's icon button: it calls deleteRut on the activity's view model
 * with that worker's rut and true as the second argument.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import datos.Worker;

import app.menu.compose.CodeVerificationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkerAction extends Lambda<Unit> implements Function0<Unit> {
    final ReferenciaQR owner;
    final Worker worker;

    /**
     * The worker is captured at construction, so each row's button acts on the worker it was built
     * for.
     */
    WorkerAction(ReferenciaQR referenciaQR, Worker worker) {
        super(0);
        this.owner = referenciaQR;
        this.worker = worker;
    }

    public final void selectWorker() {
        CodeVerificationViewModel vm = this.owner.getViewModel();
        String rut = this.worker.getRut();
        vm.deleteRut(rut, true);
    }

    @Override
    public Unit invoke() {
        selectWorker();
        return Unit.INSTANCE;
    }
}
