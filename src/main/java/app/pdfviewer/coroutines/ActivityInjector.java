package app.pdfviewer.coroutines;

/**
 * Activity injector interface for PDFViewerActivity
 */
public interface ActivityInjector {
    /**
     * Called by PdfViewerContextListener only while the activity's injected flag is still false.
     */
    void injectActivity();
}
