/*
 * Receives the profile fetched with an access token, stamps it with the token and nonce it was
 * created with, and reports it under the key profile. retryRequest repeats the same fetch using
 * the Bearer header built from accessToken.
 */
package app.verification;

import com.truecaller.android.sdk.common.VerificationCallback;
import com.truecaller.android.sdk.common.models.TrueProfile;

import verifier.ResultBundle;
import verifier.VerificationContext;
import verifier.VerificationPresenter;

public final class AccessTokenCallback extends VerificationResponseCallback<TrueProfile> {
    public String accessToken;
    public VerificationContext listener;
    public String requestNonce;

    public AccessTokenCallback(VerificationCallback verificationCallback, boolean z, int i) {
        super(verificationCallback, z, i);
    }

    @Override
    public final void handleBody(TrueProfile profile) {
        // These fields must be set before the response arrives; StatusVerificationCallback assigns
        // them right after construction, using request code 6 with retry enabled.
        profile.accessToken = this.accessToken;
        profile.requestNonce = this.requestNonce;
        ResultBundle resultBundle = new ResultBundle();
        resultBundle.put(profile, "profile");
        this.callback.onRequestSuccess(this.requestCode, resultBundle);
    }

    @Override
    public final void retryRequest() {
        VerificationPresenter presenter = (VerificationPresenter) this.listener;
        presenter.getClass();
        String format = String.format("Bearer %s", new Object[]{this.accessToken});
        presenter.profileService.fetchProfile(format).T(this);
    }
}
