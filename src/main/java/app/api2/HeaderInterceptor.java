/*
 * Adds four headers to each request that passes through it: a fixed version code, the business
 * name fixed at construction, a JWT read from preferences on every call, and the platform.
 */
package app.api2;

import com.caldanix.android.app.AppController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final String businessName;

    public HeaderInterceptor(String businessName) {
        this.businessName = businessName;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {

        // addHeader appends, so a request that already has one of these names ends up carrying two
        // values.
        Request newRequest = chain.request().newBuilder()
                .addHeader("app-version-code", String.valueOf(179)) //App Version Code
                .addHeader("business-name", businessName)
                .addHeader("jwt-token", AppController.getInstance().getPreferences().getJwtToken())
                .addHeader("platform", "android")
                .build();

        return chain.proceed(newRequest);
    }
}
