/*
 * Holds a RelativeLayout root, a nested NavHeaderBinding and a Button in final fields, all
 * assigned once by the constructor.
 */
package app.databinding2;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ButtonPanelBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NavHeaderBinding headerBinding;

  @NonNull
  public final Button actionButton;

  public ButtonPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull NavHeaderBinding headerBinding, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.actionButton = actionButton;
  }
}
