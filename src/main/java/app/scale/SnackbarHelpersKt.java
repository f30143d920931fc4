/*
 * Suspend helpers that show a snackbar on a SnackbarHostState. One prefixes the text with "ERROR:
 * " and the other shows it unchanged.
 */
package app.scale;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SnackbarHelpersKt {
    public static final Object showErrorMessage(SnackbarHostState $this$showErrorMessage, String error, Continuation<? super Unit> continuation) {
        // The snackbar result is discarded. A COROUTINE_SUSPENDED marker is returned unchanged so
        // the caller suspends, and any other value becomes Unit.
        Object send = SnackbarHostState.showSnackbar$default($this$showErrorMessage, "ERROR: " + error, null, false, null, continuation, 14, null);
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }

    public static final Object showMessage(SnackbarHostState $this$showMessage, String message, Continuation<? super Unit> continuation) {
        Object send = SnackbarHostState.showSnackbar$default($this$showMessage, message, null, false, null, continuation, 14, null);
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
