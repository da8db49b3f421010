/*
 * Runs dependency injection for a Hilt_OnboardingActivity when a context becomes available. It
 * sets the activity's injected flag first, then casts the activity's generated component to
 * ModuleEntryPoint and asks it to inject the activity.
 */
package onboardinginject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.onboarding.ui.login.ui.activity.Hilt_OnboardingActivity;
import module.ModuleEntryPoint;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class OnboardingInjector implements OnContextAvailableListener {
    public final Hilt_OnboardingActivity activity;

    public OnboardingInjector(Hilt_OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is kept on the activity, not in this listener, so later callbacks skip
        // injection and it runs once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((ModuleEntryPoint) activity.generatedComponent()).injectOnboardingActivity();
        }
    }
}
