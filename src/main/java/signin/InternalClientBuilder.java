/*
 * buildClient never returns a client: it passes obj to b_2.a, reads SignInClientImpl.FLAGS, then
 * throws.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;
import signinimpl.SignInClientImpl;

/**
 * Always throws; no internal client is created.
 */
final class InternalClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener) {
        android.support.v4.media.session.b_2.a(obj);
        int flags = SignInClientImpl.FLAGS;
        // Throwing null raises a NullPointerException at runtime.
        throw null;
    }
}
