/*
 * Observes a stream of PDF data and renders it in the PPT fragment's PDF view. Each new
 * InputStream is loaded with fixed display settings, and HideLoaderListener hides the loader once
 * the document is loaded.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.InputStream;

import com.github.barteksc.pdfviewer.util.FitPolicy;

public final class PdfStreamObserver implements Observer {
    public final PptFragment fragment;

    public PdfStreamObserver(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InputStream inputStream = (InputStream) value;
        PptFragment fragment = this.fragment;
        // Skips rendering when the fragment has no activity, the activity is destroyed, the
        // fragment is detached or its state is already saved, because touching views or
        // requireContext then would fail.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || !fragment.isAdded() || fragment.isStateSaved()) {
            return;
        }
        // Applies 12 spacing between pages, fits each page in both directions, adds a scroll
        // handle, and allows swipe and double-tap.
        fragment.pdfView.fromStream(inputStream)
                .spacing(12)
                .pageFitPolicy(FitPolicy.BOTH)
                .scrollHandle(new DefaultScrollHandle(fragment.requireContext(), false))
                .enableSwipe(true)
                .enableDoubletap(true)
                .onLoad(new HideLoaderListener(fragment))
                .load();
    }
}
