/*
 * Binds the large-screen chat layout by mapping its views and three included child bindings into
 * the fields of HandRaiseScreenBinding. The static tables tell mapBindings which of the 30 slots
 * each include and each id-bearing view fills, and the private constructor casts those slots into
 * the parent's fields. The binding has no variables of its own. Its dirty bits are set by
 * invalidateAll (8) or by changes reported from a child (1, 2, 4). executeBindings clears them and
 * forwards the work to the three children, so state lives in mDirtyFlags and in the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * Every layout variable id is accepted and ignored, so the only rebinding work is what the three
 * contained child bindings do.
 */
public final class FragmentChatBindingSw720dpImpl extends HandRaiseScreenBinding {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Slot 0, the root flipper, hosts two includes that land in slots 3 and 4; the bindings
        // read back from those slots are cast to RecyclerHostBinding and QuestionListBinding.
        sIncludes.setIncludes(0, new String[]{"handout_section", "hand_raise_sheet"}, new int[]{3, 4},
                new int[]{LayoutResources.handout_section, LayoutResources.hand_raise_sheet});
        // Slot 1 hosts one include landing in slot 2, which is cast to ContentBinding below.
        sIncludes.setIncludes(1, new String[]{"view_pin_messages"}, new int[]{2},
                new int[]{LayoutResources.view_pin_messages});
        // Covers slots 5 to 29, so together with slots 0 to 4 above, every one of the 30 slots has
        // a source.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.doubtsViewFlipper, 5);
        sViewsWithIds.put(ViewIds.chatList, 6);
        sViewsWithIds.put(ViewIds.ivDoubts, 7);
        sViewsWithIds.put(ViewIds.doubtsTitle, 8);
        sViewsWithIds.put(ViewIds.doubtsDescription, 9);
        sViewsWithIds.put(ViewIds.doubtsList, 10);
        sViewsWithIds.put(ViewIds.newMessagesTv, 11);
        sViewsWithIds.put(ViewIds.inputContainer, 12);
        sViewsWithIds.put(ViewIds.doubtsPreviewRoot, 13);
        sViewsWithIds.put(ViewIds.doubtsPreviewIv, 14);
        sViewsWithIds.put(ViewIds.doubtsFileName, 15);
        sViewsWithIds.put(ViewIds.cancelIcon, 16);
        sViewsWithIds.put(ViewIds.progressBar, 17);
        sViewsWithIds.put(ViewIds.topView, 18);
        sViewsWithIds.put(ViewIds.titlePrivateMessage, 19);
        sViewsWithIds.put(ViewIds.bottomView, 20);
        sViewsWithIds.put(ViewIds.inputHolder, 21);
        sViewsWithIds.put(ViewIds.inputText, 22);
        sViewsWithIds.put(ViewIds.inputDoubts, 23);
        sViewsWithIds.put(ViewIds.inputSend, 24);
        sViewsWithIds.put(ViewIds.chatDisableBG, 25);
        sViewsWithIds.put(ViewIds.ivError, 26);
        sViewsWithIds.put(ViewIds.tvTitle, 27);
        sViewsWithIds.put(ViewIds.tvDesc, 28);
        sViewsWithIds.put(ViewIds.retryBtn, 29);
    }

    public FragmentChatBindingSw720dpImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns an array indexed by the slot numbers
        // above; the count 30 must match the IncludedLayouts size and the highest slot plus one.
        this(root, bindingComponent, mapBindings(bindingComponent,
                root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentChatBindingSw720dpImpl(@NonNull View root,
                               @NonNull DataBindingComponent bindingComponent,
                               @NonNull Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException. Slots 7, 8, 9, 12, 14 and 26 are mapped but not passed on, and slot
        // 1 is only used below to clear its tag.
        super(bindingComponent, root,
                (View) bindings[20],
                (AppCompatImageView) bindings[16],
                (View) bindings[25],
                (RecyclerView) bindings[6],
                (TextView) bindings[15],
                (RecyclerView) bindings[10],
                (ConstraintLayout) bindings[13],
                (ViewFlipper) bindings[5],
                (QuestionListBinding) bindings[4],
                (RecyclerHostBinding) bindings[3],
                (ImageView) bindings[23],
                (ConstraintLayout) bindings[21],
                (ImageView) bindings[24],
                (EditText) bindings[22],
                (AppCompatTextView) bindings[11],
                (ContentBinding) bindings[2],
                (ProgressBar) bindings[17],
                (AppCompatButton) bindings[29],
                (AppCompatTextView) bindings[19],
                (View) bindings[18],
                (AppCompatTextView) bindings[28],
                (AppCompatTextView) bindings[27],
                (ViewFlipper) bindings[0]);
        // All bits set while construction runs; the invalidateAll call at the end replaces this
        // with 8.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of each child, so a child's rebind request is routed
        // through this parent.
        setContainedBinding(handRaiseListBinding);
        setContainedBinding(footerBinding);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(actionBinding);
        this.contentFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, so bits 1, 2 and 4 left by earlier child changes are replaced
        // by bit 8. Any nonzero value still reads as pending.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Children must be invalidated here too, because executeBindings only forwards to them and
        // does no view work of its own.
        actionBinding.invalidateAll();
        footerBinding.invalidateAll();
        handRaiseListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first, then each child in turn; the first pending source ends the
        // check.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (actionBinding.hasPendingBindings())
            return true;
        if (footerBinding.hasPendingBindings())
            return true;
        if (handRaiseListBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so true is returned for any id and nothing is stored.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children receive the same owner so any lifecycle-aware observers inside them follow this
        // fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        handRaiseListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 stand for the three children, and each case casts to that
        // child's type. Any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeActionBinding((QuestionListBinding) object, fieldId);
            case 1:
                return onChangeFooterBinding((RecyclerHostBinding) object, fieldId);
            case 2:
                return onChangeHandRaiseListBinding((ContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBinding(QuestionListBinding actionBinding, int fieldId) {
        // Only field id 0 is acted on. For example, with mDirtyFlags at 0, this sets it to 1 and
        // returns true, so a rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterBinding(RecyclerHostBinding footerBinding, int fieldId) {
        // Same rule as above, but for the second child it sets bit 2, so mDirtyFlags goes from 1
        // to 3 if bit 1 was already set.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandRaiseListBinding(ContentBinding handRaiseListBinding, int fieldId) {
        // The third child uses bit 4; together with the bits above and the 8 from invalidateAll,
        // the flags never exceed 15.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared before the children run, so a change reported while they bind sets a
        // fresh bit and is picked up on the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Each call runs a child's pending bindings only if it has any, in the same order as
        // invalidateAll.
        executeBindingsOn(actionBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(handRaiseListBinding);
    }
}
