/*
 * Binds the loading-message layout by looking up views by id rather than through data binding.
 * bind finds the message text view and a spinner under the given root, and returns a binding that
 * holds the root and the message.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.CPTextView;

import androidx.viewbinding.ViewBindings;

public final class LoadingMessageBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final CPTextView loadingMessage;

    public LoadingMessageBinding(@NonNull final RelativeLayout rootView, @NonNull final CPTextView loadingMessage) {
        this.rootView = rootView;
        this.loadingMessage = loadingMessage;
    }

    @NonNull
    public static LoadingMessageBinding bind(@NonNull final View rootView) {
        // missingId always names the lookup about to run, so whichever lookup returns null is the
        // id reported in the exception.
        int missingId = R.id.loading_message;

        final CPTextView loadingMessage = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.loading_message);
        if (loadingMessage != null) {
            missingId = R.id.spinner;
            // The spinner only has to exist; it is not kept on the binding.
            final ContentLoadingProgressBar spinner = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.spinner);
            if (spinner != null) {
                // The root must itself be a RelativeLayout, or this cast throws
                // ClassCastException.
                return new LoadingMessageBinding((RelativeLayout)rootView, loadingMessage);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
