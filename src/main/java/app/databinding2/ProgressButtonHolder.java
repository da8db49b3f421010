package app.databinding2;

import android.widget.Button;

import androidx.core.widget.ContentLoadingProgressBar;

import com.caldanix.android.testseries.widgets.CPTextView;

/**
 * Plain holder of three views, not a data binding; arguments are stored as given, with no null
 * checks.
 */
public final class ProgressButtonHolder {

    public final CPTextView titleText;

    public final ContentLoadingProgressBar progressBar;

    public final Button actionButton;

    public ProgressButtonHolder(CPTextView textView, ContentLoadingProgressBar contentLoadingProgressBar, Button button) {
        titleText = textView;
        progressBar = contentLoadingProgressBar;
        actionButton = button;
    }

}
