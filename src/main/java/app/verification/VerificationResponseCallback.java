/*
 * Base for verification response handlers. b sends a successful non-null body to handleBody;
 * otherwise it turns the error body into a failure code for the VerificationCallback. a reports
 * transport failures. Subclasses supply handleBody and retryRequest.
 */
package app.verification;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.truecaller.android.sdk.common.TrueException;
import com.truecaller.android.sdk.common.VerificationCallback;

import navigation.InAppNavigator;

import okhttp3.ResponseBody;

import verifier.ErrorResponse;

public abstract class VerificationResponseCallback<T> implements og0.f_2<T> {
    public final VerificationCallback callback;
    public final int requestCode;
    /**
     * Seeded by the constructor; once b clears it, it stays false, so retryRequest runs at most
     * once per instance.
     */
    public boolean retryEnabled;

    public abstract void handleBody(T t) ;

    public abstract void retryRequest() ;

    public VerificationResponseCallback(VerificationCallback verificationCallback, boolean z, int i) {
        this.callback = verificationCallback;
        this.retryEnabled = z;
        this.requestCode = i;
    }

    @Override
    public final void b(og0.d_2<T> call, og0.z<T> apiResponse) {
        if (apiResponse == null) {
            this.callback.onRequestFailure(this.requestCode, new TrueException(1, "Unknown error"));
            return;
        }
        // A successful response with a null body skips handleBody and falls through to the
        // error-body path.
        if (apiResponse.a.isSuccessful()) {
            T t = apiResponse.b;
            if (t != null) {
                handleBody(t);
                return;
            }
        }
        ResponseBody responseBody = apiResponse.c;
        if (responseBody != null) {
            ErrorResponse errorResponse = new ErrorResponse();
            // If Gson throws, the fresh ErrorResponse built above is kept.
            try {
                errorResponse = (ErrorResponse) InAppNavigator.wrap(ErrorResponse.class).cast(new Gson().b(responseBody.charStream(), wq.a_2.get(ErrorResponse.class)));
                if (errorResponse == null || errorResponse.message.isEmpty()) {
                    errorResponse = new ErrorResponse();
                }
            } catch (JsonSyntaxException | JsonIOException unused) {
            }
            // Only a case-insensitive internal service error while retry is enabled triggers
            // retryRequest. Otherwise 4003 maps to 4, 4004 to 6, 4005 to 7, and anything else to
            // 2, each with the server message.
            if (!this.retryEnabled || !"internal service error".equalsIgnoreCase(errorResponse.message)) {
                int i = errorResponse.code;
                String str = errorResponse.message;
                if (i == 4003) {
                    this.callback.onRequestFailure(this.requestCode, new TrueException(4, str));
                } else if (i != 4004) {
                    if (i != 4005) {
                        this.callback.onRequestFailure(this.requestCode, new TrueException(2, str));
                        return;
                    }
                    this.callback.onRequestFailure(this.requestCode, new TrueException(7, str));
                } else {
                    this.callback.onRequestFailure(this.requestCode, new TrueException(6, str));
                }
            } else {
                this.retryEnabled = false;
                retryRequest();
            }
        } else {
            // A response without an error body is reported as code 1, Unknown error.
            this.callback.onRequestFailure(this.requestCode, new TrueException(1, "Unknown error"));
        }
    }

    @Override
    public final void a(og0.d_2<T> call, Throwable th) {
        // Transport failures become code 2 with the throwable's message and are never retried.
        this.callback.onRequestFailure(this.requestCode, new TrueException(2, th.getMessage()));
    }
}
