/*
 * Binds a layout whose root FrameLayout holds a loading screen and one other mapped view, with no
 * variables or expressions to evaluate. The public constructor maps the views, hands the loading
 * screen to LoadingScreenBindingBase, then marks the binding dirty. requestRebind schedules
 * executeBindings, which only clears dirtyFlags, so hasPendingBindings is true from construction
 * until that first pass runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class AssessmentBinding extends LoadingScreenBindingBase {
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root
   * FrameLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  @NonNull
  public final android.widget.FrameLayout container;

  static {
    VIEW_IDS.put(R.id.assessmentFr, 1);
    VIEW_IDS.put(R.id.loadingScreen, 2);
  }

  public AssessmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Three slots: the root in 0, assessmentFr in 1, loadingScreen in 2.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private AssessmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(root,
          (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[2],
          bindingComponent);
    // The container is the root itself; its tag is cleared before setRootTag stores this binding
    // on it.
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit in use, and any nonzero value counts as pending.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings write them under.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables, so every id is reported as set and the value is ignored.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so a rebind only clears the flags.
      dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
