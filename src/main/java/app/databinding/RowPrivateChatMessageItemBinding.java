/*
 * Abstract data-binding base for one chat message row: it holds the row's views as final fields
 * plus the bound ChatMessageResponse, and inflate builds an instance from the row layout through
 * DataBindingUtil, which picks the concrete subclass that does the actual binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutResources;
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

/**
 * Abstract binding for one chat message row: avatar, sender name, time, attachment image, bubble,
 * text and divider. A concrete subclass implements setMessage and fills the views.
 */
public abstract class RowPrivateChatMessageItemBinding extends ViewDataBinding {
    public static final int defaultValue;
    @Bindable
    public ChatMessageResponse chatMessage;
    public final AddaImageView avatarImage;
    public final TextView senderName;
    public final TextView timeText;
    public final AddaImageView attachmentImage;
    public final ConstraintLayout messageBubble;
    public final ConstraintLayout container;
    public final TextView messageText;
    public final View divider;

    static {
        defaultValue = 0;
    }

    /**
     * Subclasses pass views taken from the mapped bindings array, for example slot 2 as the avatar
     * and slot 9 as the divider.
     */
    public RowPrivateChatMessageItemBinding(Object bindingComponent, View root, AddaImageView avatarImage, TextView senderName, TextView timeText, AddaImageView attachmentImage, ConstraintLayout messageBubble, ConstraintLayout container, TextView messageText, View divider) {
        // The 0 is the number of observable local fields, so none are tracked.
        super(bindingComponent, root, 0);
        this.avatarImage = avatarImage;
        this.senderName = senderName;
        this.timeText = timeText;
        this.attachmentImage = attachmentImage;
        this.messageBubble = messageBubble;
        this.container = container;
        this.messageText = messageText;
        this.divider = divider;
    }

    /**
     * Implementations store the message, set bit 0x1 under the lock, and then request a rebind.
     */
    public abstract void setMessage(ChatMessageResponse chatMessage);

    public static RowPrivateChatMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.row_private_chat_message_item, root, attachToRoot);
    }
}
