/*
 * Abstract binding for a carousel slide that exposes its image and sub-label views, with a static
 * inflate helper that builds the concrete CarouselItemBindingImpl from the slide layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CarouselItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final TextView subLabel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CarouselItemBinding(Object _bindingComponent, View _root,
      ImageView carouselImage, TextView subLabel) {
    super(_bindingComponent, _root, 0);
    this.carouselImage = carouselImage;
    this.subLabel = subLabel;
  }

  /** One onboarding slide (onboarding_carousal_page), bound without a parent. */
  public static CarouselItemBinding inflate(LayoutInflater inflater) {
    // The null parent leaves the inflated root without LayoutParams until a caller attaches it,
    // and the second null means no DataBindingComponent is supplied.
    return new CarouselItemBindingImpl(inflater.inflate(com.caldanix.android.R.layout.onboarding_carousal_page, null, false), null);
  }
}
