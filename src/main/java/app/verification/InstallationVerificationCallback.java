/*
 * Handles the installation verification response. A body holding accessToken is reported, along
 * with requestNonce, to the callback. The stored profile is then sent as a profile update with a
 * bearer header, and its response goes to a new ProfileFetchCallback. A body without accessToken
 * fails with code 1. retryRequest repeats the verification on the secondary or primary endpoint,
 * chosen by the presenter's useSecondaryEndpoint.
 */
package app.verification;

import com.truecaller.android.sdk.common.TrueException;
import com.truecaller.android.sdk.common.VerificationCallback;
import com.truecaller.android.sdk.common.models.TrueProfile;
import com.truecaller.android.sdk.common.models.VerifyInstallationModel;

import java.util.Map;

import verifier.ResultBundle;
import verifier.VerificationContext;
import verifier.VerificationPresenter;

public final class InstallationVerificationCallback extends VerificationResponseCallback<Map<String, String>> {
    public String accessToken;
    public VerificationContext listener;
    public VerifyInstallationModel installationModel;
    public TrueProfile profile;

    public InstallationVerificationCallback(VerificationCallback callback, boolean z, int i) {
        super(callback, z, i);
    }

    @Override
    public final void handleBody(Map<String, String> map) {
        if (map.containsKey("accessToken")) {
            // Example: the token abc gives the header Bearer abc.
            String format = String.format("Bearer %s", new Object[]{map.get("accessToken")});
            ResultBundle resultBundle = new ResultBundle();
            resultBundle.put((String) map.get("accessToken"), "accessToken");
            resultBundle.put((String) map.get("requestNonce"), "requestNonce");
            this.callback.onRequestSuccess(this.requestCode, resultBundle);
            VerificationPresenter presenter = (VerificationPresenter) this.listener;
            presenter.getClass();
            ProfileFetchCallback profileFetchCallback = new ProfileFetchCallback((String) map.get("accessToken"), this.profile, presenter);
            presenter.profileService.updateProfile(format, this.profile).T(profileFetchCallback);
            return;
        }
        // Reached only when the key is absent; a present but null accessToken still takes the
        // success path.
        this.callback.onRequestFailure(this.requestCode, new TrueException(1, "Unknown error"));
    }

    @Override
    public final void retryRequest() {
        VerificationContext verificationContext = this.listener;
        VerificationPresenter presenter = (VerificationPresenter) verificationContext;
        if (presenter.useSecondaryEndpoint) {
            // this is passed again, and the base class has already cleared retryEnabled, so a
            // second internal service error is reported, not retried.
            presenter.verificationService.verifyInstallationSecondary(this.accessToken, ((VerificationPresenter) verificationContext).installationKey, this.installationModel).T(this);
        } else {
            presenter.verificationService.verifyInstallation(this.accessToken, ((VerificationPresenter) verificationContext).installationKey, this.installationModel).T(this);
        }
    }
}
