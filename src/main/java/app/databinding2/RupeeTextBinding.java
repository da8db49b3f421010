/*
 * Binds a title and a subtitle string to two TextViews, formatting the title through the rupee
 * placeholder string. Each setter stores its value, sets its dirty bit, sends a property change
 * and requests a rebind. executeBindings then reads and clears the dirty word under a lock and
 * updates only the views whose bits are set. Bit 1 is the title, bit 2 the subtitle and bit 4 a
 * full invalidation.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldanix.android.R;

public final class RupeeTextBinding extends TitleSubtitleBinding  {

    /**
     * Begins at -1 so the binding counts as pending, until the constructor's invalidateAll sets it
     * to 4.
     */
    public long mDirtyFlags = -1L;

    public RupeeTextBinding(View root, DataBindingComponent bindingComponent) {
        // No id table is passed, so the three slots are filled only through the views' binding
        // tags, which the constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private RupeeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same id that setVariable maps to the title, so observers of that property hear
        // about the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleData = title;
        String subtitleData = subtitle;

        String rupeeText = null;
        // Mask 0x5 covers the title bit and the full-invalidation bit: after setTitle the word is
        // 1, and 1 & 5 = 1, so the title is formatted; after setSubtitle it is 2, and 2 & 5 = 0,
        // so the title is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            rupeeText = titleView.getResources().getString(R.string.placeholder_rupee, titleData);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, rupeeText);
        }
        // Mask 0x6 covers the subtitle bit and the full-invalidation bit, so invalidateAll's 4
        // refreshes both views.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
