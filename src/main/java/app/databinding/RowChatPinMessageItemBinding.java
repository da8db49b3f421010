/*
 * Abstract holder for a pinned chat message row: it keeps a new-message text view, an attachment
 * image, an avatar image and a message container in final fields. It also declares a bindable
 * ChatMessageResponse that subclasses must store and bind through setMessage.
 */
package app.databinding;

public abstract class RowChatPinMessageItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int bindingId;

    static {
        // Set to zero in the static block and not reassigned here.
        bindingId = 0;
    }

    public final android.widget.TextView newMessageText;
    public final com.cynerix.ivs.uiwidget.addaimageview.AddaImageView attachmentImage;
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout messageContainer;
    @androidx.databinding.Bindable
    public com.cynerix.ivs.chat.repository.models.ChatMessageResponse message;

    public RowChatPinMessageItemBinding(final java.lang.Object bindingComponent, final android.view.View root, final android.widget.TextView newMessageText, final com.cynerix.ivs.uiwidget.addaimageview.AddaImageView attachmentImage, final androidx.appcompat.widget.AppCompatImageView avatarImage, final androidx.constraintlayout.widget.ConstraintLayout messageContainer) {
        // The local field count of 0 means no observable fields are tracked for this row.
        super(bindingComponent, root, 0);
        this.newMessageText = newMessageText;
        this.attachmentImage = attachmentImage;
        this.avatarImage = avatarImage;
        this.messageContainer = messageContainer;
    }

    public abstract void setMessage(@androidx.annotation.Nullable final com.cynerix.ivs.chat.repository.models.ChatMessageResponse message);

}
