/*
 * Drives the stage video-call screen: it inflates the call layout, connects each stage view-model
 * stream to a handler object that updates the views, and resizes or animates those views for
 * orientation, device size and broadcaster mode. Joining starts with a microphone-permission
 * check, then a participant-token request whose answer either reuses the existing stage or creates
 * one before joining. Most shared state lives in the view model (stage, camera stream, participant
 * role, destroying flag) and is read and written by the fragment, its listeners and its handlers.
 * onCreate must set the repository before anything reads the lazy view model, and onCreateView
 * must set the binding before onViewCreated uses it.
 */
package app.ivs.stage

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.VideoCallBinding
import app.resources.R
import chat.repository.ChatRepository
import com.cynerix.ivs.chat.repository.models.ParticipantResponse
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.setVisible
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ivs.model.ParticipantRole

/**
 * The permission helpers it calls (ensureAudioPermission, requestAudioPermission) come from
 * AudioPermissionFragment; the callback receives true only when access was granted.
 */
class StageFragment : AudioPermissionFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException. onDestroy still reads it after the view is gone.
     */
    lateinit var binding: VideoCallBinding

    var lastTokenTime: Long = 0

    /**
     * Assigned in onCreate from the application's dependency component, and must be set before the
     * first read of viewModel.
     */
    lateinit var repository: ChatRepository

    /**
     * Built directly on first access, not through a ViewModelProvider, so it lives and dies with
     * this fragment instance and is not kept across recreation. The first access here is in
     * onViewCreated, after onCreate has set the repository.
     */
    val viewModel: StageViewModel by lazy {
        StageViewModel(requireActivity().application, repository)
    }

    /**
     * Resizes the audio/video toggles and the user views for the current orientation.
     * */
    private fun updateViewSizes(isLandscape: Boolean) {
        (binding.audioToggle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The toggles get the same 40-unit size in every orientation; only the user views
            // below depend on the flag.
            width = resources.getDimension(R.dimen.width_40).toInt()
            height = resources.getDimension(R.dimen.height_40).toInt()
            // Reassigning the mutated params object is what makes the view request a new layout.
            // If the parent is not a ConstraintLayout, the cast yields null and the block is
            // silently skipped.
            binding.audioToggle.layoutParams = this
        }
        (binding.videoToggle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            width = resources.getDimension(R.dimen.width_40).toInt()
            height = resources.getDimension(R.dimen.height_40).toInt()
            binding.videoToggle.layoutParams = this
        }

        // A tablet always gets the large sizes. For example, a tablet held in portrait still takes
        // the width_150 by height_100 branch.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isLandscape || isTablet) {
            (binding.userLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.width_150).toInt()
                height = resources.getDimension(R.dimen.height_100).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_34).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_15).toInt()
                binding.userLayout.layoutParams = this
            }
            (binding.userPreviewLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.width_150).toInt()
                height = resources.getDimension(R.dimen.height_100).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_34).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_15).toInt()
                binding.userPreviewLayout.layoutParams = this
            }
        } else {
            (binding.userLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The small-screen width is taken from the height_75 dimension resource and the
                // height from height_50.
                width = resources.getDimension(R.dimen.height_75).toInt()
                height = resources.getDimension(R.dimen.height_50).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_25).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_15).toInt()
                binding.userLayout.layoutParams = this
            }
            (binding.userPreviewLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.height_75).toInt()
                height = resources.getDimension(R.dimen.height_50).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_25).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_15).toInt()
                binding.userPreviewLayout.layoutParams = this
            }
        }
    }

    /**
     * Stage viewModel changes can be observed here
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer wraps a handler object that holds this fragment. Because they are bound to
        // viewLifecycleOwner, they are removed when the view is destroyed and never update a
        // released view.
        viewModel.viewUpdates.observe(viewLifecycleOwner, Observer(StageViewAttachHandler(this)))
        viewModel.removedViews.observe(viewLifecycleOwner, Observer(StageViewDetachHandler(this)))
        viewModel.addedViews.observe(viewLifecycleOwner, Observer(StagePreviewAttachHandler(this)))
        viewModel.joinState.observe(viewLifecycleOwner, Observer(JoinedSessionChangedHandler(this)))
        viewModel.remoteAudioMuted.observe(viewLifecycleOwner, Observer(AudioMuteMetaHandler(this)))
        viewModel.localVideoMuted.observe(viewLifecycleOwner, Observer(UserPreviewVisibilityHandler(this)))
        viewModel.remoteVideoMuted.observe(viewLifecycleOwner, Observer(VideoMuteMetaHandler(this)))
        viewModel.isLeaving.observe(viewLifecycleOwner, Observer(ClearOverlayViewsHandler(this)))
        viewModel.audioMutedState.observe(viewLifecycleOwner, Observer(ClearPlayerViewsHandler(this)))
        // On grant, the microphone is attached. On denial, the activity is told this user is off
        // the stage and its stage participant is cleared.
        ensureAudioPermission { isGranted ->
            if (isGranted) {
                viewModel.attachMicrophone()
            } else {
                (requireActivity() as IVSPlayerActivity).onStageUserChanged(viewModel.userId, false, false)
                (requireActivity() as IVSPlayerActivity).updateStageParticipant(null)
            }
        }
        setupListeners()
        // Sets the first layout size; onConfigurationChanged only covers later rotations.
        updateViewSizes(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Moves the screen-share player so that all four of its edges match userLayout (false) or
     * userPlayer (true). The set is cloned from the current layout first, so every other
     * constraint is kept.
     */
    fun animateLayout(isScreenShareView: Boolean) {
        val constraintSet = ConstraintSet()
        if (!isScreenShareView) {
            constraintSet.apply {
                clone(binding.screenShareLayout)
                // Constrain screenSharePlayer to userLayout's edges
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.END,
                    binding.userLayout.id,
                    ConstraintSet.END,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.START,
                    binding.userLayout.id,
                    ConstraintSet.START,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.TOP,
                    binding.userLayout.id,
                    ConstraintSet.TOP,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.BOTTOM,
                    binding.userLayout.id,
                    ConstraintSet.BOTTOM,
                )
            }
        } else {
            constraintSet.apply {
                clone(binding.screenShareLayout)
                // Constrain screenSharePlayer to userPlayer's edges
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.END,
                    binding.userPlayer.id,
                    ConstraintSet.END,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.START,
                    binding.userPlayer.id,
                    ConstraintSet.START,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.TOP,
                    binding.userPlayer.id,
                    ConstraintSet.TOP,
                )
                connect(
                    binding.screenSharePlayer.id,
                    ConstraintSet.BOTTOM,
                    binding.userPlayer.id,
                    ConstraintSet.BOTTOM,
                )
            }
        }
        // The transition must begin before applyTo so the constraint change is recorded and
        // animated: a 200 ms bounds change with anticipate/overshoot tension 1.0.
        val transition = ChangeBounds()
        transition.interpolator = AnticipateOvershootInterpolator(1.0f)
        transition.duration = 200
        TransitionManager.beginDelayedTransition(
            binding.screenShareLayout,
            transition,
        )
        constraintSet.applyTo(binding.screenShareLayout)
    }

    /** Switches the published camera between front and back (the camera icon's click). */
    fun switchCamera() {
        // With no camera stream yet, nothing happens, including no position flip.
        val stream = viewModel.cameraStream
        if (stream != null) {
            // Detaches the listener from the outgoing stream before it is replaced.
            stream.setListener(null)
            var position = viewModel.cameraPosition
            position = if (position == com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT)
                com.amazonaws.ivs.broadcast.Device.Descriptor.Position.BACK
            else
                com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT
            viewModel.cameraPosition = position

            val deviceDiscovery: com.amazonaws.ivs.broadcast.DeviceDiscovery = viewModel.deviceDiscovery
            var index: Int
            // For the back camera, the first local device whose descriptor is a CAMERA at position
            // BACK is looked up, and its index is found by matching deviceId in a freshly listed
            // device array. For example, with [microphone, front camera, back camera] the index is
            // 2. If no back camera exists, index 0 is used. The front camera uses the index
            // already stored in the view model.
            if (viewModel.cameraPosition != com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT) {
                var backFacingCamera: com.amazonaws.ivs.broadcast.Device? = null
                for (device in deviceDiscovery.listLocalDevices()) {
                    if (device.getDescriptor().type == com.amazonaws.ivs.broadcast.Device.Descriptor.DeviceType.CAMERA &&
                        device.getDescriptor().position == com.amazonaws.ivs.broadcast.Device.Descriptor.Position.BACK
                    ) {
                        backFacingCamera = device
                        break
                    }
                }
                index = backFacingCamera?.let { camera ->
                    val deviceList = deviceDiscovery.listLocalDevices()
                    deviceList.map { it.getDescriptor().deviceId }.indexOf(camera.getDescriptor().deviceId)
                } ?: 0
            } else {
                index = viewModel.frontCameraIndex
            }

            val camera = deviceDiscovery.listLocalDevices().get(index)
            if (camera != null) {
                android.util.Log.d("IVSPlayerView", "Camera device has been switched to ${viewModel.cameraPosition}")
                // A new stream is built from the chosen device with a null configuration, unmuted,
                // and stored as the current camera stream. Its preview, if any, is handed to the
                // view model to show.
                val newStream = com.amazonaws.ivs.broadcast.ImageLocalStageStream(camera, null)
                newStream.setMuted(false)
                viewModel.cameraStream = newStream
                val previewView = newStream.getPreview()
                if (previewView != null) {
                    viewModel.addLocalPreview(previewView)
                }
            }

            val stage = viewModel.stage
            if (stage != null) {
                // Asks the stage to re-evaluate its publishing strategy so the newly stored stream
                // is picked up. Without a stage, only the local stream and preview change.
                stage.refreshStrategy()
            }
        }
    }

    // Runs the stage setup for this fragment once the parent activity has the stage details.
    suspend fun startStage(latency: String) =
        com.cynerix.ivs.player.ui.StagesSetupAction(requireActivity() as IVSPlayerActivity, latency)()

    // The error view stands in for the publishing controls while the user is off the stage.
    fun showStageError(show: Boolean) {
        binding.videoOffBinding.root.setVisible(show)
        binding.audioToggle.setVisible(!show)
        binding.videoToggle.setVisible(!show)
        binding.switchCameraIcon.setVisible(!show)
    }

    fun setupListeners() {
        if (viewModel.isCameraEnabled) {
            // Child index 2 of the flipper is shown only when the camera is enabled; otherwise the
            // flipper keeps its current child.
            binding.flipper.displayedChild = 2
        }
        // The audio toggle is visible only when the camera is disabled.
        binding.audioToggle.setVisible(!viewModel.isCameraEnabled)
        binding.previewPlayer.setControlsEnabled(false)
        binding.audioToggle
            .setOnCheckedChangeListener(StageToggleListener(this))
        binding.switchCameraIcon.setOnClickListener { switchCamera() }
        binding.videoToggle.setOnCheckedChangeListener(CameraToggleListener(this))
    }

    /**
     * true promotes the user from subscriber to publisher; false demotes them.
     */
    fun changeRole(isSubscriberToPub: Boolean) {
        val mode =
            if (isSubscriberToPub) {
                ParticipantRole.SUBSCRIBER_TO_PUBLISHER
            } else {
                ParticipantRole.PUBLISHER_TO_SUBSCRIBER
            }
        viewModel.participantRole = mode

        // On demotion, the publishing controls and preview are hidden and local video is muted.
        // Setting isChecked to false also runs the video toggle's change listener whenever the
        // toggle was checked.
        if (isSubscriberToPub.not()) {
            binding.audioToggle.setVisible(false)
            binding.videoToggle.setVisible(false)

            binding.videoToggle.isChecked = false
            binding.previewPlayer.setVisible(false)
            binding.switchCameraIcon.setVisible(false)
            viewModel.muteLocalVideo()
        }

        val isAlreadyGranted =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
        if (isAlreadyGranted) {
            // This is for analytics, marked as false if the mic permission is already enabled
            AnalyticsConstants.isPermissionAlreadyEnabled = false
        }

        // Without permission, the request callback takes the first matching branch. Granted and
        // not recording: attach the microphone and join in the requested role. Demotion while not
        // recording: show a toast and join as non-publisher even without the microphone. Any other
        // case: clear the activity's stage user if the camera is off, then show the toast. For
        // example, granted while recording during a promotion reaches the last branch and shows
        // the toast.
        if (isAlreadyGranted.not()) {
            requestAudioPermission { isGranted ->
                if (isGranted && viewModel.isRecording.not()) {
                    viewModel.attachMicrophone()
                    joinStage(
                        viewModel.stageArn,
                        viewModel.localUserName,
                        viewModel.userId,
                        viewModel.userAvatar,
                        viewModel.liveLatency,
                        isSubscriberToPub,
                    )
                    return@requestAudioPermission
                }
                if (isSubscriberToPub.not() && viewModel.isRecording.not()) {
                    Toast
                        .makeText(
                            requireContext(),
                            getString(
                                R.string.please_give_the_audio_permission_to_connect_with_teacher,
                            ),
                            Toast.LENGTH_SHORT,
                        ).show()

                    // The last argument is false here, so the join requests a non-publisher token.
                    joinStage(
                        viewModel.stageArn,
                        viewModel.localUserName,
                        viewModel.userId,
                        viewModel.userAvatar,
                        viewModel.liveLatency,
                        false,
                    )
                    return@requestAudioPermission
                }
                if (viewModel.isCameraEnabled.not()) {
                    (requireActivity() as IVSPlayerActivity).onStageUserChanged(viewModel.userId, false, false)
                    (requireActivity() as IVSPlayerActivity).updateStageParticipant(null)
                }
                Toast
                    .makeText(
                        requireContext(),
                        getString(
                            R.string.please_give_the_audio_permission_to_connect_with_teacher,
                        ),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        } else {
            // With permission already held, the join runs directly in the requested role, whatever
            // the recording state.
            joinStage(
                viewModel.stageArn,
                viewModel.localUserName,
                viewModel.userId,
                viewModel.userAvatar,
                viewModel.liveLatency,
                isSubscriberToPub,
            )
        }
    }

    /**
     * Requests a participant token for the stage and joins it once the token arrives.
     * */
    fun joinStage(
        stageArn: String?,
        userName: String,
        userId: String,
        userAvatar: String,
        liveLatency: String,
        isPublisher: Boolean,
    ) {
        // A null stage ARN does nothing. Each call observes a new LiveData from the token flow,
        // scoped to the view lifecycle.
        stageArn?.let { id ->
            viewModel
                .refreshToken(id, userName, userId, userAvatar, liveLatency, isPublisher)
                .asLiveData()
                .observe(viewLifecycleOwner) { response: ParticipantResponse? ->
                    if (viewModel.isDestroying) {
                        // While the fragment is being destroyed, the response is dropped and the
                        // flag is cleared 200 ms later, so a later response is handled normally.
                        lifecycleScope.launch {
                            delay(200)
                            viewModel.isDestroying = false
                        }
                    } else {
                        // A response without a token does nothing. If a stage exists and its
                        // stored id equals the token, that stage is joined directly; otherwise a
                        // stage is created with the token and joined from the creation callback.
                        response?.data?.participantToken?.token?.let { token ->
                            if (viewModel.stage != null &&
                                viewModel.stageId == token
                            ) {
                                viewModel.joinStage()
                            } else {
                                viewModel.createStage(token) { viewModel.joinStage() }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Tells the host activity to use the picture-in-picture size that matches whether the preview
     * is visible. Nothing happens if the host is not an IVSPlayerActivity.
     */
    fun syncPreviewState() {
        (activity as? IVSPlayerActivity)?.applyPipSize(binding.previewPlayer.visibility == View.VISIBLE)
    }

    fun enableAudioPublishing(force: Boolean) {
        // Returns early if the activity is finishing or destroyed, or if the user is a subscriber
        // and force is false.
        if (getActivity()?.isFinishing == true) return
        if (getActivity()?.isDestroyed == true) return
        if (viewModel.participantRole == ParticipantRole.SUBSCRIBER && !force) return
        val isAlreadyGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (isAlreadyGranted) {
            // This is for analytics, marked as false if the mic permission is already enabled
            AnalyticsConstants.isPermissionAlreadyEnabled = false
        }
        if (isAlreadyGranted.not()) {
            // On grant, the microphone is attached before the flags are set and the stage is
            // released. On denial, only a toast is shown and the flags stay unchanged.
            ensureAudioPermission { isGranted ->
                if (isGranted) {
                    viewModel.attachMicrophone()
                    viewModel.isMicEnabled = true
                    viewModel.isWhiteboardShared = true
                    viewModel.releaseStage()
                } else {
                    Toast
                        .makeText(
                            requireContext(),
                            getString(
                                R.string.please_give_the_audio_permission_to_connect_with_teacher,
                            ),
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        } else {
            // With permission already held, the flags are set and the stage is released without
            // attaching the microphone here.
            viewModel.isMicEnabled = true
            viewModel.isWhiteboardShared = true
            viewModel.releaseStage()
        }
    }

    /**
     * A broadcaster gets the non-preview picture-in-picture size and the orientation-based sizes.
     * Anyone else gets the size matching the preview's visibility and fixed small views: 60 by 40
     * user views with 8-unit margins and 30-unit toggles.
     */
    fun updateLayoutForMode(isBroadcaster: Boolean) {
        if (isBroadcaster) {
            (activity as? IVSPlayerActivity)?.applyPipSize(false)
        } else {
            syncPreviewState()
        }

        if (isBroadcaster) {
            val nativeOrientation =
                if (resources.configuration
                        .orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) {
                    true
                } else {
                    false
                }
            // Any later rotation calls updateViewSizes through onConfigurationChanged and replaces
            // the small non-broadcaster sizes set below.
            updateViewSizes(nativeOrientation)
        } else {
            (binding.userLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.height_60).toInt()
                height = resources.getDimension(R.dimen.height_40).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_8).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_8).toInt()
                binding.userLayout.layoutParams = this
            }
            (binding.userPreviewLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.height_60).toInt()
                height = resources.getDimension(R.dimen.height_40).toInt()
                marginEnd = resources.getDimension(R.dimen.margin_8).toInt()
                bottomMargin = resources.getDimension(R.dimen.margin_8).toInt()
                binding.userPreviewLayout.layoutParams = this
            }

            (binding.audioToggle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.width_30).toInt()
                height = resources.getDimension(R.dimen.height_30).toInt()
                binding.audioToggle.layoutParams = this
            }
            (binding.videoToggle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = resources.getDimension(R.dimen.width_30).toInt()
                height = resources.getDimension(R.dimen.height_30).toInt()
                binding.videoToggle.layoutParams = this
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // A joined publisher with the camera on stays on the stage; the activity is only told the
        // user is off (both flags false) and its participant is cleared.
        if (viewModel.isJoined() &&
            viewModel.isCameraEnabled &&
            viewModel.participantRole == ParticipantRole.PUBLISHER
        ) {
            (requireActivity() as IVSPlayerActivity).onStageUserChanged(
                viewModel.userId,
                false,
                false,
            )
            (requireActivity() as IVSPlayerActivity).updateStageParticipant(null)
        } else if (viewModel.isJoined() && !viewModel.isAutoPublish && !viewModel.isCameraEnabled) {
            // A joined user with auto-publish off and the camera off leaves the stage. The joined
            // state is checked again and leaving repeated if needed, then the stage is released
            // and the activity is notified with its third flag true. In every other state, onStop
            // does nothing here.
            viewModel.leaveStage()
            if (viewModel.isJoined()) {
                viewModel.leaveStage()
            }
            viewModel.releaseStage()
            (requireActivity() as IVSPlayerActivity).onStageUserChanged(
                viewModel.userId,
                false,
                true,
            )
            (requireActivity() as IVSPlayerActivity).updateStageParticipant(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement IVSPlayerComponentProvider or this cast throws. The
        // repository must be set here, before the lazy view model is first read.
        repository = (requireActivity().application as IVSPlayerComponentProvider)
            .getComponent()
            .repositoryProvider
            .get()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reached only when the activity handles configuration changes itself instead of being
        // recreated; it recomputes the sizes for the new orientation.
        val isLandscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateViewSizes(isLandscapeMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        binding = VideoCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set first so a token response that arrives during teardown is ignored by joinStage's
        // observer.
        viewModel.isDestroying = true

        // Clears the screen-share container's child views and requests a redraw.
        binding.screenSharePlayer.removeAllViews()
        binding.screenSharePlayer.invalidate()

        viewModel.leaveStage()

        binding.clearState()
        // If the first leave did not end the joined state, leave is called again before the stage
        // is released.
        if (viewModel.isJoined()) {
            viewModel.leaveStage()
        }
        viewModel.releaseStage()
    }

    /**
     * A function object used as a camera-permission callback, holding the fragment and its view
     * model.
     */
    class CameraPermissionCallback(
        private val fragment: StageFragment,
        private val viewModel: StageViewModel,
    ) : (Boolean) -> Unit {
        override fun invoke(isGranted: Boolean) {
            // On grant: the video-on event is logged through the application as an EventReporter,
            // the camera is attached, and the camera controls and preview are shown. Local video
            // is then unmuted.
            if (isGranted) {
                (fragment.requireActivity().application as EventReporter).logEvent(
                    "live_video_on",
                    AnalyticsConstants.classMetaData,
                    null,
                )
                viewModel.attachCamera()
                fragment.binding.switchCameraIcon.setVisible(true)
                fragment.binding.previewPlayer.setVisible(true)
                fragment.binding.userPreviewLayout.setVisible(true)
                // Must follow making the preview visible, because it reads the preview's
                // visibility to choose the picture-in-picture size.
                fragment.syncPreviewState()
                viewModel.unmuteLocalVideo()
            } else {
                // On denial, the video toggle is unchecked so it reflects the camera being off,
                // and a toast explains the camera permission is needed.
                fragment.binding.videoToggle.isChecked = false
                Toast
                    .makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_give_the_camera_permission_to_connect_with_teacher),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }
}
