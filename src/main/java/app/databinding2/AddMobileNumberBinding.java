/*
 * Binds the add-mobile-number screen. The public constructor has mapBindings fill an 11-slot
 * array: slot 0 is the root ConstraintLayout, and slots 1 to 10 are the views listed in
 * sViewsWithIds. Eight of those views are cast and handed to the superclass. No binding
 * expressions are evaluated, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets the flag and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class AddMobileNumberBinding extends ActivityAddAnotherAccountBinding {
  /**
   * Maps each view ID to its slot in the bindings array. Every slot number must stay below the
   * count of 11 passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout2, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.added_mob_num_con, 3);
    sViewsWithIds.put(R.id.input_name, 4);
    sViewsWithIds.put(R.id.et_add_number, 5);
    sViewsWithIds.put(R.id.btn_add_number, 6);
    sViewsWithIds.put(R.id.remove_added_mob_con, 7);
    sViewsWithIds.put(R.id.tv_add_mob, 8);
    sViewsWithIds.put(R.id.iv_remove_added_mob, 9);
    sViewsWithIds.put(R.id.loadingScreen, 10);
  }

  public long mDirtyFlags = -1L;

  public AddMobileNumberBinding(@NonNull View root,
      @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private AddMobileNumberBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (LinearLayoutCompat) bindings[3],
        (Button) bindings[6],
        (TextInputEditText) bindings[5],
        (ImageView) bindings[9],
        (LoadingDialogView) bindings[10],
        (ConstraintLayout) bindings[7],
        (Toolbar) bindings[2],
        (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used here. hasPendingBindings reports true from this point
        // until executeBindings resets the field to 0.
        mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released. It schedules the executeBindings pass that will clear the
    // flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
        mDirtyFlags = 0;
    }
  }
}
