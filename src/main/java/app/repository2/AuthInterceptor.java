/*
 * OkHttp interceptor that rewrites every outgoing request before passing it on. It appends src=and
 * to the query and adds version, platform, origin and device-id headers, plus a Bearer
 * Authorization header when a token is stored. For the two base hosts it adds API key, JSON
 * content-type and username headers, and for the token host it sends the bare token instead. After
 * the call, a 401 for a logged-in session triggers a logout event. Shared state comes from the
 * AppController singleton, and the QuizPrefs URLs are read as static constants.
 */
package app.repository2;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util2.CommonUtils;
import quiz.QuizPrefs;
import app.endpoints.StaticEndpoints;
import app.content.util.ViewUtils;

public final class AuthInterceptor implements Interceptor {

    public AuthInterceptor(QuizPrefs urls) {
        this.urls = urls;
    }

    public final QuizPrefs urls;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl newUrl = request.url().newBuilder().addQueryParameter("src", "and").build();

        Request.Builder newRequestBuilder = request.newBuilder().url(newUrl);
        newRequestBuilder.header("app-version-code", String.valueOf(179));
        newRequestBuilder.header("platform", "android");

        String token = com.caldanix.android.app.AppController.getInstance().getPreferences().getApiToken();
        if (token != null) {
            newRequestBuilder.header("Authorization", "Bearer " + token);
        }
        newRequestBuilder.header("cp-origin", String.valueOf(1));
        Context applicationContext = com.caldanix.android.app.AppController.getInstance().getApplicationContext();
        char[] chars = ViewUtils.CHARS;
        String sId = Settings.Secure.getString(
                applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        newRequestBuilder.header("sid", sId);

        String newUrlHost = newUrl.host();
        this.urls.getClass();
        String baseHost = Uri.parse(QuizPrefs.BASE_URL).getHost();

        if (newUrlHost.equalsIgnoreCase(baseHost) || newUrl.host().equalsIgnoreCase(Uri.parse(QuizPrefs.ALT_BASE_URL).getHost())) {
            newRequestBuilder.header("Api-Key", StaticEndpoints.URL);
            newRequestBuilder.header("Content-Type", "application/json");
            newRequestBuilder.header("Api-Username", com.caldanix.android.app.AppController.getInstance().getCpUserId());
        }

        // Request.Builder.header replaces any existing value of the same name, so on the token
        // host the earlier "Bearer " header is overwritten by the bare token.
        if (newUrl.host().equalsIgnoreCase(Uri.parse(QuizPrefs.TOKEN_URL).getHost())) {
            if (token != null) {
                newRequestBuilder.header("Authorization", token);
            }
        }

        Response response = chain.proceed(newRequestBuilder.build());

        response.code();
        CommonUtils.touchSdkController();
        
        // Both conditions must hold, so a 401 while signed out changes nothing; otherwise the
        // dialog flag is stored before the logout event is published.
        if (response.code() == 401 && com.caldanix.android.app.AppController.getInstance().getPreferences().sharedPreferences.getBoolean("loggedIn", false)) {
            com.caldanix.android.app.AppController.getInstance().putBooleanPref("is_app_dialog_show", true);
            com.caldanix.android.app.AppController.getInstance().getSessionManager().publish(Boolean.TRUE, "app_logout_task");
        }
        return response;
    }
}
