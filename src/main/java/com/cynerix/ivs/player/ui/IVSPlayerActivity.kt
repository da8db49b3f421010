/*
 * Runs the live-class player screen: one view binding, a live and a recorded player holder kept in
 * a shared PlayerViewModel, and chat, handout (PDF) and stage fragments hosted around them.
 * onCreate registers LiveData observers and click listeners that carry player state, stream
 * metadata, polls and bookmarks into the views. The companion's static helpers take the activity
 * as an argument, and this class calls them too, for metadata updates and control-tab taps. Three
 * layout paths act on the same constraints and have to stay consistent: applyOrientationLayout for
 * rotation, openHandout and clean for moving the player into the mini frame and back, and
 * enterFullscreen and exitFullscreen for the guideline animations. binding is set in onCreate and
 * cleared in onDestroy, so late callbacks read it with ?. while most UI methods assume it is set.
 */
package com.cynerix.ivs.player.ui

import app.ui.adapter.BookmarksAdapter
import app.ui.adapter.SelectorAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ActivityInfo
import com.cynerix.ivs.common.IVSFreeLiveClassPackagesExplorer
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.lifecycle.Cleanable
import app.dispatch4.BufferProgressCollector
import app.dispatch4.BookmarksLoadedHandler
import app.chat.handlers.ChatFragment
import app.dispatch4.SeekRequestHandler
import app.dispatch4.LatencyReporter
import app.dispatch4.BooleanToggleHandler
import app.dispatch4.SeekBarProgressHandler
import app.dispatch4.PlayerViewBinder
import app.dispatch4.ChatCommandHandler
import app.dispatch4.ShareFreeLinkAction
import app.dispatch4.ResumePlaybackAction
import com.cynerix.ivs.chat.repository.models.ClassMetaData
import com.cynerix.ivs.common.TopSheetBehavior
import com.cynerix.ivs.content.ui.PDFViewFragment
import com.cynerix.ivs.db.IVSDatabase
import com.cynerix.ivs.worker.IvsPlayerLatencyWorker
import app.chat.ui.AnalyticsConstants
import app.chat.ui.DebouncedClickListener
import common.DevicePerformance
import app.chat.ui.EventReporter
import app.chat.ui.ChatMessageFormatter
import app.chat.ui.applyVideoSize
import app.chat.ui.launchInActivity
import app.chat.ui.SeekBarListener
import app.chat.ui.TrafficMonitor
import app.chat.ui.animateVisibility
import app.chat.ui.expand
import app.chat.ui.hideKeyboardFromFragment
import app.chat.ui.hideKeyboardFromActivity
import app.dispatch4.BufferingStateObserver
import app.dispatch4.PlayingStateListener
import app.chat.ui.formatDuration
import app.chat.ui.isDragging
import app.chat.ui.isExpanded
import app.chat.ui.isNetworkAvailable
import app.chat.ui.setVisible
import app.databinding.IvsPlayerScreenBinding
import app.ui2.CumulativeLeaderBoardDialogFragment
import app.ui2.SettingsFragment
import app.ui2.ReportDialogFragment
import androidx.fragment.app.DialogFragment
import app.chat.handlers.ClickHandler
import app.dispatch4.GuidelineAnimatorListener
import app.dispatch4.BookmarkSeekHandler
import app.dispatch4.KeyNotesVisibilityHandler
import handlers.OrientationEventListenerImpl
import ivs.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.model.ChatUserState
import player.LivePlayerHolder
import player.RecordedPlayerHolder
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import chat.repository.ChatRepository
import app.ivs.model.ParticipantRole
import app.ivs.stage.StageFragment
import app.chat.stream.PlayerViewModel
import work.WorkerConfig
import java.io.RandomAccessFile
import java.util.Locale

