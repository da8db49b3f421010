/*
 * Binds one leaderboard row, a CumulativeLeaderBoardData held in mLeaderboard, to eight views
 * inherited from LeaderboardItemBinding. The constructor maps the inflated views into a ten-slot
 * array, hands eight of them to the superclass and calls invalidateAll, so a first pass runs even
 * before any row is set. setLeaderboard, or setVariable with id 9, stores the row, marks bit 0 of
 * dirtyFlags and requests a rebind. executeBindings later snapshots and clears the flags under the
 * object lock, reads every value from the row and writes text, colors, images and visibilities in
 * one block.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.ViewIds;

public final class LeaderBoardItemBinding extends LeaderboardItemBinding {

    /**
     * Maps the ids of two layouts to slots 8 and 9 of the array filled by mapBindings; slots 0 to
     * 7 hold the views handed to the superclass.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(ViewIds.userLayout, 8);
        viewIndexMap.put(ViewIds.rankLayout, 9);
    }
    /**
     * Bit 0 marks a new row from setLeaderboard and bit 1 a full rebind from invalidateAll, and
     * executeBindings writes views only when one of them is set. The field starts at -1, every bit
     * set, until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public LeaderBoardItemBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots, because the constructor below reads indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private LeaderBoardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AddaImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[6],
                (TextView) bindings[3],
                (AppCompatTextView) bindings[7]);

        // The two layouts are read from their slots but kept only as locals; nothing below binds
        // them.
        ConstraintLayout rankLayout = (ConstraintLayout) bindings[9];
        ConstraintLayout userLayout = (ConstraintLayout) bindings[8];
        this.avatarImage.setTag(null);
        this.containerLayout.setTag(null);
        this.nameText.setTag(null);
        this.rankText.setTag(null);
        this.scoreText.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last because the rebind it requests reads the view fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setLeaderboard call that lands while views
        // are being written sets bit 0 again and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null row leaves every string null and every flag false: the avatar stays VISIBLE with
        // no image, nameText is GONE, userIndex 0 gives rankText the leaderBoardCorrect color, and
        // both other colors use messageText.
        CumulativeLeaderBoardData leaderboard = this.mLeaderboard;
        String rank = null;
        String studentAvatar = null;
        String userPlaceholderText = null;
        String studentName = null;
        String userResponseTime = null;
        String userStrikeRate = null;
        Drawable leaderboardDrawable = null;
        int studentAvatarVisibility = 0;
        int nameTextVisibility = 0;
        int rankTextColor = 0;
        int subtitleTextColor = 0;
        int timeTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean isUserAvatarIsEmptyOrNull = false;
            int userIndex = 0;
            boolean isCurrentActiveUser = false;
            if (leaderboard != null) {
                // read leaderboard.rank
                rank = leaderboard.getRank();
                // read leaderboard.userAvatarIsEmptyOrNull
                isUserAvatarIsEmptyOrNull = leaderboard.isUserAvatarIsEmptyOrNull();
                // read leaderboard.userIndex
                userIndex = leaderboard.getUserIndex();
                // read leaderboard.userPlaceholderText
                userPlaceholderText = leaderboard.getUserPlaceholderText();
                // read leaderboard.studentName
                studentName = leaderboard.getStudentName();
                // read leaderboard.userResponseTime
                userResponseTime = leaderboard.getUserResponseTime();
                leaderboardDrawable = leaderboard.getDrawable(getRoot().getContext());
                // read leaderboard.userStrikeRate
                userStrikeRate = leaderboard.getUserStrikeRate();
                // read leaderboard.currentActiveUser
                isCurrentActiveUser = leaderboard.isCurrentActiveUser();
                // read leaderboard.studentAvatar
                studentAvatar = leaderboard.getStudentAvatar();
            }
            // These bits go only into the local copy; they record which branch each flag took and
            // never reach the field that hasPendingBindings checks.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x820L;
                } else {
                    dirtyFlags |= 0x410L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCurrentActiveUser) {
                    dirtyFlags |= 0x280L;
                } else {
                    dirtyFlags |= 0x140L;
                }
            }

            // With no avatar the image turns INVISIBLE, so it keeps its space, and nameText shows
            // the placeholder text instead; with an avatar nameText is GONE.
            studentAvatarVisibility = isUserAvatarIsEmptyOrNull ? View.INVISIBLE : View.VISIBLE;
            nameTextVisibility = isUserAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE;
            // Only userIndex 0 counts as first: index 0 gives rankText leaderBoardCorrect, while
            // index 3 gives it leaderBoardWrong.
            boolean rankIsFirst = userIndex == 0;
            // For the current active user both subtitleText and timeText turn red_ivs, otherwise
            // messageText; each color is resolved through its own view.
            subtitleTextColor = isCurrentActiveUser ? ViewDataBinding.getColorFromResource(this.subtitleText, ColorIds.red_ivs)
                    : ViewDataBinding.getColorFromResource(this.subtitleText, ColorIds.messageText);
            timeTextColor = ViewDataBinding.getColorFromResource(this.timeText,
                    isCurrentActiveUser ? ColorIds.red_ivs : ColorIds.messageText);
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankIsFirst) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            rankTextColor = rankIsFirst ? ViewDataBinding.getColorFromResource(this.rankText, ColorIds.leaderBoardCorrect)
                    : ViewDataBinding.getColorFromResource(this.rankText, ColorIds.leaderBoardWrong);
        }
        // Views are written only when bit 0 or 1 was set, so a pass with nothing pending leaves
        // them as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.avatarImage, studentAvatar);
            this.avatarImage.setVisibility(studentAvatarVisibility);
            TextViewBindingAdapter.setText(this.nameText, userPlaceholderText);
            this.nameText.setVisibility(nameTextVisibility);
            // rankText receives the strike rate, scoreText the response time, and the rank string
            // goes to timeText at the end of this block.
            TextViewBindingAdapter.setText(this.rankText, userStrikeRate);
            this.rankText.setTextColor(rankTextColor);
            TextViewBindingAdapter.setText(this.scoreText, userResponseTime);
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, leaderboardDrawable);
            this.subtitleText.setTextColor(subtitleTextColor);
            TextViewBindingAdapter.setText(this.subtitleText, studentName);
            TextViewBindingAdapter.setText(this.timeText, rank);
            this.timeText.setTextColor(timeTextColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bit 0 is dropped; bit 1 alone already makes the next
            // pass rebind everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the -1 an object holds before its constructor
            // reaches invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; a value of another type for that id fails the cast with
        // ClassCastException, and every other id returns false.
        if (9 == variableId) {
            setLeaderboard((CumulativeLeaderBoardData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLeaderboard(CumulativeLeaderBoardData leaderboard) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mLeaderboard = leaderboard;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners registered for property 9 hear of the change before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
