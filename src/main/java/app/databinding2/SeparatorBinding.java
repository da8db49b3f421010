/*
 * Binds a separator row. mapBindings fills three slots: the root LinearLayout at 0, a text view at
 * 1 that comes from its binding tag, and the separator view at 2 from sViewsWithIds. Two dirty
 * bits drive the single update: 0x2 comes from invalidateAll and 0x1 from setting variable 17.
 * executeBindings clears the text whenever either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import onboarding.examchoice.SeparatorItemModel;

import com.caldanix.android.R;

public final class SeparatorBinding extends BaseDataBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_separator, 2);
  }

  public final TextView separatorText;

  public long mDirtyFlags = -1L;

  public SeparatorBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SeparatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Slot 1 is not in sViewsWithIds, so mapBindings fills it from the layout's binding tag. The
    // tag is cleared once the view is captured.
    this.separatorText = (TextView) bindings[1];
    this.separatorText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    // Only variable ID 17 is accepted, and any other ID returns false. A non-null value of another
    // type than SeparatorItemModel throws ClassCastException at the cast.
    if (17 == variableId) {
        SeparatorItemModel item = (SeparatorItemModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The mask 0x3 covers both bits. Example: construction leaves 0x2, and setVariable(17, item)
    // makes it 0x3. executeBindings then copies 0x3, resets the field to 0 and sets the text to
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.separatorText, null);
    }
  }
}
