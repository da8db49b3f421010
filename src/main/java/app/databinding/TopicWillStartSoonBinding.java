/*
 * Fills a "topic will start soon" message from the player view model's current subtitle and title.
 * The two-argument constructor runs mapBindings and the private constructor, which delegates to
 * the four-argument one to hand the container and text view to ViewConnectingBinding. Only that
 * private path sets the dirty flags and calls invalidateAll. setTopic marks bit 0x1 and requests a
 * rebind, and executeBindings formats the string resource and sets the text whenever 0x1 or 0x2 is
 * pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TopicWillStartSoonBinding extends ViewConnectingBinding {

    /**
     * Two guidelines are found by id into slots 2 and 3; slots 0 and 1, the container and the
     * text, come from layout tags.
     */
    public static final android.util.SparseIntArray guidelineIds;
    static {
        guidelineIds = new android.util.SparseIntArray();
        guidelineIds.put(app.resources.ViewIds.guidelineTop, 2);
        guidelineIds.put(app.resources.ViewIds.guideline, 3);
    }

    public long dirtyFlags;

    /**
     * Called directly, this constructor leaves dirtyFlags at its default of zero and schedules no
     * pass, so nothing is bound until setTopic runs.
     */
    public TopicWillStartSoonBinding(final Object bindingComponent, final android.view.View root,
                              final androidx.constraintlayout.widget.ConstraintLayout container, final android.widget.TextView messageText) {
        super(bindingComponent, root, container, messageText);
        return;
    }

    @Override
    public final void setTopic(@androidx.annotation.Nullable final app.chat.stream.PlayerViewModel topic) {
        this.topic = topic;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 4 is the one that setVariable forwards to setTopic.
        notifyPropertyChanged(4);
        super.requestRebind();
        return;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock, so a setTopic during the pass is kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle = null;
        app.chat.stream.PlayerViewModel topic = this.topic;
        java.lang.String topicCurrentSubtitleAndroidResourcesGetStringTopicWillStartSoonAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxCurrentTitle = null;
        // No visibility is computed here: the text is always set, and a null topic passes null for
        // both format arguments.
        if ((dirtyFlags & 0x3L) != 0) {
            if (topic != null) {
                androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle = topic.currentSubtitle;
                androidxDatabindingViewDataBindingSafeUnboxCurrentTitle = topic.currentTitle;
            }
            // Arguments go in subtitle-then-title order, which must match the placeholders in the
            // topic_will_start_soon resource.
            topicCurrentSubtitleAndroidResourcesGetStringTopicWillStartSoonAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle = messageText.getResources().getString(app.resources.StringIds.topic_will_start_soon, androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle, androidxDatabindingViewDataBindingSafeUnboxCurrentTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, topicCurrentSubtitleAndroidResourcesGetStringTopicWillStartSoonAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since bit 0x2 alone forces the full pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 returns false.
        if (4 == variableId) {
            setTopic((app.chat.stream.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        return false;
    }

    public TopicWillStartSoonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indexes 0 to 3, and the Object[] argument selects the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, guidelineIds));
    }

    private TopicWillStartSoonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegating first stores the container and text before the flag and tag work that
        // follows.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // All bits stay set until invalidateAll narrows them to 0x2.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // Schedules the first pass on this path, which formats the text from whatever topic is set
        // by then, or from nulls.
        invalidateAll();
    }
}
