/*
 * Builds the public sign-in client as a SignInClientImpl from the given context, looper, settings
 * and connection listeners.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;
import signinimpl.SignInClientImpl;

final class SignInClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException unless obj is a SignInOptions or null.
        SignInOptions signInOptions = (SignInOptions) obj;
        // The bundle comes from clientSettings through createBundle, not from the options object.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundle(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
