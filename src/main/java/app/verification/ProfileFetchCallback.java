/*
 * Callback for the profile update sent after installation verification. b never reads the parsed
 * body; it reads only the raw error body and takes a message from its message key or from the
 * first entry of its errors list. If that message equals internal service error and retryEnabled
 * is still set, it clears the flag and sends the same update once more with this callback. Every
 * other outcome, and any failure passed to a, ends silently.
 */
package app.verification;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.truecaller.android.sdk.common.models.TrueProfile;

import navigation.InAppNavigator;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import verifier.VerificationContext;
import verifier.VerificationPresenter;

public final class ProfileFetchCallback implements og0.f_2<JSONObject> {
    public final String accessToken;
    public final VerificationContext listener;
    public final TrueProfile profile;

    /**
     * Cleared before the retry, so at most one repeat is sent.
     */
    public boolean retryEnabled = true;

    public ProfileFetchCallback(String str, TrueProfile trueProfile, VerificationPresenter onRequestFailureArgs) {
        this.accessToken = str;
        this.profile = trueProfile;
        this.listener = onRequestFailureArgs;
    }

    @Override
    public final void b(og0.d_2<JSONObject> call, og0.z<JSONObject> apiResponse) {
        if (apiResponse != null) {
            ResponseBody responseBody = apiResponse.c;
            if (responseBody != null) {
                // Stays Unknown error when the body isn't a JSON object, lacks both keys, or holds
                // non-string values. A message key wins over errors even when its value isn't a
                // string.
                String str = "Unknown error";
                try {
                    Object obj = new Gson().b(responseBody.charStream(), wq.a_2.get(Map.class));
                    Map map = (Map) InAppNavigator.wrap(Map.class).cast(obj);
                    if (map != null) {
                        if (map.containsKey("message")) {
                            Object obj2 = map.get("message");
                            if (obj2 instanceof String) {
                                str = (String) obj2;
                            }
                        } else if (map.containsKey("errors")) {
                            Object obj3 = map.get("errors");
                            if ((obj3 instanceof List) && !((List) obj3).isEmpty()) {
                                Object obj4 = ((List) obj3).get(0);
                                if (obj4 instanceof String) {
                                    str = (String) obj4;
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException | JsonIOException unused) {
                }
                // Unlike the base response callback, this comparison is case-sensitive.
                if (!this.retryEnabled || !"internal service error".equals(str)) {
                    return;
                }
                this.retryEnabled = false;
                VerificationPresenter presenter = (VerificationPresenter) this.listener;
                presenter.getClass();
                String format = String.format("Bearer %s", new Object[]{this.accessToken});
                presenter.profileService.updateProfile(format, this.profile).T(this);
            }
        }
    }

    @Override
    public final void a(og0.d_2<JSONObject> call, Throwable th) {
    }
}
