package app.contentui;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides the progress bar when H is invoked. PdfLoadTask installs it once a PDF stream has opened.
 */
public final class HideProgressListener implements of.c_2 {

    public final ProgressBar progressBar;

    public HideProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }


    @Override
    public void H() {
        progressBar.setVisibility(View.GONE);
    }
}
