package app.contentui;

import android.view.View;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * Hides the progress bar once the document has loaded. PdfLoadTask installs it once a PDF stream has opened.
 */
public final class HideProgressListener implements OnLoadCompleteListener {

    public final ProgressBar progressBar;

    public HideProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }


    @Override
    public void loadComplete(int nbPages) {
        progressBar.setVisibility(View.GONE);
    }
}
