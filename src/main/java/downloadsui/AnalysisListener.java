/*
 * Runs member injection for DownloadsCourseActivity through its component the first time the
 * activity gets a context. It then sets the activity's injected flag, so later context callbacks
 * do nothing.
 */
package downloadsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.downloads.ui.Hilt_DownloadsCourseActivity;
import com.caldanix.android.downloads.ui.DownloadsCourseActivity;
import app.downloads.coroutines.DownloadsCourseInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class AnalysisListener implements OnContextAvailableListener {
    public final Hilt_DownloadsCourseActivity activity;

    public AnalysisListener(Hilt_DownloadsCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a second call skips even if the first injection
        // threw. The cast fails unless the activity really is a DownloadsCourseActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((DownloadsCourseInjector) activity.generatedComponent()).inject((DownloadsCourseActivity) activity);
        }
    }
}
