/*
 * Depends on state the activity owns: its public injected flag is read and set here. The
 * activity's generated component must implement SubCommentInjector, or the cast throws
 * ClassCastException.
 */
package comment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.lcs.ui.Hilt_SubCommentScreenActivity;
import app.comment.SubCommentInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class SubCommentScreenInjectionCallback implements OnContextAvailableListener {
    public final Hilt_SubCommentScreenActivity activity;

    public SubCommentScreenInjectionCallback(Hilt_SubCommentScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Setting the flag first makes a nested or repeated call a no-op. If injection throws,
            // the flag stays true and injection is not retried.
            activity.injected = true;
            ((SubCommentInjector) activity.generatedComponent()).injectSubCommentScreenActivity();
        }
    }
}
