package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps two views in the order given. No observable fields are tracked.
 */
public abstract class TwoViewBaseBinding extends ViewDataBinding {

  public final View firstView;

  public final View secondView;

  public TwoViewBaseBinding(Object bindingComponent, View root,
      View viewFirst, View viewSecond) {
    super(bindingComponent, root, 0);
    this.firstView = viewFirst;
    this.secondView = viewSecond;
  }
}
