/*
 * Depends on state the activity owns: the public injected flag is read and set here. The
 * activity's generated component must implement CommentInjector, or the cast fails with
 * ClassCastException.
 */
package comment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.lcs.ui.Hilt_CommentScreenActivity;
import app.comment.CommentInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class CommentScreenInjectionCallback implements OnContextAvailableListener {
    public final Hilt_CommentScreenActivity activity;

    public CommentScreenInjectionCallback(Hilt_CommentScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a call made during injection does nothing, and
            // it stays set even if injection throws.
            activity.injected = true;
            ((CommentInjector) activity.generatedComponent()).injectCommentScreenActivity();
        }
    }
}