class IVSPlayerActivity : AppCompatActivity(), SelectorAdapter.SelectorItemListener, Cleanable {
    companion object {
        const val defaultZero = 0

        /**
         * Replaces the mini player frame's layout params with a new 150 by 100 dimension box
         * pinned to the root's start edge. It sits at the top when alignTop is true and at the
         * bottom otherwise, with a 20 margin on the start side and on the pinned edge. Because new
         * params replace the old ones, a large size set by applyPipSize goes back to the small
         * box. Nothing happens while binding is null.
         */
        @JvmStatic
        fun applyPipLayout(activity: IVSPlayerActivity, alignTop: Boolean) {
            if (activity.binding != null) {
                if (alignTop) {
                    val params = ConstraintLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.width_150)
                            .toInt(), activity.resources.getDimension(R.dimen.height_100).toInt()
                    )
                    params.startToStart = activity.binding!!.rootLayout.id
                    params.topToTop = activity.binding!!.rootLayout.id
                    params.setMargins(
                        activity.resources.getDimension(R.dimen.margin_20).toInt(),
                        activity.resources.getDimension(R.dimen.margin_20).toInt(),
                        0,
                        0
                    )
                    activity.binding!!.miniPlayerFrame.layoutParams = params
                } else {
                    val params = ConstraintLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.width_150).toInt(),
                        activity.resources.getDimension(R.dimen.height_100).toInt()
                    )
                    params.startToStart = activity.binding!!.rootLayout.id
                    params.bottomToBottom = activity.binding!!.rootLayout.id
                    params.setMargins(
                        activity.resources.getDimension(R.dimen.margin_20).toInt(),
                        0,
                        0,
                        activity.resources.getDimension(R.dimen.margin_20).toInt()
                    )
                    activity.binding!!.miniPlayerFrame.layoutParams = params
                }
            }
        }

        // Suspends until the celebration animation on top of the player has finished.
        @JvmStatic
        suspend fun awaitPlayerIdle(activity: IVSPlayerActivity): Boolean {
            // The loop also stops when binding is gone, so the call returns true both when the
            // animation finished and when the screen was destroyed; the result does not tell the
            // two apart.
            while (true) {
                val screenBinding = activity.binding ?: break
                if (!screenBinding.celebrationLayout.celebrationAnimation.isAnimating) {
                    break
                }
                delay(500)
            }
            return true
        }

        /**
         * Seeks the recorded player to the position that fractionToPosition derives from progress,
         * clears isSeeking, and leaves live mode if it was on, because the seek targets the
         * recorded player. With no recorded player the seek is skipped, but both flags still
         * change.
         */
        @JvmStatic
        fun seekToPosition(activity: IVSPlayerActivity, progress: Long) {
            val playerViewModel = activity.viewModel
            playerViewModel.vodPlayerView?.player?.seekTo(playerViewModel.fractionToPosition(progress))
            playerViewModel.isSeeking = false
            if (playerViewModel.isLive.value == true) {
                playerViewModel.setLive(false)
            }
        }

        /**
         * Refreshes the seek overlay for a seek-bar progress value. A progress of exactly 1000
         * takes the at-live path: the clock and back-to-live button hide, the status view anchors
         * to the live anchor, and handleStreamPaused switches to live. Any other value shows the
         * clock and back-to-live button while controls are visible, and anchors the status view to
         * the seek anchor.
         */
        @JvmStatic
        fun updatePlaybackUi(
            activity: IVSPlayerActivity,
            progress: Int
        ) {
            val screenBinding = activity.binding!!
            // Only an explicit false for DVR returns early; a null DVR value goes on. An open
            // handout also stops the update, since the player is then in the mini frame.
            if (activity.viewModel.isDvrLiveData.value == false || activity.viewModel.isHandoutOpen) return
            val position = progress.toLong()
            screenBinding.videoPlayerRoot.vodTime.animateVisibility(position != 1000L && activity.viewModel.isControlsVisibleLiveData.value == true)
            val isLandscape = activity.viewModel.isLandscape.value == true
            if (isLandscape) {
                val statusView = screenBinding.landscapeStatusView
                val params = statusView.layoutParams as? ConstraintLayout.LayoutParams
                // The status view's end edge moves between the seek anchor and the live anchor, so
                // it sits to the left of whichever control is showing, in each orientation's own
                // layout.
                params?.endToStart = if (position != 1000L) screenBinding.landscapeSeekAnchor.id else screenBinding.landscapeLiveAnchor.id
                statusView.layoutParams = params
            } else {
                val statusView = screenBinding.portraitStatusView
                val params = statusView.layoutParams as? ConstraintLayout.LayoutParams
                params?.endToStart = if (position != 1000L) screenBinding.portraitSeekAnchor.id else screenBinding.portraitLiveAnchor.id
                statusView.layoutParams = params
            }
            val videoPlayerRoot = screenBinding.videoPlayerRoot
            videoPlayerRoot.backToLive.animateVisibility(position != 1000L && activity.viewModel.isControlsVisibleLiveData.value == true)
            // The seek bar and its gradient follow control visibility alone, whatever the playback
            // position.
            videoPlayerRoot.streamSeek.animateVisibility(activity.viewModel.isControlsVisibleLiveData.value == true)
            videoPlayerRoot.seekGradient.animateVisibility(activity.viewModel.isControlsVisibleLiveData.value == true)

            if (position == 1000L) {
                activity.handleStreamPaused()
            }
            // For recorded playback the clock shows elapsed time as duration minus remaining,
            // where remaining is duration minus the position for this progress. E.g. a duration of
            // 600000 ms and a derived position of 450000 give remaining 150000 and a clock of
            // formatDuration(450000). With no recorded player both values are 0, so the clock
            // shows zero.
            if (!activity.isLiveStream) {
                val duration = activity.viewModel.vodPlayerView?.player?.duration ?: 0L
                var remaining = 0L
                val playerViewModel = activity.viewModel
                val recordedPlayer = playerViewModel.vodPlayerView?.player
                if (recordedPlayer != null) {
                    remaining = recordedPlayer.duration - playerViewModel.fractionToPosition(position)
                }
                videoPlayerRoot.vodTime.text = activity.getString(
                    R.string.clock_template,
                    formatDuration(duration - remaining)
                )
            }
        }

        /**
         * Applies server class metadata. It sets DVR availability, then writes four values into
         * streamingMetaData one after another: audio, video, screen share and bookmark. Each is a
         * LiveData setValue, so active observers get every value in turn, and the bookmark state
         * is the one left stored. A null metaData changes nothing.
         */
        @JvmStatic
        fun applyClassMetaData(
            activity: IVSPlayerActivity,
            metaData: ClassMetaData?
        ) {
            metaData ?: return
            val restarted = metaData.isRestarted
            // DVR is on only when the restarted flag is absent or fails isDragging, the
            // "is_dvr_enabled" switch is on, and the recorded player reports a positive duration; with no
            // recorded player the duration counts as 0 and DVR is off.
            activity.viewModel.isDvrLiveData.value =
                (restarted == null || !restarted.isDragging()) && AnalyticsConstants.isDvrEnabled &&
                        (activity.viewModel.vodPlayerView?.player?.duration ?: 0L) > 0L
            // Audio counts as on only when its flag is present and passes isDragging; an absent
            // flag means off. Screen share and bookmark below follow the same rule.
            val audioEnable = metaData.isAudioEnable
            activity.viewModel.streamingMetaData.value =
                if (audioEnable != null && audioEnable.isDragging()) "audioOn" else "audioOff"
            // Video has the opposite default: an absent flag counts as on, and only a present flag
            // that fails isDragging turns it off.
            val videoEnable = metaData.isVideoEnable
            activity.viewModel.streamingMetaData.value =
                if (videoEnable != null && !videoEnable.isDragging()) "videoOff" else "videoOn"
            val screenShareEnabled = metaData.isScreenShareEnabled
            activity.viewModel.streamingMetaData.value =
                if (screenShareEnabled != null && screenShareEnabled.isDragging()) "screenSharedOn" else "screenSharedOff"
            val bookmarkRunning = metaData.isBookmarkRunning
            activity.viewModel.streamingMetaData.value =
                if (bookmarkRunning != null && bookmarkRunning.isDragging()) "bookmarkStart" else "bookmarkStop"
        }

        /**
         * Handles a tap on one of the five control buttons. Tapping the button that is already
         * selected does nothing. Otherwise every button goes back to the unselected tint with its
         * indicators hidden, and then the tapped one is highlighted, stored in selectedControlId,
         * and its panel is shown. Doubts open chat tab 5, chat opens tab 0, handouts tab 3, hand
         * raise tab 4, and quality switches the controllers flipper to child 1.
         */
        @JvmStatic
        fun onControlTabClicked(activity: IVSPlayerActivity, view: View) {
            val selectedId = activity.viewModel.selectedControlId
            if (selectedId == null || selectedId != view.id) {
                // A hand raise is refused with a toast for a user who is not on stage while the
                // class has not started or the stream is unavailable. The current selection and
                // tints then stay as they were.
                if (!activity.viewModel.isOnStage && (!activity.classStarted || activity.viewModel.isStreamUnavailable) && view == activity.binding!!.playerControls.handRaiseBtn) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.class_has_not_started_yet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                val controls = activity.binding!!.playerControls
                // In portrait, picking any tab other than handouts while a handout is open closes
                // it first through clean, which brings the full-size player back before the new
                // tab shows.
                if (activity.viewModel.isLandscape.value == false && view != controls.handoutsBtn && activity.viewModel.isHandoutOpen) {
                    activity.clean()
                    activity.binding!!.controllersViewFlipper.setVisible(true)
                    activity.binding!!.topGuideline.setGuidelinePercent(0.3f)
                }
                controls.chatBtn.backgroundTintList = activity.getRoundBackgroundTint(false)
                controls.chatBtn.imageTintList = activity.getIconTint(false)
                controls.qualityBtn.backgroundTintList = activity.getRoundBackgroundTint(false)
                controls.qualityBtn.imageTintList = activity.getIconTint(false)
                controls.handoutsBtn.backgroundTintList = activity.getRoundBackgroundTint(false)
                controls.handoutsBtn.imageTintList = activity.getIconTint(false)
                controls.handRaiseBtn.backgroundTintList = activity.getRoundBackgroundTint(false)
                controls.handRaiseBtn.imageTintList = activity.getIconTint(false)
                controls.doubtsBtn.backgroundTintList = activity.getRoundBackgroundTint(false)
                controls.doubtsBtn.imageTintList = activity.getIconTint(false)
                // While the user is on stage the quality indicators become GONE rather than
                // INVISIBLE, matching the hidden quality button from onStageUserChanged, so they
                // take no space in the bar.
                controls.qualityBtnIndicator.visibility = if (activity.viewModel.isOnStage) View.GONE else View.INVISIBLE
                controls.qualityBtnIndicatorLandscape.visibility = if (activity.viewModel.isOnStage) View.GONE else View.INVISIBLE
                controls.chatBtnIndicator.visibility = View.INVISIBLE
                controls.chatBtnIndicatorLandscape.visibility = View.INVISIBLE
                controls.doubtsBtnIndicator.visibility = View.INVISIBLE
                controls.doubtsBtnIndicatorLandscape.visibility = View.INVISIBLE
                // Hand-raise indicators that are already GONE stay GONE, and any other state
                // becomes INVISIBLE, so a hidden hand-raise control is not made to reserve space
                // again.
                controls.handRaiseBtnIndicator.visibility = if (controls.handRaiseBtnIndicator.visibility == View.GONE) View.GONE else View.INVISIBLE
                controls.handRaiseBtnIndicatorLandscape.visibility = if (controls.handRaiseBtnIndicatorLandscape.visibility != View.GONE) View.INVISIBLE else View.GONE
                // Handout indicators are reset only while the handouts section button is visible;
                // otherwise they are left as they are.
                if (controls.handoutsSectionBtn.visibility == View.VISIBLE) {
                    controls.handoutsBtnIndicator.visibility = View.INVISIBLE
                }
                if (controls.handoutsSectionBtn.visibility == View.VISIBLE) {
                    controls.handoutsBtnIndicatorLandscape.visibility = View.INVISIBLE
                }

                activity.viewModel.isChatSelected = view == controls.chatBtn

                // Key notes show only for the chat tab, in portrait, when key moments exist and
                // DVR is on; every other tab hides them.
                activity.binding!!.keyMomentsLayout.keyNotesRoot.setVisible(
                    view == controls.chatBtn && activity.viewModel.hasKeyMoments.value == true && activity.viewModel.isLandscape.value == false && activity.viewModel.isDvrLiveData.value == true
                )

                if (view == controls.doubtsBtn) {
                    activity.viewModel.selectedControlId = controls.doubtsBtn.id
                    controls.doubtsBtnIndicator.visibility = View.VISIBLE
                    controls.doubtsBtnIndicatorLandscape.visibility = View.VISIBLE
                    controls.doubtsBtn.backgroundTintList = activity.getRoundBackgroundTint(true)
                    controls.doubtsBtn.imageTintList = activity.getIconTint(true)
                    (activity.application as EventReporter).logEvent(
                        "live_class_doubt_clicked",
                        AnalyticsConstants.classMetaData,
                        null
                    )
                    activity.showChatTab(5)
                } else if (view == controls.qualityBtn) {
                    activity.viewModel.selectedControlId = controls.qualityBtn.id
                    controls.qualityBtnIndicator.visibility = View.VISIBLE
                    controls.qualityBtnIndicatorLandscape.visibility = View.VISIBLE
                    controls.qualityBtn.backgroundTintList = activity.getRoundBackgroundTint(true)
                    controls.qualityBtn.imageTintList = activity.getIconTint(true)
                    activity.binding!!.controllersViewFlipper.displayedChild = 1
                } else if (view == controls.chatBtn) {
                    activity.viewModel.selectedControlId = controls.chatBtn.id
                    controls.chatBtnIndicator.visibility = View.VISIBLE
                    controls.chatBtnIndicatorLandscape.visibility = View.VISIBLE
                    controls.chatBtn.backgroundTintList = activity.getRoundBackgroundTint(true)
                    controls.chatBtn.imageTintList = activity.getIconTint(true)
                    activity.showChatTab(0)
                } else if (view == controls.handoutsBtn) {
                    activity.viewModel.selectedControlId = controls.handoutsBtn.id
                    // Opening handouts clears both the new-handout badge and its flag, so onCreate
                    // also shows the badge hidden when the screen is created again.
                    controls.handoutsIndicator.setVisible(false)
                    activity.viewModel.hasNewHandouts = false
                    controls.handoutsBtnIndicator.visibility = View.VISIBLE
                    controls.handoutsBtnIndicatorLandscape.visibility = View.VISIBLE
                    controls.handoutsBtn.backgroundTintList = activity.getRoundBackgroundTint(true)
                    controls.handoutsBtn.imageTintList = activity.getIconTint(true)
                    activity.showChatTab(3)
                } else if (view == controls.handRaiseBtn) {
                    activity.viewModel.selectedControlId = controls.handRaiseBtn.id
                    controls.handRaiseBtnIndicator.visibility = View.VISIBLE
                    controls.handRaiseBtnIndicatorLandscape.visibility = View.VISIBLE
                    controls.handRaiseBtn.backgroundTintList = activity.getRoundBackgroundTint(true)
                    controls.handRaiseBtn.imageTintList = activity.getIconTint(true)
                    val eventSender = activity.application as? EventReporter
                    eventSender?.logEvent(
                        "hand_raise_icon_click",
                        AnalyticsConstants.classMetaData,
                        null
                    )
                    activity.showChatTab(4)
                }
            }
        }
    }

    /**
     * Read by updatePlaybackUi: the recorded-playback clock is updated only when this is false. It
     * starts true.
     */
    var isLiveStream = true
    /**
     * Read by onControlTabClicked, which refuses a hand raise before the class has started. It
     * starts false.
     */
    var classStarted = false
    lateinit var ivsRepository: ChatRepository
    /**
     * Set in onCreate and cleared at the end of onDestroy. Callbacks that can run after that read
     * it with ?.; the other methods use !! and assume the screen exists.
     */
    var binding: IvsPlayerScreenBinding? = null
    /**
     * Becomes true after the first onBackPressed, or just before it when the menu button is
     * tapped. It chooses the label of the exit event, and if it is still false in onDestroy,
     * onDestroy logs an app-exit event instead.
     */
    var backPressed = false
    var isDialogShowing = false
    /**
     * Gates showCumulativeLeaderboard; while it is false the user goes straight to the rating
     * flow.
     */
    var isLeaderboardEnabled = false
    var controlsTimer: CountDownTimer? = null
    var pendingDialog: DialogFragment? = null
    /**
     * Filled from the application's component in onCreate.
     */
    var database: IVSDatabase? = null
    lateinit var keyMomentsSheetBehavior: TopSheetBehavior<ConstraintLayout>
    /**
     * Lets fetchClassMetaData have only one refresh pending at a time; the flag clears when that
     * refresh returns a result.
     */
    var isFetchingClassMeta = false
    var orientationListener: OrientationEventListenerImpl? = null
    /**
     * Quality selector adapter, created on first use with this activity as its item listener, so
     * taps arrive in onItemClick.
     */
    val qualitySelectorLazy = lazy {
        SelectorAdapter(this)
    }
    val keyMomentsAdapterLazy = lazy {
        BookmarksAdapter()
    }
    /**
     * Main-thread handler that owns the controls auto-hide: scheduleControlsHide restarts it and
     * onDestroy removes it.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideControlsRunnable = Runnable { setControlsVisible(false) }
    // Posted 6 s after a quality fallback: turns on auto quality if the stream still has none.
    val backClickListener = Runnable { lifecycleScope.launch { AutoQualityAction(this@IVSPlayerActivity)() } }
    // Posted 10 s into buffering: moves a lagging live stream back to the live edge.
    val playerStateListener = Runnable { lifecycleScope.launch { RebufferToLiveCheck(this@IVSPlayerActivity)() } }
    val viewModelLazy = lazy(ViewModelLazyInit(this, ViewModelInitializer(this)))
    val viewModel: PlayerViewModel get() = viewModelLazy.value
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Any result, granted or not, only clears the permission-flow flag.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            AnalyticsConstants.isPermissionFlowOnGoing = false
        }
    /**
     * Detects the soft keyboard on every global layout by comparing the visible window frame with
     * the root view height; a gap of more than 15 percent counts as the keyboard. E.g. a 2000 px
     * root with a 1200 px visible frame gives 800 > 300, so the keyboard is up. It acts only on a
     * change of state and only in portrait, where the controllers flipper stretches to the bottom
     * while typing and is restored afterwards.
     */
    val keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        var isKeyboardVisible = false
        override fun onGlobalLayout() {
            val root = binding?.root
            root?.getWindowVisibleDisplayFrame(rect)
            val rootHeight = root?.rootView?.height
            val heightDiff = rootHeight?.minus(rect.height())
            val keyboardVisible = (heightDiff ?: 0) > (rootHeight ?: 0) * 0.15

            // Only changes of state go further, so ordinary layout passes do not keep rewriting
            // the layout params and the guideline.
            if (keyboardVisible == isKeyboardVisible) return
            isKeyboardVisible = keyboardVisible
            if (binding != null) {
                if (keyboardVisible && viewModel.isLandscape.value == false) {
                    val params = binding!!.controllersViewFlipper.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        // With the keyboard up the flipper is pinned to the parent bottom with no
                        // margin, and the guideline moves up to 0.21 to give it more height.
                        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        it.bottomMargin = resources.getDimension(R.dimen.margin_0).toInt()
                        binding!!.topGuideline.setGuidelinePercent(0.21f)
                        binding!!.controllersViewFlipper.layoutParams = it
                    }
                } else if (viewModel.isLandscape.value == false) {
                    val params = binding!!.controllersViewFlipper.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        // Puts back the flipper's bottom anchor used by updateControllersLayout in
                        // portrait: the controls root in preview mode, otherwise freeRenleRelBar,
                        // with a 50 margin, and the guideline returns to 0.3.
                        it.bottomToBottom =
                            (if (AnalyticsConstants.isPreview) binding!!.playerControls.controlsRoot else binding!!.freeRenleRelBar).id
                        it.bottomMargin = resources.getDimension(R.dimen.margin_50).toInt()
                        binding!!.topGuideline.setGuidelinePercent(0.3f)
                        binding!!.controllersViewFlipper.layoutParams = it
                    }
                }
            }
        }
    }

    /**
     * Closes an open handout and moves the player card and the stage container out of the mini
     * frame back to full size. On a phone in portrait (smallest width under 600 and not landscape)
     * both fill the width above the top guideline; otherwise both fill the height to the left of
     * the chat panel. The change animates with a 200 ms ChangeBounds, both players then resize
     * their video, and an active stage animates back too.
     */
    override fun clean() {
        viewModel.isHandoutOpen = false
        binding!!.controllersViewFlipper.setVisible(true)
        binding!!.topGuideline.setGuidelinePercent(0.3f)
        val constraintSet = ConstraintSet()
        val videoPlayerRoot = binding!!.videoPlayerRoot
        // Cloning the root first keeps every other constraint; only the connections set below
        // change.
        constraintSet.clone(binding!!.rootLayout)
        if (resources.configuration.smallestScreenWidthDp < 600 && viewModel.isLandscape.value != true) {
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.BOTTOM,
                binding!!.topGuideline.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.BOTTOM,
                binding!!.topGuideline.id,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.END,
                binding!!.chatPanel.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                videoPlayerRoot.playerCard.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.END,
                binding!!.chatPanel.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding!!.ivsStagesFragmentContainer.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
        // Resizing the video in onTransitionEnd uses the card's final bounds, not the ones it has
        // when the animation starts.
        val mTransition = ChangeBounds()
        mTransition.setInterpolator(AnticipateOvershootInterpolator(1.0f))
        mTransition.duration = 200.toLong()
        mTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        // beginDelayedTransition has to run before applyTo, so the constraint change is recorded
        // and animated instead of jumping.
        TransitionManager.beginDelayedTransition(binding!!.rootLayout, mTransition)
        constraintSet.applyTo(binding!!.rootLayout)
        // The full-size card gets square corners; openHandout sets a radius of 26 for the mini
        // card.
        binding!!.videoPlayerRoot.playerCard.radius = 0f
        if (viewModel.isOnStage) {
            (supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment)?.animateLayout(
                true
            )
        }
    }

    /**
     * Lays out the controllers flipper. In landscape or on a tablet it spans the height from the
     * parent start to the controls column. On a phone in portrait it spans the width from below
     * the top bar down to the controls root (preview mode) or to freeRenleRelBar, with a 50
     * margin.
     */
    fun updateControllersLayout(isLandscape: Boolean) {
        val screenBinding = binding!!
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isLandscape || isTablet) {
            val params = screenBinding.controllersViewFlipper.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                it.width = resources.getDimension(R.dimen.width_0).toInt()
                it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToStart = screenBinding.playerControls.controlsRoot.id
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomMargin = resources.getDimension(R.dimen.margin_0).toInt()
                screenBinding.controllersViewFlipper.layoutParams = it
            }
        } else {
            val params = screenBinding.controllersViewFlipper.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = resources.getDimension(R.dimen.height_0).toInt()
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // topToTop is unset so the parent-top constraint from the landscape branch cannot
                // conflict with topToBottom.
                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                it.topToBottom = screenBinding.topBar.id
                it.bottomToBottom =
                    (if (AnalyticsConstants.isPreview) screenBinding.playerControls.controlsRoot else screenBinding.freeRenleRelBar).id
                it.bottomMargin = resources.getDimension(R.dimen.margin_50).toInt()
                screenBinding.controllersViewFlipper.layoutParams = it
            }
        }
    }

    /**
     * Puts the stage and stream indicators back to defaults. It clears the stage participant,
     * restores the live indicator's full alpha that handleStreamPaused dims, and sends audio on,
     * video on and bookmark stop through streamingMetaData, each delivered to observers in turn.
     */
    fun resetPlaybackState() {
        updateStageParticipant(null)
        binding!!.videoPlayerRoot.liveIndicator.alpha = 1f
        viewModel.streamingMetaData.value = "audioOn"
        viewModel.streamingMetaData.value = "videoOn"
        viewModel.streamingMetaData.value = "bookmarkStop"
    }

    /**
     * Leaves fullscreen by animating from 1 to 0.68 over 200 ms, with each frame passed to
     * GuidelineAnimatorListener, the reverse of enterFullscreen. Chat comes back as the animation
     * starts and the overlay buttons move to a 16 end margin. At the end the start and end
     * guidelines go to 0 and 0.68, and both players resize their video.
     */
    fun exitFullscreen() {
        viewModel.isFullscreen = false
        (application as EventReporter).logEvent("exit_fullscreen", AnalyticsConstants.classMetaData, null)
        val animator = ValueAnimator.ofFloat(1f, 0.68f)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(GuidelineAnimatorListener(this))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = binding!!.videoFrame.id
                params.setMargins(
                    0,
                    0,
                    resources.getDimension(R.dimen.margin_16).toInt(),
                    0
                )
                // With key moments the new params go to the key notes button. Without them they go
                // to the share button when it is visible, else to the more-classes button, placed
                // to the left of the key notes button.
                if (viewModel.hasKeyMoments.value == true) {
                    params.endToEnd = binding!!.videoFrame.id
                    binding!!.keyNotesButton.layoutParams = params
                } else {
                    params.endToStart = binding!!.keyNotesButton.id
                    (if (binding!!.flcShareBtn.visibility == View.VISIBLE) binding!!.flcShareBtn else binding!!.moreClassesButton).layoutParams =
                        params
                }
                viewModel.setChatVisible(true)
                (supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as? PDFViewFragment)?.updateButtonLayout(
                    false
                )
                (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.scrollToBottom(
                    false
                )
            }

            // binding may already be null when the animation ends, so it is read with ?. here.
            override fun onAnimationEnd(animation: Animator) {
                binding?.apply {
                    startGuideline.setGuidelinePercent(0f)
                    endGuideline.setGuidelinePercent(0.68f)
                    viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                    viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Shows the extended-poll message with the given time in both orientations and extends the
     * view model's poll timer by the same string. The landscape text is nullable in the binding,
     * so it is set only where the layout has that view.
     */
    fun extendPollTime(extendedTime: String) {
        binding!!.pollExtendedText.text =
            resources.getString(R.string.your_teacher_has_extended_the_poll_time, extendedTime)
        binding!!.pollExtendedTextLandscape?.text = resources.getString(
            R.string.your_teacher_has_extended_the_poll_time,
            extendedTime
        )
        viewModel.extendPollTimer(extendedTime)
    }

    /**
     * Asks for the current poll state only while DVR is on and the user did not come from the
     * doubt room. The empty observer keeps the returned LiveData active for this lifecycle; its
     * value is not used here.
     */
    fun observePollState() {
        if (viewModel.isDvrLiveData.value == true && !viewModel.isFromDoubtRoom) {
            viewModel.fetchPollState().observe(this) { }
        }
    }

    /**
     * Selected and unselected colours that onControlTabClicked applies to each control button's
     * background; getIconTint below does the same for the icon.
     */
    fun getRoundBackgroundTint(selected: Boolean): ColorStateList {
        return if (selected) {
            ColorStateList.valueOf(resources.getColor(R.color.round_background_selected_ivs))
        } else {
            ColorStateList.valueOf(resources.getColor(R.color.round_background))
        }
    }

    fun getIconTint(selected: Boolean): ColorStateList {
        return if (selected) {
            ColorStateList.valueOf(resources.getColor(R.color.colorPrimary_ivs))
        } else {
            ColorStateList.valueOf(resources.getColor(R.color.icon_color_))
        }
    }

    fun getQualitySelectorAdapter(): SelectorAdapter {
        return qualitySelectorLazy.value
    }

    /**
     * Every streaming response observed during this lifecycle applies its class metadata again; a
     * null response or null metadata changes nothing.
     */
    fun observeStreamingResponse() {
        viewModel.fetchStreamingResponse().observe(this) { streamingResponse ->
            applyClassMetaData(this, streamingResponse?.classMetaData)
        }
    }

    /**
     * Switches from recorded to live playback and does nothing when already live. The switch also
     * refreshes poll state and class metadata and dims the live indicator to half alpha, which
     * resetPlaybackState restores.
     */
    fun handleStreamPaused() {
        if (viewModel.isLive.value == false) {
            viewModel.setLive(true)
            observePollState()
            fetchClassMetaData()
            binding!!.videoPlayerRoot.liveIndicator.alpha = 0.5f
        }
    }

    /**
     * Reacts to a stage membership change for userId. In communication audio mode it first routes
     * to the speaker unless a wired headset is plugged in. For a local user on stage, a relevant
     * change (another user added, or this user removed) either rejoins the stage in real-time mode
     * or leaves it and returns to the class stream. When the added user is this user, a new
     * StageFragment is created and the stream pauses.
     */
    fun onStageUserChanged(
        userId: String,
        isAdded: Boolean,
        shouldLowerHand: Boolean
    ) {
        (applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            if (mode == AudioManager.MODE_IN_COMMUNICATION) {
                isSpeakerphoneOn = !isWiredHeadsetOn
            }
        }

        // Real-time mode: the current StageFragment rejoins with its own stored stageArn, name,
        // id, avatar and latency. The user leaves the raise-hand list only when the container
        // still holds the fragment this activity created, matched by stageFragmentHash.
        if (viewModel.isRealTimeEnabled && viewModel.isOnStage && Build.VERSION.SDK_INT >= AnalyticsConstants.minStagesAndroidVersion && ((isAdded && viewModel.userId != userId) || (!isAdded && viewModel.userId == userId))) {
            val fragment = supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer)
            (fragment as? StageFragment)?.let { it.joinStage(it.viewModel.stageArn, it.viewModel.localUserName, it.viewModel.userId, it.viewModel.userAvatar, it.viewModel.liveLatency, false) }
            if ((fragment?.hashCode() ?: 0) == viewModel.stageFragmentHash) {
                (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.removeFromRaiseHand(
                    userId
                )
            }
        }
        // Non-real-time mode: this user leaves the stage and goes back to watching the class
        // stream.
        if (!viewModel.isRealTimeEnabled && viewModel.isOnStage && Build.VERSION.SDK_INT >= AnalyticsConstants.minStagesAndroidVersion && ((isAdded && viewModel.userId != userId) || (!isAdded && viewModel.userId == userId))) {
            val fragment = supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer)
            // Returns when there is no StageFragment or it is detached, so below stageFragment is
            // never null.
            if ((fragment as? StageFragment)?.activity == null) return
            val stageFragment = fragment as? StageFragment
            if (stageFragment != null) {
                stageFragment.viewModel.isLeaving.value = true
                // The on-stage duration is set only for the on_stage_end event and cleared right
                // after; the event is logged only when a token time was recorded.
                AnalyticsConstants.classMetaData.moEngageMetaData.onStageDuration =
                    System.currentTimeMillis() - stageFragment.lastTokenTime
                if (stageFragment.lastTokenTime > 0L) {
                    (stageFragment.requireActivity().application as EventReporter).logEvent(
                        "on_stage_end",
                        AnalyticsConstants.classMetaData,
                        null
                    )
                }
                AnalyticsConstants.classMetaData.moEngageMetaData.onStageDuration = null
                // Flipper child 0 with the disconnecting animation shows the leaving message while
                // the stage is being released.
                stageFragment.binding.flipper.displayedChild = 0
                stageFragment.binding.loadingAnimation.setAnimation("stages-disconnecting.json")
                stageFragment.binding.titleView.setVisible(false)
                stageFragment.binding.descText.text = stageFragment.getString(R.string.moving_back_to_class)
                // After leaveStage, the stage view model is checked again and left once more if it
                // still reports joined, then releaseStage frees it.
                stageFragment.viewModel.leaveStage()
                stageFragment.binding.executePendingBindings()
                val stageViewModel = stageFragment.viewModel
                if (stageViewModel.isJoined()) {
                    stageViewModel.leaveStage()
                }
                stageViewModel.releaseStage()
            }
            // Brings the quality button back: the bar weights return from 5 to 6 when the handouts
            // section button shows and from 4 to 5 when it does not, the reverse of the on-stage
            // branch below.
            binding!!.playerControls.run {
                controlsBar.weightSum = if (handoutsSectionBtn.visibility == View.VISIBLE) 6f else 5f
                controlsRow.weightSum = if (handoutsSectionBtn.visibility == View.VISIBLE) 6f else 5f
                controlsRowLandscape.weightSum = if (handoutsSectionBtn.visibility != View.VISIBLE) 5f else 6f
                qualitySettingBtn.setVisible(true)
                qualityBtnIndicator.visibility = View.INVISIBLE
                qualityBtnIndicatorLandscape.visibility = View.INVISIBLE
            }
            // Only when the container still holds the fragment this activity created is the hand
            // lowered (if requested), the user taken off the raise list, and isOnStage cleared.
            if (fragment.hashCode() == viewModel.stageFragmentHash) {
                val chatFragment =
                    supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment
                if (shouldLowerHand) chatFragment?.lowerHand(true)
                chatFragment?.removeFromRaiseHand(userId)
                viewModel.isOnStage = false
            }
            // Playback resumes unless the user had paused it: live resumes with rebuffer-to-live
            // turned on, recorded resumes where it stopped.
            if (!viewModel.isUserPaused) {
                if (viewModel.isLive.value == true) {
                    viewModel.livePlayerView?.player?.play()
                    viewModel.livePlayerView?.player?.setRebufferToLive(true)
                } else {
                    viewModel.vodPlayerView?.player?.play()
                }
            }
            // The container hides only after 3 s, so the disconnecting message set above stays
            // visible meanwhile.
            lifecycleScope.launch {
                delay(3000)
                binding!!.ivsStagesFragmentContainer.setVisible(false)
            }
        }
        // The local user has been accepted onto the stage.
        if (userId == viewModel.userId && isAdded && Build.VERSION.SDK_INT >= AnalyticsConstants.minStagesAndroidVersion) {
            (application as EventReporter).logEvent(
                "on_stage_accept",
                AnalyticsConstants.classMetaData,
                null
            )
            // One slot fewer in the bar: the quality button hides, so the weights drop to 5 with
            // the handouts section button and to 4 without it.
            binding!!.playerControls.apply {
                controlsBar.weightSum = if (handoutsSectionBtn.visibility == View.VISIBLE) 5f else 4f
                controlsRow.weightSum = if (handoutsSectionBtn.visibility == View.VISIBLE) 5f else 4f
                controlsRowLandscape.weightSum = if (handoutsSectionBtn.visibility != View.VISIBLE) 4f else 5f
                qualitySettingBtn.setVisible(false)
                qualityBtnIndicator.visibility = View.GONE
                qualityBtnIndicatorLandscape.visibility = View.GONE
            }
            // In real-time mode this branch leaves isOnStage as it is.
            if (!viewModel.isRealTimeEnabled) {
                viewModel.isOnStage = true
            }
            val livePlayer = viewModel.livePlayerView?.player
            // Latency for the stage in whole seconds, e.g. 4500 ms gives "4". With no live player,
            // a latency of 0, a null latency or recorded playback (isLive false), the lowercased
            // placeholder text is sent instead.
            val latency = if (livePlayer == null || livePlayer.liveLatency != 0L) {
                val currentLatency = viewModel.livePlayerView?.player?.liveLatency
                if (currentLatency != null && viewModel.isLive.value != false) {
                    ((viewModel.livePlayerView?.player?.liveLatency ?: 0L) / 1000).toString()
                } else {
                    "Untitled".lowercase(Locale.ROOT)
                }
            } else {
                "Untitled".lowercase(Locale.ROOT)
            }
            // The new fragment's hash is stored before the commit, so later callbacks can tell it
            // apart from an older fragment in the same container.
            lifecycleScope.launch {
                val newFragment = StageFragment()
                viewModel.stageFragmentHash = newFragment.hashCode()
                val containerId = R.id.ivsStagesFragmentContainer
                // An older StageFragment in the container is replaced rather than having a second
                // one added on top.
                if (supportFragmentManager.findFragmentById(containerId) as? StageFragment != null) {
                    supportFragmentManager.beginTransaction()
                        .replace(containerId, newFragment, null)
                        .commitNow()
                } else {
                    // Committed now, so the container holds it when startStage looks it up below.
                    supportFragmentManager.beginTransaction()
                        .add(containerId, newFragment, null)
                        .commitNow()
                }
                lifecycleScope.launch {
                    binding?.ivsStagesFragmentContainer?.setVisible(true)
                    (supportFragmentManager.findFragmentById(containerId) as? StageFragment)?.startStage(latency)
                }
            }
            // Both players pause and the live countdown stops while the user is on stage; leaving
            // the stage resumes playback.
            viewModel.livePlayerView?.player?.pause()
            viewModel.vodPlayerView?.player?.pause()
            viewModel.liveCountdownTimer.cancel()
        }
    }

    /**
     * Takes the user off the stage after a role change. The stage is marked removed, released and
     * shows its error page (flipper child 3 with the video-off view). The shared player listener
     * is detached from the live player, and the player shows its error view instead of the loading
     * view.
     */
    fun changeRole() {
        (supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment)?.let {
            it.viewModel.isRemoved = true
            it.viewModel.releaseStage()
            it.showStageError(true)
            it.binding.videoOffBinding.root.visibility = View.VISIBLE
            it.binding.flipper.displayedChild = 3
        }
        viewModel.livePlayerView?.let { livePlayer ->
            viewModel.playerListener?.let {
                livePlayer.playerView.player.removeListener(it)
            }
        }
        binding!!.videoPlayerRoot.errorView.errorViewRoot.setVisible(true)
        binding!!.videoPlayerRoot.loadingView.loadingViewRoot.visibility = View.GONE
    }

    /**
     * Moves the player into the mini frame and shows a handout. The player card and stage
     * container are pinned on all four sides to miniPlayerFrame, with a 200 ms ChangeBounds and
     * rounded corners. In portrait the controllers flipper hides and the top guideline moves to
     * 0.84. logClick logs a handout click, with the title set only for that event.
     */
    fun openHandout(
        url: String,
        name: String?,
        loadDocument: Boolean,
        logClick: Boolean
    ) {
        // Opened offline, nothing changes but the message; a rotation (loadDocument false) still
        // re-lays the open handout, which needs no network.
        if (loadDocument && !this.isNetworkAvailable()) {
            Toast.makeText(this, R.string.internet_is_not_connected_ivs, Toast.LENGTH_SHORT)
                .show()
            return
        }
        setControlsVisible(false)
        if (viewModel.isOnStage) {
            (supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment)?.animateLayout(
                false
            )
        }
        if (logClick) {
            AnalyticsConstants.classMetaData.moEngageMetaData.handoutTitle =
                name
            (application as? EventReporter)?.logEvent(
                "handout_clicked",
                AnalyticsConstants.classMetaData,
                null
            )
            AnalyticsConstants.classMetaData.moEngageMetaData.handoutTitle =
                null
        }
        // URL and name are kept so onConfigurationChanged can lay out the same handout again after
        // a rotation.
        viewModel.handoutUrl = url
        viewModel.handoutName = name
        if (viewModel.isLandscape.value == true) {
            binding!!.controllersViewFlipper.setVisible(true)
        } else {
            binding!!.controllersViewFlipper.setVisible(false)
            binding!!.topGuideline.setGuidelinePercent(0.84f)
        }
        // isHandoutOpen gates setControlsVisible, updatePlaybackUi and the player constraints in
        // applyOrientationLayout, and makes the back key close the handout first.
        viewModel.isHandoutOpen = true
        val constraintSet = ConstraintSet()
        val videoPlayerRoot = binding!!.videoPlayerRoot
        constraintSet.clone(binding!!.rootLayout)
        constraintSet.connect(
            videoPlayerRoot.playerCard.id,
            ConstraintSet.END,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            videoPlayerRoot.playerCard.id,
            ConstraintSet.START,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            videoPlayerRoot.playerCard.id,
            ConstraintSet.TOP,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            videoPlayerRoot.playerCard.id,
            ConstraintSet.BOTTOM,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding!!.ivsStagesFragmentContainer.id,
            ConstraintSet.END,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding!!.ivsStagesFragmentContainer.id,
            ConstraintSet.START,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding!!.ivsStagesFragmentContainer.id,
            ConstraintSet.TOP,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            binding!!.ivsStagesFragmentContainer.id,
            ConstraintSet.BOTTOM,
            binding!!.miniPlayerFrame.id,
            ConstraintSet.BOTTOM
        )
        // The same 200 ms ChangeBounds setup as clean, so opening and closing animate alike and
        // both end with a video resize.
        val mTransition = ChangeBounds()
        mTransition.setInterpolator(AnticipateOvershootInterpolator(1.0f))
        mTransition.duration = 200.toLong()
        mTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        TransitionManager.beginDelayedTransition(binding!!.rootLayout, mTransition)
        constraintSet.applyTo(binding!!.rootLayout)
        binding!!.videoPlayerRoot.playerCard.radius = 26f
        // The document loads only after the layout change, in the PDF fragment that onCreate adds.
        if (loadDocument) {
            (supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as? PDFViewFragment)?.loadDocument(
                url,
                name
            )
        }
    }

    /**
     * Wraps the base context with the locale from ChatMessageFormatter before the activity uses
     * it. A failing wrap is logged and the unwrapped context is used, a null base uses the
     * activity itself, and any exception on that path retries super with the raw base.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            val context = if (newBase != null) {
                try {
                    ChatMessageFormatter.wrapWithLocale(newBase)
                } catch (e: Throwable) {
                    Log.d("IVSPlayerView", "Error happened: " + e.localizedMessage)
                    newBase
                }
            } else {
                this
            }
            super.attachBaseContext(context)
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * True only when the system auto-rotate setting is 1; a missing setting defaults to 0, which
     * counts as off.
     */
    fun isAutoRotateEnabled(): Boolean {
        return Settings.System.getInt(this.contentResolver, "accelerometer_rotation", 0) == 1
    }

    /**
     * Flips isKeyMomentsHidden and moves the key-moments guideline: 0.78 opens the landscape
     * strip, and 1.0 pushes it past the edge. The strip is animated in only when opening, and each
     * direction logs its own event.
     */
    fun toggleKeyMoments() {
        if (viewModel.isKeyMomentsHidden) {
            viewModel.isKeyMomentsHidden = false
            binding!!.videoPlayerRoot.keyMomentsGuideline.setGuidelinePercent(0.78f)
            val keyMomentsRv = binding!!.videoPlayerRoot.keyMomentsRvLandscape
            // isKeyMomentsHidden was just cleared, so the condition comes down to landscape with
            // DVR on.
            keyMomentsRv.animateVisibility(if (!viewModel.isKeyMomentsHidden) viewModel.isLandscape.value == true && viewModel.isDvrLiveData.value == true else false)
            (application as EventReporter).logEvent(
                "important_concept_icon_open",
                AnalyticsConstants.classMetaData,
                null
            )
        } else {
            viewModel.isKeyMomentsHidden = true
            binding!!.videoPlayerRoot.keyMomentsGuideline.setGuidelinePercent(
                1.0f
            )
            (application as EventReporter).logEvent(
                "important_concept_icon_close",
                AnalyticsConstants.classMetaData,
                null
            )
        }
    }

    /**
     * Applies a quality picked in the selector; a position of -1 is ignored. The item's label is
     * put into the analytics metadata only for the change_quality event. The label "Auto" turns on
     * auto mode in both players, and any other item sets its qualityName on both holders. The
     * qualityLiveData write then rebuilds the list through its observer in onCreate.
     */
    override fun onItemClick(position: Int) {
        if (position == -1) return
        val label = getQualitySelectorAdapter().items[position].label
        val qualityName = getQualitySelectorAdapter().items[position].qualityName
        AnalyticsConstants.classMetaData.playerQuality = label
        (application as EventReporter).logEvent(
            "change_quality",
            AnalyticsConstants.classMetaData,
            null
        )
        AnalyticsConstants.classMetaData.playerQuality = null
        if (label == "Auto") {
            viewModel.livePlayerView?.playerView?.player?.setAutoQualityMode(
                true
            )
            viewModel.vodPlayerView?.playerView?.player?.setAutoQualityMode(
                true
            )
            viewModel.qualityLiveData.value =
                "Auto"
        } else {
            viewModel.livePlayerView?.setQuality(
                qualityName
            )
            viewModel.vodPlayerView?.setQuality(
                qualityName
            )
            viewModel.qualityLiveData.value =
                qualityName
        }
    }

    /**
     * Applies a mute state for userId to the current StageFragment, and returns from the whole
     * method while the activity is finishing or destroyed. The audio toggle follows isEnabled.
     * Disabling another user while the local user publishes takes the local user's id off the
     * raise-hand list, if the container holds this activity's fragment. A disable rejoins the
     * stage when it concerns another user while the local role is not subscriber, or the local
     * user while not publishing. Local audio then mutes or unmutes.
     */
    fun updateStageUserState(userId: String, isEnabled: Boolean) {
        (supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment)?.let { fragment ->
            if (fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) return
            fragment.binding.audioToggle.isChecked = isEnabled
            if (!isEnabled && fragment.viewModel.userId != userId && fragment.viewModel.participantRole == ParticipantRole.PUBLISHER) {
                val playerActivity = fragment.requireActivity() as IVSPlayerActivity
                val currentUserId = fragment.viewModel.userId
                if ((playerActivity.supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer)?.hashCode()
                        ?: 0) == playerActivity.viewModel.stageFragmentHash
                ) {
                    (playerActivity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.removeFromRaiseHand(
                        currentUserId
                    )
                }
            }
            if (!isEnabled && ((fragment.viewModel.userId != userId && fragment.viewModel.participantRole != ParticipantRole.SUBSCRIBER) || (fragment.viewModel.userId == userId && fragment.viewModel.participantRole != ParticipantRole.PUBLISHER))) {
                fragment.joinStage(fragment.viewModel.stageArn, fragment.viewModel.localUserName, fragment.viewModel.userId, fragment.viewModel.userAvatar, fragment.viewModel.liveLatency, true)
            }
            if (isEnabled) fragment.viewModel.unmuteLocalAudio() else fragment.viewModel.muteLocalAudio()
        }
    }

    /**
     * Restarts the 5 s auto-hide. Removing the pending hide first keeps only one queued, counted
     * from the latest call.
     */
    fun scheduleControlsHide() {
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 5000)
    }

    /**
     * Logs a seek event with start and end clock texts. The start comes from cacheVodTimeText just
     * before the seek, and the end is read 1 s later, once the clock text has been refreshed. Both
     * are set only for this event and then cleared, in the metadata and in the view model.
     */
    fun sendAnalyticsEvent(eventName: String) {
        lifecycleScope.launch {
            delay(1000)
            viewModel.vodEndTime =
                binding!!.videoPlayerRoot.vodTime.text.toString()
            AnalyticsConstants.classMetaData.moEngageMetaData.seekStart =
                viewModel.vodStartTime
            AnalyticsConstants.classMetaData.moEngageMetaData.seekEnd =
                viewModel.vodEndTime
            (application as EventReporter).logEvent(
                eventName,
                AnalyticsConstants.classMetaData,
                null
            )
            AnalyticsConstants.classMetaData.moEngageMetaData.seekStart =
                null
            AnalyticsConstants.classMetaData.moEngageMetaData.seekEnd =
                null
            viewModel.vodStartTime = null
            viewModel.vodEndTime = null
        }
    }

    /**
     * Animates the bottom guideline from 0.68 to 1 over 200 ms so the video takes the full height.
     * At the start the overlay buttons move to a 62 end margin and the PDF and chat fragments
     * adjust. At the end chat hides, the start and end guidelines go to 0.16 and 0.84, and both
     * players resize their video; exitFullscreen reverses each step.
     */
    fun enterFullscreen() {
        viewModel.isFullscreen = true
        (application as EventReporter).logEvent("full_screen", AnalyticsConstants.classMetaData, null)
        val animator = ValueAnimator.ofFloat(0.68f, 1f)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame writes the animated fraction straight to the bottom guideline; binding?.run
        // skips frames that arrive after onDestroy.
        animator.addUpdateListener { binding?.run { bottomGuideline.setGuidelinePercent(it.animatedValue as Float) } }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = binding!!.videoFrame.id
                params.setMargins(
                    0,
                    0,
                    resources.getDimension(R.dimen.margin_62).toInt(),
                    0
                )
                if (viewModel.hasKeyMoments.value == true) {
                    params.endToEnd = binding!!.videoFrame.id
                    binding!!.keyNotesButton.layoutParams = params
                } else {
                    params.endToStart = binding!!.keyNotesButton.id
                    (if (binding!!.flcShareBtn.visibility == View.VISIBLE) binding!!.flcShareBtn else binding!!.moreClassesButton).layoutParams =
                        params
                }
                (supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as? PDFViewFragment)?.updateButtonLayout(
                    true
                )
                (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.scrollToBottom(
                    true
                )
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.setChatVisible(false)
                binding?.apply {
                    startGuideline.setGuidelinePercent(0.16f)
                    endGuideline.setGuidelinePercent(0.84f)
                    viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                    viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Stores the clock text before a seek as the start value that sendAnalyticsEvent reports.
     */
    fun cacheVodTimeText() {
        viewModel.vodStartTime =
            binding!!.videoPlayerRoot.vodTime.text.toString()
    }

    /**
     * Shows or hides the seek overlay. Because && binds tighter than ||, hiding always goes
     * through, while showing needs DVR not false and no open handout. The clock and back-to-live
     * button show only on recorded playback, and the landscape key-moments strip only in landscape
     * with key moments not hidden.
     */
    fun setControlsVisible(visible: Boolean) {
        val screenBinding = binding!!

        if (viewModel.isDvrLiveData.value != false && !viewModel.isHandoutOpen || !visible) {
            screenBinding.videoPlayerRoot.vodTime.animateVisibility(visible && viewModel.isLive.value == false)
            screenBinding.videoPlayerRoot.seekAndPauseWrapper.animateVisibility(visible)
            screenBinding.videoPlayerRoot.backToLive.animateVisibility(visible && viewModel.isLive.value == false)
            screenBinding.videoPlayerRoot.streamSeek.animateVisibility(visible)
            screenBinding.videoPlayerRoot.seekGradient.animateVisibility(visible)
            screenBinding.videoPlayerRoot.keyMomentsRvLandscape.animateVisibility(visible && !viewModel.isKeyMomentsHidden && viewModel.isLandscape.value == true)
        }
    }

    /**
     * Shows the leaderboard dialog once, or falls back to the rating flow. When leaderboards are
     * enabled and no dialog is showing, the board is fetched once, guarded by
     * isLeaderBoardRequested: data opens a non-cancelable dialog for this channel, and null data
     * goes to rating. Disabled leaderboards, or a dialog already present, go straight to rating
     * with finishing. A later call after the first request does nothing.
     */
    fun showCumulativeLeaderboard() {
        if (supportFragmentManager.findFragmentByTag("CumulativeLeaderBoardDialogFragment") == null && isLeaderboardEnabled) {
            if (!viewModel.isLeaderBoardRequested) {
                viewModel.isLeaderBoardRequested = true
                viewModel.fetchCumulativeLeaderBoard().observe(this) { leaderBoardData ->
                    if (leaderBoardData != null) {
                        val channelId = viewModel.channelId
                        val dialogFragment = CumulativeLeaderBoardDialogFragment()
                        val arguments = Bundle()
                        arguments.putString("CHANNEL_ID", channelId)
                        dialogFragment.arguments = arguments
                        dialogFragment.isCancelable = false
                        dialogFragment.show(supportFragmentManager, "CumulativeLeaderBoardDialogFragment")
                    } else {
                        showRateDialog(true)
                    }
                }
            }
        } else {
            showRateDialog(true)
        }
    }

    /**
     * Asks the user to rate the class unless it is already rated, and does nothing while a rating
     * dialog is showing. Unrated shows SettingsFragment, with IS_FROM_BACK_PRESS true when
     * shouldFinish is false. Rated finishes with RESULT_OK when shouldFinish is true, then calls
     * onBackPressed; isRated is stored first, so that call takes the plain back path instead of
     * coming back here.
     */
    fun showRateDialog(shouldFinish: Boolean) {
        if (supportFragmentManager.findFragmentByTag("RateDialogFragment") == null) {
            viewModel.fetchIsRated().observe(this) { isRated ->
                viewModel.isRated = isRated
                if (!isRated) {
                    val rateDialog = SettingsFragment()
                    val arguments = Bundle()
                    arguments.putBoolean("IS_FROM_BACK_PRESS", !shouldFinish)
                    rateDialog.arguments = arguments
                    rateDialog.show(supportFragmentManager, "RateDialogFragment")
                } else {
                    if (shouldFinish) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Opens or closes the key-notes top sheet, depending on whether it is expanded. Opening shows
     * the coordinator, expands the sheet and turns the arrow to 90 degrees over 400 ms. Closing
     * hides the coordinator, collapses the sheet and turns the arrow back to 0. isKeyMomentsHidden
     * follows, and each direction logs its event.
     */
    fun toggleKeyNotesSheet(behavior: TopSheetBehavior<ConstraintLayout>) {
        binding!!.keyMomentsLayout.keyNotesCoordinatorLayout.setVisible(!behavior.isExpanded())
        if (!behavior.isExpanded()) {
            viewModel.isKeyMomentsHidden = false
            behavior.expand()
            binding!!.keyMomentsLayout.keyNotesArrow.animate().rotation(90f).setDuration(400.toLong())
            (application as EventReporter).logEvent(
                "important_concept_icon_open", AnalyticsConstants.classMetaData, null
            )
        } else {
            viewModel.isKeyMomentsHidden = true
            if (behavior.isExpanded()) {
                behavior.setState(TopSheetBehavior.STATE_COLLAPSED)
            }
            binding!!.keyMomentsLayout.keyNotesArrow.animate().rotation(0f).setDuration(400.toLong())
            (application as EventReporter).logEvent(
                "important_concept_icon_close",
                AnalyticsConstants.classMetaData,
                null
            )
        }
    }

    /**
     * Switches the chat fragment to a tab: 0 for chat, 3 for handouts, 4 from hand raise, and 5
     * for doubts, which reuses content child 0 in doubt mode. A missing fragment or a removed chat
     * changes nothing in the fragment, but the controllers flipper still returns to child 0 and
     * the handouts flag is still set.
     */
    fun showChatTab(tab: Int) {
        viewModel.isHandoutsTab = tab == 3
        binding!!.controllersViewFlipper.displayedChild = 0
        val chatFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment
        chatFragment?.let {
            if (!it.chatViewModel.isRemoved) {
                it.chatViewModel.isHandoutsTab = tab == 3
                it.chatViewModel.isDoubtModeActive = tab == 5
                it.binding!!.contentFlipper.displayedChild = if (tab == 5) 0 else tab
                // Doubt mode: the doubt list shows (child 1 when there are no public doubts, 2
                // otherwise) and the draft goes back into the input; with no draft the input is
                // cleared and shows the doubt hint.
                if (tab == 5) {
                    it.binding!!.actionBinding.root.setVisible(false)
                    it.binding!!.viewFlipper.displayedChild = if (it.chatViewModel.publicDoubts.isEmpty()) 1 else 2
                    it.binding!!.progressIcon.setVisible(true)
                    it.binding!!.bottomView.setVisible(!it.chatViewModel.lastMessage.isNullOrEmpty())
                    it.binding!!.footerText.setVisible(false)
                    it.binding!!.divider.setVisible(false)
                    it.binding!!.messageInput.setText(it.chatViewModel.draftMessage)
                    it.binding!!.spacerView.setVisible(false)
                    it.binding!!.closeIcon.visibility = View.INVISIBLE
                    if (it.chatViewModel.draftMessage.isEmpty()) {
                        it.binding!!.messageInput.text.clear()
                        it.binding!!.messageInput.hint = it.getString(R.string.ask_doubt_ivs)
                    }
                } else if (tab == 0) {
                    // Chat mode: the pinned bar shows when there are pins and the footer follows
                    // private mode. When chatting is off, the typed text is saved as the draft,
                    // the keyboard closes and the disabled hint shows. The input is cleared in
                    // every case.
                    it.binding!!.actionBinding.root.setVisible(it.chatViewModel.pinnedMessages.size > 0)
                    it.binding!!.viewFlipper.displayedChild = 0
                    it.binding!!.progressIcon.setVisible(false)
                    it.binding!!.bottomView.setVisible(false)
                    it.binding!!.messageInput.hint = it.resources.getString(R.string.hint_send_message)
                    it.binding!!.footerText.setVisible(it.chatViewModel.privateModeEnabled)
                    it.binding!!.divider.setVisible(it.chatViewModel.privateModeEnabled)
                    if (!it.chatViewModel.chattingEnabled) {
                        it.hideKeyboardFromFragment()
                        it.chatViewModel.draftMessage = it.binding!!.messageInput.text.toString()
                    }
                    it.binding!!.messageInput.setText("")
                    it.binding!!.spacerView.setVisible(!it.chatViewModel.chattingEnabled)
                    it.binding!!.messageInput.hint = it.getString(
                        if (!it.chatViewModel.chattingEnabled) R.string.teacher_turned_off_chats else R.string.hint_send_message
                    )
                }
            }
        }
    }

    /**
     * Publishes the active stage speaker; outside live playback null is posted instead. In
     * real-time mode the StageFragment's tile is filled from the participant: speaking ring,
     * avatar or initials, hand icon, and the name (the "you" text for the current user) unless it
     * is hidden. A null participant only clears the speaking ring.
     */
    fun updateStageParticipant(participant: ChatUserState?) {
        if (viewModel.isLive.value == true) {
            viewModel.stageParticipant.postValue(participant)
        } else {
            viewModel.stageParticipant.postValue(null)
        }
        if (viewModel.isRealTimeEnabled) {
            val fragment = supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment
            if (fragment != null) {
                fragment.viewModel.activeSpeaker.postValue(participant)
                val stageBinding = fragment.binding
                if (participant != null) {
                    stageBinding.speakingIndicator.visibility = if (!participant.isSpeaking) View.INVISIBLE else View.VISIBLE
                    stageBinding.addaImageView.loadImage(participant.url.orEmpty())
                    stageBinding.addaImageView.visibility = if (!participant.showInitials()) View.VISIBLE else View.INVISIBLE
                    stageBinding.initialsText.visibility = if (participant.showInitials()) View.VISIBLE else View.GONE
                    stageBinding.initialsText.text = participant.initials()
                    stageBinding.handRaisedIcon.visibility = if (participant.isHandRaised) View.VISIBLE else View.GONE
                    stageBinding.nameText.visibility = if (participant.isNameHidden()) View.GONE else View.VISIBLE
                    stageBinding.nameText.text =
                        if (participant.isCurrentUser) fragment.resources.getString(R.string.you_ivs) else participant.name
                    stageBinding.nameBackground.visibility = if (participant.isNameHidden()) View.GONE else View.VISIBLE
                } else {
                    stageBinding.speakingIndicator.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setStagePaused(isPaused: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment
        if (fragment != null) {
            fragment.viewModel.isPaused = isPaused
        }
    }

    /**
     * Back first closes an open handout and stops there. Otherwise it sets the doubt-room result,
     * lowers the user's hand, then shows the rating dialog when unrated or leaves normally when
     * rated. In both cases it marks the class exit, records data usage and logs an exit event
     * labelled "hover_back" if backPressed was already true, which the menu button arranges, else
     * "back".
     */
    override fun onBackPressed() {
        if (viewModel.isHandoutOpen) {
            clean()
            return
        }
        if (viewModel.isFromDoubtRoom) {
            val resultIntent = Intent()
            resultIntent.putExtra("IS_FROM_IVS", true)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        val chatFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment
        chatFragment?.lowerHand(false)
        if (!viewModel.isRated) {
            showRateDialog(false)
        } else {
            super.onBackPressed()
        }
        viewModel.markClassExit().observe(this) { }
        // Usage since the TrafficStats baselines taken in onCreate; the three values are cast to
        // Long for mobile data, wifi data and minutes.
        val usage = TrafficMonitor.getUsage()
        if (usage != null) {
            AnalyticsConstants.classMetaData.mobileDataConsumption = usage.first as Long
            AnalyticsConstants.classMetaData.wifiDataConsumption = usage.second as Long
            AnalyticsConstants.classMetaData.minutesConsumed = usage.third as Long
        }
        (application as EventReporter).logEvent(
            "adda_live_exit", AnalyticsConstants.classMetaData, if (backPressed) {
                "hover_back"
            } else {
                "back"
            }
        )
        backPressed = true
    }

    /**
     * Handles rotation without recreating the activity. Only phones (smallest width under 600)
     * redo the layout: the quality index resets, isLandscape is recomputed, the controllers and
     * orientation layouts are rebuilt, the player state flipper shows child 1, and an open handout
     * is laid out again without reloading. Every device then resizes the video, at once if the
     * root is laid out, else after the next layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.smallestScreenWidthDp < 600) {
            val orientation = newConfig.orientation
            viewModel.selectedQualityIndex = 0
            val isTablet = resources.getBoolean(R.bool.isTablet)
            viewModel.isLandscape.value = orientation == Configuration.ORIENTATION_LANDSCAPE || isTablet
            updateControllersLayout(orientation == Configuration.ORIENTATION_LANDSCAPE)
            val screenBinding = binding!!
            screenBinding.playerStateFlipper.displayedChild = 1
            // An unavailable stream keeps its error view; the selected quality is cleared and the
            // qualities are rebuilt with the last flag set to true.
            if (viewModel.isStreamUnavailable) {
                screenBinding.videoPlayerRoot.loadingView.loadingViewRoot.visibility = View.GONE
                screenBinding.videoPlayerRoot.errorView.errorViewRoot.visibility = View.VISIBLE
                viewModel.qualityLiveData.value = null
                viewModel.populateQualities(
                    resources.getString(R.string.auto_ivs),
                    viewModel.livePlayerView,
                    true
                )
            }
            if (viewModel.isHandoutOpen) {
                // loadDocument false keeps the document that is already loaded, and the controls
                // stay hidden while the handout shows.
                viewModel.handoutUrl?.let { openHandout(it, viewModel.handoutName, false, true) }
                setControlsVisible(false)
            }
            // Recorded playback resets the stream indicators and the stage participant.
            if (viewModel.isLive.value == false) {
                resetPlaybackState()
            }
            applyOrientationLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, false)
        }
        val root = binding!!.root
        if (root.isLaidOut && !root.isLayoutRequested) {
            viewModel.timeLiveData.value?.let { size ->
                viewModel.livePlayerView?.playerView?.let { it.applyVideoSize(size) }
                viewModel.vodPlayerView?.playerView?.let { it.applyVideoSize(size) }
            }
        } else {
            // One-shot listener: it removes itself on the first layout, so later layouts do not
            // resize the video again.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    viewModel.timeLiveData.value?.let { size ->
                        viewModel.livePlayerView?.playerView?.let { it.applyVideoSize(size) }
                        viewModel.vodPlayerView?.playerView?.let { it.applyVideoSize(size) }
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository and database come from the application's component, so the application
        // has to implement IVSPlayerComponentProvider or this cast fails.
        val component = (application as IVSPlayerComponentProvider).getComponent()
        ivsRepository = component.repositoryProvider.get()
        database = component.ivsDatabaseProvider.get()
        // The binding is given the view model and this lifecycle owner before it becomes the
        // content view, so its expressions track LiveData from the start.
        val screenBinding = IvsPlayerScreenBinding.inflate(layoutInflater, null, false)
        screenBinding.setViewModel(viewModel)
        screenBinding.lifecycleOwner = this
        binding = screenBinding
        setContentView(screenBinding.root)
        viewModel.liveClassId =
            AnalyticsConstants.classMetaData.classId
        viewModel.liveClassName =
            AnalyticsConstants.classMetaData.topic
        // Missing channel, user id and name extras turn into the text "null" through toString,
        // while picture, email and phone fall back to empty strings.
        viewModel.channelId = intent.getStringExtra("CHANNEL_ID")
            .toString()
        viewModel.userId = intent.getStringExtra("USER_ID")
            .toString()
        viewModel.profilePic =
            intent.getStringExtra("USER_PROFILE_PIC") ?: ""
        viewModel.userName = intent.getStringExtra("USER_NAME")
            .toString()
        viewModel.userEmail =
            intent.getStringExtra("USER_EMAIL") ?: ""
        viewModel.userPhone =
            intent.getStringExtra("USER_PHONE") ?: ""
        viewModel.isFromDoubtRoom = intent.getBooleanExtra("IS_FROM_DOUBT_ROOM", false)
        viewModel.isRealTimeEnabled = intent.getBooleanExtra("IS_REAL_TIME_ENABLED", false)

        // The student's avatar, name and id are copied into shared analytics metadata that later
        // events carry.
        AnalyticsConstants.studentMetaData.userAvatar = viewModel.profilePic
        AnalyticsConstants.studentMetaData.userName = viewModel.userName
        AnalyticsConstants.studentMetaData.userId = viewModel.userId

        // The application's package name picks the app type, which in turn picks the service base
        // URLs below; any other package gets the default type.
        AnalyticsConstants.appType = when (application.packageName) {
            "com.sankalpbharat.app" -> {
                AnalyticsConstants.AppType.SANKALP_APP
            }

            "com.caldanix.android" -> {
                AnalyticsConstants.AppType.SIQ_APP
            }

            "com.skill.app" -> {
                AnalyticsConstants.AppType.SKILL_APP
            }

            else -> {
                AnalyticsConstants.AppType.ADDA_APP
            }
        }
        // Rates the device (0 = low, 1 = average, 2 = high) once from cpu count, cpu frequency and memory class.
        val context: Context = application
        try {
            // -1 means the device has not been rated yet, so the measurement runs only until
            // performanceClass has been set once.
            if (DevicePerformance.performanceClass == -1) {
                val sdkInt = Build.VERSION.SDK_INT
                val cpuCount = Runtime.getRuntime().availableProcessors()
                val memoryClass = (context.getSystemService("activity") as ActivityManager).memoryClass
                var freqCount = 0
                var totalFreq = 0
                // Each core's maximum frequency is read from its cpufreq file in kHz and divided
                // by 1000 to get MHz; cores whose file cannot be read are skipped.
                for (cpu in 0 until cpuCount) {
                    try {
                        val path = String.format(
                            Locale.ENGLISH,
                            "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                            cpu
                        )
                        val file = RandomAccessFile(path, "r")
                        val line = file.readLine()
                        if (line != null) {
                            totalFreq += line.toInt() / 1000
                            freqCount++
                        }
                        file.close()
                    } catch (e: Throwable) {
                    }
                }
                // maxFreq is the rounded-up average over the readable cores, or -1 when none could
                // be read. E.g. 8 cores at 2400000 kHz give 19200 / 8 = 2400.
                val maxFreq = if (freqCount == 0) {
                    -1
                } else {
                    Math.ceil((totalFreq.toFloat() / freqCount).toDouble()).toInt()
                }
                // Class 0 unless there are more than 2 cores, a memory class over 100, and more
                // than 4 cores or both clock tests passing. Class 2 further needs at least 8
                // cores, a memory class over 160 and a clock over 2050 or unknown. E.g. 8 cores,
                // 2400 and memory 192 give 2; 4 cores at 1400 with memory 128 on SDK 24 give 1.
                DevicePerformance.performanceClass =
                    if (cpuCount > 2 && memoryClass > 100 &&
                        (cpuCount > 4 || maxFreq == -1 || maxFreq > 1250) &&
                        (cpuCount > 4 || maxFreq > 1300 || memoryClass > 128 || sdkInt > 24)
                    ) {
                        if (cpuCount >= 8 && memoryClass > 160 && (maxFreq == -1 || maxFreq > 2050)) 2 else 1
                    } else {
                        0
                    }
                Log.d(
                    "IVSPlayerView Performance_logs",
                    "device performance info (cpu_count = " + cpuCount + ", freq = " + maxFreq +
                            ", memoryClass = " + memoryClass + ", android version " + sdkInt + ")"
                )
            }
        } catch (e: Throwable) {
            // Any failure, such as the activity manager lookup, leaves performanceClass unset and
            // is only logged.
            Log.d("IVSPlayerView", "Error happened: " + e.localizedMessage)
        }
        // Service base URLs are set per app type in the shared credentials object before any
        // player or fragment is created.
        AnalyticsConstants.authCred.let {
            it.adminBaseUrl = if (AnalyticsConstants.appType == AnalyticsConstants.AppType.SANKALP_APP) {
                "https://livecl.brandtwo.example/"
            } else {
                "https://admin.brandone.example/"
            }
            it.dvrUrl = when (AnalyticsConstants.appType) {
                AnalyticsConstants.AppType.SANKALP_APP -> "https://dvr.brandtwo.example/"
                AnalyticsConstants.AppType.SIQ_APP -> "https://dvr.brandthree.example/"
                else -> "https://dvr.brandone.example/"
            }
            it.renleRelApiUrl = when (AnalyticsConstants.appType) {
                AnalyticsConstants.AppType.SANKALP_APP -> "https://api.brandtwo.example/liveclass-ws/"
                AnalyticsConstants.AppType.SIQ_APP -> "https://renlerel.brandthree.example/"
                else -> "https://renlerel.brandone.example/"
            }
            it.leaderBoardUrl =
                if (AnalyticsConstants.appType == AnalyticsConstants.AppType.SANKALP_APP) {
                    "https://liveclass-leaderboard-prod.brandtwo.example/"
                } else {
                    "https://liveclass-leaderboard-prod.brandone.example/"
                }
        }

        // Both player holders wrap their views and observe this activity's lifecycle, and each
        // starts at the current video size value.
        viewModel.livePlayerView = LivePlayerHolder(
            binding!!.videoPlayerRoot.playerView, viewModel.isRealTimeEnabled
        )
        viewModel.livePlayerView?.let { lifecycle.addObserver(it) }
        viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)

        viewModel.vodPlayerView = RecordedPlayerHolder(binding!!.videoPlayerRoot.recordedPlayerView, viewModel.isRealTimeEnabled)
        viewModel.vodPlayerView?.let { lifecycle.addObserver(it) }
        viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)

        // Keeps the screen on and hides the status bar. FLAG_SECURE blocks screenshots and screen
        // recording of this window, and sticky immersive mode hides the navigation bar.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // The orientation listener is enabled here and disabled in onDestroy.
        orientationListener = OrientationEventListenerImpl(this)
        orientationListener!!.enable()
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Tablets count as landscape in every orientation.
        viewModel.isLandscape.value =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isTablet
        updateControllersLayout(viewModel.isLandscape.value == true)
        // isInitial true skips the control-bar reversal in the portrait branch; the landscape
        // branch still reverses the bar on phones.
        applyOrientationLayout(viewModel.isLandscape.value == true, true)
        binding!!.qualityLayout.qualityRv.adapter = getQualitySelectorAdapter()
        // One adapter serves both the portrait sheet list and the landscape strip, so both show
        // the same bookmarks and share one click handler.
        binding!!.keyMomentsLayout.keyNotesRv.adapter = keyMomentsAdapterLazy.value
        binding!!.videoPlayerRoot.keyMomentsRvLandscape.adapter = keyMomentsAdapterLazy.value
        keyMomentsAdapterLazy.value.onItemClick = BookmarkSeekHandler(this)
        viewModel.fetchBookmarks().observe(this, Observer(BookmarksLoadedHandler(this)))
        // The lambda reads keyMomentsSheetBehavior only when tapped, by which time the lines below
        // have assigned it; reading it earlier would throw.
        binding!!.keyNotesButton.setOnClickListener { toggleKeyNotesSheet(keyMomentsSheetBehavior) }
        binding!!.backButton.setOnClickListener(ClickHandler(this, 1))
        val keyMomentsLayout = binding!!.keyMomentsLayout
        keyMomentsSheetBehavior = TopSheetBehavior.from(keyMomentsLayout.keyNotesSheet)
        keyMomentsSheetBehavior.isHideable = false
        keyMomentsLayout.keyNotesToggle.setOnClickListener { toggleKeyNotesSheet(keyMomentsSheetBehavior) }
        keyMomentsLayout.keyNotesClose.setOnClickListener { toggleKeyNotesSheet(keyMomentsSheetBehavior) }
        // Starts expanded unless the view model says key moments are hidden, a state the view
        // model keeps across configuration changes.
        if (!viewModel.isKeyMomentsHidden) {
            keyMomentsSheetBehavior.expand()
            keyMomentsLayout.keyNotesArrow.animate().rotation(90f).setDuration(400.toLong())
        }
        viewModel.userEmail?.let { binding!!.userEmailText.text = it }
        viewModel.userPhone?.let { binding!!.userPhoneText.text = it }
        viewModel.isControlsVisibleLiveData.observe(this, Observer(BooleanToggleHandler(this)))
        // Each new quality list replaces the selector adapter's items.
        viewModel.qualityListLiveData.observe(this) { getQualitySelectorAdapter().items = it }
        viewModel.populateQualities(
            resources.getString(R.string.auto_ivs),
            viewModel.livePlayerView,
            false
        )
        viewModel.liveLatency.observe(this, Observer(LatencyReporter(this)))
        flagObserverCoroutine(this)
        viewModel.progressLiveData.observe(this, Observer(SeekBarProgressHandler(this)))
        viewModel.hasKeyMoments.observe(this, Observer(KeyNotesVisibilityHandler(this)))
        viewModel.isLandscape.observe(this) { setControlsVisible(viewModel.isControlsVisibleLiveData.value == true) }
        // Any change of the selected quality rebuilds the quality list from the live player.
        viewModel.qualityLiveData.observe(this) {
            viewModel.populateQualities(resources.getString(R.string.auto_ivs), viewModel.livePlayerView, false)
        }
        viewModel.playerState.observe(this, Observer(PlayerStateHandler(this)))
        viewModel.streamingMetaData.observe(this, Observer(ChatCommandHandler(this)))
        // A player error (code, message) replaces the loading view with the error view.
        viewModel.titleLiveData.observe(this) {
            binding?.videoPlayerRoot?.loadingView?.loadingViewRoot?.visibility = View.GONE
            binding?.videoPlayerRoot?.errorView?.errorViewRoot?.visibility = View.VISIBLE
            binding?.videoPlayerRoot?.errorMessageText?.text = it.second
        }
        viewModel.timeLiveData.observe(this, Observer(PlayerViewBinder(this)))
        viewModel.playerStatus.observe(this, Observer(PlayingStateListener(this)))
        viewModel.pollLiveData.observe(this, Observer(ShowPollView(this)))
        // A new poll shows with its countdown; once it is over it hides and its leaderboard follows.
        viewModel.pollVisibleLiveData.observe(this, Observer(PollTimerLayoutHandler(this)))
        // Metadata updates pushed by the view model go through the same applyClassMetaData as
        // fetched responses.
        viewModel.classMetaDataUpdate.observe(this, Observer { applyClassMetaData(this, it) })
        fragmentVisibilityCoroutine(this)
        launchInActivity { BufferingStateObserver.observe(this@IVSPlayerActivity) }
        val onProgressChanged = SeekBarProgressHandler(this)
        val onStarted = ResumePlaybackAction(this)
        val onReleased = SeekRequestHandler(this)
        binding!!.videoPlayerRoot.streamSeek.setOnSeekBarChangeListener(
            SeekBarListener(onStarted, onProgressChanged, onReleased)
        )
        // When not in fullscreen a tap also resets the stream indicators; it then toggles between
        // resume and pause based on isUserPaused.
        binding!!.videoPlayerRoot.playPauseButton.setOnClickListener {
            if (viewModel.isFullscreenLiveData.value == false) resetPlaybackState()
            if (viewModel.isUserPaused) viewModel.resumePlayback() else viewModel.pausePlayback()
        }
        // The live indicator seeks 10 s forward and the settings button 10 s back; each caches the
        // clock first so sendAnalyticsEvent can report start and end.
        binding!!.videoPlayerRoot.liveIndicator.setOnClickListener {
            cacheVodTimeText()
            viewModel.seekBy(10000)
            sendAnalyticsEvent("forward_10")
        }
        binding!!.videoPlayerRoot.settingsButton.setOnClickListener {
            cacheVodTimeText()
            viewModel.seekBy(-10000)
            sendAnalyticsEvent("backward_10")
        }
        // Back to live sets the clock to zero, switches to live playback and logs the jump.
        binding!!.videoPlayerRoot.backToLive.setOnClickListener {
            cacheVodTimeText()
            binding!!.videoPlayerRoot.vodTime.text = getString(R.string.clock_template, formatDuration(0L))
            handleStreamPaused()
            sendAnalyticsEvent("back_to_live")
        }
        // Text metadata from the stream carries the class's commands.
        viewModel.eventChannel.observe(this) { updateStreamingMetaData(it) }
        launchInActivity { BufferProgressCollector(this@IVSPlayerActivity).collect() }
        launchInActivity {
            // A report the backend did not take is told to the user.
            ivsRepository.responseStateFlow.collect { accepted ->
                if (!accepted) Toast.makeText(this@IVSPlayerActivity, R.string.default_error_message, Toast.LENGTH_SHORT).show()
            }
        }
        // Chat and PDF fragments are added with commit, so they exist only once the transaction
        // has run; until then lookups by container id return null, which the as? casts elsewhere
        // absorb.
        val chatFragment = ChatFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, chatFragment, null)
            .commit()
        val pdfFragment = PDFViewFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.pdfFragmentContainer, pdfFragment, null)
            .commit()
        viewModel.fetchClassDetails().observe(this, Observer(UserBlockedHandler(this)))
        binding!!.videoPlayerRoot.fullScreenButton.setOnClickListener {
            // Phones rotate to landscape for fullscreen; otherwise fullscreen keeps the orientation.
            if (resources.configuration.smallestScreenWidthDp < 600) {
                viewModel.fullscreenWithoutRotation = false
                // With auto-rotate off the screen is locked to landscape; with it on, the sensor
                // picks either landscape side.
                requestedOrientation = if (!isAutoRotateEnabled()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                (application as EventReporter).logEvent("full_screen", AnalyticsConstants.classMetaData, null)
                enterFullscreen()
            } else {
                viewModel.fullscreenWithoutRotation = true
                enterFullscreen()
            }
        }
        // An empty title leaves the layout's own text in place.
        val liveClassTitle = AnalyticsConstants.liveClassTitle
        if (liveClassTitle.isNotEmpty()) {
            binding!!.freeClassesTitle.text = liveClassTitle
            binding!!.freeClassesTitleLandscape.text = liveClassTitle
        }
        val courseIds = AnalyticsConstants.courseIds
        // The share button shows when any course exists. One course gets buy-now text with an
        // arrow, several get view-all without one, and none leaves the CTA texts as laid out.
        binding!!.flcShareBtn.setVisible(courseIds.isNotEmpty())
        if (courseIds.size == 1) {
            val arrowDrawable =
                resources.getDrawable(R.drawable.ic_arrow_right_white)
            binding!!.freeClassesCtaLandscape.text = resources.getString(R.string.buy_now)
            binding!!.freeClassesCta.text = resources.getString(R.string.buy_now)
            binding!!.freeClassesCta.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
            binding!!.freeClassesCtaLandscape.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        } else if (courseIds.size > 1) {
            binding!!.freeClassesCtaLandscape.text = resources.getString(R.string.view_all)
            binding!!.freeClassesCta.text = resources.getString(R.string.view_all)
            binding!!.freeClassesCta.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding!!.freeClassesCtaLandscape.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Tapping the chat panel background closes the keyboard.
        binding!!.chatPanel.setOnClickListener { hideKeyboardFromActivity() }
        // Both the controls bar itself and the more button below toggle the landscape key-moments
        // strip.
        binding!!.playerControls.controlsBar.setOnClickListener { toggleKeyMoments() }
        binding!!.playerControls.handoutsIndicator.setVisible(viewModel.hasNewHandouts)
        binding!!.menuButton.setOnClickListener {
            // Set before onBackPressed runs, so that call already sees it.
            backPressed = true
            onBackPressed()
        }
        val openFreeClasses = View.OnClickListener {
            // "single" only when exactly one free package exists; reset after logging.
            AnalyticsConstants.classMetaData.moEngageMetaData.pkgLinkFlc =
                if (AnalyticsConstants.freePackages.size == 1) "single" else "multiple"
            (application as EventReporter).logEvent("buy_free_live", AnalyticsConstants.classMetaData, null)
            AnalyticsConstants.classMetaData.moEngageMetaData.pkgLinkFlc = null
            (application as IVSFreeLiveClassPackagesExplorer).openFreeLiveClassPackages()
        }
        // The toolbar's report button (app/chat/handlers/ToolbarClickListener's player branch).
        binding!!.reportIssue.setOnClickListener {
            ReportDialogFragment().show(supportFragmentManager, "ReportDialogFragment")
        }
        binding!!.freeClassesCta.setOnClickListener(openFreeClasses)
        binding!!.freeClassesCtaLandscape.setOnClickListener(openFreeClasses)
        binding!!.infoButton.setOnClickListener(openFreeClasses)
        binding!!.playerControls.moreBtn.setOnClickListener { toggleKeyMoments() }
        binding!!.playerControls.qualityBtn.setOnClickListener { onControlTabClicked(this, it) }
        binding!!.playerControls.doubtsBtn.setOnClickListener { onControlTabClicked(this, it) }
        binding!!.playerControls.chatBtn.setOnClickListener { onControlTabClicked(this, it) }
        binding!!.playerControls.handoutsBtn.setOnClickListener { onControlTabClicked(this, it) }
        binding!!.playerControls.handRaiseBtn.setOnClickListener { onControlTabClicked(this, it) }
        binding!!.moreClassesButton.setOnClickListener(openFreeClasses)
        // Share taps are debounced at 1500 ms, so a double tap runs the share action once.
        binding!!.flcShareBtn.setOnClickListener(DebouncedClickListener(1500L, ShareFreeLinkAction(this)))
        // Starts the first auto-hide of the controls, then shows chat.
        scheduleControlsHide()
        viewModel.setChatVisible(true)
        // Baselines for TrafficMonitor.getUsage, which onBackPressed and onDestroy read at exit.
        TrafficMonitor.startTimeMillis = System.currentTimeMillis()
        TrafficMonitor.uidRxBase = TrafficStats.getUidRxBytes(TrafficMonitor.uid)
        TrafficMonitor.uidTxBase = TrafficStats.getUidTxBytes(TrafficMonitor.uid)
        TrafficMonitor.mobileRxBase = TrafficStats.getMobileRxBytes()
        TrafficMonitor.mobileTxBase = TrafficStats.getMobileTxBytes()
        // Removed again in onDestroy while binding still exists.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        (application as EventReporter).logEvent(
            "ivs_rendering_completed",
            AnalyticsConstants.classMetaData,
            null
        )
        // Preview sessions skip the start timer event here and the end timer event in onDestroy.
        if (!AnalyticsConstants.isPreview) (application as EventReporter).logEvent(
            "start_timer",
            AnalyticsConstants.classMetaData,
            null
        )
    }

    /**
     * Tears the screen down: logs the end timer, removes the keyboard listener, stops the
     * orientation and player listeners, records data usage, queues the latency worker, logs an
     * app-exit event only when no back press happened, and cancels the timers and the pending
     * hide. binding is cleared last because the earlier steps read it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!AnalyticsConstants.isPreview) (application as EventReporter).logEvent(
            "end_timer",
            AnalyticsConstants.classMetaData,
            null
        )
        binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        orientationListener?.disable()
        viewModel.livePlayerView?.let { livePlayer ->
            viewModel.playerListener?.let {
                livePlayer.playerView.player.removeListener(it)
            }
        }
        TrafficMonitor.getUsage()?.let {
            AnalyticsConstants.classMetaData.mobileDataConsumption = it.first as Long
            AnalyticsConstants.classMetaData.wifiDataConsumption = it.second as Long
            AnalyticsConstants.classMetaData.minutesConsumed = it.third as Long
        }
        // Queued as one-time work under its tag with WorkerConfig's constraints; WorkManager runs
        // it once those are met, independent of this activity.
        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequest.Builder(IvsPlayerLatencyWorker::class.java)
                .addTag("IVS_PLAYER_LATENCY_WORKER_TAG")
                .setConstraints(WorkerConfig.constraints)
                .build()
        )
        if (!backPressed) {
            (application as EventReporter).logEvent(
                "adda_live_exit",
                AnalyticsConstants.classMetaData,
                "app_exit"
            )
        }

        controlsTimer?.cancel()
        handler.removeCallbacks(hideControlsRunnable)
        binding = null
    }

    /**
     * Volume keys are consumed here and adjust the suggested stream with the system volume UI and
     * a sound; other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audioManager?.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager?.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Only a DVR-capable class pauses when leaving the foreground and resumes on return.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.isDvrLiveData.value == true) {
            viewModel.pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isDvrLiveData.value == true) {
            viewModel.resumePlayback()
        }
    }

    /**
     * Reverses the control bar's child order: the children are copied out, removed, and added back
     * from last to first, e.g. A, B, C becomes C, B, A. Two calls restore the original order,
     * which keeps portrait and landscape switches in step.
     */
    fun reverseBarChildren() {
        val children = ArrayList<View>()
        for (index in 0 until binding!!.playerControls.controlsBar.childCount) {
            children.add(binding!!.playerControls.controlsBar.getChildAt(index))
        }
        binding!!.playerControls.controlsBar.removeAllViews()
        for (position in children.size - 1 downTo 0) {
            binding!!.playerControls.controlsBar.addView(children[position])
        }
    }

    /**
     * Passes stream text metadata into streamingMetaData, where the ChatCommandHandler observer
     * from onCreate receives it.
     */
    fun updateStreamingMetaData(streamingMetaDataValue: String) {
        viewModel.streamingMetaData.value = streamingMetaDataValue
    }

    /**
     * Rearranges the screen for an orientation. The hand-raise grid gets 3 columns in landscape
     * and 5 in portrait. Phones in portrait stack the player above the top guideline, with chat
     * below and the controls as a row 60 high. Landscape or tablets put chat to the right of the
     * 0.68 side guideline and the controls in a column 60 wide. Player and stage constraints are
     * left alone while a handout is open, since openHandout pinned them to the mini frame.
     */
    fun applyOrientationLayout(
        isLandscape: Boolean,
        isInitial: Boolean
    ) {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.let {
            it.binding?.let { chatBinding ->
                (chatBinding.handRaiseListBinding.questionList.layoutManager as? GridLayoutManager)?.spanCount =
                    if (isLandscape) 3 else 5
            }
        }
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (!isLandscape && !isTablet) {
            binding!!.freeRenleRelBarLandscape.setVisible(false)
            binding!!.freeRenleRelBar.setVisible(
                !AnalyticsConstants.isPreview && AnalyticsConstants.courseIds.isNotEmpty()
            )
            // Switching to portrait ends fullscreen.
            if (viewModel.isFullscreen) {
                exitFullscreen()
            }
            binding!!.videoPlayerRoot.keyMomentsGuideline.setGuidelinePercent(
                1f
            )
            binding!!.sideGuideline.setGuidelinePercent(1f)
            binding!!.playerControls.controlsBar.orientation = LinearLayout.HORIZONTAL
            // Skipped on the first layout; later switches to portrait undo the reversal done in
            // landscape.
            if (!isInitial) reverseBarChildren()
            val controlsParams = binding!!.playerControls.controlsRoot.layoutParams as? ConstraintLayout.LayoutParams
            controlsParams?.let {
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = resources.getDimension(R.dimen.height_60).toInt()
                binding!!.playerControls.controlsRoot.layoutParams = it
            }
            val chatPanelParams = binding!!.chatPanel.layoutParams as? ConstraintLayout.LayoutParams
            chatPanelParams?.let {
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = resources.getDimension(R.dimen.height_0).toInt()
                it.topToTop = binding!!.topGuideline.id
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                binding!!.chatPanel.layoutParams = it
            }
            if (!viewModel.isHandoutOpen) {
                val cardParams = binding!!.videoPlayerRoot.playerCard.layoutParams as? ConstraintLayout.LayoutParams
                cardParams?.let {
                    it.bottomToBottom = binding!!.topGuideline.id
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    // endToStart is unset so the landscape anchor to the side guideline does not
                    // stay next to endToEnd.
                    it.endToStart = ConstraintLayout.LayoutParams.UNSET
                    binding!!.videoPlayerRoot.playerCard.layoutParams = it
                }
                val stageParams = binding!!.ivsStagesFragmentContainer.layoutParams as? ConstraintLayout.LayoutParams
                stageParams?.let {
                    it.bottomToBottom = binding!!.topGuideline.id
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToStart = ConstraintLayout.LayoutParams.UNSET
                    binding!!.ivsStagesFragmentContainer.layoutParams = it
                }
            }
            val overlayParams = binding!!.overlayContainer.layoutParams as? ConstraintLayout.LayoutParams
            overlayParams?.let {
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = resources.getDimension(R.dimen.height_0).toInt()
                it.bottomToTop = binding!!.topGuideline.id
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding!!.overlayContainer.layoutParams = it
            }
        } else {
            binding!!.freeRenleRelBarLandscape.setVisible(
                !AnalyticsConstants.isPreview && AnalyticsConstants.courseIds.isNotEmpty()
            )
            binding!!.freeRenleRelBar.setVisible(false)
            binding!!.sideGuideline.setGuidelinePercent(0.68f)
            binding!!.playerControls.controlsBar.orientation = LinearLayout.VERTICAL
            // Tablets never reverse the bar here; phones reverse it on every switch to landscape.
            if (!isTablet) reverseBarChildren()
            val controlsParams = binding!!.playerControls.controlsRoot.layoutParams as? ConstraintLayout.LayoutParams
            controlsParams?.let {
                it.width = resources.getDimension(R.dimen.width_60).toInt()
                it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                binding!!.playerControls.controlsRoot.layoutParams = it
            }
            val chatPanelParams = binding!!.chatPanel.layoutParams as? ConstraintLayout.LayoutParams
            chatPanelParams?.let {
                it.width = resources.getDimension(R.dimen.width_0).toInt()
                it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.startToStart = binding!!.sideGuideline.id
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding!!.chatPanel.layoutParams = it
            }
            if (!viewModel.isHandoutOpen) {
                val cardParams = binding!!.videoPlayerRoot.playerCard.layoutParams as? ConstraintLayout.LayoutParams
                cardParams?.let {
                    it.endToStart = binding!!.sideGuideline.id
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    binding!!.videoPlayerRoot.playerCard.layoutParams = it
                }
                val stageParams = binding!!.ivsStagesFragmentContainer.layoutParams as? ConstraintLayout.LayoutParams
                stageParams?.let {
                    it.endToStart = binding!!.sideGuideline.id
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    binding!!.ivsStagesFragmentContainer.layoutParams = it
                }
            }
            val overlayParams = binding!!.overlayContainer.layoutParams as? ConstraintLayout.LayoutParams
            overlayParams?.let {
                it.width = resources.getDimension(R.dimen.width_0).toInt()
                it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.endToStart = binding!!.chatPanel.id
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                binding!!.overlayContainer.layoutParams = it
            }
        }
    }

    /**
     * Resizes the mini frame in place and keeps its anchors: 240 by 150 when large, else the 150
     * by 100 box that applyPipLayout uses.
     */
    fun applyPipSize(isLarge: Boolean) {
        val params = binding!!.miniPlayerFrame.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            if (isLarge) {
                it.width = resources.getDimension(R.dimen.width_240).toInt()
                it.height = resources.getDimension(R.dimen.height_150).toInt()
            } else {
                it.width = resources.getDimension(R.dimen.width_150).toInt()
                it.height = resources.getDimension(R.dimen.height_100).toInt()
            }
            binding!!.miniPlayerFrame.layoutParams = it
        }
    }

    /**
     * Writes the private-mode and chatting flags as 1 or 0 into the cached streaming response's
     * metadata; without a cached response it does nothing.
     */
    fun updateClassPrivacy(isPrivateMode: Boolean, isChattingEnabled: Boolean) {
        viewModel.getStreamingResponse().value?.classMetaData?.isPrivateModeEnabled =
            if (isPrivateMode) 1 else 0
        viewModel.getStreamingResponse().value?.classMetaData?.isChattingEnabled =
            if (isChattingEnabled) 1 else 0
    }

    /**
     * Refreshes class metadata one request at a time: a call while a fetch is pending returns at
     * once. On the result the flag clears, the metadata is applied to the player and passed to the
     * chat fragment with the stage data, and the loading and error views hide if the screen still
     * exists.
     */
    fun fetchClassMetaData() {
        if (isFetchingClassMeta) return
        isFetchingClassMeta = true
        viewModel.refreshStreamingResponse().observe(this) { streamingResponse ->
            isFetchingClassMeta = false
            applyClassMetaData(this, streamingResponse?.classMetaData)
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChatFragment)?.bindClassMetaData(
                streamingResponse?.classMetaData,
                false,
                streamingResponse?.stageData
            )
            if (binding != null) {
                binding!!.videoPlayerRoot.loadingView.loadingViewRoot.visibility = View.GONE
                binding!!.videoPlayerRoot.errorView.errorViewRoot.visibility = View.GONE
            }
        }
    }
}
