/*
 * Abstract binding exposing a header view and a RecyclerView with no observed fields (0 passed to
 * ViewDataBinding); HandRaiseScreenBinding holds one as footerBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHostBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  public RecyclerHostBinding(final Object _bindingComponent, final View _root,
      final View headerView, final RecyclerView listView) {
    super(_bindingComponent, _root, 0);
    this.headerView = headerView;
    this.listView = listView;
  }
}
