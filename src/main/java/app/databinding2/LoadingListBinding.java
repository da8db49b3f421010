package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

/**
 * Abstract binding for a list screen holding a loading view, a message-state panel and a
 * RecyclerView. It stores the three references it is given and binds no variables.
 */
public abstract class LoadingListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final LoadingDialogView loadingView;

  /**
   * Held as a nested binding object, not a view, so the panel's own views are reached through it.
   */
  public final MessageStateBinding messageStatePanelLayout;

  public final RecyclerView rvBaseList;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LoadingListBinding(Object _bindingComponent, View _root,
      LoadingDialogView loadingView, MessageStateBinding messageStatePanelLayout,
      RecyclerView rvBaseList) {
    // Zero observed local fields are passed to the base binding.
    super(_bindingComponent, _root, 0);
    this.loadingView = loadingView;
    this.messageStatePanelLayout = messageStatePanelLayout;
    this.rvBaseList = rvBaseList;
  }
}
