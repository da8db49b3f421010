package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View binding for the full image dialog: its root, the close button, the zoomable image and the
 * root container (the root itself).
 */
public final class FullImageBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View imageView;

  @NonNull
  public final View rootContainer;

  public FullImageBinding(@NonNull View rootView, @NonNull View closeButton, @NonNull View imageView,
      @NonNull View rootContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.rootContainer = rootContainer;
  }
}
