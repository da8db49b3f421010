/*
 * Binding for a subfolder list item with a logo, a name, "new" markers and a nested RecyclerView.
 * There are two ways to build it. The public view-based constructor maps eight slots and passes
 * the mapped views on, then hands the array to BindingTags.clear, tags the root and invalidates.
 * The public pass-through constructor only forwards views, so its dirty flag stays 0 until
 * invalidateAll. No variables are bound, so executeBindings only clears the flag.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

public final class SubFolderItemBinding extends RecyclerPanelBinding {
  /**
   * Places linView at 1 through rvSubFol at 7; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Defaults to 0, so an instance built through the pass-through constructor reports no pending
   * bindings until invalidated.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.linView, 1);
    sViewsWithIds.put(R.id.constFolder, 2);
    sViewsWithIds.put(R.id.view_new_dot_subfolder, 3);
    sViewsWithIds.put(R.id.tvSubFolName, 4);
    sViewsWithIds.put(R.id.view_new_icon_subfolder, 5);
    sViewsWithIds.put(R.id.imgLogo, 6);
    sViewsWithIds.put(R.id.rvSubFol, 7);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public final boolean setVariable(int variableId, Object variable)  {
      // Returns true for any id, though nothing is stored.
      return true;
  }

  public SubFolderItemBinding(Object _bindingComponent, View _root, ImageView imgLogo, View linView, LinearLayout constFolder, RecyclerView rvSubFol, TextView tvSubFolName, View viewNewDotSubfolder, View viewNewIconSubfolder) {
    super(_bindingComponent, _root, imgLogo, linView, constFolder, rvSubFol, tvSubFolName, viewNewDotSubfolder, viewNewIconSubfolder);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    /** Builds the binding from an inflated subfolder_item_layout (the app mapper's case for it). */
    public SubFolderItemBinding(DataBindingComponent bindingComponent, View root) {
        // The mapped array has eight slots, one for the root and one for each of the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SubFolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constFolder argument receives slot 0, which is the root, while the other views come
        // from their mapped slots.
        this(bindingComponent, root, (ImageView) bindings[6], (View) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[7], (TextView) bindings[4], (View) bindings[3], (View) bindings[5]);
        // Overwritten by invalidateAll below, which sets the flag to 1.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // Runs after the root is tagged, so the rebind it requests targets a fully set-up binding.
        invalidateAll();
    }
}
