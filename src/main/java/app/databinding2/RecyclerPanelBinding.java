/*
 * Abstract base that keeps seven views, among them a RecyclerView and a TextView, as final fields
 * assigned once in the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View vPackLabelUnderline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView vPackListIn;

  @NonNull
  public final TextView tvPackTitle;

  @NonNull
  public final View leadingView;

  @NonNull
  public final View trailingView;

  static {
    DEFAULT_FLAGS = 0;
  }

  public RecyclerPanelBinding(Object bindingComponent, @NonNull View root,
      @NonNull ImageView logoImage, @NonNull View vPackLabelUnderline,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView vPackListIn,
      @NonNull TextView tvPackTitle, @NonNull View leadingView, @NonNull View trailingView) {
    // A local field count of 0 means no observable objects can be registered on this binding for
    // change callbacks.
    super(bindingComponent, root, 0);
    this.logoImage = logoImage;
    this.vPackLabelUnderline = vPackLabelUnderline;
    this.contentLayout = contentLayout;
    this.vPackListIn = vPackListIn;
    this.tvPackTitle = tvPackTitle;
    this.leadingView = leadingView;
    this.trailingView = trailingView;
  }
}
