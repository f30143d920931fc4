/*
 * Forwards rationale data for a permission prompt to the function given at construction, and holds
 * a replaceable dialog callback for callers to read back.
 */
package factory.history;

import app.ui.modal.RationaleData;

import functions.Callback;

import kotlin.jvm.functions.Function1;

public final class PermissionRationaleController {
    private final Function1 onSetRationalData;
    private Callback dialogCallback;
    private Function1 resultCallback;

    public PermissionRationaleController(Function1 onSetRationalData) {
        this.onSetRationalData = onSetRationalData;
    }

    public final Callback getDialogCallback() {
        return this.dialogCallback;
    }

    public final Function1 getResultCallback() {
        return this.resultCallback;
    }

    public final void setDialogCallback(Callback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public final void dispatchRationale(RationaleData rationale) {
        // The function is called synchronously with the rationale exactly as passed, null
        // included.
        this.onSetRationalData.invoke(rationale);
    }
}
