/*
 * Builds a view binding for the live player screen from the inflated ivs_player_screen layout.
 * Only inflate creates it: it hands the root ConstraintLayout to the private constructor, and each
 * property is then resolved once by findViewById, in declaration order, and kept for the binding's
 * life. Nested classes group related lookups. Most of them search under their own container, while
 * VideoPlayer searches the whole screen. A view model and a lifecycle owner can be stored
 * alongside the views.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.amazonaws.ivs.player.PlayerView
import ivs.R

/** View binding of layout ivs_player_screen: the live-class player screen's views. */
class IvsPlayerScreenBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast. The same instance is exposed again as rootLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /** The layout's variables. */
    private var viewModel: ViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null

    fun setViewModel(viewModel: ViewModel?) {
        this.viewModel = viewModel
    }

    val rootLayout: ConstraintLayout = rootView
    /**
     * Each non-null property checks its lookup at construction. findViewById returns a platform
     * type, so assigning it to a non-null Kotlin type throws NullPointerException if the layout
     * lacks that id, and the whole binding fails to build.
     */
    val topGuideline: Guideline = rootView.findViewById(R.id.topGuideline)
    val bottomGuideline: Guideline = rootView.findViewById(R.id.bottomGuideline)
    val startGuideline: Guideline = rootView.findViewById(R.id.startGuideline)
    val endGuideline: Guideline = rootView.findViewById(R.id.endGuideline)
    val sideGuideline: Guideline = rootView.findViewById(R.id.sideGuideline)
    val topBar: LinearLayout = rootView.findViewById(R.id.topBar)
    val backButton: ImageView = rootView.findViewById(R.id.backButton)
    val infoButton: ImageView = rootView.findViewById(R.id.infoButton)
    val menuButton: ImageView = rootView.findViewById(R.id.menuButton)
    val reportIssue: ImageView = rootView.findViewById(R.id.reportIssue)
    val userEmailText: TextView = rootView.findViewById(R.id.userEmailText)
    val userPhoneText: TextView = rootView.findViewById(R.id.userPhoneText)
    val videoFrame: FrameLayout = rootView.findViewById(R.id.videoFrame)
    val miniPlayerFrame: FrameLayout = rootView.findViewById(R.id.miniPlayerFrame)
    /**
     * VideoPlayer receives the screen root itself, not a nested container, so every id it reads is
     * searched across the whole screen. If an id appears twice in the layout, findViewById returns
     * whichever match it reaches first.
     */
    val videoPlayerRoot = VideoPlayer(rootView)
    val landscapeStatusView: View = rootView.findViewById(R.id.landscapeStatusView)
    val portraitStatusView: View = rootView.findViewById(R.id.portraitStatusView)
    val landscapeSeekAnchor: View = rootView.findViewById(R.id.landscapeSeekAnchor)
    val landscapeLiveAnchor: View = rootView.findViewById(R.id.landscapeLiveAnchor)
    val portraitSeekAnchor: View = rootView.findViewById(R.id.portraitSeekAnchor)
    val portraitLiveAnchor: View = rootView.findViewById(R.id.portraitLiveAnchor)
    val playerStateFlipper: ViewFlipper = rootView.findViewById(R.id.playerStateFlipper)
    val freeRenleRelBar: LinearLayout = rootView.findViewById(R.id.freeRenleRelBar)
    val freeRenleRelBarLandscape: LinearLayout = rootView.findViewById(R.id.freeRenleRelBarLandscape)
    val freeClassesTitle: TextView = rootView.findViewById(R.id.freeClassesTitle)
    val freeClassesCta: TextView = rootView.findViewById(R.id.freeClassesCta)
    val freeClassesTitleLandscape: TextView = rootView.findViewById(R.id.freeClassesTitleLandscape)
    val freeClassesCtaLandscape: TextView = rootView.findViewById(R.id.freeClassesCtaLandscape)
    val keyNotesButton: ImageView = rootView.findViewById(R.id.keyNotesButton)
    val flcShareBtn: ImageView = rootView.findViewById(R.id.flcShareBtn)
    val moreClassesButton: ImageView = rootView.findViewById(R.id.moreClassesButton)
    val pollExtendedText: TextView = rootView.findViewById(R.id.pollExtendedText)
    /**
     * Declared nullable, so a layout without this id yields null here instead of failing. The same
     * holds for quizRootLandscape and timerLandscape, and callers must check these for null.
     */
    val pollExtendedTextLandscape: TextView? = rootView.findViewById(R.id.pollExtendedTextLandscape)
    val quizRoot: LinearLayout = rootView.findViewById(R.id.quizRoot)
    val pollDescriptionText: TextView = rootView.findViewById(R.id.pollDescriptionText)
    val timer: TextView = rootView.findViewById(R.id.timer)
    val pollOptions: LinearLayout = rootView.findViewById(R.id.pollOptions)
    val quizRootLandscape: LinearLayout? = rootView.findViewById(R.id.quizRootLandscape)
    val timerLandscape: TextView? = rootView.findViewById(R.id.timerLandscape)
    val controllersViewFlipper: ViewFlipper = rootView.findViewById(R.id.controllersViewFlipper)
    val chatPanel: FrameLayout = rootView.findViewById(R.id.chatPanel)
    val ivsStagesFragmentContainer: FrameLayout = rootView.findViewById(R.id.ivsStagesFragmentContainer)
    val overlayContainer: FrameLayout = rootView.findViewById(R.id.overlayContainer)
    /**
     * The container's type comes from the PlayerControls constructor parameter. A missing
     * controlsRoot throws NullPointerException, and one that is not a LinearLayout throws
     * ClassCastException, while the binding is built. The three groups below work the same way
     * with their own container types.
     */
    val playerControls = PlayerControls(rootView.findViewById(R.id.controlsRoot))
    val keyMomentsLayout = KeyMoments(rootView.findViewById(R.id.keyNotesCoordinatorLayout))
    val qualityLayout = QualitySheet(rootView.findViewById(R.id.qualityLayout))
    val celebrationLayout = Celebration(rootView.findViewById(R.id.celebrationLayout))
    val blurView: View = rootView.findViewById(R.id.blurView)

    /**
     * Nested rather than inner, so it holds no reference to the enclosing binding. Its lookups
     * start at whatever root it is given.
     */
    class VideoPlayer(val root: ConstraintLayout) {
        val keyMomentsGuideline: Guideline = root.findViewById(R.id.keyMomentsGuideline)
        val playerCard: CardView = root.findViewById(R.id.playerCard)
        val playerView: PlayerView = root.findViewById(R.id.playerView)
        val recordedPlayerView: PlayerView = root.findViewById(R.id.recordedPlayerView)
        val seekGradient: View = root.findViewById(R.id.seekGradient)
        val seekAndPauseWrapper: LinearLayout = root.findViewById(R.id.seekAndPauseWrapper)
        val settingsButton: ImageView = root.findViewById(R.id.settingsButton)
        val playPauseButton: ImageView = root.findViewById(R.id.playPauseButton)
        val liveIndicator: ImageView = root.findViewById(R.id.liveIndicator)
        val vodTime: TextView = root.findViewById(R.id.vodTime)
        val backToLive: TextView = root.findViewById(R.id.backToLive)
        val streamSeek: SeekBar = root.findViewById(R.id.streamSeek)
        val fullScreenButton: ImageView = root.findViewById(R.id.fullScreenButton)
        val keyMomentsRvLandscape: RecyclerView = root.findViewById(R.id.keyMomentsRvLandscape)
        // loadingView and errorView are separate Holder instances, each wrapping its own
        // FrameLayout.
        val loadingView = Holder(root.findViewById(R.id.loadingViewRoot))
        val errorView = Holder(root.findViewById(R.id.errorViewRoot))
        val errorMessageText: TextView = root.findViewById(R.id.errorMessageText)
    }

    /** An included layout whose only read view is its root. */
    class Holder(val root: FrameLayout) {
        /**
         * Both getters return root and have no backing field. For any Holder, loadingViewRoot,
         * errorViewRoot and root are therefore the same view, and the name that fits depends only
         * on which container was passed in.
         */
        val loadingViewRoot: FrameLayout get() = root
        val errorViewRoot: FrameLayout get() = root
    }

    /**
     * controlsRoot is the container itself, and every other property searches within it. An id
     * placed outside controlsRoot comes back null and fails the non-null check.
     */
    class PlayerControls(val root: LinearLayout) {
        val controlsRoot: LinearLayout = root
        val controlsBar: LinearLayout = root.findViewById(R.id.controlsBar)
        val controlsRow: LinearLayout = root.findViewById(R.id.controlsRow)
        val controlsRowLandscape: LinearLayout = root.findViewById(R.id.controlsRowLandscape)
        val chatBtn: ImageView = root.findViewById(R.id.chatBtn)
        val chatBtnIndicator: View = root.findViewById(R.id.chatBtnIndicator)
        val chatBtnIndicatorLandscape: View = root.findViewById(R.id.chatBtnIndicatorLandscape)
        val doubtsBtn: ImageView = root.findViewById(R.id.doubtsBtn)
        val doubtsBtnIndicator: View = root.findViewById(R.id.doubtsBtnIndicator)
        val doubtsBtnIndicatorLandscape: View = root.findViewById(R.id.doubtsBtnIndicatorLandscape)
        val handRaiseSectionBtn: FrameLayout = root.findViewById(R.id.handRaiseSectionBtn)
        val handRaiseBtn: ImageView = root.findViewById(R.id.handRaiseBtn)
        val handRaiseBtnIndicator: View = root.findViewById(R.id.handRaiseBtnIndicator)
        val handRaiseBtnIndicatorLandscape: View = root.findViewById(R.id.handRaiseBtnIndicatorLandscape)
        val handoutsSectionBtn: FrameLayout = root.findViewById(R.id.handoutsSectionBtn)
        val handoutsBtn: ImageView = root.findViewById(R.id.handoutsBtn)
        val handoutsIndicator: View = root.findViewById(R.id.handoutsIndicator)
        val handoutsBtnIndicator: View = root.findViewById(R.id.handoutsBtnIndicator)
        val handoutsBtnIndicatorLandscape: View = root.findViewById(R.id.handoutsBtnIndicatorLandscape)
        val qualitySettingBtn: FrameLayout = root.findViewById(R.id.qualitySettingBtn)
        val qualityBtn: ImageView = root.findViewById(R.id.qualityBtn)
        val qualityBtnIndicator: View = root.findViewById(R.id.qualityBtnIndicator)
        val qualityBtnIndicatorLandscape: View = root.findViewById(R.id.qualityBtnIndicatorLandscape)
        val moreBtn: ImageView = root.findViewById(R.id.moreBtn)
        val topSectionRow: LinearLayout = root.findViewById(R.id.topSectionRow)
        val middleSectionRow: LinearLayout = root.findViewById(R.id.middleSectionRow)
        val bottomSectionRow: LinearLayout = root.findViewById(R.id.bottomSectionRow)
        val leftSpacer: View = root.findViewById(R.id.leftSpacer)
        val rightSpacer: View = root.findViewById(R.id.rightSpacer)
    }

    /**
     * The constructor parameter is the coordinator container. keyNotesSheet, keyNotesRoot and the
     * rest are found beneath it.
     */
    class KeyMoments(val keyNotesCoordinatorLayout: CoordinatorLayout) {
        val keyNotesSheet: ConstraintLayout = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesSheet)
        val keyNotesRoot: ConstraintLayout = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesRoot)
        val keyNotesToggle: ImageView = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesToggle)
        val keyNotesArrow: ImageView = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesArrow)
        val keyNotesClose: ImageView = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesClose)
        val keyNotesRv: RecyclerView = keyNotesCoordinatorLayout.findViewById(R.id.keyNotesRv)
    }

    /**
     * Holds only the list found under its FrameLayout. Celebration below follows the same
     * single-view pattern with its animation view.
     */
    class QualitySheet(val root: FrameLayout) {
        val qualityRv: RecyclerView = root.findViewById(R.id.qualityRv)
    }

    class Celebration(val root: FrameLayout) {
        val celebrationAnimation: LottieAnimationView = root.findViewById(R.id.celebrationAnimation)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IvsPlayerScreenBinding {
            // Inflates with attachToRoot false, so the returned view is the layout's own root,
            // which the cast below needs. Passing parent still lets the inflater build the root's
            // layout params from the parent. The view is then attached by hand, and ?. skips that
            // step when parent is null, even if attachToParent is true.
            val root = inflater.inflate(R.layout.ivs_player_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return IvsPlayerScreenBinding(root as ConstraintLayout)
        }
    }
}
