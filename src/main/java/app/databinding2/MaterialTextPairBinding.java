/*
 * Abstract binding with a title and a subtitle MaterialTextView and two @Bindable strings,
 * firstText and secondText. This class defines no setters or notifyPropertyChanged calls for those
 * strings and tracks no observable fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MaterialTextPairBinding extends ViewDataBinding {
  @Bindable
  public String firstText;

  @NonNull
  public final MaterialTextView titleView;
  @Bindable
  public String secondText;

  @NonNull
  public final MaterialTextView subtitleView;

  public MaterialTextPairBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      MaterialTextView titleView, MaterialTextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

}
