package app.api2;

import app.core.ApiEnvironmentKt;

/**
 * User Authentication
 */
public final class UserAuthUrls {
    public static final String verifyTokenPath;

    static {
        // The returned value is not used.
        ApiEnvironmentKt.getBackendUrl();
        // Relative path with no leading slash; it needs a base URL to form a request.
        verifyTokenPath = "user-auth-ws/v1/auth/verify/userToken";
    }
}
