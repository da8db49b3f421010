/*
 * Shows a "connecting you to" message built from the player view model's current subtitle and
 * title. setTopic stores the model and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings snapshots and clears those bits, formats the string resource with the subtitle
 * and title, and shows the text only when both are non-null. The animation and container are
 * located here but never written by the binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class ConnectingYouBinding extends ConnectingLoadingBinding {

    /**
     * Only the progress animation is found by id, into slot 2; slots 0 and 1 come from layout
     * tags.
     */
    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(app.resources.ViewIds.connectingLoadingProgress, 2);
    }

    public final android.widget.TextView connectingText;
    public long dirtyFlags;

    public ConnectingYouBinding(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: 0 is the container, 1 the connecting text and 2 the animation.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ConnectingYouBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[2], (ConstraintLayout) bindings[0]);
        dirtyFlags = -1L;
        // This subclass keeps its own text field, taken from slot 1 after the superclass has taken
        // slots 0 and 2.
        this.connectingText = (android.widget.TextView)bindings[1];
        this.connectingText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTopic(@androidx.annotation.Nullable final app.chat.stream.PlayerViewModel topic) {
        this.topic = topic;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 4 is the same id that setVariable routes to setTopic.
        notifyPropertyChanged(4);
        super.requestRebind();
        return;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a concurrent setTopic marks the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle = null;
        java.lang.String connectingTextAndroidResourcesGetStringConnectingYouToAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle = null;
        boolean connectingTextVisible = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxCurrentTitle = null;
        app.chat.stream.PlayerViewModel topic = this.topic;
        // Any pending change recomputes both values; with a null topic the subtitle and title both
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (topic != null) {
                androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle = topic.currentSubtitle;
                androidxDatabindingViewDataBindingSafeUnboxCurrentTitle = topic.currentTitle;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle == null) {
                    // 0x4 records a missing subtitle and 0x8 a present one; only 0x8 lets the
                    // title check below count.
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The string is formatted even when one or both values are null. Example: subtitle
            // present and title null gives bit 0x8 but a false title check, so the text is set yet
            // stays hidden.
            connectingTextAndroidResourcesGetStringConnectingYouToAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle = connectingText.getResources().getString(app.resources.StringIds.connecting_you_to, androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle, androidxDatabindingViewDataBindingSafeUnboxCurrentTitle);
        }
        // the text is shown only when both subtitle and title are present
        boolean currentTitleIsNotNull = (dirtyFlags & 0x8L) != 0 && androidxDatabindingViewDataBindingSafeUnboxCurrentTitle != null;
        // Visibility stays false unless the subtitle is non-null; in that case it copies whether
        // the title is non-null too.
        if ((dirtyFlags & 0x3L) != 0 && androidxDatabindingViewDataBindingSafeUnboxCurrentSubtitle != null) {
            connectingTextVisible = currentTitleIsNotNull;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility and text are both written on every full pass, visibility first.
            app.chat.ui.BindingAdapters.setVisible(this.connectingText, connectingTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectingText, connectingTextAndroidResourcesGetStringConnectingYouToAndroidxDatabindingViewDataBindingSafeUnboxCurrentSubtitleAndroidxDatabindingViewDataBindingSafeUnboxCurrentTitle);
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
                // Assignment rather than OR, since bit 0x2 alone drives the full pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false.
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
        // Nothing observable is registered, so this never requests a rebind.
        return false;
    }
}
