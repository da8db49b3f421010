package app.repository2;

import com.caldanix.android.testseries.retrofit.APIInterface;

/**
 * The test-series remote source: one API interface per server, the store's, the live-class
 * service's and the fixed mock tests', in the order the activity component builds them.
 */
public final class ApiRepository {
    public final APIInterface storeApi;
    public final APIInterface lcsApi;
    public final APIInterface fixedMockApi;

    public ApiRepository(APIInterface storeApi, APIInterface lcsApi, APIInterface fixedMockApi) {
        this.storeApi = storeApi;
        this.lcsApi = lcsApi;
        this.fixedMockApi = fixedMockApi;
    }
}
