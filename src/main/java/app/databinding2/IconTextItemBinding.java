/*
 * Binds two string variables, a title and a subtitle, into the two text views held by
 * MaterialTextPairBinding; the two icons are mapped but get no values. setVariable stores a string
 * and sets dirty bit 1 for the title or 2 for the subtitle. executeBindings then writes only the
 * texts whose bits are set, and bit 4 from invalidateAll forces both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.caldanix.android.R;

public final class IconTextItemBinding extends MaterialTextPairBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots 3 and 4 are found by id, and slots 0 to 2 come from tags, giving 5 slots.
        viewIndexMap.put(R.id.iv_icon, 3);
        viewIndexMap.put(R.id.iv_right_icon, 4);
    }

    public IconTextItemBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private IconTextItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[3];
        AppCompatImageView rightIconView = (AppCompatImageView) bindings[4];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.accountItemName.setTag(null);
        this.accountItemStatus.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fields are read after the flags are cleared. A setVariable during the pass sets its
        // bit again and schedules another pass.
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        // 6 is the subtitle bit 2 plus the full bit 4, and 5 is the title bit 1 plus bit 4.
        // Example: setting only the title leaves flags at 1, so only the name text is rewritten.
        long flags = dirtyFlags & 6L;
        if ((5L & dirtyFlags) != 0L) {
            // The adapter skips the write when the text is unchanged; a null title leaves the view
            // empty.
            TextViewBindingAdapter.setText(this.accountItemName, title);
        }
        if (flags != 0L) {
            TextViewBindingAdapter.setText(this.accountItemStatus, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 4, which both masks in executeBindings include.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // 13 is the title and 14 the subtitle. Any other id returns false so the caller knows this
        // binding lacks that variable. A non-String value throws ClassCastException, while null is
        // accepted.
        if ((13 == variableId)) {
            this.mTitle = (String) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(13);
            super.requestRebind();
            return true;
        } else if ((14 != variableId)) {
            return false;
        } else {
            this.mSubtitle = (String) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(14);
            super.requestRebind();
            return true;
        }
    }
}
