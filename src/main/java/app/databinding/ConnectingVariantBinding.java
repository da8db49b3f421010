/*
 * Fills a connecting-status caption from a PlayerViewModel. setTopic records the model, flags bit
 * 0x1 and schedules a rebind. executeBindings takes the flags under lock, formats
 * connecting_you_to with currentSubtitle and currentTitle, and sets the result on mboundView1. The
 * caption is visible only when both values exist. The parent class supplies the Lottie progress
 * view and the ConstraintLayout container, and the constructor ends with invalidateAll so the
 * first pass binds everything.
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

public final class ConnectingVariantBinding extends ConnectingLoadingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 receives the progress view by id; slots 0 and 1 are resolved from binding tags,
        // which the constructor clears afterwards.
        sViewsWithIds.put(ViewIds.connectingLoadingProgress, 2);
    }
    // views
    public final TextView mboundView1;

    public ConnectingVariantBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ConnectingVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LottieAnimationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // The text view in slot 1 has no field in the parent, so it is held here for
        // executeBindings.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the flags to exactly 0x2 drops a pending 0x1, which is harmless because
                // both bits lead to the same full pass.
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
        // Variable id 4 is the only one handled; the method returns false for any other id so the
        // caller knows it was not set.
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
            // The lock orders this update with the snapshot in executeBindings, so the bit is
            // either seen by the current pass or kept for the next one.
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
        // Copying and zeroing the flags inside one lock means hasPendingBindings reports false
        // during the pass unless a new set arrives.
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

        // With a null topic, both strings stay null and the formatted caption is built from null
        // arguments but stays hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read topic.currentSubtitle
                    topicCurrentSubtitle = ((topic != null) ? topic.currentSubtitle : null);
                    // read topic.currentTitle
                    topicCurrentTitle = ((topic != null) ? topic.currentTitle : null);


                    // read (topic.currentSubtitle) != (null)
                    topicCurrentSubtitleNull = (topicCurrentSubtitle) != (null);
                    // read @string/connecting_you_to
                    androidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitle = mboundView1.getResources().getString(StringIds.connecting_you_to, topicCurrentSubtitle, topicCurrentTitle);
            // The 0x4 and 0x8 bits here live only in the local copy and are never tested again.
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


                // Visible only when subtitle and title are both non-null: a subtitle with a null
                // title, or a null subtitle, hides the caption.
                BindingAdapters.setVisible(this.mboundView1, topicCurrentSubtitleNullMboundView1AndroidStringConnectingYouToTopicCurrentSubtitleTopicCurrentTitleFlag);
            // The caption text is refreshed whether or not it is shown.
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
