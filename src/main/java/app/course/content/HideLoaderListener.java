package app.course.content;

import pdflistener.OnPdfLoadedListener;

/**
 * Hides the fragment's loader once the PDF view reports it has loaded.
 */
public final class HideLoaderListener implements OnPdfLoadedListener {

    public final PptFragment fragment;

    public HideLoaderListener(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPdfLoaded() {
        fragment.loader.hide();
    }
}
