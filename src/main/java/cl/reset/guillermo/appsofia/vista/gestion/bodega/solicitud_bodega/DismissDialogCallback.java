/*
 * Wraps an AlertDialog as a one-argument Kotlin function that cancels the dialog when invoked with
 * true and leaves it open when invoked with false, always returning Unit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.solicitud_bodega;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    final AlertDialog dialog;

    DismissDialogCallback(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    public final void onResult(boolean success) {
        if (success) {
            this.dialog.cancel();
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast and unboxed, so anything other than a non-null Boolean throws here.
        onResult((Boolean) o);
        return Unit.INSTANCE;
    }
}
