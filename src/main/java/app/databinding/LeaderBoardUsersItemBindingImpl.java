/*
 * Fills one leaderboard row from a LeaderBoardTopUsersData. The row shows rank, name, response
 * time, placeholder text, an icon drawable and an avatar, with text colours that mark the current
 * user. setTopUsersData stores the data, sets bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2. executeBindings takes and clears the bits under the lock and reads each value from the data
 * once. It then turns the two boolean flags into visibility and colour values and writes
 * everything to the seven views in one step.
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

public final class LeaderBoardUsersItemBindingImpl extends LeaderboardTopUserBinding {

  // Pending rebind bits: 0x1 item changed, 0x2 full rebind requested.
  public long dirtyFlags = -1;

  public LeaderBoardUsersItemBindingImpl(final View root, final DataBindingComponent bindingComponent) {
    // Seven slots cover every bound view of the row; slot 0 is the ConstraintLayout root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private LeaderBoardUsersItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (AddaImageView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[6]
        );
    // Each mapped view's tag is cleared before setRootTag tags the root with this binding.
    this.avatarView.setTag(null);
    this.alphabetTextView.setTag(null);
    this.nameLayout.setTag(null);
    this.progressView.setTag(null);
    this.answerIcon.setTag(null);
    this.percentTextView.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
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
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // Only id 9 is accepted; any other id returns false and stores nothing.
    if (9 == variableId) {
      setTopUsersData((LeaderBoardTopUsersData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTopUsersData(@Nullable final LeaderBoardTopUsersData TopUsersData) {
    this.mTopUsersData = TopUsersData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    // The data is stored before the flag is set, so the pass that this request triggers reads the
    // new value.
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        LeaderBoardTopUsersData topUsersData = this.mTopUsersData;
        java.lang.String topUsersDataRank = null;
        java.lang.String topUsersDataUserPlaceholderText = null;
        java.lang.String topUsersDataStudentName = null;
        java.lang.String topUsersDataUserResponseTime = null;
        java.lang.String topUsersDataStudentAvatar = null;
        Drawable topUsersDataGetDrawableRootGetContext = null;
        boolean topUsersDataIsUserAvatarIsEmptyOrNull = false;
        boolean topUsersDataIsCurrentActiveUser = false;
        int topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = 0;
        int topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = 0;
        int topUsersDataIsCurrentActiveUserMboundView3ColorRedIvsMboundView3ColorMessageText = 0;
        int topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data every string and the drawable stay null and both flags stay false.
            // The avatar view is then shown and given a null image source, the placeholder view is
            // hidden, and both coloured texts use messageText.
            if (topUsersData != null) {
                topUsersDataRank = topUsersData.getRank();
                topUsersDataIsUserAvatarIsEmptyOrNull = topUsersData.isUserAvatarIsEmptyOrNull();
                topUsersDataUserPlaceholderText = topUsersData.getUserPlaceholderText();
                topUsersDataStudentName = topUsersData.getStudentName();
                topUsersDataUserResponseTime = topUsersData.getUserResponseTime();
                // getDrawable needs a Context, which comes from the root view.
                topUsersDataGetDrawableRootGetContext = topUsersData.getDrawable(getRoot().getContext());
                topUsersDataIsCurrentActiveUser = topUsersData.isCurrentActiveUser();
                topUsersDataStudentAvatar = topUsersData.getStudentAvatar();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= topUsersDataIsUserAvatarIsEmptyOrNull ? 0x280L : 0x140L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= topUsersDataIsCurrentActiveUser ? 0x28L : 0x14L;
            }
            // the avatar and the placeholder text are shown alternately
            topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = topUsersDataIsUserAvatarIsEmptyOrNull ? View.GONE : View.VISIBLE;
            // Example: an empty avatar gives avatarView GONE and progressView VISIBLE showing the
            // placeholder text; a present avatar gives the reverse.
            topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = topUsersDataIsUserAvatarIsEmptyOrNull ? View.VISIBLE : View.GONE;
            // The current user gets red_ivs and everyone else gets messageText. Both colours
            // resolve against percentTextView's context.
            topUsersDataIsCurrentActiveUserMboundView3ColorRedIvsMboundView3ColorMessageText = ViewDataBinding.getColorFromResource(percentTextView,
                    topUsersDataIsCurrentActiveUser ? ColorIds.red_ivs : ColorIds.messageText);
            // This is the same choice as above, resolved against titleTextView instead.
            topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText = topUsersDataIsCurrentActiveUser
                    ? ViewDataBinding.getColorFromResource(titleTextView, ColorIds.red_ivs)
                    : ViewDataBinding.getColorFromResource(titleTextView, ColorIds.messageText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Any set bit rewrites the whole row. The strings go out as follows: response time to
            // alphabetTextView, placeholder to progressView, student name to percentTextView and
            // rank to titleTextView.
            BindingAdapters.loadImage(this.avatarView, topUsersDataStudentAvatar);
            this.avatarView.setVisibility(topUsersDataIsUserAvatarIsEmptyOrNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.alphabetTextView, topUsersDataUserResponseTime);
            TextViewBindingAdapter.setText(this.progressView, topUsersDataUserPlaceholderText);
            this.progressView.setVisibility(topUsersDataIsUserAvatarIsEmptyOrNullViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.answerIcon, topUsersDataGetDrawableRootGetContext);
            this.percentTextView.setTextColor(topUsersDataIsCurrentActiveUserMboundView3ColorRedIvsMboundView3ColorMessageText);
            TextViewBindingAdapter.setText(this.percentTextView, topUsersDataStudentName);
            TextViewBindingAdapter.setText(this.titleTextView, topUsersDataRank);
            this.titleTextView.setTextColor(topUsersDataIsCurrentActiveUserTitleTextViewColorRedIvsTitleTextViewColorMessageText);
        }
  }
}
