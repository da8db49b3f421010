/*
 * Gives typed access to the views of the live class handout panel, looked up by id from the
 * fragment_ivs_pdf root. inflate builds the view tree, adds it to a parent if asked, and hands it
 * to bind, which creates the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldanix.android.R;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binding of fragment_ivs_pdf, the live class's handout panel: a web, image and PDF page in one
 * flipper, with its progress bar and download and exit buttons.
 */
public final class ContentTab implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnDownload;
  public final ImageView btnExit;
  public final AddaImageView imageView;
  public final ConstraintLayout parentLayout;
  public final PDFView pdfView;
  public final ProgressBar progressBar;
  public final ViewFlipper viewFlipper;
  public final FrameLayout webViewFrameLayout;

  private ContentTab(ConstraintLayout rootView, ImageView btnDownload, ImageView btnExit, AddaImageView imageView, PDFView pdfView, ProgressBar progressBar, ViewFlipper viewFlipper, FrameLayout webViewFrameLayout) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnExit = btnExit;
    this.imageView = imageView;
    // parentLayout is the root itself, not a separate child, so both fields hold the same
    // ConstraintLayout.
    this.parentLayout = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
    this.webViewFrameLayout = webViewFrameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentTab inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // parameters. addView then attaches it by hand, and a null parent with attachToParent true
    // throws at that call.
    View root = inflater.inflate(R.layout.fragment_ivs_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentTab bind(View rootView) {
    // No lookup is checked, so a missing id leaves its field null, and a root of another type
    // fails the cast.
    return new ContentTab((ConstraintLayout) rootView,
        rootView.findViewById(R.id.btnDownload), rootView.findViewById(R.id.btnExit),
        rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.pdfView),
        rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.viewFlipper),
        rootView.findViewById(R.id.webViewFrameLayout));
  }
}
