/*
 * Abstract binding base for the hand-raise screen that exposes each view of the layout as a final
 * field. Three of those fields are nested bindings: handRaiseListBinding, footerBinding and
 * actionBinding. A subclass resolves the views and hands them to the constructor, which stores
 * each one unchanged and passes 3 to ViewDataBinding. inflate is the entry point: it inflates
 * LayoutResources.fragment_chat through DataBindingUtil and returns the binding registered for
 * that layout, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;

public abstract class HandRaiseScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView handRaiseIcon;
  @NonNull
  public final android.view.View spacerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView handRaiseRecycler;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bottomRecycler;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomView;
  @NonNull
  public final android.widget.ViewFlipper viewFlipper;
  /**
   * Nested bindings for included layouts. Their views are reached through these objects, not
   * through fields of this class.
   */
  @NonNull
  public final QuestionListBinding handRaiseListBinding;
  @NonNull
  public final RecyclerHostBinding footerBinding;
  @NonNull
  public final android.widget.ImageView progressIcon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout listContainer;
  @NonNull
  public final android.widget.ImageView closeIcon;
  @NonNull
  public final android.widget.EditText messageInput;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView headerText;
  @NonNull
  public final ContentBinding actionBinding;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton handRaiseButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView footerText;
  @NonNull
  public final android.view.View footerDivider;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timerText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView counterText;
  @NonNull
  public final android.widget.ViewFlipper contentFlipper;
  public static final int NO_STATE = 0;

  public HandRaiseScreenBinding(final Object _bindingComponent, final View _root,
      final View divider, final AppCompatImageView handRaiseIcon,
      final View spacerView, final RecyclerView handRaiseRecycler, final TextView titleText,
      final RecyclerView bottomRecycler, final ConstraintLayout bottomView,
      final ViewFlipper viewFlipper, final QuestionListBinding handRaiseListBinding,
      final RecyclerHostBinding footerBinding, final ImageView progressIcon,
      final ConstraintLayout listContainer, final ImageView closeIcon, final EditText messageInput,
      final AppCompatTextView headerText, final ContentBinding actionBinding,
      final ProgressBar progressBar, final AppCompatButton handRaiseButton,
      final AppCompatTextView footerText, final View footerDivider,
      final AppCompatTextView timerText, final AppCompatTextView counterText,
      final ViewFlipper contentFlipper) {
    // 3 is the local field count ViewDataBinding reserves for observed fields of this binding.
    super(_bindingComponent, _root, 3);
    this.divider = divider;
    this.handRaiseIcon = handRaiseIcon;
    this.spacerView = spacerView;
    this.handRaiseRecycler = handRaiseRecycler;
    this.titleText = titleText;
    this.bottomRecycler = bottomRecycler;
    this.bottomView = bottomView;
    this.viewFlipper = viewFlipper;
    this.handRaiseListBinding = handRaiseListBinding;
    this.footerBinding = footerBinding;
    this.progressIcon = progressIcon;
    this.listContainer = listContainer;
    this.closeIcon = closeIcon;
    this.messageInput = messageInput;
    this.headerText = headerText;
    this.actionBinding = actionBinding;
    this.progressBar = progressBar;
    this.handRaiseButton = handRaiseButton;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.timerText = timerText;
    this.counterText = counterText;
    this.contentFlipper = contentFlipper;
  }

  @NonNull
  public static HandRaiseScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the concrete class from the layout resource, so the result is only
    // usable as this type when that layout's binding extends it. attachToRoot follows the usual
    // LayoutInflater meaning for the given parent.
    return DataBindingUtil.inflate(inflater, LayoutResources.fragment_chat, root, attachToRoot);
  }
}
