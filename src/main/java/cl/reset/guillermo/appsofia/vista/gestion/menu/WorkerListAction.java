/*
 * Click action that opens ListaDeTrabajadores through the activity's qrScanLauncher, so the
 * outcome lands in that launcher's result callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkerListAction extends Lambda<Unit> implements Function0<Unit> {
    final ReferenciaQR owner;

    public final void openWorkerList() {
        Intent intent = new Intent(owner, ListaDeTrabajadores.class);
        // Sends the int extra "opc" set to 2; a RESULT_OK answer is read back from its "valor2"
        // extra.
        intent.putExtra("opc", 2);
        owner.getQrScanLauncher().launch(intent);
    }

    @Override
    public Unit invoke() {
        openWorkerList();
        return Unit.INSTANCE;
    }

    WorkerListAction(ReferenciaQR referenciaQR) {
        super(0);
        this.owner = referenciaQR;
    }
}
