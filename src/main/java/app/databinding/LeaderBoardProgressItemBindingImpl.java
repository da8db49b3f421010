/*
 * Binds one poll option, an OptionsModel held in mOption, to an avatar, a selection marker, an
 * option label, a user name and a progress bar. Construction maps seven slots, hands five views to
 * PollOptionBinding, keeps the marker in selectedView and calls invalidateAll. setOption, or
 * setVariable with id 4, stores the option, sets bit 0 and requests a rebind. executeBindings
 * snapshots and clears dirtyFlags under the lock, then works in stages, ORing extra bits into its
 * local copy so that later stages can tell which branch an earlier flag took; the avatar and
 * user-name visibilities come out of that chain together with the response percentage.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.chat.repository.models.OptionsModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.DrawableResources;
import app.resources.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;

public final class LeaderBoardProgressItemBindingImpl extends PollOptionBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Slot 6 holds the view with id progressPercentTV, passed to the superclass as its last
        // view.
        viewIndexMap.put(ViewIds.progressPercentTV, 6);
    }

    /**
     * Bit 0 marks a new option and bit 1 a full rebind; the -1 start is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    /**
     * Only its visibility is bound: VISIBLE when the current user chose this option, otherwise
     * GONE.
     */
    public final TextView selectedView;

    public LeaderBoardProgressItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private LeaderBoardProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AddaImageView) bindings[2],
                (AppCompatTextView) bindings[4],
                (TextView) bindings[3],
                (ProgressBar) bindings[1],
                (AppCompatTextView) bindings[6]);
        this.iconImage.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.selectedView = (TextView) bindings[5];
        this.selectedView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setOption call made during this pass set
            // bit 0 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OptionsModel option = this.mOption;
        int selectedVisibility = 0;
        String optionLabel = null;
        String userName = null;
        int labelTextColor = 0;
        Drawable progressDrawable = null;
        // Declared outside the first block because the later stages read both flags again.
        boolean isUserAvatarIsEmptyOrNull = false;
        boolean isSelectedByCurrentUser = false;
        String populateAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean isAnswer = false;
            // With a null option the label, user name and avatar stay null, every flag is false,
            // the wrong-option drawable is used and the label is grey.
            if (option != null) {
                // read option.userName
                userName = option.getUserName();
                // read option.userAvatarIsEmptyOrNull
                isUserAvatarIsEmptyOrNull = option.isUserAvatarIsEmptyOrNull();
                // read option.selectedByCurrentUser
                isSelectedByCurrentUser = option.isSelectedByCurrentUser();
                // read option.optionAlphabet
                optionLabel = option.getOptionAlphabet();
                // read option.answer
                isAnswer = option.getAnswer();
                // read option.userAvatar
                populateAvatar = option.getUserAvatar();
            }
            // 0x20000 marks an option with no avatar and 0x10000 one with an avatar; 0x20000 gates
            // the not-selected check further down.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x20080L;
                } else {
                    dirtyFlags |= 0x10040L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isSelectedByCurrentUser) {
                    dirtyFlags |= 0x808L;
                } else {
                    dirtyFlags |= 0x404L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isAnswer) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            selectedVisibility = isSelectedByCurrentUser ? View.VISIBLE : View.GONE;
            // The label uses messageText when the current user chose this option, else grey.
            labelTextColor = ViewDataBinding.getColorFromResource(this.labelText,
                    isSelectedByCurrentUser ? ColorIds.messageText : ColorIds.grey);
            // A correct option gets the correct-option drawable and any other the wrong-option
            // one, loaded through AppCompatResources with the progress bar's context.
            int progressBackgroundRes = isAnswer ? DrawableResources.vertical_progress_bar_correct_option : DrawableResources.vertical_progress_bar_wrong_option;
            progressDrawable = AppCompatResources.getDrawable(this.progressBar.getContext(), progressBackgroundRes);
        }
        // 0x20000 is only set when the user has no avatar
        boolean isNotSelected = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            // Outside the no-avatar case isNotSelected stays false, so an option with an avatar
            // never counts as not selected.
            isNotSelected = !isSelectedByCurrentUser;
        }

        boolean selectedWithoutAvatar = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // True only for a chosen option without an avatar; its 0x8000 bit later lets a present
            // percentage reveal the user name.
            selectedWithoutAvatar = isUserAvatarIsEmptyOrNull ? isSelectedByCurrentUser : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedWithoutAvatar) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean notSelectedWithoutAvatar = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // True only for an unchosen option without an avatar; when false, bit 0x10 is set,
            // which lets a missing percentage hide the avatar below.
            notSelectedWithoutAvatar = isUserAvatarIsEmptyOrNull ? isNotSelected : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (notSelectedWithoutAvatar) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        boolean isPercentMissing = false;
        boolean isPercentAvailable = false;
        // The percentage is read only when 0x8000 or 0x10 was set, the only two cases that consult
        // it.
        if ((dirtyFlags & 0x8010L) != 0) {
            Float responsePercentage = null;
            if (option != null) {
                // read option.responsePercentage
                responsePercentage = option.getResponsePercentage();
            }
            isPercentMissing = (dirtyFlags & 0x10L) != 0 && responsePercentage == null;
            isPercentAvailable = (dirtyFlags & 0x8000L) != 0 && responsePercentage != null;
        }

        int avatarVisibility = 0;
        int userNameVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: no avatar, chosen, percentage 40 gives hideAvatar false and showUserName
            // true, so both show. An avatar with a null percentage gives hideAvatar true, so the
            // avatar is GONE. No avatar and not chosen hides the avatar whatever the percentage,
            // and the name stays GONE.
            boolean hideAvatar = notSelectedWithoutAvatar ? true : isPercentMissing;
            boolean showUserName = selectedWithoutAvatar ? isPercentAvailable : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hideAvatar) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showUserName) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            avatarVisibility = hideAvatar ? View.GONE : View.VISIBLE;
            userNameVisibility = showUserName ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded even when avatarVisibility is GONE. Only its visibility hides it.
            BindingAdapters.loadImage(this.iconImage, populateAvatar);
            this.iconImage.setVisibility(avatarVisibility);
            this.selectedView.setVisibility(selectedVisibility);
            TextViewBindingAdapter.setText(this.labelText, optionLabel);
            this.labelText.setTextColor(labelTextColor);
            TextViewBindingAdapter.setText(this.valueText, userName);
            this.valueText.setVisibility(userNameVisibility);
            // The progress drawable is replaced on every pass; this method sets no progress value.
            this.progressBar.setProgressDrawable(progressDrawable);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 1 alone makes the next pass rebind everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the -1 held before the constructor reaches
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; a value of another type for it fails the cast, and every other id
        // returns false.
        if (4 == variableId) {
            setOption((OptionsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setOption(OptionsModel option) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.mOption = option;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
