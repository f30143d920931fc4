package app.nfc;

import Y.L_2;

/**
* No-op disposable when no Activity context is available.
*/
public final class NoOpDisposable implements L_2 {
    @Override
    public void d() {

    }
}
