/*
 * Shows the cumulative poll leaderboard in a title-less dialog. onCreate takes the chat repository
 * from the application's component, which the view model's factory later needs. onViewCreated
 * shows a loading page and wires up the list and the close button. It then observes, with the view
 * lifecycle, a flow built around fetchChannelPolls and run on the IO dispatcher. A missing result
 * closes the dialog with a toast. Otherwise the rows are marked for the current user and shown in
 * the list.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.listeners.LeaderBoardAdapter
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ViewModelFactory
import app.databinding.LeaderBoardBaseBinding
import app.resources.LayoutResources
import app.resources.StringIds
import app.resources.StyleResources
import chat.polls.ChatPollsViewModel
import chat.polls.CumulativeLeaderboardFlow
import chat.polls.fetchChannelPolls
import chat.repository.ChatRepository
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The class's leaderboard over all its polls (CHANNEL_ID), shown when the class ends: each user's
 * right answers, the current user's row marked.
 */
class CumulativeLeaderBoardDialogFragment : DialogFragment() {
    lateinit var repository: ChatRepository
    private var binding: LeaderBoardBaseBinding? = null
    /**
     * The view model is created on first access, and its factory reads repository. Nothing may
     * touch viewModel before onCreate assigns repository, or the lateinit read throws.
     */
    private val viewModel: ChatPollsViewModel by viewModels { ViewModelFactory { ChatPollsViewModel(repository, arguments) } }
    private val adapter: LeaderBoardAdapter by lazy { LeaderBoardAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the application does not implement
        // IVSPlayerComponentProvider.
        repository = (requireActivity().application as IVSPlayerComponentProvider).getComponent().repositoryProvider.get()
        setStyle(STYLE_NO_TITLE, StyleResources.DialogTheme_transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_cumulative_leader_board, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = binding!!
        // Child 1 shows while the leaderboard loads; child 0 holds the list.
        screen.viewFlipper.displayedChild = 1
        screen.rvLeaderBoard.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        screen.rvLeaderBoard.adapter = adapter
        screen.crossBtn.setOnClickListener { dismiss() }
        // catch sits after flowOn, so any exception from the upstream fetch becomes a single null,
        // handled below like absent rows.
        CumulativeLeaderboardFlow(flow { fetchChannelPolls(viewModel) }, viewModel).flowOn(Dispatchers.IO)
            .catch { emit(null) }
            .asLiveData()
            .observe(viewLifecycleOwner) { data ->
                val rows = data?.cumulativeLeaderboardData
                if (rows == null) {
                    Toast.makeText(requireContext(), StringIds.something_went_wrong_ivs, Toast.LENGTH_SHORT).show()
                    dismiss()
                } else {
                    // Rows match by string form, so a studentId of 42 matches a userId of "42".
                    // Each row's flag is rewritten on every emission.
                    rows.forEach { it.isCurrentActiveUser = it.studentId.toString() == AnalyticsConstants.studentMetaData.userId }
                    adapter.submitList(rows)
                    screen.viewFlipper.displayedChild = 0
                }
            }
    }
}
