/*
 * Concrete schedule binding that binds no variables and keeps a single dirty flag. There are two
 * ways to construct it. The constructor that takes a list of views, called from
 * LiveClassScheduleBinding.inflate, only stores the views. The DataBindingComponent constructor
 * maps ids to slots with mapBindings, builds the included no-internet binding, clears the tags,
 * tags the root and schedules a first pass.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;

public final class LiveClassScheduleBindingImpl extends LiveClassScheduleBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 1 to 7. Slot 0 is the root, which gives the 8 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_classes_schedule_no_internet_screen, 1);
        sViewsWithIds.put(R.id.tabs_live_class_schedule, 2);
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.v_selected_filter, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
        sViewsWithIds.put(R.id.vp_live_classes_schedule, 6);
        sViewsWithIds.put(R.id.groupContent, 7);
    }
    public long dirtyFlags;

    /**
     * Stores the views only. dirtyFlags keeps Java's default of 0, so hasPendingBindings returns
     * false until invalidateAll runs.
     */
    public LiveClassScheduleBindingImpl(Object bindingComponent, View view, Group groupContent, NoInternetBinding contentBinding, ConstraintLayout rootLayout, AppCompatImageView backButton, TabLayout tabLayout, ImageView noInternetIcon, View selectedFilter, ViewPager2 viewPager) {
        super(bindingComponent, view, groupContent, contentBinding, rootLayout, backButton, tabLayout, noInternetIcon, selectedFilter, viewPager);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag. Setting it makes hasPendingBindings return true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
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
        // Every id is accepted and nothing is stored, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Builds the binding from an inflated fragment_live_classes_schedule (the app mapper's case for it). */
    public LiveClassScheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 plus the seven listed ids gives the array size of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LiveClassScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as follows: 7 to groupContent, 0 to rootLayout, 3 to backButton,
        // 2 to tabLayout, 4 to noInternetIcon, 5 to selectedFilter and 6 to viewPager. The
        // included layout at slot 1 is wrapped with NoInternetBinding.bind only when it was found;
        // otherwise contentBinding is null.
        this(bindingComponent, root, (Group) bindings[7], bindings[1] != null ? NoInternetBinding.bind((View) bindings[1]) : null, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (TabLayout) bindings[2], (ImageView) bindings[4], (View) bindings[5], (ViewPager2) bindings[6]);
        // invalidateAll overwrites this -1 with 1, so hasPendingBindings returns true until the
        // first executeBindings.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
