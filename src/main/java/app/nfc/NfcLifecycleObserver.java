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
        // Dispatch is enabled on ON_RESUME and disabled on ON_PAUSE, because foreground dispatch
        // is only allowed while resumed. The second copy argument is true on resume and false on
        // pause. Other events change nothing.
        switch (event) {
            case ON_RESUME:
                this.helper.enableDispatch();
                MutableState stateHolder = this.stateHolder;
                NfcState state = (NfcState) stateHolder.getValue();
                stateHolder.setValue(state.copy(state.isAvailable(), true, state.getLastTagData(), state.getLastTagArray(), state.getLastUpdate()));
                break;
            case ON_PAUSE:
                this.helper.disableDispatch();
                MutableState stateHolder2 = this.stateHolder;
                NfcState state2 = (NfcState) stateHolder2.getValue();
                stateHolder2.setValue(state2.copy(state2.isAvailable(), false, state2.getLastTagData(), state2.getLastTagArray(), state2.getLastUpdate()));
                break;
        }
    }
}
