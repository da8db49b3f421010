/*
 * Binds one chat user, a ChatUserState held in data, to a background view, thumbnail, title,
 * subtitle and divider. Construction maps six slots without an id map, passes five views to
 * ItemPreviewBinding and calls invalidateAll. setData, or setVariable with id 4, stores the state,
 * sets bit 0 and requests a rebind. executeBindings snapshots and clears dirtyFlags under the
 * lock, derives visibilities and a title color from four flags on the state, and takes the shown
 * name either from the state's name or from a string resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.StringIds;
import state.ChatUserState;

public final class ReplyPrivatelyBinding extends ItemPreviewBinding {

    /**
     * Bit 0 marks new data and bit 1 a full rebind; the -1 start is replaced by 0x2 in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public ReplyPrivatelyBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots, 0 to 5, all read by the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ReplyPrivatelyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3],
                (AddaImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[2], (View) bindings[4]);
        this.background.setTag(null);
        this.thumbnailImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setData call made during this pass set bit
            // 0 again for a later one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With null data every flag stays false: divider, subtitle and background are GONE, title
        // and thumbnail VISIBLE, the title color adda_black and the title text null.
        ChatUserState data = this.data;
        String imageUrl = null;
        String title = null;
        boolean isCurrentUser = false;
        int backgroundVisibility = 0;
        int thumbnailVisibility = 0;
        int titleVisibility = 0;
        int titleColor = 0;
        int subtitleVisibility = 0;
        int dividerVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean showDivider = false;
            boolean isUserCurrentActive = false;
            boolean isOtherTitle = false;
            if (data != null) {
                // read data.dividerVisible
                showDivider = data.dividerVisible;
                // read data.getTitle()
                title = data.getTitle();
                // read data.isUserCurrentActive()
                isUserCurrentActive = data.isUserCurrentActive();
                // read data.getIsOtherTitle()
                isOtherTitle = data.getIsOtherTitle();
                // read data.currentUser
                isCurrentUser = data.currentUser;
                // read data.imageUrl
                imageUrl = data.imageUrl;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showDivider) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isUserCurrentActive) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isOtherTitle) {
                    dirtyFlags |= 0x2080L;
                } else {
                    dirtyFlags |= 0x1040L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The 0x400 bit, set for a user who is not the current one, is what lets data.name
                // be read below.
                if (isCurrentUser) {
                    dirtyFlags |= 0x828L;
                } else {
                    dirtyFlags |= 0x414L;
                }
            }

            // 8 is the value of View.GONE, so each of these hides its view when the flag is false.
            dividerVisibility = showDivider ? View.VISIBLE : 8;
            // The title is GONE for the current active user, whichever name is chosen below.
            titleVisibility = isUserCurrentActive ? View.GONE : View.VISIBLE;
            subtitleVisibility = isOtherTitle ? View.VISIBLE : 8;
            // The thumbnail turns INVISIBLE, keeping its space, exactly when the subtitle becomes
            // visible.
            thumbnailVisibility = isOtherTitle ? View.INVISIBLE : View.VISIBLE;
            backgroundVisibility = isCurrentUser ? View.VISIBLE : 8;
            titleColor = isCurrentUser ? ViewDataBinding.getColorFromResource(this.titleText, ColorIds.colorPrimary_ivs)
                    : ViewDataBinding.getColorFromResource(this.titleText, ColorIds.adda_black);
        }
        // 0x400 is only set when the bound user is not the current one
        String displayName = null;
        if ((dirtyFlags & 0x400L) != 0 && data != null) {
            // read data.name
            displayName = data.name;
        }
        // Example: currentUser true shows the you_ivs string, resolved through titleText's
        // resources, in colorPrimary_ivs over a VISIBLE background; false shows data.name in
        // adda_black with the background GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isCurrentUser) {
                displayName = this.titleText.getResources().getString(StringIds.you_ivs);
            }
        } else {
            displayName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.background.setVisibility(backgroundVisibility);
            BindingAdapters.loadImage(this.thumbnailImage, imageUrl);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, displayName);
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; a value of another type fails the cast, and every other id
        // returns false.
        if (4 == variableId) {
            this.setData((ChatUserState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setData(ChatUserState data) {
        this.data = data;
        synchronized(this) {
            // Only the flag update is synchronized; the field is written outside the lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both branches return false, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0: return false;
            default: return false;
        }
    }
}
