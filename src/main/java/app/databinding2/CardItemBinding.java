/*
 * Abstract data-binding base that keeps final references to a layout's constraint container,
 * image, title and three plain View fields; a subclass passes them in once through the
 * constructor, and none can be reassigned.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CardItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout cardLayout, ImageView cardImage, TextView cardTitle, View divider1,
      View divider2, View divider3) {
    // Passing 0 observed local fields means the base class tracks no observable objects,
    // consistent with LOCAL_FIELD_COUNT of 0.
    super(_bindingComponent, _root, 0);
    this.cardLayout = cardLayout;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }
}
