/*
 * Ties NFC dispatch to the activity lifecycle. On resume it turns dispatch on, and on pause it
 * turns dispatch off. In each case it stores a new NfcState copy whose second argument, the
 * enabled flag, is true or false, while the other four values are passed through unchanged.
 */
package app.nfc;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle observer that enables/disables NFC dispatch and updates state.
 */
final class NfcLifecycleObserver implements LifecycleEventObserver {
    final NfcForegroundHelper helper;
    final MutableState stateHolder;

    NfcLifecycleObserver(NfcForegroundHelper helper, MutableState stateHolder) {
        this.helper = helper;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Events other than ON_RESUME and ON_PAUSE match no case and change neither dispatch nor
        // state.
        switch (event) {
            case ON_RESUME:
                this.helper.enableDispatch();
                NfcState resumedState = (NfcState) this.stateHolder.getValue();
                this.stateHolder.setValue(resumedState.copy(resumedState.isAvailable(), true, resumedState.getLastTagData(), resumedState.getLastTagArray(), resumedState.getLastUpdate()));
                break;
            case ON_PAUSE:
                this.helper.disableDispatch();
                NfcState pausedState = (NfcState) this.stateHolder.getValue();
                this.stateHolder.setValue(pausedState.copy(pausedState.isAvailable(), false, pausedState.getLastTagData(), pausedState.getLastTagArray(), pausedState.getLastUpdate()));
                break;
        }
    }
}
