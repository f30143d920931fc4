/*
 * Holds static singletons that pair each sign-in Api with its own ClientKey and ClientBuilder,
 * plus the profile and email scopes. API builds clients through SignInClientBuilder, while
 * INTERNAL_API uses the builder that always throws.
 */
package signin;

import api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Sign-in API definitions and scopes.
 */
public abstract class SignIn {

    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();

    public static final Api.ClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    static final Api.ClientBuilder INTERNAL_CLIENT_BUILDER = new InternalClientBuilder();

    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Static fields initialize in textual order, so CLIENT_BUILDER and CLIENT_KEY must stay above
     * this line or null would be passed.
     */
    public static final Api API = new Api("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final Api INTERNAL_API = new Api("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
