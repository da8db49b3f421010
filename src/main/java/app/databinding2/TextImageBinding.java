/*
 * Abstract base holding a title TextView, an SIImageView and a bindable FeedTrending item. The
 * item starts as null, and the constructor does not set it.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedTrending;

import com.caldanix.android.utils.widget.SIImageView;

public abstract class TextImageBinding extends ViewDataBinding {
  @Bindable
  public FeedTrending mItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final SIImageView imageView;

  public TextImageBinding(Object bindingComponent, @NonNull View root,
      @NonNull TextView title, @NonNull SIImageView imageView) {
    super(bindingComponent, root, 0);
    this.title = title;
    this.imageView = imageView;
  }
}
