/*
 * Holds a title text, a progress bar and an action button found under a given root. bind looks up
 * each view by id, and the constructor stores them without checks.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.ContentLoadingProgressBar;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.CPTextView;

public final class ProgressButtonHolder {

    public final CPTextView titleText;

    public final ContentLoadingProgressBar progressBar;

    public final Button actionButton;

    public ProgressButtonHolder(CPTextView textView, ContentLoadingProgressBar contentLoadingProgressBar, Button button) {
        titleText = textView;
        progressBar = contentLoadingProgressBar;
        actionButton = button;
    }

    /** The quiz card's title, progress bar and action button under a quiz download screen's root. */
    public static ProgressButtonHolder bind(View rootView) {
        // findViewById returns null for an absent id, so a missing view leaves its field null
        // rather than failing; a view of another type throws ClassCastException.
        return new ProgressButtonHolder(rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.action_button));
    }
}
