/*
 * Abstract binding for one chat message row. It stores the avatar, name, bubble, attachment,
 * status and time views, plus a bindable ChatMessageResponse. inflate creates the row through
 * DataBindingUtil with the row layout, and setMessage is left for a subclass to implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutResources;
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public abstract class RowChatMessageItemBinding extends ViewDataBinding {

    /**
     * Zero observable local fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final AddaImageView avatarImage;
    public final TextView nameText;
    public final ConstraintLayout bubbleLayout;
    public final AddaImageView attachmentImage;
    public final AppCompatImageView statusIcon;
    public final ConstraintLayout containerLayout;
    public final TextView timeText;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    @Bindable
    public ChatMessageResponse message;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order differs from the field order; for example, attachmentImage comes before
     * bubbleLayout, so callers must follow this order.
     */
    public RowChatMessageItemBinding(
            Object _bindingComponent,
            View _root,
            AddaImageView avatarImage,
            TextView nameText,
            AddaImageView attachmentImage,
            AppCompatImageView statusIcon,
            ConstraintLayout bubbleLayout,
            ConstraintLayout containerLayout,
            TextView timeText
    ) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.attachmentImage = attachmentImage;
        this.statusIcon = statusIcon;
        this.bubbleLayout = bubbleLayout;
        this.containerLayout = containerLayout;
        this.timeText = timeText;
    }

    public abstract void setMessage(ChatMessageResponse message);

    /**
     * When attachToRoot is true the inflated row is added to root; the binding DataBindingUtil
     * creates for the layout is returned as this type through the generic return.
     */
    public static RowChatMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.row_chat_message_item, root, attachToRoot);
    }
}
