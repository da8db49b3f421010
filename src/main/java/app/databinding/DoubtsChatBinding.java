/*
 * Hosts a screen whose own views carry no bound expressions and coordinates three included child
 * bindings. Static tables tell mapBindings where the thirty slots go: included layouts land in
 * slots 2, 3 and 4, and plain views found by id in slots 5 to 29. The constructor hands these to
 * the superclass, registers the three children as contained bindings, then invalidates. Dirty bits
 * 0x1, 0x2 and 0x4 record changes the children report through onFieldChange, and 0x8 records a
 * full invalidation. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to all three children.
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

public final class DoubtsChatBinding extends HandRaiseScreenBinding {
  /**
   * Sized to the same 30 slots the constructor passes to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);

  public static final SparseIntArray viewIds;

  static {
    // Both includes sit directly in the root, slot 0: handout_section fills slot 3 as a
    // RecyclerHostBinding and hand_raise_sheet fills slot 4 as a QuestionListBinding. The name,
    // slot and layout arrays are matched by position, so they must stay in step.
    includedLayouts.setIncludes(0,
        new String[] {"handout_section", "hand_raise_sheet"},
        new int[] {3, 4},
        new int[] {LayoutResources.handout_section, LayoutResources.hand_raise_sheet});
    // view_pin_messages sits inside view 1 and goes to slot 2, which becomes actionBinding.
    includedLayouts.setIncludes(1,
        new String[] {"view_pin_messages"},
        new int[] {2},
        new int[] {LayoutResources.view_pin_messages});
    // Views without binding expressions are found by id, and each id gets its own slot from 5 to
    // 29; the constructor casts these slots to the types the superclass expects.
    viewIds = new SparseIntArray();
    viewIds.put(ViewIds.doubtsViewFlipper, 5);
    viewIds.put(ViewIds.chatList, 6);
    viewIds.put(ViewIds.ivDoubts, 7);
    viewIds.put(ViewIds.doubtsTitle, 8);
    viewIds.put(ViewIds.doubtsDescription, 9);
    viewIds.put(ViewIds.doubtsList, 10);
    viewIds.put(ViewIds.newMessagesTv, 11);
    viewIds.put(ViewIds.inputContainer, 12);
    viewIds.put(ViewIds.doubtsPreviewRoot, 13);
    viewIds.put(ViewIds.doubtsPreviewIv, 14);
    viewIds.put(ViewIds.doubtsFileName, 15);
    viewIds.put(ViewIds.cancelIcon, 16);
    viewIds.put(ViewIds.progressBar, 17);
    viewIds.put(ViewIds.topView, 18);
    viewIds.put(ViewIds.titlePrivateMessage, 19);
    viewIds.put(ViewIds.bottomView, 20);
    viewIds.put(ViewIds.inputHolder, 21);
    viewIds.put(ViewIds.inputText, 22);
    viewIds.put(ViewIds.inputDoubts, 23);
    viewIds.put(ViewIds.inputSend, 24);
    viewIds.put(ViewIds.chatDisableBG, 25);
    viewIds.put(ViewIds.ivError, 26);
    viewIds.put(ViewIds.tvTitle, 27);
    viewIds.put(ViewIds.tvDesc, 28);
    viewIds.put(ViewIds.retryBtn, 29);
  }

  public DoubtsChatBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 30, includedLayouts, viewIds));
  }

  // Receives the views already mapped by the public constructor.
  private DoubtsChatBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // A slot whose view or included binding has another type throws ClassCastException here.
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
    // Registers each included binding as contained in this one.
    setContainedBinding(this.handRaiseListBinding);
    setContainedBinding(this.footerBinding);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setContainedBinding(this.actionBinding);
    this.contentFlipper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 marks a full invalidation. Bits 0x1, 0x2 and 0x4 belong to handRaiseListBinding,
        // footerBinding and actionBinding. The assignment drops earlier child bits, but each child is
        // invalidated right after.
        mDirtyFlags = 0x8L;
    }
    actionBinding.invalidateAll();
    footerBinding.invalidateAll();
    handRaiseListBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are checked first, then each child in turn, so a child with pending work keeps
    // this binding reported as pending even when mDirtyFlags is zero.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (actionBinding.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
        return true;
    }
    if (handRaiseListBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variables are declared here; every id returns true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The same owner is forwarded to all three children after the superclass receives it.
    super.setLifecycleOwner(lifecycleOwner);
    actionBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
    handRaiseListBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0, 1 and 2 are the three children; any other id returns false, so no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeHandRaiseListBinding((QuestionListBinding) object, fieldId);
      case 1 :
        return onChangeFooterBinding((RecyclerHostBinding) object, fieldId);
      case 2 :
        return onChangeTopContent((ContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHandRaiseListBinding(QuestionListBinding HandRaiseListBinding, int fieldId) {
    // Only fieldId 0 sets this child's bit 0x1; any other field id returns false.
    switch (fieldId) {
      case 0 :
        {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeFooterBinding(RecyclerHostBinding FooterBinding, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * localFieldId 2 and bit 0x4 belong to actionBinding, the ContentBinding from slot 2.
   */
  private boolean onChangeTopContent(ContentBinding TopContent, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Flags are cleared without being read because no view here depends on them; the pass only
    // runs each child's pending bindings, in the order action, footer, hand raise list.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(actionBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(handRaiseListBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
