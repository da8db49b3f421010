/*
 * Binds one poll option model to its row. setOption stores the model and marks bit 0x1,
 * invalidateAll marks bit 0x2, and each requests a rebind. executeBindings takes and clears the
 * flags under the lock; when either bit is set, it reads the option, derives visibilities, label
 * colour and progress drawable, and pushes them into the views. Branch bits are OR-ed into a local
 * copy of the flags and read back later to decide which further values to compute, so the order of
 * the steps matters.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.DrawableResources;
import app.resources.ViewIds;

import com.cynerix.ivs.chat.repository.models.OptionsModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class OptionItemBinding extends PollOptionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // progressPercentTV takes slot 6 of the seven-slot array that mapBindings fills below.
    sViewsWithIds.put(ViewIds.progressPercentTV, 6);
  }

  // views
  @NonNull
  public final TextView progressPercentText;

  /**
   * This starts at -1, but the constructor's invalidateAll overwrites it with 0x2 before any
   * binding runs.
   */
  public long dirtyFlags = -1;
  public OptionItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private OptionItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The parent constructor receives the views in its own parameter order, so these slot indices
    // follow that order rather than the layout order.
    super(bindingComponent, root, (AddaImageView) bindings[2], (AppCompatTextView) bindings[4], (TextView) bindings[3], (ProgressBar) bindings[1], (AppCompatTextView) bindings[6]);
    this.iconImage.setTag(null);

    this.progressBar.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This view is held in this class rather than the parent; it is shown only when the current
    // user selected the option.
    this.progressPercentText = (TextView) bindings[5];
    this.progressPercentText.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted, and it is routed to setOption; any other id returns false.
    if (4 == variableId) {
      setOption((OptionsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOption(@Nullable OptionsModel Option) {
    this.mOption = Option;
    synchronized(this) {
      // ORs bit 0x1 so a pending invalidate bit survives; notifyPropertyChanged then uses the same
      // id 4 that setVariable accepts.
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and reset inside the lock, so a setOption arriving during the rebind
      // sets fresh bits and requests another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OptionsModel option = this.mOption;
    String optionUserName;
    boolean OptionIsUserAvatarIsEmptyOrNull;
    boolean OptionIsSelectedByCurrentUser;
    String optionAlphabet;
    int optionIsSelectedByCurrentUserViewVISIBLEViewGONE;
    int optionLabelTextColor;
    Drawable optionProgressDrawable;
    String optionUserAvatar;

    // Bits 0x3 mean the option was replaced or everything was invalidated; only then are option
    // values read.
    if ((dirtyFlags & 0x3l) != 0) {
      boolean optionAnswer;
      if (option != null) {
        // read option.userName
        optionUserName = option.getUserName();
        // read option.isUserAvatarIsEmptyOrNull
        OptionIsUserAvatarIsEmptyOrNull = option.isUserAvatarIsEmptyOrNull();
        // read option.isSelectedByCurrentUser
        OptionIsSelectedByCurrentUser = option.isSelectedByCurrentUser();
        // read option.optionAlphabet
        optionAlphabet = option.getOptionAlphabet();
        // read option.answer
        optionAnswer = option.getAnswer();
        // read option.userAvatar
        optionUserAvatar = option.getUserAvatar();
      } else {
        // A null option behaves as not selected, not answered, with an avatar present and no
        // texts, so the label turns grey and the wrong-option drawable is used.
        optionUserName = null;
        OptionIsUserAvatarIsEmptyOrNull = false;
        OptionIsSelectedByCurrentUser = false;
        optionAlphabet = null;
        optionAnswer = false;
        optionUserAvatar = null;
      }
      if ((dirtyFlags & 0x3l) != 0) {
        if (OptionIsUserAvatarIsEmptyOrNull) {
            // 0x20000 marks an empty avatar and is what lets notSelectedByCurrentUser be computed
            // further down; 0x10040 marks a present avatar.
            dirtyFlags |= 0x20080l;
        }
        else {
            dirtyFlags |= 0x10040l;
        }
      }
      if ((dirtyFlags & 0x3l) != 0) {
        if (OptionIsSelectedByCurrentUser) {
            dirtyFlags |= 0x808l;
        }
        else {
            dirtyFlags |= 0x404l;
        }
      }
      if ((dirtyFlags & 0x3l) != 0) {
        if (optionAnswer) {
            dirtyFlags |= 0x2000l;
        }
        else {
            dirtyFlags |= 0x1000l;
        }
      }
      // read OptionIsSelectedByCurrentUser ? View.VISIBLE : View.GONE
      optionIsSelectedByCurrentUserViewVISIBLEViewGONE = ((OptionIsSelectedByCurrentUser) ? (View.VISIBLE) : (View.GONE));
      // read OptionIsSelectedByCurrentUser ? @color/messageText : @color/grey
      optionLabelTextColor = getColorFromResource(labelText, (OptionIsSelectedByCurrentUser) ? (ColorIds.messageText) : (ColorIds.grey));
      // read optionAnswer ? @drawable/vertical_progress_bar_correct_option : @drawable/vertical_progress_bar_wrong_option
      optionProgressDrawable = AppCompatResources.getDrawable(progressBar.getContext(), ((optionAnswer) ? (DrawableResources.vertical_progress_bar_correct_option) : (DrawableResources.vertical_progress_bar_wrong_option)));
    } else {
      // These defaults are never pushed to views, because the final apply step checks the same 0x3
      // mask.
      optionIsSelectedByCurrentUserViewVISIBLEViewGONE = 0;
      optionLabelTextColor = 0;
      optionProgressDrawable = null;
      optionUserAvatar = null;
      optionUserName = null;
      OptionIsUserAvatarIsEmptyOrNull = false;
      OptionIsSelectedByCurrentUser = false;
      optionAlphabet = null;
    }

    boolean notSelectedByCurrentUser;
    // This is computed only for an empty avatar; with an avatar present it stays false, which
    // keeps avatarEmptyAndNotSelected false too.
    if ((dirtyFlags & 0x20000l) != 0) {
      notSelectedByCurrentUser = !OptionIsSelectedByCurrentUser;
    } else {
      notSelectedByCurrentUser = false;
    }

    // avatar missing and the option was picked by the current user
    boolean avatarEmptyAndSelected;
    if ((dirtyFlags & 0x3l) != 0) {
      avatarEmptyAndSelected = OptionIsUserAvatarIsEmptyOrNull && OptionIsSelectedByCurrentUser;
      if ((dirtyFlags & 0x3l) != 0) {
        if (avatarEmptyAndSelected) {
            // 0x8000 lets the response percentage be read further down for the username path.
            dirtyFlags |= 0x8000l;
        }
        else {
            dirtyFlags |= 0x4000l;
        }
      }
    } else {
      avatarEmptyAndSelected = false;
    }

    // avatar missing and the option was not picked by the current user
    boolean avatarEmptyAndNotSelected;
    if ((dirtyFlags & 0x3l) != 0) {
      avatarEmptyAndNotSelected = OptionIsUserAvatarIsEmptyOrNull && notSelectedByCurrentUser;
      if ((dirtyFlags & 0x3l) != 0) {
        if (avatarEmptyAndNotSelected) {
            // 0x20 marks an empty, unselected avatar; otherwise 0x10 is set, which enables the
            // missing-percentage check below.
            dirtyFlags |= 0x20l;
        }
        else {
            dirtyFlags |= 0x10l;
        }
      }
    } else {
      avatarEmptyAndNotSelected = false;
    }

    boolean responsePercentMissing;
    boolean responsePercentPresent;
    // The percentage is read only when one of the two later conditions can still be true, that is,
    // when bit 0x8000 or bit 0x10 is set.
    if ((dirtyFlags & 0x8010l) != 0) {
      Float optionResponsePercent;
      if (option != null) {
        // read option.responsePercentage
        optionResponsePercent = option.getResponsePercentage();
      } else {
        optionResponsePercent = null;
      }
      // Example: avatar present and percentage null gives bit 0x10 and a null value, so
      // responsePercentMissing is true and the icon is hidden.
      responsePercentMissing = (dirtyFlags & 0x10l) != 0 && optionResponsePercent == null;
      responsePercentPresent = (dirtyFlags & 0x8000l) != 0 && optionResponsePercent != null;
    } else {
      responsePercentPresent = false;
      responsePercentMissing = false;
    }

    int iconImageVisibility;
    int userNameVisibility;
    if ((dirtyFlags & 0x3l) != 0) {
      // Taken together, the icon hides when the avatar is empty and unselected, or when the
      // percentage is null. Example: empty avatar, selected, percentage 40.0 sets 0x8000 and 0x10,
      // so hideIconImage is false and showUserName is true, and both the icon and the username are
      // visible.
      boolean hideIconImage = avatarEmptyAndNotSelected || responsePercentMissing;
      boolean showUserName = avatarEmptyAndSelected && responsePercentPresent;
      if ((dirtyFlags & 0x3l) != 0) {
        if (hideIconImage) {
            dirtyFlags |= 0x80000l;
        }
        else {
            dirtyFlags |= 0x40000l;
        }
      }
      if ((dirtyFlags & 0x3l) != 0) {
        if (showUserName) {
            dirtyFlags |= 0x200l;
        }
        else {
            dirtyFlags |= 0x100l;
        }
      }
      iconImageVisibility = hideIconImage ? View.GONE : View.VISIBLE;
      userNameVisibility = showUserName ? View.VISIBLE : View.GONE;
    } else {
      userNameVisibility = 0;
      iconImageVisibility = 0;
    }

    if ((dirtyFlags & 0x3l) != 0) {
      // Every view write happens here under the same 0x3 check, so a rebind with no such flags set
      // leaves the views untouched.
      BindingAdapters.loadImage(this.iconImage, optionUserAvatar);
      this.iconImage.setVisibility(iconImageVisibility);
      this.progressPercentText.setVisibility(optionIsSelectedByCurrentUserViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.labelText, optionAlphabet);
      this.labelText.setTextColor(optionLabelTextColor);
      TextViewBindingAdapter.setText(this.valueText, optionUserName);
      this.valueText.setVisibility(userNameVisibility);
      // The progress drawable is picked by the answer flag alone, regardless of who selected the
      // option.
      this.progressBar.setProgressDrawable(optionProgressDrawable);
    }
  }
}
