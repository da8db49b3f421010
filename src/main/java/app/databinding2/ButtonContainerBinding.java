/*
 * Holds typed references to four views of one inflated layout, each set once by the constructor
 * and never reassigned, as an abstract data-binding base whose subclasses pass the views in.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonContainerBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final View contentView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout actionContainer;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ButtonContainerBinding(Object _bindingComponent, View _root,
      View contentView, Button actionButton, FrameLayout container,
      RelativeLayout actionContainer) {
    // The 0 tells the base class this layout observes no local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.contentView = contentView;
    this.actionButton = actionButton;
    this.container = container;
    this.actionContainer = actionContainer;
  }
}
