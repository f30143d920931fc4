package app.nfc;

import androidx.compose.runtime.DisposableEffectResult;

/**
* No-op disposable when no Activity context is available.
*/
public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public void dispose() {

    }
}
