/*
 * Concrete binding over an overlay-card layout that binds no variables and keeps one dirty flag.
 * The DataBindingComponent constructor runs mapBindings over the root with an 11-slot table. The
 * private constructor then casts the slots to the views that AbstractOverlayCardBinding expects,
 * clears the bindings' tags, tags the root with this binding and schedules a first pass. The
 * public constructor that takes a list of views only stores them and does none of that setup.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class DownloadVideoItemBindingImpl extends AbstractOverlayCardBinding {

    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    static {
        // These slot numbers are the indexes the private constructor reads from bindings. Slot 0
        // is the root, so ten ids need the size of 11.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_new_dot_video, 1);
        VIEW_IDS.put(R.id.ll_selected_vdo, 2);
        VIEW_IDS.put(R.id.img_play, 3);
        VIEW_IDS.put(R.id.inner_txt_title, 4);
        VIEW_IDS.put(R.id.view_new_icon_video, 5);
        VIEW_IDS.put(R.id.rl_inner_download, 6);
        VIEW_IDS.put(R.id.inner_download, 7);
        VIEW_IDS.put(R.id.inner_delete, 8);
        VIEW_IDS.put(R.id.inner_cancel, 9);
        VIEW_IDS.put(R.id.tv_inner_percent, 10);
    }

    /**
     * Does not tag the root or call invalidateAll, so dirtyFlags keeps Java's default of 0 and
     * hasPendingBindings returns false until something invalidates the binding.
     */
    public DownloadVideoItemBindingImpl(Object bindingComponent, View view, ConstraintLayout constraintLayout, ImageView innerLeftIcon, ImageView innerOverlay, ImageView innerOverlayIcon, TextView innerPrimary, View innerStrike, RelativeLayout innerRoot, TextView innerSecondary, View innerTitleDivider, View innerTitleSubtitleDivider) {
        super(bindingComponent, view, constraintLayout, innerLeftIcon, innerOverlay, innerOverlayIcon, innerPrimary, innerStrike, innerRoot, innerSecondary, innerTitleDivider, innerTitleSubtitleDivider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and nothing is stored, so setVariable never reports an id as
        // unknown.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flag that invalidateAll set.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Builds the binding from an inflated content_video_item (the app mapper's case for it). */
    public DownloadVideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private DownloadVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered when they are passed on. For example, slot 9 goes to innerLeftIcon,
        // slot 1 to innerTitleDivider and slot 10 to innerSecondary. Any change to the id table
        // above needs these indexes updated to match.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[7], (TextView) bindings[4], (View) bindings[2], (RelativeLayout) bindings[6], (TextView) bindings[10], (View) bindings[1], (View) bindings[5]);
        // Set to -1 before invalidateAll, which replaces it with 1, so the first pending state is
        // the single flag.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
