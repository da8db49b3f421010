package settings;

import app.core.ApiEnvironmentKt;

/**
 * The app API's base URL of the environment now selected; read anew on each call, so a change of
 * environment takes effect for services built afterwards.
 */
public final class BaseUrlStore {
    private static final BaseUrlStore INSTANCE = new BaseUrlStore();

    public static BaseUrlStore getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return ApiEnvironmentKt.getBaseUrl();
    }
}
