/*
 * Opens a PDF as an input stream from either a web URL or a local file path, then feeds that
 * stream to the PDFView with fixed display settings. doInBackground only opens the stream, and any
 * error there becomes a null result. onPostExecute casts that result back to InputStream. It then
 * loads the stream, or hides the progress bar when there is nothing to load, or closes the stream
 * unused when the activity is finishing or destroyed.
 */
package app.contentui;

import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.caldanix.android.utils.PdfViewerNativeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.content.util.BackgroundTask;

public final class PdfLoadTask extends BackgroundTask {

    public final PdfViewerNativeActivity activity;
    public final PDFView pdfView;
    public final ProgressBar progressBar;

    public PdfLoadTask(PdfViewerNativeActivity activity, PDFView pdfView, ProgressBar progressBar) {
        this.activity = activity;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
    }

    @Override
    public final Object doInBackground(Object... args) {
        InputStream stream = null;

        try {
            // Only the first argument is read, as the PDF location.
            String url = ((String[]) args)[0];

            // A null location becomes an empty string so that startsWith does not throw, and it
            // then takes the file branch.
            if (url == null) {
                url = "";
            }

            // Any location starting with "http", including an https one, is fetched through a
            // Firebase Performance instrumented connection; everything else is opened as a file
            // path.
            if (url.startsWith("http")){
                stream =  ((HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection())).getInputStream();
            }else {
                stream = new FileInputStream(new File(url));
            }

        } catch (Exception ignored) {
            //Do nothing
        }

        // Any error leaves the stream null, so nothing is loaded and the progress bar is hidden.
        return stream;
    }

    @Override
    public final void onPostExecute(Object result) {
        InputStream stream = (InputStream) result;

        // The stream is closed here because nothing else reads it once the activity is going away.
        if (activity.isDestroyed() || activity.isFinishing()) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    //Do nothing
                }
            }
            return;
        }

        if (stream != null) {

            // Pages scroll vertically, since horizontal swipe is off, and the progress bar is
            // hidden both on load complete through HideProgressListener and on a load error.
            PDFView.Configurator configurator = pdfView.fromStream(stream)
                    .spacing(12)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .scrollHandle(new DefaultScrollHandle(activity))
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .onLoad(new HideProgressListener(progressBar))
                    .onError(error -> progressBar.setVisibility(android.view.View.GONE));
            configurator.load();
        } else {
            progressBar.setVisibility(android.view.View.GONE);
        }

        // The activity's loadTask reference is cleared only after a stream has been handed to the
        // viewer or the progress bar has been hidden.
        activity.loadTask = null;
    }
}
