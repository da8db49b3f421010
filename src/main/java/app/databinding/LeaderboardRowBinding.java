/*
 * Binds one leaderboard entry to a row of seven views. setTopUsersData, or setVariable with id 9,
 * stores the data object and sets a dirty bit, and requestRebind then schedules executeBindings,
 * which reads the object's fields and writes text, images, visibility and colours into the views.
 * mDirtyFlags is the state shared between the setters and the binding pass, and it is only touched
 * under the instance lock. The row observes no fields, so it refreshes only when the data object
 * is replaced or the whole binding is invalidated.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class LeaderboardRowBinding extends LeaderboardTopUserBinding  {
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; bit 0x1
     * means the data object was replaced and bit 0x2 means a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public LeaderboardRowBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills 7 slots, one per bound view; this layout
        // has no included layouts and no id-only views, so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private LeaderboardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AddaImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other code.
        this.avatarView.setTag(null);
        this.alphabetTextView.setTag(null);
        this.nameLayout.setTag(null);
        this.progressView.setTag(null);
        this.answerIcon.setTag(null);
        this.percentTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Marks a full invalidation and schedules the first pass, so the views are filled even if
        // no data object is ever set.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because executeBindings tests the combined
                // mask 0x3, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 2L;
            }
            requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This row registers no observable fields or LiveData, so no field change can ever call
        // for a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 9 belongs to this layout; any other id returns false so the caller knows the
            // variable was not consumed here.
            if (9 == variableId) {
                setTopUsersData((LeaderBoardTopUsersData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setTopUsersData(@Nullable LeaderBoardTopUsersData TopUsersData) {
        // The field is stored before the bit is set, so the pass that the rebind request triggers
        // reads the new object.
        this.mTopUsersData = TopUsersData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the pass through requestRebind instead
        // of binding immediately.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String topUsersDataRank = null;
        boolean topUsersDataIsUserAvatarIsEmptyOrNull = false;
        Drawable topUsersDataGetDrawableRootGetContext = null;
        String topUsersDataStudentAvatar = null;
        String topUsersDataUserPlaceholderText = null;
        boolean topUsersDataIsCurrentActiveUser = false;
        String topUsersDataStudentName = null;
        LeaderBoardTopUsersData topUsersData = mTopUsersData;
        String topUsersDataUserResponseTime = null;
        int topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = 0;
        int topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = 0;
        int topUsersDataIsCurrentActiveUserTextViewPercentTextViewAndroidColorRedIvsPercentTextViewAndroidColorMessageText = 0;
        int topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText = 0;

        // Either bit recomputes every value. With null data all strings stay null and both
        // booleans stay false, so the avatar ends VISIBLE, the placeholder GONE and both colours
        // messageText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (topUsersData != null) {
                    // read topUsersData.rank
                    topUsersDataRank = topUsersData.getRank();
                    // read topUsersData.isUserAvatarIsEmptyOrNull
                    topUsersDataIsUserAvatarIsEmptyOrNull = topUsersData.isUserAvatarIsEmptyOrNull();
                    // read topUsersData.userPlaceholderText
                    topUsersDataUserPlaceholderText = topUsersData.getUserPlaceholderText();
                    // read topUsersData.studentName
                    topUsersDataStudentName = topUsersData.getStudentName();
                    // read topUsersData.userResponseTime
                    topUsersDataUserResponseTime = topUsersData.getUserResponseTime();
                    // read topUsersData.getDrawable(getRoot().getContext())
                    topUsersDataGetDrawableRootGetContext = topUsersData.getDrawable(getRoot().getContext());
                    // read topUsersData.isCurrentActiveUser
                    topUsersDataIsCurrentActiveUser = topUsersData.isCurrentActiveUser();
                    // read topUsersData.studentAvatar
                    topUsersDataStudentAvatar = topUsersData.getStudentAvatar();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // These higher bits only record which branch was taken in the local copy; what
                // gets applied below depends on the 0x3 mask alone.
                if(topUsersDataIsUserAvatarIsEmptyOrNull) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(topUsersDataIsCurrentActiveUser) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
                // read topUsersData.isUserAvatarIsEmptyOrNull ? View.GONE : View.VISIBLE
                topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = ((topUsersDataIsUserAvatarIsEmptyOrNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read topUsersData.isUserAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE
                topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = ((topUsersDataIsUserAvatarIsEmptyOrNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read topUsersData.isCurrentActiveUser ? @color/red_ivs : @color/messageText
                topUsersDataIsCurrentActiveUserTextViewPercentTextViewAndroidColorRedIvsPercentTextViewAndroidColorMessageText = ((topUsersDataIsCurrentActiveUser) ? (getColorFromResource(percentTextView, ColorIds.red_ivs)) : (getColorFromResource(percentTextView, ColorIds.messageText)));
                // read topUsersData.isCurrentActiveUser ? @color/red_ivs : @color/messageText
                topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText = ((topUsersDataIsCurrentActiveUser) ? (getColorFromResource(titleTextView, ColorIds.red_ivs)) : (getColorFromResource(titleTextView, ColorIds.messageText)));
        }
        // Example: an empty avatar gives avatarView GONE and progressView VISIBLE with the
        // placeholder text, and a non-empty one gives the reverse. The current active user gets
        // red_ivs on both percentTextView and titleTextView, and everyone else gets messageText.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.avatarView, topUsersDataStudentAvatar);
            this.avatarView.setVisibility(topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE);
            // alphabetTextView receives the response time, percentTextView the student name and
            // titleTextView the rank.
            TextViewBindingAdapter.setText(this.alphabetTextView, topUsersDataUserResponseTime);
            TextViewBindingAdapter.setText(this.progressView, topUsersDataUserPlaceholderText);
            this.progressView.setVisibility(topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE);
            // The drawable was resolved earlier through the root view's context and is shown on
            // answerIcon.
            ImageViewBindingAdapter.setImageDrawable(this.answerIcon, topUsersDataGetDrawableRootGetContext);
            this.percentTextView.setTextColor(topUsersDataIsCurrentActiveUserTextViewPercentTextViewAndroidColorRedIvsPercentTextViewAndroidColorMessageText);
            TextViewBindingAdapter.setText(this.percentTextView, topUsersDataStudentName);
            TextViewBindingAdapter.setText(this.titleTextView, topUsersDataRank);
            this.titleTextView.setTextColor(topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText);
        }
    }
}
