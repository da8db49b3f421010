/*
 * Shows one sentence built from a string resource filled with the topic's subtitle and title.
 * setTopic stores the PlayerViewModel, raises bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes the bits under the lock and, when either is present, formats the
 * text and sets it on messageText.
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

public final class TopicStartSoonBinding extends ViewConnectingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Two guidelines are found by id into slots 2 and 3; slots 0 and 1 hold the root layout
        // and the message text, as the private constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guidelineTop, 2);
        sViewsWithIds.put(ViewIds.guideline, 3);
    }
    /**
     * Nonzero means a rebind is pending; it is read and written only under this object's lock.
     */
    public long mDirtyFlags;

    public TopicStartSoonBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView messageText) {
        super(bindingComponent, root, rootLayout, messageText);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the topic variable
        if (4 == variableId) {
            setTopic((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopic(PlayerViewModel Topic) {
        this.topic = Topic;
        // The topic is stored before the bit is raised, so the pass that consumes 0x1 formats from
        // this topic.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The topic's fields are read as plain values and never observed, so changing currentTitle
        // or currentSubtitle later updates the text only after setTopic or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so a setTopic arriving during the pass leaves its
            // own bit for the next pass.
            mDirtyFlags = 0;
        }
        String topicCurrentSubtitle = null;
        String javaLangStringTopicWillStartSoonTopicCurrentSubtitleTopicCurrentTitle = null;
        String topicCurrentTitle = null;
        PlayerViewModel topic = this.topic;
        // Worked case: subtitle "Physics" and title "Live class" lead to
        // getString(topic_will_start_soon, "Physics", "Live class"), with the subtitle always
        // first; a null topic passes two nulls to the formatter.
        if ((dirtyFlags & 0x3L) != 0) {

            if(topic != null) {
                // read topic.currentSubtitle
                topicCurrentSubtitle = topic.currentSubtitle;
                // read topic.currentTitle
                topicCurrentTitle = topic.currentTitle;
            }
            // read topic_will_start_soon(topic.currentSubtitle, topic.currentTitle)
            javaLangStringTopicWillStartSoonTopicCurrentSubtitleTopicCurrentTitle = messageText.getResources().getString(StringIds.topic_will_start_soon, topicCurrentSubtitle, topicCurrentTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, javaLangStringTopicWillStartSoonTopicCurrentSubtitleTopicCurrentTitle);
        }
    }

    public TopicStartSoonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and message text at 0 and 1, and the two guidelines by id at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TopicStartSoonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // Setting every bit marks the binding pending at once; invalidateAll below narrows it to
        // 0x2 and requests the first pass.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
