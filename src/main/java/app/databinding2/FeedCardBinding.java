/*
 * Binds a feed card layout. The DataBindingComponent constructor maps a 6-slot array through
 * sViewsWithIds, then passes slots 1, 0, 5 and 3 to the six-argument constructor, which forwards
 * them to the superclass. No binding expressions are evaluated, so the dirty flag only records a
 * pending rebind between invalidateAll and executeBindings.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.caldanix.android.R;

public final class FeedCardBinding extends ContainerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.con_feed_ca, 1);
    sViewsWithIds.put(R.id.iv_feed_ca, 2);
    sViewsWithIds.put(R.id.tv_feed_ca_name, 3);
    sViewsWithIds.put(R.id.txt_feed_ca_des, 4);
    sViewsWithIds.put(R.id.tv_feed_ca_date_time, 5);
  }

  /**
   * Defaults to 0 when the object is built through the six-argument constructor, so no rebind is
   * pending until invalidateAll is called. The mapping constructor sets the flag itself.
   */
  public long mDirtyFlags;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  public FeedCardBinding(Object bindingComponent, View root, ViewGroup container,
      FrameLayout frameLayout, View firstView, View secondView) {
    super(bindingComponent, root, container, frameLayout, firstView, secondView);
  }

    /** Builds the binding from an inflated feed_custom_current_affair_item (the app mapper's case for it). */
    public FeedCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root, and slots 1 to 5 follow sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FeedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ViewGroup) bindings[1], (FrameLayout) bindings[0], (View) bindings[5], (View) bindings[3]);
        // Assigned after this(...) returns, so only the mapping path sets -1. invalidateAll then
        // replaces it with 0x1 and requests a rebind.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
