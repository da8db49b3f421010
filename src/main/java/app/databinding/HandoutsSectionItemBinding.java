/*
 * Abstract data-binding base for a chat message row that a generated subclass completes: the
 * subclass resolves the status icon, message text, bubble and arrow views, stores them through
 * this constructor, and binds chatMessage into them. inflate goes through DataBindingUtil with the
 * handouts_section_item layout, which returns the generated implementation registered for that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutResources;
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse;

/**
 * Base binding for a chat message item. Subclasses set chatMessage and push it into the views.
 */
public abstract class HandoutsSectionItemBinding extends ViewDataBinding {

    public static final int sLocalFieldId;

    static {
        sLocalFieldId = 0;
    }

    @Bindable
    protected ChatMessageResponse chatMessage;

    public final AppCompatImageView ivArrow;
    public final AppCompatImageView ivStatus;
    public final ConstraintLayout layoutBubble;
    public final TextView tvMessage;

    /**
     * The parameter order is icon, text, bubble, arrow, which differs from the field order.
     * ivStatus and ivArrow share a type, so a swapped call still compiles.
     */
    public HandoutsSectionItemBinding(Object bindingComponent, View root,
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

    @Nullable
    public ChatMessageResponse getChatMessage() {
        return chatMessage;
    }

    public static HandoutsSectionItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.handouts_section_item, root, attachToRoot);
    }
}
