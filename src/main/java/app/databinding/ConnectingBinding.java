/*
 * Shows a "connecting" caption for a PlayerViewModel. setTopic stores the model, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then formats the connecting_you_to string with the
 * model's currentSubtitle and currentTitle, writes it into mboundView1, and shows that view only
 * when both values are non-null. The progress animation and container views come from the parent
 * class, and mDirtyFlags is read and cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import app.chat.stream.PlayerViewModel;
import app.chat.ui.BindingAdapters;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class ConnectingBinding extends ConnectingLoadingBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress view is found by id, in slot 2; the text view in slot 1 and the root
        // in slot 0 are found through their binding tags.
        sViewsWithIds.put(ViewIds.connectingLoadingProgress, 2);
    }
    // views
    public final TextView mboundView1;

    public ConnectingBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ConnectingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LottieAnimationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // The caption view is kept in a field of its own because the parent constructor takes only
        // the progress view and the container.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still falls inside the 0x3 mask that
                // drives a full rebind.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is taken; other ids return false, and an object that is not a
        // PlayerViewModel throws on the cast.
        if (4 == variableId) {
            setTopic((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTopic(PlayerViewModel Topic) {
        this.topic = Topic;
        synchronized(this) {
            // OR preserves a pending 0x2 while recording that the topic changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear happens atomically, so a setTopic call during this pass is
        // rebound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topicCurrentSubtitleNullMboundView1AndroidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitleFlag = false;
        java.lang.String topicCurrentTitle = null;
        java.lang.String topicCurrentSubtitle = null;
        boolean topicCurrentSubtitleNull = false;
        java.lang.String androidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitle = null;
        PlayerViewModel topic = this.topic;

        // A null topic gives null subtitle and title, yet the string is still formatted with those
        // nulls; the visibility flag below hides the view in that case.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read topic.currentSubtitle
                    topicCurrentSubtitle = ((topic != null) ? topic.currentSubtitle : null);
                    // read topic.currentTitle
                    topicCurrentTitle = ((topic != null) ? topic.currentTitle : null);


                    // read (topic.currentSubtitle) != (null)
                    topicCurrentSubtitleNull = (topicCurrentSubtitle) != (null);
                    // read @string/connecting_you_to
                    androidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitle = mboundView1.getResources().getString(StringIds.connecting_you_to, topicCurrentSubtitle, topicCurrentTitle);
            // These bits are set only in the local copy and nothing later tests them, so they do
            // not affect output.
            if((dirtyFlags & 0x3L) != 0) {
                if(topicCurrentSubtitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((topic.currentSubtitle) != (null)) ? ((topic.currentTitle) != (null)) : false
                topicCurrentSubtitleNullMboundView1AndroidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitleFlag = topicCurrentSubtitleNull ? (topicCurrentTitle != null) : false;


                // The flag is true only when both subtitle and title are non-null, despite the
                // name of topicCurrentSubtitleNull; for example, subtitle "A" with a null title
                // hides the caption.
                BindingAdapters.setVisible(this.mboundView1, topicCurrentSubtitleNullMboundView1AndroidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitleFlag);
            // The text is written even when the view is hidden, so it is already correct when a
            // later pass makes it visible.
            TextViewBindingAdapter.setText(this.mboundView1, androidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
        flag 2 (0x4L): topic.currentSubtitle != null ? topic.currentTitle != null : false
        flag 3 (0x8L): topic.currentSubtitle != null ? topic.currentTitle != null : false
    flag mapping end*/
}
