/*
 * Performs one-time dependency injection for the PDF viewer activity when its context becomes
 * available, using the activity's injected flag as the guard and its generated component as the
 * injector.
 */
package app.pdfviewer.coroutines;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.caldanix.android.pdfviewer.ui.Hilt_PDFViewerActivity;
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity;

/**
 * Injects the activity's dependencies once, when its context becomes available.
 */
public final class PdfViewerContextListener implements OnContextAvailableListener {
    public final Hilt_PDFViewerActivity activity;

    public PdfViewerContextListener(Hilt_PDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PDFViewerActivity hiltPDFViewerActivity = this.activity;
        if (hiltPDFViewerActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated or re-entrant callback returns at the
        // check above instead of injecting twice.
        hiltPDFViewerActivity.injected = true;
        ActivityInjector injector = (ActivityInjector) hiltPDFViewerActivity.generatedComponent();
        PDFViewerActivity pdfViewerActivity = (PDFViewerActivity) hiltPDFViewerActivity;
        injector.injectActivity();
    }
}
