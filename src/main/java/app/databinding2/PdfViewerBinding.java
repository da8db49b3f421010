/*
 * Binds a PDF viewer screen: a header with a close button and a title, a WebView, a writing view,
 * a download row with its button, and a progress bar. Only the WebView reaches WebViewBindingBase;
 * the other mapped views are not kept. Construction maps nine slots, clears the root's tag and
 * sets the root tag. invalidateAll then sets dirtyFlags to 0x1 and requests a rebind, whose
 * executeBindings only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class PdfViewerBinding extends WebViewBindingBase {
  /**
   * Maps view ids to slots 1 to 8; slot 0 is the root RelativeLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.rl_pdf_header, 1);
    VIEW_IDS.put(R.id.iv_pdf_close, 2);
    VIEW_IDS.put(R.id.tv_pdf_title, 3);
    VIEW_IDS.put(R.id.wv_pdf_viewer, 4);
    VIEW_IDS.put(R.id.asnWritingPdfView, 5);
    VIEW_IDS.put(R.id.rl_download_pdf, 6);
    VIEW_IDS.put(R.id.bt_pdf_download, 7);
    VIEW_IDS.put(R.id.pb_pdf_viewer, 8);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables, so every id is reported as set and the value is ignored.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

  private PdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 4 is wv_pdf_viewer; a layout without it passes null to the base.
      super(bindingComponent, root
          , (android.webkit.WebView) bindings[4]
          );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public PdfViewerBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // Nine slots: the root plus eight VIEW_IDS entries.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 9 , null, VIEW_IDS));
  }
}
