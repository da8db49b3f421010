package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds no fields; localFieldCount goes straight to ViewDataBinding.
 */
public abstract class ViewBaseBinding extends ViewDataBinding {

  public ViewBaseBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
