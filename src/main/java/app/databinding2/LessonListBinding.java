/*
 * Binds a lesson list screen made of an app bar, an included no-data layout, a loading screen, a
 * ConstraintLayout and a RecyclerView, all handed to RecyclerBindingBase. The constructor maps six
 * slots through VIEW_IDS, wraps the app bar with ListenerRegistry.bind and the no-data view with
 * bindNoData, then marks the binding dirty. There are no variables, so executeBindings only clears
 * dirtyFlags. bindNoData checks the include's icon, message and title children in that order and
 * fails on the first one that is absent.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.tr0;
import com.caldanix.android.R;

public final class LessonListBinding extends RecyclerBindingBase {
  /**
   * Maps view ids to slots 1 to 5; slot 0 holds the root ConstraintLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public LessonListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: the root in 0, then 1 to 5 from VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private LessonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // When the layout lacks abl_lesson_list, its slot is null and null is passed instead of
      // calling ListenerRegistry.bind.
      super(bindingComponent, root
          , bindings[1] != null ? ListenerRegistry.bind((android.view.View) bindings[1]) : null
          , (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[3]
          , bindNoData(bindings[2])
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
          , (androidx.recyclerview.widget.RecyclerView) bindings[5]
          );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Binds the included no-data layout; throws when one of its child views is missing.
  private static tr0 bindNoData(
        Object viewRoot) {
      // A layout without the no-data include yields a null slot, and the base then gets null.
      if (viewRoot != null) {
        View noDataView = (View) viewRoot;
        // missingId always names the next child to look up, so after a failed lookup it holds the
        // absent id. For example, if the icon is found but the message is not, it stays at
        // tv_msg_ndv.
        int missingId = R.id.iv_icon_ndv;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(noDataView, R.id.iv_icon_ndv);
        if (iconView != null) {
          missingId = R.id.tv_msg_ndv;
          TextView messageView = (TextView) ViewBindings.findChildViewById(noDataView, R.id.tv_msg_ndv);
          if (messageView != null) {
            missingId = R.id.tv_title_ndv;
            TextView titleView = (TextView) ViewBindings.findChildViewById(noDataView, R.id.tv_title_ndv);
            if (titleView != null) {
              // The include's root must be a LinearLayout; any other type fails this cast with
              // ClassCastException.
              return new tr0((LinearLayout) noDataView, iconView, messageView, titleView);
            }
          }
        }
        String resourceName = noDataView.getResources().getResourceName(missingId);
        // In the example above the message is "Missing required view with ID: " followed by the
        // package:id/tv_msg_ndv name that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return null;
    }

  static {
    VIEW_IDS.put(R.id.abl_lesson_list, 1);
    VIEW_IDS.put(R.id.nda_lesson_list, 2);
    VIEW_IDS.put(R.id.loadingScreen, 3);
    VIEW_IDS.put(R.id.root_lesson_list, 4);
    VIEW_IDS.put(R.id.rv_lesson_list, 5);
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
