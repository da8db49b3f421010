/*
 * After a 500 ms wait, shows the stages container and, if the fragment there is a StageFragment,
 * copies values from the parent PlayerViewModel into the fragment's model. It then binds both
 * models into the fragment's layouts and calls setupListeners and then changeRole; any other
 * fragment, or none, stops after the container is shown.
 */
package com.cynerix.ivs.player.ui

import kotlinx.coroutines.delay
import app.resources.ViewIds
import app.ivs.stage.StageFragment
import app.chat.ui.setVisible

internal class StagesSetupAction(
    private val activity: IVSPlayerActivity,
    private val liveLatency: String,
) {

    suspend operator fun invoke() {
        // Binding is read only after the wait, so it must be non-null by then or the !! throws.
        delay(INITIALIZATION_DELAY_MS)
        activity.binding!!.ivsStagesFragmentContainer.setVisible(true)
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.ivsStagesFragmentContainer)
        val stageFragment = fragment as? StageFragment
        stageFragment?.run {
            // The fragment's own `activity` property shadows the outer one inside this block
            val stageArn = this@StagesSetupAction.activity.viewModel.vodStreamUrl.orEmpty()
            // These three !! reads throw if currentPollId, currentUserName or currentUserImage is
            // null, whereas a null vodStreamUrl becomes an empty string.
            val stageToken = this@StagesSetupAction.activity.viewModel.currentPollId!!
            val userId = this@StagesSetupAction.activity.viewModel.currentUserName!!
            val attendeeName = liveLatency
            val currentUserImage = this@StagesSetupAction.activity.viewModel.currentUserImage!!

            val parentVM = this@StagesSetupAction.activity.viewModel
            val stagesVM = this.viewModel
            stagesVM.apply {
                this.stageArn = stageArn
                this.localUserName = attendeeName
                this.stageToken = stageToken
                this.userId = userId
                userRole = currentUserImage
            }

            binding.apply {
                this.controlBinding.setItem(parentVM)
                this.videoOffBinding.setViewModel(parentVM)
                this.connectingBinding.setTopic(parentVM)
            }

            this.binding.setViewModel(stagesVM)
            stagesVM.userEnabledMap = parentVM.qualityAvailabilityMap
            stagesVM.isCameraEnabled = requireActivity().intent.getBooleanExtra("IS_REAL_TIME_ENABLED", false)
            setupListeners()
            // changeRole gets the inverse of the camera flag, so an absent or false
            // IS_REAL_TIME_ENABLED extra passes true.
            changeRole(!stagesVM.isCameraEnabled)
        }
    }

    companion object {
        private const val INITIALIZATION_DELAY_MS = 500L
    }
}
