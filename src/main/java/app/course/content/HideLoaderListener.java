/*
 * Hides the PPT fragment's loader once the PDF viewer finishes loading a document;
 * PdfStreamObserver registers it through onLoad.
 */
package app.course.content;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public final class HideLoaderListener implements OnLoadCompleteListener {

    public final PptFragment fragment;

    public HideLoaderListener(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadComplete(int nbPages) {
        fragment.loader.hide();
    }
}
