package signin;

import api.Api;
import signinimpl.SignInCallbacks;

/**
 * An Api.Client that takes SignInCallbacks and can be disconnected.
 */
public interface SignInClient extends Api.Client {
    void setCallback(SignInCallbacks callback);

    void disconnect();

}
