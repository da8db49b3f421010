/*
 * Binds the wide-screen hand-raise sheet to the view fields of QuestionListBinding without writing
 * any values to them. mapBindings fills 11 slots: slot 0 is the root and slots 1 to 10 come from
 * sViewsWithIds. The private constructor casts eight of those slots into the superclass
 * constructor. dirtyFlags is the only state; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public final class HandRaiseSheetBindingSw720dpImpl extends QuestionListBinding {

  /**
   * View ids mapped to slot numbers in the bindings array, counted from 1 because slot 0 is the
   * root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Pending rebind bits; nonzero means the bindings are stale.
  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(ViewIds.viewFlipper, 1);
    sViewsWithIds.put(ViewIds.ivHandRaise, 2);
    sViewsWithIds.put(ViewIds.tvTitle, 3);
    sViewsWithIds.put(ViewIds.tvDesc, 4);
    sViewsWithIds.put(ViewIds.hand_raise_list, 5);
    sViewsWithIds.put(ViewIds.handRaiseBar, 6);
    sViewsWithIds.put(ViewIds.titlePaidUserMessage, 7);
    sViewsWithIds.put(ViewIds.bottomView, 8);
    sViewsWithIds.put(ViewIds.handRaiseButton, 9);
    sViewsWithIds.put(ViewIds.progressBar, 10);
  }

  public HandRaiseSheetBindingSw720dpImpl(final View root, final DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private HandRaiseSheetBindingSw720dpImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot numbers: slot 8 first, then 9,
    // 5, 10, 7, 4, 3 and 1.
    super(bindingComponent, root, (android.view.View) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.ViewFlipper) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Here the full-rebind value is 1, since no item bit exists alongside it.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  /**
   * Resetting the bits is the whole pass; hasPendingBindings then returns false until the next
   * invalidateAll.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
