/*
 * Binds one DataSaverState entry of a selector list to a title, subtitle, time text and radio
 * button. setItem, also reached through setVariable id 4, stores the item and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings runs whenever the mask 3 matches. It chooses the title
 * text from the data-saver flag or the size string, shows the title when either is present, and
 * shows the subtitle only for the high-quality flag. The label fills the time text, and the radio
 * button reflects the selected flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.DataSaverState;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class SelectorListItemBindingSw720dpImpl extends SelectorListItemBinding {

    /**
     * Only bits 1 and 2 are stored here; the higher bits set in executeBindings exist only in its
     * local copy.
     */
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is the only id-mapped view; slots 0 to 4 come from layout tags. Slot 5 is located
        // but not passed to the parent.
        sViewsWithIds.put(ViewIds.rvLayout, 5);
    }

    public SelectorListItemBindingSw720dpImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent,
                root, 6, null, sViewsWithIds));
    }

    private SelectorListItemBindingSw720dpImpl(@NonNull View root,
                              @NonNull DataBindingComponent bindingComponent,
                              @NonNull Object[] bindings) {
        // Slots 4, 3, 2 and 1 go to the parent in its parameter order, two of them TextViews with
        // a RadioButton last.
        super(bindingComponent, root,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (RadioButton) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        final ConstraintLayout mboundView0;
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root and every bound view have their mapping tags cleared once located.
        mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x02;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 4 is the only variable and is routed through setItem, so both paths mark the same
        // bit.
        if (4 == variableId) {
            setItem((DataSaverState) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable DataSaverState Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 1 is set before notifyPropertyChanged and requestRebind, so the scheduled pass
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot then clear under the lock; a setItem arriving mid-pass marks bit 1 again
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        boolean itemIsSwitch = false;
        int itemIsSwitchViewVISIBLEViewGONE = 0;
        String itemLabel = null;
        String itemGb = null;
        boolean itemIsDataSaver = false;
        boolean itemDataIsSelected = false;
        DataSaverState item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every value keeps its default, so the title text is null and
            // hidden, the subtitle is hidden and the radio button is unchecked.
            if (item != null) {
                // read item.selected
                itemSelected = item.selected;
                // read item.isSwitch
                itemIsSwitch = item.isHighQuality;
                // read item.gb
                itemGb = item.gb;
                // read item.label
                itemLabel = item.label;
                // read item.isDataSaver
                itemIsDataSaver = item.isDataSaver;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits record the branch taken in the local copy only; the writes below
                // depend solely on the mask 3.
                if (itemIsSwitch) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsDataSaver) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The subtitle visibility follows isHighQuality, read above into itemIsSwitch, and not
            // the data-saver flag.
            itemIsSwitchViewVISIBLEViewGONE = itemIsSwitch ? View.VISIBLE : View.GONE;
            // Any non-null size string counts, including an empty one.
            itemDataIsSelected = itemGb != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemDataIsSelected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        String itemDataTitleTextAndroidStringDataSaver = null;
        int itemIsDataSaverViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the data-saver flag before it is overwritten below. A data-saver item gets the
            // data_saver string resource; otherwise the size string is used. For example, gb "2
            // GB" with isDataSaver false yields the title "2 GB".
            itemDataTitleTextAndroidStringDataSaver = itemIsDataSaver ? this.titleText.getResources().getString(StringIds.data_saver) : itemGb;
            // the title stays visible for the data saver entry and for any entry with a size
            if (itemDataIsSelected) {
                // Reuses the variable to mean "show the title". For example, isDataSaver false
                // with gb "2 GB" becomes true here, so the title is VISIBLE; false with a null gb
                // stays false, so it is GONE.
                itemIsDataSaver = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsDataSaver) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            itemIsDataSaverViewVISIBLEViewGONE = itemIsDataSaver ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title text and visibility are both written on every pass where the mask matches, so
            // a recycled row never keeps the previous item's title.
            TextViewBindingAdapter.setText(this.titleText, itemDataTitleTextAndroidStringDataSaver);
            this.titleText.setVisibility(itemIsDataSaverViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(itemIsSwitchViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.timeText, itemLabel);
            // The adapter changes the checked state only when it differs from the current one.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
        }
    }
}
