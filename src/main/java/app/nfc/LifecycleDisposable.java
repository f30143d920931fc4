/*
 * Undoes an NFC lifecycle registration: dispose detaches the stored observer from its lifecycle
 * and then turns off the helper's foreground dispatch.
 */
package app.nfc;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Disposable that cleans up the lifecycle observer and disables NFC dispatch.
 */
public final class LifecycleDisposable implements DisposableEffectResult {
    final Lifecycle lifecycle;
    final LifecycleEventObserver observer;
    final NfcForegroundHelper helper;

    public LifecycleDisposable(Lifecycle lifecycle, LifecycleEventObserver observer, NfcForegroundHelper helper) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.helper = helper;
    }


    @Override
    public void dispose() {
        // The observer is removed first, so a later resume event cannot turn dispatch back on
        // after it is disabled.
        lifecycle.removeObserver(observer);
        helper.disableDispatch();
    }
}
