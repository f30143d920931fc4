/*
 * An immutable value holding sign-in request options. equals and hashCode both use all nine
 * fields, so two instances built with the same values are interchangeable as map keys. The
 * constructor is package-private, so instances are created only inside the signin package.
 */
package signin;

import api.Api;
import common.Objects;

/**
 * Configuration options for sign-in.
 */
public final class SignInOptions implements Api.Options {

    /**
     * All flags false and all references null. It equals any instance built with those same
     * values.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    private final boolean idTokenRequested;
    private final boolean serverAuthRequested;

    private final boolean forceCodeForRefreshToken;
    private final String serverClientId;

    private final boolean emailRequested;

    private final String accountName;

    private final String hostedDomain;

    /**
     * Boxed Long: equals compares the value through Objects.equal, not by identity.
     */
    private final Long expirationTime;
    private final Long timestamp;

    SignInOptions(boolean idTokenRequested, boolean serverAuthRequested,
                  String serverClientId, boolean forceCodeForRefreshToken, String accountName,
                  String hostedDomain, boolean emailRequested,
                  Long expirationTime,
                  Long timestamp, SignInOptionsBuilder builder) {
        this.idTokenRequested = idTokenRequested;
        this.serverAuthRequested = serverAuthRequested;
        this.serverClientId = serverClientId;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.accountName = accountName;
        this.hostedDomain = hostedDomain;
        this.emailRequested = emailRequested;
        this.expirationTime = expirationTime;
        this.timestamp = timestamp;
    }
    
    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      // null fails instanceof and returns false here. Since the class is final, only exact
      // SignInOptions instances get past this check.
      if (!(obj instanceof SignInOptions)) {
        return false;
      }
      SignInOptions options = (SignInOptions) obj;
      // The cheap boolean comparisons come first and short-circuit before the reference fields.
      return idTokenRequested == options.idTokenRequested &&
              serverAuthRequested == options.serverAuthRequested &&
              forceCodeForRefreshToken == options.forceCodeForRefreshToken &&
              emailRequested == options.emailRequested &&
              Objects.equal(accountName, options.accountName) &&
              Objects.equal(serverClientId, options.serverClientId) &&
              Objects.equal(timestamp, options.timestamp) &&
              Objects.equal(expirationTime, options.expirationTime) &&
              Objects.equal(hostedDomain, options.hostedDomain);
  }
  
  @Override
  public final int hashCode() {
    // Hashes the same nine fields that equals compares, so equal options always hash equal. The
    // booleans are autoboxed into the array.
    return Objects.hashCode(new Object[]{idTokenRequested, serverAuthRequested, serverClientId,
            forceCodeForRefreshToken, emailRequested,
            accountName, timestamp, expirationTime, hostedDomain});
  }

}
