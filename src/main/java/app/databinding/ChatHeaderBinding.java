/*
 * Binds a ChatUserState from the model package onto the same header views as the alternate header
 * binding, reading the state only through getters. setData, or setVariable with id 4, stores the
 * state in the data field, marks bit 0 and requests a rebind. executeBindings then takes and
 * clears the flags and computes every visibility, color and text. It writes them to the
 * background, thumbnail, title, subtitle and divider only when the state changed or a full rebind
 * is pending. The constructor maps six slots, clears their tags and calls invalidateAll before
 * anything is shown.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.model.ChatUserState;
import app.chat.ui.BindingAdapters;
import app.resources.ColorIds;
import app.resources.StringIds;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public final class ChatHeaderBinding extends ItemPreviewBinding  {

    public ChatHeaderBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills six slots from the root. Slot 0 is the root ConstraintLayout, and the
        // private constructor's casts assign slots 1 to 5 to the superclass views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChatHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (AddaImageView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[2], (View) bindings[4]);
        this.background.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the full-rebind bit 0x2, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed. Losing bit 0 does no harm, because
                // the full-rebind bit alone passes every 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The binding stays pending while any bit set by setData or invalidateAll remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 4 is the only accepted id. Other ids return false without touching
            // state.
            if (4 == variableId) {
                setData((ChatUserState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setData(ChatUserState Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 4, then requests a rebind through the superclass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setData that runs during
            // the pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatUserState data = this.data;
        // Bit 0 (new state) or bit 1 (full rebind) both lead into the recompute below. Otherwise
        // every local keeps its default and no view is written.
        long dataDirty = dirtyFlags & 0x3L;
        int localUser = 0;
        String dataSubTitle;
        String dataAvatarUrl;
        int dividerVisibility;
        int titleVisibility;
        int thumbnailVisibility;
        int titleColor;
        int backgroundVisibility;
        int subtitleVisibility;

        if (dataDirty != 0) {
            boolean dataIsLoading;
            boolean dataIsTeacher;
            boolean dataShowSubTitle;
            int dataIsLocalUser;
            if (data != null) {
                // The tree's participant state: its description line is the subtitle, a hidden
                // name hides the title, the viewer is the local user, its picture the avatar.
                dataIsLoading = data.isLoading();
                dataSubTitle = data.getDescription();
                dataIsTeacher = data.isNameHidden();
                // The subtitle shows whenever the description is non-null, so an empty description
                // still hides the thumbnail (INVISIBLE) and shows an empty subtitle line.
                dataShowSubTitle = dataSubTitle != null;
                dataIsLocalUser = data.isCurrentUser() ? 1 : 0;
                dataAvatarUrl = data.getUrl();
            } else {
                // A null state gives a visible black title, a visible thumbnail, and a subtitle,
                // background and divider that are all GONE.
                dataIsLoading = false;
                dataIsTeacher = false;
                dataShowSubTitle = false;
                dataIsLocalUser = 0;
                dataAvatarUrl = null;
                dataSubTitle = null;
            }
            if (dataDirty != 0) {
                dirtyFlags |= dataIsLoading ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= dataIsTeacher ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= dataShowSubTitle ? 0x2080L : 0x1040L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x400, part of 0x414, is set only for a participant who is not the current
                // user. It is the bit that lets the name be read below.
                dirtyFlags |= dataIsLocalUser != 0 ? 0x828L : 0x414L;
            }
            dividerVisibility = dataIsLoading ? View.VISIBLE : View.GONE;
            // A hidden name removes the title with GONE rather than leaving an empty slot.
            titleVisibility = dataIsTeacher ? View.GONE : View.VISIBLE;
            subtitleVisibility = dataShowSubTitle ? View.VISIBLE : View.GONE;
            thumbnailVisibility = dataShowSubTitle ? View.INVISIBLE : View.VISIBLE;
            backgroundVisibility = dataIsLocalUser != 0 ? View.VISIBLE : View.GONE;
            // The title color comes from a color resource looked up through titleText: the primary
            // color for the current user and the black color otherwise.
            titleColor = dataIsLocalUser != 0 ? ViewDataBinding.getColorFromResource(this.titleText, ColorIds.colorPrimary_ivs)
                    : ViewDataBinding.getColorFromResource(this.titleText, ColorIds.adda_black);
            localUser = dataIsLocalUser;
        } else {
            backgroundVisibility = 0;
            titleColor = 0;
            subtitleVisibility = 0;
            dividerVisibility = 0;
            titleVisibility = 0;
            thumbnailVisibility = 0;
            dataAvatarUrl = null;
            dataSubTitle = null;
        }
        // the local user is shown as "you" instead of the title
        String dataTitle = (dirtyFlags & 0x400L) != 0 && data != null ? data.getName() : null;
        // For the current user, 0x400 is clear, so getName is not called and the title becomes the
        // you_ivs string. For anyone else, the title is getName's value.
        long titleDirty = dirtyFlags & 0x3L;
        if (titleDirty != 0) {
            if (localUser != 0) {
                dataTitle = this.titleText.getResources().getString(StringIds.you_ivs);
            }
        } else {
            dataTitle = null;
        }
        // Every view is written in one block when either bit 0 or bit 1 was set. loadImage
        // receives getUrl's value, or null when the state is null.
        if (titleDirty != 0) {
            this.background.setVisibility(backgroundVisibility);
            BindingAdapters.loadImage(this.thumbnailImage, dataAvatarUrl);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitleText, dataSubTitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.divider.setVisibility(dividerVisibility);
        }
    }

    // bit 0: data changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
