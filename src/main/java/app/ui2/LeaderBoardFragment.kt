/*
 * Shows a dialog with a poll's results: a grid of per-option results and a vertical list of ranked
 * users, both built once from the poll timer value held by the activity-scoped PlayerViewModel.
 * onCreate gets the repository from the application component, and the fragment-scoped
 * PollViewModel is later built from it and the arguments bundle. The two result blocks are sized
 * and arranged side by side or stacked: first in onStart, then on each configuration change. On
 * first creation the view also subscribes to PollViewModel's leaderboard flow for the view's
 * lifetime, turning failures into an error item.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynerix.ivs.chat.repository.models.OptionsModel
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import androidx.databinding.DataBindingUtil
import app.databinding.QuizResultBinding
import app.resources.LayoutResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import app.chat.listeners.LeaderBoardUsersAdapter
import app.chat.listeners.PollOptionAdapter
import chat.polls.PollViewModel
import chat.repository.ChatRepository
import app.resources.StringIds
import app.resources.StyleResources
import app.chat.stream.PlayerViewModel
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ViewModelFactory
import app.chat.ui.setVisible

internal class LeaderBoardFragment : DialogFragment() {
    companion object {
        // The poll whose leaderboard is shown, its title, the option the user chose and whether it
        // is a full poll (its title shows then), as PollViewModel reads them.
        fun newInstance(pollId: Int, pollTitle: String?, selectedOptionId: Int, isNotQuickPoll: Boolean) =
            LeaderBoardFragment().apply {
                arguments = Bundle().apply {
                    putInt("POLL_ID", pollId)
                    putString("POLL_TITLE", pollTitle)
                    putInt("SELECTED_OPTION_ID", selectedOptionId)
                    putBoolean("IS_NOT_QUICK_POLL", isNotQuickPoll)
                }
            }
    }

    /**
     * Must be set in onCreate before pollViewModel is first read, because the factory lambda reads
     * it; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var repository: ChatRepository
    /**
     * Set in onCreateView, and every use dereferences it with !!, so setDialogLayout and
     * onViewCreated must only run after the view is inflated.
     */
    private var binding: QuizResultBinding? = null
    /**
     * Scoped to the activity, so its poll timer data is shared with the activity rather than owned
     * by this dialog.
     */
    private val activityViewModel: PlayerViewModel by lazy {
        ViewModelProvider(requireActivity())[PlayerViewModel::class.java]
    }

    /**
     * Fragment-scoped and created lazily on first access, which happens in onViewCreated, after
     * repository is set.
     */
    private val pollViewModel: PollViewModel by viewModels {
        ViewModelFactory { PollViewModel(repository, arguments) }
    }

    private val optionsAdapter: PollOptionAdapter by lazy {
        PollOptionAdapter()
    }

    private val leaderBoardAdapter: LeaderBoardUsersAdapter by lazy {
        LeaderBoardUsersAdapter()
    }

    // Landscape: option results beside the leader board; portrait: option results above it.
    private fun setDialogLayout(isLandscape: Boolean) {
        // Window width is 70% of the screen in landscape and 90% in portrait, and height is always
        // 90%; for a 1080-pixel-wide screen that gives 756 or 972 pixels.
        dialog?.window?.setLayout(
            if (isLandscape)
                (resources.displayMetrics.widthPixels * 0.7).toInt()
            else
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
            (resources.displayMetrics.heightPixels * 0.9).toInt())

        if (isLandscape) {
            (binding!!.progressLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = ConstraintSet.PARENT_ID
                // UNSET clears the anchors used by the portrait arrangement; otherwise the old
                // constraints would still apply alongside the new ones.
                endToEnd = ConstraintSet.UNSET
                bottomToTop = ConstraintSet.UNSET
                endToStart = binding!!.leaderBoardLayout.id
                bottomToBottom = ConstraintSet.PARENT_ID
                topToBottom = binding!!.quizResultMsg.id
                // Reassigning the params makes the view request a new layout pass so the changed
                // constraints take effect.
                binding!!.progressLayout.layoutParams = this
            }
            (binding!!.leaderBoardLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = ConstraintSet.UNSET
                startToEnd = binding!!.progressLayout.id
                endToEnd = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                topToBottom = binding!!.quizResultMsg.id
                binding!!.leaderBoardLayout.layoutParams = this
            }
        } else {
            (binding!!.progressLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Clears the landscape anchors before stacking the option results above the leader
                // board.
                endToStart = ConstraintSet.UNSET
                bottomToBottom = ConstraintSet.UNSET
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                bottomToTop = binding!!.leaderBoardLayout.id
                topToBottom = binding!!.quizResultMsg.id
                binding!!.progressLayout.layoutParams = this

            }
            (binding!!.leaderBoardLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                topToBottom = binding!!.progressLayout.id
                binding!!.leaderBoardLayout.layoutParams = this
            }
        }

    }

    /**
     * Updates the layout for the new orientation while the dialog stays open; onStart covers the
     * orientation at start.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDialogLayout(true)
        } else {
            setDialogLayout(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application does not implement
        // IVSPlayerComponentProvider.
        repository = (requireActivity().application as IVSPlayerComponentProvider).getComponent().repositoryProvider.get()
        // The style has to be set before the dialog is created, which is why this runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, StyleResources.DialogTheme_transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the dialog hosts the returned root.
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_leader_board, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the window size and constraints match the current
        // orientation.
        setDialogLayout(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            pollViewModel.isNotQuickPoll?.let { quizResultMsg.setVisible(it) }
            // Child 1 stays shown unless poll data is present, in which case child 0 replaces it
            // below.
            viewFlipper.displayedChild = 1
            // Only the current value is read; later changes to the poll timer are not reflected in
            // this dialog.
            val data = activityViewModel.getPollTimer().value
            if (data == null) {
                Toast.makeText(
                    requireContext(),
                    StringIds.something_went_wrong_ivs,
                    Toast.LENGTH_SHORT
                ).show()
                // There is no return here, so the close listener and the flow subscription below
                // are still set up.
                this@LeaderBoardFragment.dismiss()
            } else {
                quizResultMsg.text = pollViewModel.pollTitle
                viewFlipper.displayedChild = 0
                // One entry per option number; options without results get an empty model
                val optionsList = mutableListOf<OptionsModel>()
                // With availableOptionsCount 4 and results for options 1 and 3, the list becomes
                // 1, empty 2, 3, empty 4; results numbered outside 1..count are dropped.
                for (i in 1..data.availableOptionsCount) {
                    val options = data.optionsData?.find {
                        it.optionNumber == i
                    }
                    if (options != null) {
                        optionsList.add(options)
                    } else {
                        optionsList.add(
                            OptionsModel(i, 0, false, null)
                        )
                    }
                }
                // This replaces the list on the object held by the activity's view model, so the
                // padded list stays there after the dialog closes.
                data.optionsData = optionsList
                data.optionsData?.forEach { option ->
                    val optionNumber = option.optionNumber
                    val selectedOptionID = pollViewModel.selectedOptionId
                    // Marks at most the one option matching the user's choice; if none matches, no
                    // option is marked or given the user's avatar and name.
                    if (selectedOptionID != null && optionNumber == selectedOptionID) {
                        option.isSelectedByCurrentUser = true
                        val currentUser = AnalyticsConstants.studentMetaData
                        option.userAvatar = currentUser.userAvatar
                        option.userName = currentUser.userName
                    }
                }
                optionsAdapter.submitList(data.optionsData)
                // Span count equals the number of options, so all option results sit in a single
                // row.
                val optionCount = data.optionsData?.size ?: 2
                val layoutManager = GridLayoutManager(
                    activity, optionCount
                )
                progressList.apply {
                    this.layoutManager = layoutManager
                    adapter = optionsAdapter
                }

                data.data?.forEach {
                    // Flags the signed-in user's row by matching each entry's studentId to the
                    // current userId.
                    it.isCurrentActiveUser = (it.studentId == AnalyticsConstants.studentMetaData.userId)
                }
                leaderBoardAdapter.submitList(data.data)
                leaderBoardList.apply {
                    this.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    adapter = leaderBoardAdapter
                }

            }
            closeBtn.setOnClickListener { this@LeaderBoardFragment.dismiss() }

            // Subscribes only on first creation; after a state restore the flow is not collected
            // again.
            if (savedInstanceState == null) {
                pollViewModel.leaderboardFlow().flowOn(Dispatchers.IO)
                    .catch { t ->
                        val data = PollsLeaderBoardData().apply {
                            error = t.message ?: "Something went wrong."
                        }
                        // The failure is emitted as a normal item carrying the message, so
                        // observers get data instead of an exception, and the flow then completes.
                        emit(data)
                    }
                    .conflate()
                    .let { flow -> flow.asLiveData(pollViewModel.viewModelScope.coroutineContext) }
                    .observe(viewLifecycleOwner) {
                    }
            }
        }
    }

}
