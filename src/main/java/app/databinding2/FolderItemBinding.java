/*
 * Binds a card item layout with a name text, a badge image, a nested RecyclerView and two marker
 * views, and no variables. The two-argument constructor maps seven slots through VIEW_IDS and
 * picks six of them in the order ListCardBindingBase expects. It then sets every dirty bit, after
 * which invalidateAll narrows the flags to 0x1 and schedules a rebind whose executeBindings only
 * clears them. The eight-argument constructor skips all of that, so its dirtyFlags stay 0 and
 * hasPendingBindings reports false.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldanix.android.R;

public final class FolderItemBinding extends ListCardBindingBase {
  /**
   * Holds slots 1 to 6 of the mapped array; slot 0 holds the root card.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.constFolder, 1);
    VIEW_IDS.put(R.id.view_new_dot_folder, 2);
    VIEW_IDS.put(R.id.tvFolName, 3);
    VIEW_IDS.put(R.id.view_new_icon_folder, 4);
    VIEW_IDS.put(R.id.imgLogo, 5);
    VIEW_IDS.put(R.id.rvFol, 6);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
      dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags;

  /**
   * Takes views that were already found; dirtyFlags keeps its default of 0 and no rebind is
   * requested.
   */
  public FolderItemBinding(Object bindingComponent, View root, androidx.cardview.widget.CardView rootView, androidx.appcompat.widget.AppCompatImageView imgFolBadge, androidx.recyclerview.widget.RecyclerView rvFolGrp, android.widget.TextView tvFolName, android.view.View viewGrpSay, android.view.View viewNewIcon) {
      super(bindingComponent, root, rootView, imgFolBadge, rvFolGrp, tvFolName, viewGrpSay, viewNewIcon);
  }

    /** Builds the binding from an inflated type_one_layout (the app mapper's case for it). */
    public FolderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6: the root plus one per VIEW_IDS entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base by index, not in VIEW_IDS order: imgLogo (5) becomes imgFolBadge,
        // rvFol (6) becomes rvFolGrp, view_new_dot_folder (2) becomes viewGrpSay and
        // view_new_icon_folder (4) becomes viewNewIcon. constFolder (1) is mapped but not passed
        // on.
        this(bindingComponent, root, (androidx.cardview.widget.CardView) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[3], (View) bindings[2], (View) bindings[4]);
        // Setting all 64 bits marks everything dirty until invalidateAll below replaces the flags
        // with 0x1.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
