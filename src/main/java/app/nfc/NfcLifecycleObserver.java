package app.nfc;

import Y.r0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that enables/disables NFC dispatch and updates state.
 */
final class NfcLifecycleObserver implements LifecycleEventObserver {
    final NfcForegroundHelper helper;
    final r0_2 stateHolder;

    NfcLifecycleObserver(NfcForegroundHelper helper, r0_2 stateHolder) {
        this.helper = helper;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        G9.p_2.g(source, "<anonymous parameter 0>");
        G9.p_2.g(event, "event");
        // Dispatch is enabled on ON_RESUME and disabled on ON_PAUSE, because foreground dispatch
        // is only allowed while resumed. The second copy argument is true on resume and false on
        // pause. Other events change nothing.
        switch (event) {
            case ON_RESUME:
                this.helper.enableDispatch();
                r0_2 stateHolder = (r0_2) this.stateHolder;
                stateHolder.setValue(NfcState.copy$default((NfcState) this.stateHolder.getValue(), false, true, null, null, 0L, 29, null));
                break;
            case ON_PAUSE:
                this.helper.disableDispatch();
                r0_2 stateHolder2 = (r0_2) this.stateHolder;
                stateHolder2.setValue(NfcState.copy$default((NfcState) this.stateHolder.getValue(), false, false, null, null, 0L, 29, null));
                break;
        }
    }
}
