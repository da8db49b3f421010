/*
 * Applies a streaming response to the live player screen. It feeds the chat fragment, stores
 * stream URLs and quality data in the view model, and sizes the control rows by whether a stage
 * exists. It then launches a lifecycle coroutine that waits for the player to be idle and may show
 * a network permission dialog on older Android versions. That coroutine also attaches a player
 * listener and loads either the live stream or the DVR stream. A null response is accepted and
 * turns each stored value into its empty default.
 */
package app.dispatch4

import android.content.Context
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.handlers.ChatFragment
import app.chat.stream.IvsPlayerListener
import app.chat.ui.AnalyticsConstants
import app.chat.ui.setVisible
import app.resources.ViewIds
import app.ui2.NetworkTypePermissionDialog
import com.cynerix.ivs.chat.repository.models.StreamingResponse
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.launch
import unnamed.ListJoiner

internal class StreamingResponseHandler(private val activity: IVSPlayerActivity) :
    Function1<StreamingResponse?, Unit> {
    override fun invoke(response: StreamingResponse?) {
        // The safe cast yields null when the container holds another fragment or none, and then
        // the chat binding is skipped.
        val fragment = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) as? ChatFragment
        if (fragment != null) {
            // The second argument is true while the class has not started.
            fragment.bindClassMetaData(response?.classMetaData, !activity.classStarted, response?.stageData)
        }
        // Missing values are stored as an empty string or map, so a null response takes the
        // no-stage branch below.
        activity.viewModel.liveStreamUrl = response?.classMetaData?.streamingUrl ?: ""
        activity.viewModel.vodStreamUrl = response?.stageData?.stageArn ?: ""
        activity.viewModel.qualityAvailabilityMap = response?.classMetaData?.studentsVideoStatus ?: emptyMap()
        val vodUrl = activity.viewModel.vodStreamUrl
        // A non-empty stage ARN counts as a stage; an empty string takes the else branch.
        if (vodUrl != null && vodUrl.length != 0) {
            // The hand raise button and wider rows appear only at or above minStagesAndroidVersion
            // and while isOneToOneEnabled is true; otherwise the controls are left as they were.
            if (Build.VERSION.SDK_INT >= AnalyticsConstants.minStagesAndroidVersion && AnalyticsConstants.isOneToOneEnabled) {
                val progressBinding = activity.binding!!.playerControls
                progressBinding.handRaiseSectionBtn.setVisible(true)
                val btnHandoutsSection = progressBinding.handoutsSectionBtn
                // A visible handouts button adds one weight, giving 6, otherwise 5.
                var weightSum = if (btnHandoutsSection.getVisibility() == View.VISIBLE) 6.0f else 5.0f
                progressBinding.topSectionRow.setWeightSum(weightSum)
                weightSum = if (btnHandoutsSection.getVisibility() == View.VISIBLE) 6.0f else 5.0f
                progressBinding.middleSectionRow.setWeightSum(weightSum)
                weightSum = if (btnHandoutsSection.getVisibility() == View.VISIBLE) 6.0f else 5.0f
                progressBinding.bottomSectionRow.setWeightSum(weightSum)
                // View.INVISIBLE keeps the spacers' space; the branch below uses View.GONE, which
                // removes them.
                progressBinding.leftSpacer.setVisibility(View.INVISIBLE)
                progressBinding.rightSpacer.setVisibility(View.INVISIBLE)
            }
            // This runs whatever the SDK and flag check above decided.
            if (activity.viewModel.isOnStage) {
                activity.onStageUserChanged(activity.viewModel.userId, true, false)
            }
        } else {
            // Without a stage the hand raise button is hidden, so each row needs one weight less:
            // 5 with handouts visible, 4 without.
            val progressBinding2 = activity.binding!!.playerControls
            progressBinding2.handRaiseSectionBtn.setVisible(false)
            val btnHandoutsSection2 = progressBinding2.handoutsSectionBtn
            var weightSum2 = if (btnHandoutsSection2.getVisibility() == View.VISIBLE) 5.0f else 4.0f
            progressBinding2.topSectionRow.setWeightSum(weightSum2)
            weightSum2 = if (btnHandoutsSection2.getVisibility() == View.VISIBLE) 5.0f else 4.0f
            progressBinding2.middleSectionRow.setWeightSum(weightSum2)
            weightSum2 = if (btnHandoutsSection2.getVisibility() == View.VISIBLE) 5.0f else 4.0f
            progressBinding2.bottomSectionRow.setWeightSum(weightSum2)
            progressBinding2.leftSpacer.setVisibility(View.GONE)
            progressBinding2.rightSpacer.setVisibility(View.GONE)
        }
        var lottieAnimView = activity.binding!!.celebrationLayout.celebrationAnimation
        // Limits the celebration animation to the first 92% of its progress.
        lottieAnimView.setMinAndMaxProgress(0.0f, 0.92f)
        // The block runs in the activity lifecycle scope, so it is cancelled when the activity is
        // destroyed; its first two steps match startPlayerCoroutine.
        activity.lifecycleScope.launch {
            IVSPlayerActivity.awaitPlayerIdle(activity)
            activity.binding!!.playerStateFlipper.setDisplayedChild(1)
            // The permission dialog is considered only below Android 13 (TIRAMISU).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val sharedPreferences = activity.getSharedPreferences("IVSPreferences", Context.MODE_PRIVATE)
                val defValue = 0
                // The dialog is skipped once the stored counter equals 3
                if (sharedPreferences.getInt("NETWORK_PERMISSION_COUNTER", defValue) != 3) {
                    // The flag and the blur view are set before the lifecycle check, so they
                    // change even when the dialog is not shown.
                    AnalyticsConstants.isNetworkDialogShowing = true
                    val blurView = activity.binding!!.blurView
                    blurView.setVisible(true)
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    val dialogFragment = NetworkTypePermissionDialog()
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dialogFragment.show(transaction, "IVSNetworkPermissionDialog_Tag")
                    }
                    dialogFragment.onResult = PermissionDialogHandler(activity, dialogFragment)
                }
            }
            val viewModel = activity.viewModel
            val playerHolder = viewModel.livePlayerView
            val player = playerHolder?.player
            // The listener stays null when there is no live player, and that null is still written
            // to the view model, replacing any earlier listener.
            var playerListener: IvsPlayerListener? = null
            if (player != null) {
                playerListener = IvsPlayerListener(viewModel, player)
                player.addListener(playerListener)
            }
            viewModel.playerListener = playerListener
            // An isLive value of true loads the live URL; false or null uses the VOD player with
            // the DVR metadata.
            if (viewModel.isLive.value == true) {
                viewModel.livePlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                val liveUrl = viewModel.liveStreamUrl
                if (liveUrl != null) {
                    // The URL was set above to the response value or an empty string, and an empty
                    // one is passed on as is.
                    viewModel.livePlayerView?.loadStream(liveUrl, viewModel.isLive.value)
                }
            } else {
                viewModel.vodPlayerView?.applyVideoSize(viewModel.timeLiveData.value)
                val dvrResponse = viewModel.getDvrMetadata().value
                if (dvrResponse != null) {
                    val masterKey = dvrResponse.masterKey
                    if (masterKey != null) {
                        // The DVR URL is joined from the configured dvrUrl and the master key;
                        // nothing loads when there is no metadata or no key.
                        viewModel.vodPlayerView?.loadStream(
                            ListJoiner.join(AnalyticsConstants.authCred.dvrUrl, masterKey),
                            viewModel.isLive.value
                        )
                    }
                }
            }
        }
    }
}
