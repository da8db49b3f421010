/*
 * Runs the component's injection call for the downloads content list activity the first time that
 * activity gets a context. It then marks the activity as injected, so any later context callback
 * skips the call.
 */
package downloadsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.downloads.ui.Hilt_DownloadsContentListActivity;
import app.downloads.coroutines.CoroutineInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class FeedbackRunnable implements OnContextAvailableListener {
    public final Hilt_DownloadsContentListActivity activity;

    public FeedbackRunnable(Hilt_DownloadsContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is read and set on the activity itself, not on this listener.
        if (!activity.injected) {
            activity.injected = true;
            ((CoroutineInjector) activity.generatedComponent()).injectDownloadsContentListActivity();
        }
    }
}
