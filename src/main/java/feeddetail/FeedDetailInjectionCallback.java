/*
 * Registered as a context-available listener, it runs the activity's component injection at most
 * once. It sets the activity's injected flag before injecting, so any later context callbacks find
 * the flag set and skip injection.
 */
package feeddetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.feed.ui.feed_details.Hilt_FeedDetailsActivity;
import feed.detail.FeedDetailInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class FeedDetailInjectionCallback implements OnContextAvailableListener {
    public final Hilt_FeedDetailsActivity activity;

    public FeedDetailInjectionCallback(Hilt_FeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((FeedDetailInjector) activity.generatedComponent()).injectFeedDetailsActivity();
        }
    }
}
