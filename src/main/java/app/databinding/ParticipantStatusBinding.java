/*
 * Maps a ParticipantState onto four text views as "label: value" lines showing audio mute,
 * participant id, publishing and video mute. The variable with id 12 is stored by setVariable,
 * which marks bit 1 and requests a rebind, while invalidateAll marks bit 2. executeBindings
 * snapshots and clears the flags and, if either bit is set, reads the view model. It then writes
 * all four texts, falling back to false and a null id when the view model or its info is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amazonaws.ivs.broadcast.ParticipantInfo;

import app.ivs.participant.ParticipantState;

public final class ParticipantStatusBinding extends SummaryBinding {

    /**
     * Bit values: 1 is a view model change and 2 is an invalidate; the initial -1 is replaced when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public ParticipantStatusBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // A null id table means the five slots come entirely from the tags mapBindings reads from
        // the layout.
        this(root, bindingComponent, mapBindings(bindingComponent,
                root, 5, null, null));
    }

    private ParticipantStatusBinding(@NonNull View root,
                                     @NonNull DataBindingComponent bindingComponent,
                                     @NonNull Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );
        // The root and each text view have their mapping tags cleared after construction.
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so a pending view model bit from before is dropped; the next pass still
            // runs because the mask 3 includes bit 2.
            mDirtyFlags = 0x02;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 12 is the only variable; other ids fall through to return false.
        if (12 == variableId) {
            this.viewModel = (ParticipantState) variableValue;
            synchronized(this) {
                // The flag is set under the lock before requestRebind, so the scheduled pass sees
                // it.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAudioMuted = false;
        String viewModelInfoParticipantId = null;
        ParticipantInfo viewModelInfo = null;
        String viewModelInfoParticipantId1 = null;
        boolean viewModelPublishing = false;
        ParticipantState viewModel = this.viewModel;
        boolean viewModelVideoMuted = false;
        String viewModelAudioMuted1 = null;
        String viewModelPublishing1 = null;
        String viewModelVideoMuted1 = null;

        // True for bit 1, bit 2 or both, so any change recomputes all four strings together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Getters are read only with a non-null view model; otherwise the defaults declared
            // above remain.
            if (viewModel != null) {
                // read viewModel.info
                viewModelInfo = viewModel.getParticipantInfo();
                // read viewModel.audioMuted
                viewModelAudioMuted = viewModel.getAudioMuted();
                // read viewModel.publishing
                viewModelPublishing = viewModel.getPublished();
                // read viewModel.videoMuted
                viewModelVideoMuted = viewModel.getVideoMuted();
            }

            if (viewModelInfo != null) {
                // read ParticipantInfo.participantId
                viewModelInfoParticipantId = viewModelInfo.participantId;
            }
            // Each flag is printed as true or false after its label, for example "Publishing:
            // false".
            viewModelAudioMuted1 = "Audio muted: "
                    + viewModelAudioMuted;
            viewModelPublishing1 = "Publishing: "
                    + viewModelPublishing;
            viewModelVideoMuted1 = "Video muted: "
                    + viewModelVideoMuted;
            // A null participant id becomes the text "null" through concatenation, producing "ID:
            // null".
            viewModelInfoParticipantId1 = "ID: "
                    + viewModelInfoParticipantId;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter calls leave an unchanged text alone, while subtitleText always gets
            // setText called.
            TextViewBindingAdapter.setText(this.titleText, viewModelAudioMuted1);
            this.subtitleText.setText(viewModelInfoParticipantId1);
            TextViewBindingAdapter.setText(this.countText, viewModelPublishing1);
            TextViewBindingAdapter.setText(this.labelText, viewModelVideoMuted1);
        }
    }
}
