package bindings;

import app.databinding.BindingTags;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of tv_feature_view: one feature row of a package card, the layout's root TextView. The
 * mapper builds it and sets its flags.
 */
public final class TvFeatureViewBinding extends ViewDataBinding {

  public long dirtyFlags = -1L;

  public final TextView rootText;

  public TvFeatureViewBinding(DataBindingComponent bindingComponent, View root, TextView rootText) {
    super(bindingComponent, root, 0);
    this.rootText = rootText;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    /** Builds the binding from an inflated tv_feature_view (the app mapper's case for it). */
    public TvFeatureViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TvFeatureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
