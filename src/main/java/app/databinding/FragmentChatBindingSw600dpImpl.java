/*
 * Binds the chat screen layout, which has no variables or expressions of its own, by coordinating
 * three included child bindings. The constructor maps 30 view slots from the inflated hierarchy
 * and passes the views and the three child bindings to the HandRaiseScreenBinding constructor.
 * Lifecycle owner, invalidation, pending-binding checks and execution are each forwarded to
 * handRaiseListBinding, footerBinding and actionBinding. mDirtyFlags records which child reported
 * a whole-object change through onFieldChange, plus an invalidate-all bit, and executeBindings
 * resets it before running the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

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

public final class FragmentChatBindingSw600dpImpl extends HandRaiseScreenBinding {

    /**
     * Slot 0 (the root ViewFlipper) includes handout_section into slot 3 and hand_raise_sheet into
     * slot 4. Slot 1 (a ConstraintLayout) includes view_pin_messages into slot 2. The capacity of
     * 30 must equal the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the data array, numbered 5 through 29. The private
     * constructor casts data entries by these same slot numbers, so a renumbering here must be
     * mirrored there.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[]{"handout_section", "hand_raise_sheet"}, new int[]{3, 4}, new int[]{LayoutResources.handout_section, LayoutResources.hand_raise_sheet});
        sIncludes.setIncludes(1, new String[]{"view_pin_messages"}, new int[]{2}, new int[]{LayoutResources.view_pin_messages});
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

    /**
     * Bits 0x1, 0x2 and 0x4 mark the QuestionListBinding, RecyclerHostBinding and ContentBinding
     * children as changed, and 0x8 is the invalidate-all bit. Zero means this binding itself has
     * nothing pending.
     */
    public long mDirtyFlags;

    public FragmentChatBindingSw600dpImpl(View rootView, DataBindingComponent component) {
        // mapBindings walks rootView once and fills a 30-element array indexed by the slot numbers
        // in sIncludes and sViewsWithIds; the private constructor then reads every view by those
        // indices.
        this(rootView, component, mapBindings(component, rootView, 30, sIncludes, sViewsWithIds));
    }

    private FragmentChatBindingSw600dpImpl(View rootView, DataBindingComponent component, Object[] data) {
        // Each cast depends on the slot tables above: data[4] is the hand_raise_sheet binding and
        // data[0] is the root ViewFlipper, for example. A mismatch fails with ClassCastException
        // when the binding is constructed.
        super(component, rootView,
                (View) data[20], (AppCompatImageView) data[16], (View) data[25], (RecyclerView) data[6],
                (TextView) data[15], (RecyclerView) data[10], (ConstraintLayout) data[13], (ViewFlipper) data[5],
                (QuestionListBinding) data[4], (RecyclerHostBinding) data[3], (ImageView) data[23], (ConstraintLayout) data[21],
                (ImageView) data[24], (EditText) data[22], (AppCompatTextView) data[11], (ContentBinding) data[2],
                (ProgressBar) data[17], (AppCompatButton) data[29], (AppCompatTextView) data[19], (View) data[18],
                (AppCompatTextView) data[28], (AppCompatTextView) data[27], (ViewFlipper) data[0]);
        // -1 marks everything dirty only briefly, because invalidateAll at the end of the
        // constructor replaces it with the single invalidate bit.
        this.mDirtyFlags = -1L;
        // Registering each included binding as contained makes it route its rebind requests
        // through this binding, so the children are executed together with it.
        setContainedBinding(this.actionBinding);
        setContainedBinding(this.footerBinding);
        ((ConstraintLayout) data[1]).setTag(null);
        setContainedBinding(this.handRaiseListBinding);
        this.contentFlipper.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(rootView);
        // Sets the invalidate bit and schedules the first execution, so the children get bound
        // even if nothing else ever changes.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every child receives the same owner, so the LiveData observed inside the children
        // follows this screen's lifecycle.
        handRaiseListBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the same lock that the flag writers use. The children are
        // checked only afterwards, and the first pending one ends the check with true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (handRaiseListBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR: any child-change bits are dropped because
            // every child is invalidated below anyway.
            this.mDirtyFlags = 8L;
        }
        handRaiseListBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.actionBinding.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations before the next frame cost one pass.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are the three child bindings in mapping order. Only fieldId
        // 0, the child reporting itself replaced as a whole, sets a bit and returns true; any
        // other property change from a child is ignored here.
        switch (localFieldId) {
            case 0:
                QuestionListBinding questionListBinding = (QuestionListBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                RecyclerHostBinding recyclerHostBinding = (RecyclerHostBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                ContentBinding contentBinding = (ContentBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read because this layout has no expressions to
            // evaluate; all real work happens in the children.
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending bindings synchronously, in this fixed order.
        ViewDataBinding.executeBindingsOn(handRaiseListBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.actionBinding);
    }

}
