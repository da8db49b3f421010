/*
 * Runs the component's injection call for the downloads folder list activity the first time that
 * activity gets a context. The activity's injected flag, set before the call, makes every later
 * callback do nothing.
 */
package downloadsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.downloads.ui.Hilt_DownloadsFolderListActivity;
import app.downloads.coroutines.DownloadsFolderListInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class QuizDataObserver implements OnContextAvailableListener {
    public final Hilt_DownloadsFolderListActivity activity;

    public QuizDataObserver(Hilt_DownloadsFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The cast fails if the component is not a DownloadsFolderListInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((DownloadsFolderListInjector) activity.generatedComponent()).injectDownloadsFolderListActivity();
        }
    }
}
