/*
 * Hides the CruxFragment's loader when the PDF-loaded callback fires.
 */
package app.course.content;

import app.pdf.OnPdfLoadedListener;

public final class RetryCallback implements OnPdfLoadedListener {
    public final CruxFragment owner;

    public RetryCallback(CruxFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPdfLoaded() {
        owner.loader.hide();
    }
}
