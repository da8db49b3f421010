package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;

/**
 * Base binding for a chat message item. Subclasses set chatMessage and push it into the views.
 */
public abstract class ChatMessageItemBinding6 extends ViewDataBinding {

    public static final int sLocalFieldId;

    static {
        sLocalFieldId = 0;
    }

    @Bindable
    public ChatMessageResponse chatMessage;

    public final AppCompatImageView ivArrow;
    public final AppCompatImageView ivStatus;
    public final ConstraintLayout layoutBubble;
    public final TextView tvMessage;

    public ChatMessageItemBinding6(Object bindingComponent, View root,
                                   AppCompatImageView ivStatus,
                                   TextView tvMessage,
                                   ConstraintLayout layoutBubble,
                                   AppCompatImageView ivArrow) {
        // 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.ivStatus = ivStatus;
        this.tvMessage = tvMessage;
        this.layoutBubble = layoutBubble;
        this.ivArrow = ivArrow;
    }

    /**
     * Takes null, so implementations must bind a missing message as well.
     */
    public abstract void setChatMessage(@Nullable ChatMessageResponse chatMessage);
}
