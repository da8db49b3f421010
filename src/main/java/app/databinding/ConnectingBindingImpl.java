/*
 * Shows one TextView whose text is a string resource formatted with a PlayerViewModel's subtitle
 * and title. setTopic and invalidateAll set bits in mDirtyFlags under the object lock and request
 * a rebind. executeBindings later takes and clears those bits, and when bit 0x1 or 0x2 is among
 * them it formats the string and sets the text. The constructor chain finds the views with
 * mapBindings and ends with invalidateAll, so the first pass renders the current topic, or null
 * arguments when no topic is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.stream.PlayerViewModel;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class ConnectingBindingImpl extends ViewConnectingBinding  {

    /**
     * Slots 2 and 3 hold the two guideline views, so mapBindings finds them while walking the
     * layout, but neither one is passed to the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guidelineTop, 2);
        sViewsWithIds.put(ViewIds.guideline, 3);
    }
    public ConnectingBindingImpl(Object bindingComponent, View root, ConstraintLayout container, TextView messageText) {
        super(bindingComponent, root
            , container
            , messageText
            );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so a pending 0x1 is replaced by 0x2, and
            // executeBindings treats the two bits alike through its 0x3 mask.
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the topic variable; any other id returns false, so the caller knows this binding
        // did not accept it.
        if (4 == variableId) {
            setTopic((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setTopic(PlayerViewModel topic) {
        // The field is stored before the flag is raised, so the next pass reads the newest topic.
        this.topic = topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setTopic call made while bindings run raises a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        PlayerViewModel topic = this.topic;
        String messageTextResourcesGetStringStartSoonTopicCurrentTitle = null;
        String topicCurrentTitle = null;
        String topicCurrentSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null topic both strings stay null and are still passed as format
                // arguments.
                if (topic != null) {
                    // read topic.currentSubtitle
                    topicCurrentSubtitle = topic.currentSubtitle;
                    // read topic.currentTitle
                    topicCurrentTitle = topic.currentTitle;
                }

                // The subtitle is the first format argument and the title the second, so the
                // resource's placeholders must follow that order.
                messageTextResourcesGetStringStartSoonTopicCurrentTitle = messageText.getResources().getString(StringIds.topic_will_start_soon, topicCurrentSubtitle, topicCurrentTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageTextResourcesGetStringStartSoonTopicCurrentTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
    flag mapping end*/

    public ConnectingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the container, 1 is messageText, and 2 and 3 are the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // invalidateAll below overwrites this all-ones value with 0x2 before any pass runs.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
