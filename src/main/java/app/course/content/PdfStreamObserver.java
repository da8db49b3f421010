package app.course.content;

import androidx.lifecycle.Observer;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.InputStream;

import app.dispatch3.DispatchMessageHandler;
import pdfutil.PageFitPolicy;

/**
 * Loads each emitted InputStream into the fragment's PDFView.
 */
public final class PdfStreamObserver implements Observer {
    public final PptFragment fragment;

    public PdfStreamObserver(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        InputStream inputStream = (InputStream) obj;
        int i = PptFragment.DEFAULT_INT;
        PptFragment fragment = this.fragment;
        // Returns when the fragment is detached, its activity is gone, or its state is saved.
        // requireContext below throws once the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || !fragment.isAdded() || fragment.isStateSaved()) {
            return;
        }
        PDFView.a_2 configurator = fragment.pdfView.l(inputStream);
        configurator.p = 12;
        configurator.r = PageFitPolicy.BOTH;
        configurator.n = new DefaultScrollHandle(fragment.requireContext(), false);
        configurator.u = false;
        configurator.c = true;
        configurator.l = true;
        // The loader is hidden when the PDF reports that it has loaded, not when loading starts.
        configurator.d = new HideLoaderListener(fragment);
        configurator.e = new DispatchMessageHandler(fragment, 1);
        configurator.a();
    }
}
