/*
 * Keeps a progress bar in step with a WebView's load progress: the bar is visible while progress
 * is below 100 and hidden once progress reaches 100.
 */
package app.contentui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: 35 shows the bar and 100 hides it; a later load that starts again below 100
        // shows it again.
        if (newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
