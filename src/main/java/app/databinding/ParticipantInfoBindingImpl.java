/*
 * Shows a participant's state as four text lines: the participant ID and the audio-muted,
 * publishing and video-muted flags. setVariable with id 12 stores the ParticipantState and sets
 * the dirty bit, and invalidateAll sets the full-rebind bit. executeBindings reads both bits under
 * the instance lock, builds the strings and writes them to the views. Construction maps five
 * tagged views, clears their tags and forces a first bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazonaws.ivs.broadcast.ParticipantInfo;

import app.ivs.participant.ParticipantState;

public final class ParticipantInfoBindingImpl extends SummaryBinding {

    // flag 0 (0x1L): viewModel, flag 1 (0x2L): full rebind
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The variable is stored inline, with no separate setter; any other id returns false.
        if (12 == variableId) {
            this.viewModel = (ParticipantState)variable;
            synchronized (this) {
                // The bit is set under the lock that executeBindings uses, so a model assigned
                // mid-pass triggers another pass.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ParticipantInfoBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots are all found by binding tag, the root layout at 0 and the four text views at
        // 1 to 4, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ParticipantInfoBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countText.setTag(null);
        this.labelText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the views get text even before a model is supplied.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String audioMutedText = null;
        String publishingText = null;
        String videoMutedText = null;
        String concatResult = null;
        ParticipantInfo viewModelInfo = null;
        String viewModelInfoParticipantId = null;
        // These defaults stand when viewModel is null, so the views then read "Audio muted: false"
        // and so on.
        boolean viewModelAudioMuted = false;
        boolean viewModelIsPublishing = false;
        boolean viewModelVideoMuted = false;
        ParticipantState viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelInfo = viewModel.getParticipantInfo();
                    viewModelAudioMuted = viewModel.getAudioMuted();
                    viewModelIsPublishing = viewModel.getPublished();
                    viewModelVideoMuted = viewModel.getVideoMuted();
                }

                // participantId is read only when participant info exists; otherwise null is
                // passed on to the ID line.
                viewModelInfoParticipantId = (viewModelInfo != null) ? viewModelInfo.participantId : null;

                // String concatenation prints the boolean as true or false, so a muted participant
                // gives "Audio muted: true".
                audioMutedText = "Audio muted: " + viewModelAudioMuted;
                publishingText = "Publishing: " + viewModelIsPublishing;
                videoMutedText = "Video muted: " + viewModelVideoMuted;
                concatResult = unnamed.StringConcat.concat("ID: ", viewModelInfoParticipantId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets a fixed line: countText shows the audio flag, labelText the ID,
            // subtitleText the publishing flag and titleText the video flag.
            TextViewBindingAdapter.setText(this.countText, audioMutedText);
            this.labelText.setText(concatResult);
            TextViewBindingAdapter.setText(this.subtitleText, publishingText);
            TextViewBindingAdapter.setText(this.titleText, videoMutedText);
        }
    }
}
