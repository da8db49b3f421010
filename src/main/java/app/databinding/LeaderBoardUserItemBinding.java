/*
 * Binds one LeaderBoardTopUsersData entry to a leaderboard row: an avatar or placeholder, rank,
 * name, response time, an icon and colors that mark the current user. The constructor maps seven
 * tagged views, clears their tags and invalidates. setTopUsersData stores the data and sets bit
 * 0x1, while 0x2 stands for a full invalidation. executeBindings snapshots and clears the flags
 * under the lock, reads every value from the data object in one step, derives visibility and
 * colors, then writes six of the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;

public final class LeaderBoardUserItemBinding extends LeaderboardTopUserBinding {

  public LeaderBoardUserItemBinding(View root, DataBindingComponent bindingComponent) {
    // No id table is passed, so mapBindings fills slots 0 to 6 from the views' binding tags alone.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, null));
  }

  // Receives the views already mapped by the public constructor.
  private LeaderBoardUserItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (AddaImageView) bindings[1],
        (AppCompatTextView) bindings[4],
        (ConstraintLayout) bindings[0],
        (TextView) bindings[2],
        (AppCompatImageView) bindings[5],
        (TextView) bindings[3],
        (AppCompatTextView) bindings[6]);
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
    synchronized(this) {
        // 0x2 means everything is dirty; with it set, every test on mask 0x3 passes.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // Only variable id 9 is accepted; another id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (9 == variableId) {
            setTopUsersData((LeaderBoardTopUsersData) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public final void setTopUsersData(LeaderBoardTopUsersData TopUsersData) {
    this.mTopUsersData = TopUsersData;
    synchronized(this) {
        // Setting the bit under the lock lets a change made during executeBindings survive until
        // the next pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean topUsersDataUserAvatarIsEmptyOrNull = false;
    java.lang.String topUsersDataUserPlaceholderText = null;
    int topUsersDataUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = 0;
    int topUsersDataUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = 0;
    java.lang.String topUsersDataStudentName = null;
    java.lang.String topUsersDataRank = null;
    java.lang.String topUsersDataUserResponseTime = null;
    Drawable topUsersDataDrawable = null;
    boolean topUsersDataIsCurrentActiveUser = false;
    java.lang.String topUsersDataStudentAvatar = null;
    int percentTextViewTextColor = 0;
    int titleTextViewTextColor = 0;

    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LeaderBoardTopUsersData topUsersData = this.mTopUsersData;
    if ((dirtyFlags & 0x3L) != 0) {

        // With null data every local keeps its default: avatar VISIBLE, placeholder GONE, no texts
        // or drawable, and both colors taken from messageText.
        if(topUsersData != null) {
            topUsersDataRank = topUsersData.getRank();
            topUsersDataUserAvatarIsEmptyOrNull = topUsersData.isUserAvatarIsEmptyOrNull();
            topUsersDataUserPlaceholderText = topUsersData.getUserPlaceholderText();
            topUsersDataStudentName = topUsersData.getStudentName();
            topUsersDataUserResponseTime = topUsersData.getUserResponseTime();
            // The icon drawable needs a Context and uses the root view's.
            topUsersDataDrawable = topUsersData.getDrawable(getRoot().getContext());
            topUsersDataIsCurrentActiveUser = topUsersData.isCurrentActiveUser();
            topUsersDataStudentAvatar = topUsersData.getStudentAvatar();
        }
        if((dirtyFlags & 0x3L) != 0) {
            // Bits 0x4 to 0x200 record which side each condition took; they lie outside mask 0x3,
            // so the later test is unaffected.
            if(topUsersDataUserAvatarIsEmptyOrNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(topUsersDataIsCurrentActiveUser) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        // the avatar is hidden and the placeholder shown when there is no avatar
        topUsersDataUserAvatarIsEmptyOrNullViewVISIBLEViewGONE = ((topUsersDataUserAvatarIsEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        // The placeholder is the inverse of the avatar, so exactly one of the two is VISIBLE and
        // the other GONE.
        topUsersDataUserAvatarIsEmptyOrNullViewGONEViewVISIBLE = ((topUsersDataUserAvatarIsEmptyOrNull) ? (View.VISIBLE) : (View.GONE));
        // Example: for the current active user both the name text and the rank text get red_ivs,
        // and for everyone else messageText; each color is resolved against its own view.
        percentTextViewTextColor = ViewDataBinding.getColorFromResource(percentTextView,
                topUsersDataIsCurrentActiveUser ? ColorIds.red_ivs : ColorIds.messageText);
        titleTextViewTextColor = topUsersDataIsCurrentActiveUser
                ? ViewDataBinding.getColorFromResource(titleTextView, ColorIds.red_ivs)
                : ViewDataBinding.getColorFromResource(titleTextView, ColorIds.messageText);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // loadImage is called on every pass, including with a null URL when the data is null.
        BindingAdapters.loadImage(this.avatarView, topUsersDataStudentAvatar);
        this.avatarView.setVisibility(topUsersDataUserAvatarIsEmptyOrNullViewVISIBLEViewGONE);
        // alphabetTextView shows the response time, progressView the placeholder text,
        // percentTextView the student name and titleTextView the rank.
        TextViewBindingAdapter.setText(this.alphabetTextView, topUsersDataUserResponseTime);
        TextViewBindingAdapter.setText(this.progressView, topUsersDataUserPlaceholderText);
        this.progressView.setVisibility(topUsersDataUserAvatarIsEmptyOrNullViewGONEViewVISIBLE);
        ImageViewBindingAdapter.setImageDrawable(this.answerIcon, topUsersDataDrawable);
        this.percentTextView.setTextColor(percentTextViewTextColor);
        TextViewBindingAdapter.setText(this.percentTextView, topUsersDataStudentName);
        TextViewBindingAdapter.setText(this.titleTextView, topUsersDataRank);
        this.titleTextView.setTextColor(titleTextViewTextColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
