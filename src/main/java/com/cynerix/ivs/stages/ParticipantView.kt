/*
 * Shows one stage participant as a frame that inflates a fixed layout, finds its child views and
 * keeps them in a binding that every setter reads. The binding is built when the property is
 * initialised, before the init block runs, so the label can already be set during construction.
 * Callers then drive the view through the setters: audio state swaps the root foreground, video
 * state shows or hides the video-off overlay, the name gives a one-letter placeholder, and the
 * video stream swaps which preview is a child of the root layout.
 */
package com.cynerix.ivs.stages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.chat.ui.AnalyticsConstants
import androidx.viewbinding.ViewBindings
import com.amazonaws.ivs.broadcast.ImagePreviewView
import app.databinding.ParticipantViewBinding
import app.resources.DrawableResources
import app.resources.LayoutResources
import app.resources.ViewIds
import app.ivs.participant.ParticipantState

class ParticipantView(context: Context, participantState: ParticipantState?) :
    FrameLayout(context) {
    /**
     * Declared before the init block so that it is initialised first, because init calls setLabel,
     * which reads it.
     */
    private val binding: ParticipantViewBinding = bindViews()

    var preview: ImagePreviewView? = null

    init {
        // A null state or null info also passes this test, since null is not equal to "default",
        // so setLabel(null) runs and clears the label text.
        if (participantState?.participantInfo?.participantId != "default") {
            setLabel(participantState?.participantInfo?.participantId)
        }
    }

    /**
     * Inflates without attaching and then adds the root by hand, then looks up each required child
     * and fails at once if any is absent.
     */
    private fun bindViews(): ParticipantViewBinding {
        val rootView =
            LayoutInflater.from(context).inflate(LayoutResources.stage_participant_view, this, false)
        addView(rootView)

        val audioMute = ViewBindings.findChildViewById(rootView, ViewIds.audio_mute) as TextView?
        val cameraStop = ViewBindings.findChildViewById(rootView, ViewIds.camera_stop) as TextView?
        val constraintLayout =
            ViewBindings.findChildViewById(rootView, ViewIds.constraintLayout) as ConstraintLayout?
        val label = ViewBindings.findChildViewById(rootView, ViewIds.label) as TextView?
        val placeholderTV = ViewBindings.findChildViewById(rootView, ViewIds.placeholderTV) as TextView?
        val root = ViewBindings.findChildViewById(rootView, ViewIds.root) as LinearLayout?
        val videoOffViewRoot =
            ViewBindings.findChildViewById(rootView, ViewIds.videoOffViewRoot) as ConstraintLayout?
        if (audioMute == null || cameraStop == null || constraintLayout == null || label == null || placeholderTV == null || root == null || videoOffViewRoot == null) {
            // Report the first view that could not be found
            val missingId = when {
                audioMute == null -> ViewIds.audio_mute
                cameraStop == null -> ViewIds.camera_stop
                constraintLayout == null -> ViewIds.constraintLayout
                label == null -> ViewIds.label
                placeholderTV == null -> ViewIds.placeholderTV
                root == null -> ViewIds.root
                else -> ViewIds.videoOffViewRoot
            }
            throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    missingId
                )}"
            )
        }
        // The looked-up constraintLayout is only used in the presence check and is not passed
        // here, while the inflated root itself must be a ConstraintLayout or this cast throws.
        val stageParticipantViewBinding = ParticipantViewBinding(
            audioMute,
            cameraStop,
            label,
            rootView as ConstraintLayout,
            placeholderTV,
            root,
            videoOffViewRoot
        )
        return stageParticipantViewBinding
    }


    fun setAudioMuted(muted: Boolean) = with(binding) {
        // Passing null as the theme loads the drawable without theme attributes, and the drawable
        // is chosen on every call, so a later call replaces the earlier foreground.
        rootLayout.foreground = ResourcesCompat.getDrawable(
            resources, if (muted) {
                DrawableResources.ic_participant_audio_disable_background
            } else {
                DrawableResources.ic_participant_audio_enable_background
            }, null
        )
        audioMute.visibility = View.GONE
    }

    fun setLabel(participantId: String?) = with(binding) {
        label.text = participantId
        // The text is stored but the label is set to GONE on every call.
        label.visibility = View.GONE
    }

    fun setName(name: String?) =
        with(binding) { placeholderTV.text = if (name.isNullOrEmpty()) AnalyticsConstants.EMPTY_STRING else name[0].toString() }

    fun setVideoMuted(stopped: Boolean) = with(binding) {
        videoOffViewRoot.visibility = if (stopped) View.VISIBLE else View.GONE
        cameraStop.visibility = View.GONE
    }

    fun setVideoStream(view: ImagePreviewView?) {
        // Passing the same instance again does nothing, which avoids removing a view and adding it
        // back to the same parent.
        if (preview != view) {
            // The old preview is removed before the new one is added, so at most one preview set
            // through here is a child of the root layout; passing null only removes it.
            preview?.let { binding.root.removeView(it) }
            preview = view
            view?.let { binding.root.addView(it) }
        }
    }
}
