package app.repository2;

/**
 * The test-series API services of the three servers NetworkComponent builds: the main one, the
 * one at the stored base URL, and the back-office one.
 */
public final class RepositoryBundle {
    public final ApiService mainApi;
    public final ApiService backupApi;
    public final ApiService backBaseApi;

    public RepositoryBundle(ApiService mainApi, ApiService backupApi, ApiService backBaseApi) {
        this.mainApi = mainApi;
        this.backupApi = backupApi;
        this.backBaseApi = backBaseApi;
    }
}
