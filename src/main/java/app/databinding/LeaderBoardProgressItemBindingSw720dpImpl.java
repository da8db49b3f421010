/*
 * Fills one poll-option row from an OptionsModel: an avatar image, the option letter, a user name,
 * a status view and a progress bar whose drawable shows whether the option is the answer.
 * setOption stores the model and sets bit 0 of dirtyFlags, and invalidateAll sets bit 1.
 * executeBindings reads and clears the flags under the lock, works out every visibility, color and
 * drawable, and then writes them to the views in one block. Extra bits ORed into the local copy
 * record which branch each condition took and control the later computations.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.DrawableResources;
import androidx.appcompat.content.res.AppCompatResources;
import com.cynerix.ivs.chat.repository.models.OptionsModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class LeaderBoardProgressItemBindingSw720dpImpl extends PollOptionBinding {

    /**
     * Only the percent text view is found by id (slot 6); slots 0–5 are filled by mapBindings from
     * views carrying binding tags, and the constructor clears those tags.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(
                app.resources.ViewIds.progressPercentTV,
                6
        );
    }

    /**
     * Holds the slot 5 view, which is visible only when the option is selected by the current
     * user.
     */
    public final TextView statusTextView;
    public long dirtyFlags = -1;

    public LeaderBoardProgressItemBindingSw720dpImpl(View view, DataBindingComponent component) {
        // Length 7 covers slots 0 through 6.
        this(
                component,
                view,

                androidx.databinding.ViewDataBinding.mapBindings(
                        component,
                        view,
                        7,
                        null,
                        viewIdToIndex
                )
        );
    }

    private LeaderBoardProgressItemBindingSw720dpImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,

                (AddaImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (TextView) bindings[3],
                (ProgressBar) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );

        // Clears the binding tags that mapBindings read to locate these views.
        this.iconImage.setTag(null);

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        this.statusTextView = (TextView) bindings[5];
        this.statusTextView.setTag(null);

        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.progressBar.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dfk;
        // Copying and clearing the flags in one locked step means a setOption call made during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dfk = dirtyFlags;
            dirtyFlags = 0;
        }

        final OptionsModel optionModel = mOption;

        // setOption sets bit 0 and invalidateAll sets bit 1; either one means the values derived
        // from the model must be recomputed.
        long dfa = dfk & 3;
        String userName;
        boolean isUserAvatarIsEmptyOrNull;
        boolean isSelectedByCurrentUser;
        String optionAlphabet;
        int statusVisibility;
        int labelColor;
        Drawable drawProgressBar;
        String userAvatar;
        if (dfa != 0) {
            boolean answer;
            if (optionModel != null) {
                userName = optionModel.getUserName();
                isUserAvatarIsEmptyOrNull = optionModel.isUserAvatarIsEmptyOrNull();
                isSelectedByCurrentUser = optionModel.isSelectedByCurrentUser();
                optionAlphabet = optionModel.getOptionAlphabet();
                answer = optionModel.getAnswer();
                userAvatar = optionModel.getUserAvatar();
            } else {
                // With a null option the row gets empty text, a hidden status view, a grey label
                // and the wrong-option drawable; the avatar is also hidden, because a null
                // percentage makes noPercentage true.
                userName = null;
                isUserAvatarIsEmptyOrNull = false;
                isSelectedByCurrentUser = false;
                optionAlphabet = null;
                answer = false;
                userAvatar = null;
            }
            if (dfa != 0) {
                // Sets 0x20000 when the avatar is empty or null; that bit decides below whether
                // notSelected is computed.
                dfk |= isUserAvatarIsEmptyOrNull ? 0x20080L : 0x10040L;
            }
            if ((dfk & 3) != 0) {
                dfk |= isSelectedByCurrentUser ? 0x808L : 0x404L;
            }
            if ((dfk & 3) != 0) {
                dfk |= answer ? 0x2000L : 0x1000L;
            }
            statusVisibility = isSelectedByCurrentUser ? View.VISIBLE : View.GONE;
            labelColor = ViewDataBinding.getColorFromResource(labelText,
                    isSelectedByCurrentUser ? ColorIds.messageText : ColorIds.grey);
            drawProgressBar = AppCompatResources.getDrawable(
                    progressBar.getContext(),
                    answer ? DrawableResources.vertical_progress_bar_correct_option : DrawableResources.vertical_progress_bar_wrong_option);
        } else {
            statusVisibility = 0;
            labelColor = 0;
            drawProgressBar = null;
            userAvatar = null;
            userName = null;
            isUserAvatarIsEmptyOrNull = false;
            isSelectedByCurrentUser = false;
            optionAlphabet = null;
        }

        boolean notSelected;
        // If the avatar is present, notSelected stays false, so notSelectedWithoutAvatar can be
        // true only when the avatar is empty and the option is not selected.
        if ((dfk & 0x20000L) != 0) {
            notSelected = !isSelectedByCurrentUser;
        } else {
            notSelected = false;
        }

        // Without an avatar, the avatar and user name visibility depend on the selection and the response percentage
        boolean selectedWithoutAvatar;
        if ((dfk & 3) != 0) {
            selectedWithoutAvatar = isUserAvatarIsEmptyOrNull && isSelectedByCurrentUser;
            // 0x8000 (selected with no avatar) enables hasPercentage, and 0x10, which is set
            // whenever notSelectedWithoutAvatar is false, enables noPercentage.
            dfk |= selectedWithoutAvatar ? 0x8000L : 0x4000L;
        } else {
            selectedWithoutAvatar = false;
        }

        boolean notSelectedWithoutAvatar;
        if ((dfk & 3) != 0) {
            notSelectedWithoutAvatar = isUserAvatarIsEmptyOrNull && notSelected;
            dfk |= notSelectedWithoutAvatar ? 0x20L : 0x10L;
        } else {
            notSelectedWithoutAvatar = false;
        }

        boolean noPercentage;
        boolean hasPercentage;
        // Example: empty avatar, selected and percentage 40.0 gives hasPercentage true, so the
        // avatar stays visible and the user name is shown. A present avatar with a null percentage
        // gives noPercentage true, so the avatar is hidden.
        if ((dfk & 0x8010L) != 0) {
            Float responsePercentage = optionModel != null ? optionModel.getResponsePercentage() : null;
            noPercentage = (dfk & 0x10L) != 0 && responsePercentage == null;
            hasPercentage = (dfk & 0x8000L) != 0 && responsePercentage != null;
        } else {
            noPercentage = false;
            hasPercentage = false;
        }

        int avatarVisibility;
        int userNameVisibility;
        if ((dfk & 3) != 0) {
            // Example: empty avatar and not selected makes notSelectedWithoutAvatar true, so the
            // avatar is GONE whatever the percentage. A present avatar with 40.0 keeps the avatar
            // visible and the name GONE, because selectedWithoutAvatar is false.
            boolean hideAvatar = notSelectedWithoutAvatar || noPercentage;
            boolean showUserName = selectedWithoutAvatar && hasPercentage;
            dfk |= hideAvatar ? 0x80000L : 0x40000L;
            dfk |= showUserName ? 0x200L : 0x100L;
            avatarVisibility = hideAvatar ? View.GONE : View.VISIBLE;
            userNameVisibility = showUserName ? View.VISIBLE : View.GONE;
        } else {
            avatarVisibility = 0;
            userNameVisibility = 0;
        }

        // Writes all views together, and only when bit 0 or bit 1 was set, so the zero defaults
        // from the else branches are never applied to a view.
        if ((dfk & 3) != 0) {
            BindingAdapters.loadImage(iconImage, userAvatar);
            this.iconImage.setVisibility(avatarVisibility);
            this.statusTextView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.labelText, optionAlphabet);
            this.labelText.setTextColor(labelColor);
            TextViewBindingAdapter.setText(this.valueText, userName);
            this.valueText.setVisibility(userNameVisibility);
            this.progressBar.setProgressDrawable(drawProgressBar);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 alone makes executeBindings recompute and rewrite every view, just as
            // a model change does.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            // Id 4 is routed to setOption, where a value that is not an OptionsModel throws
            // ClassCastException; any other id returns false.
            case 4: {
                setOption((OptionsModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setOption(OptionsModel option) {
        this.mOption = option;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
