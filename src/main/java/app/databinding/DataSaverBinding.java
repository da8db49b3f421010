/*
 * Binds one DataSaverState item to a selectable list row: a title, a subtitle, a label text and a
 * radio button. setItem (or setVariable with id 4) stores the item and sets dirty bit 1, and
 * invalidateAll sets bit 2; both then request a rebind. executeBindings takes and clears the flags
 * under the object lock, then derives every view value from the current item in one pass.
 * hasPendingBindings reports whether any flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.StringIds;
import app.resources.ViewIds;
import model.DataSaverState;

public final class DataSaverBinding extends SelectorListItemBinding {

    /**
     * Views without a binding tag are found by id; rvLayout goes into slot 5 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIdIndexMap;

    /**
     * Bit 1 means the item changed and bit 2 means everything was invalidated; executeBindings
     * only tests mask 3. The initial all-ones value is replaced with 2 by the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(ViewIds.rvLayout, 5);
    }

    public DataSaverBinding(View dataBinding, DataBindingComponent bindingComponent) {
        // mapBindings scans the inflated tree into 6 slots: slot 0 is the root ConstraintLayout,
        // slot 1 the RadioButton, slots 2 to 4 TextViews and slot 5 the rvLayout view.
        this(dataBinding, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, dataBinding, 6, null, viewIdIndexMap));
    }

    private DataSaverBinding(View dataBinding, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, dataBinding, (TextView) mapBindings[4], (TextView) mapBindings[3], (TextView) mapBindings[2], (RadioButton) mapBindings[1]);
        // Once mapBindings has located a view, its binding marker tag is cleared.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.timeText.setTag(null);
        this.radioButton.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first full bind.
        setRootTag(dataBinding);
        invalidateAll();
    }

    @Override
    public final void setItem(DataSaverState value) {
        // The item is stored before bit 1 is set, and executeBindings reads this.item only after
        // it takes the flags, so a bind triggered by this call sees the new item.
        this.item = value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags inside the lock means a setter running during the bind
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DataSaverState item = this.item;
        long itemFlags = dirtyFlags & 3L;
        String text = null;
        int titleVisibility = 0;
        boolean isChecked;
        String description;
        String label;
        int subtitleVisibility;
        boolean hasDescription;
        boolean isDataSaver;
        if (itemFlags != 0L) {
            boolean showSubtitle;
            // A null item falls back to no label or description, unchecked, and not high quality
            // or data saver, so both title and subtitle end up GONE.
            if (item != null) {
                isChecked = item.selected;
                showSubtitle = item.isHighQuality;
                description = item.gb;
                label = item.label;
                isDataSaver = item.isDataSaver;
            } else {
                label = null;
                description = null;
                isDataSaver = false;
                isChecked = false;
                showSubtitle = false;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= showSubtitle ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isDataSaver ? 32L : 16L;
            }
            // The subtitle is VISIBLE only for high-quality items and GONE otherwise.
            subtitleVisibility = showSubtitle ? View.VISIBLE : View.GONE;
            hasDescription = description != null;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasDescription ? 512L : 256L;
            }
        } else {
            label = null;
            description = null;
            isDataSaver = false;
            subtitleVisibility = 0;
            isChecked = false;
            hasDescription = false;
        }
        long textFlags = dirtyFlags & 3L;
        if (textFlags != 0L) {
            // Data saver items show the data_saver string resource in the title, and other items
            // show item.gb. For example, isDataSaver false with gb null leaves the title text
            // null.
            text = isDataSaver ? this.titleText.getResources().getString(StringIds.data_saver) : description;
            // the title stays visible for data saver items and for items with a description
            if (hasDescription) {
                isDataSaver = true;
            }
            if (textFlags != 0L) {
                dirtyFlags |= isDataSaver ? 8L : 4L;
            }
            titleVisibility = isDataSaver ? View.VISIBLE : View.GONE;
        }
        // All five views are written whenever bit 1 or 2 was set, so one item change refreshes the
        // whole row.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.timeText, label);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Assigning exactly 2 replaces any pending item bit, but 2 is still inside mask 3, so the next
     * bind redraws everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered here, so a field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * Only variable id 4 is handled. A value that is not a DataSaverState throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (4 == variableId) {
            setItem((DataSaverState) obj);
        } else {
            return false;
        }
        return true;
    }
}
