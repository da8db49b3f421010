/*
 * Holds seven view references for one participant view. Each is assigned once in the constructor
 * and is final afterwards, and getRoot exposes rootLayout as the ViewBinding root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of stage_participant_view, built by ParticipantView from the views it finds. root is
 * the view with id root, not the layout's root, which getRoot returns.
 */
public final class ParticipantViewBinding implements ViewBinding {
    @NonNull
    public final TextView audioMute;
    @NonNull
    public final TextView cameraStop;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView placeholderTV;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout videoOffViewRoot;

    /**
     * The constructor does no lookup and no null check. audioMute, cameraStop, label and
     * placeholderTV are all TextViews, so passing them in the wrong order compiles but binds the
     * wrong views.
     */
    public ParticipantViewBinding(@NonNull TextView audioMute, @NonNull TextView cameraStop, @NonNull TextView label,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView placeholderTV, @NonNull LinearLayout root,
            @NonNull ConstraintLayout videoOffViewRoot) {
        this.audioMute = audioMute;
        this.cameraStop = cameraStop;
        this.label = label;
        this.rootLayout = rootLayout;
        this.placeholderTV = placeholderTV;
        this.root = root;
        this.videoOffViewRoot = videoOffViewRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Callers who need the LinearLayout must read the root field instead.
        return rootLayout;
    }
}
