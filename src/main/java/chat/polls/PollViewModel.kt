/*
 * Holds a poll's arguments from an optional Bundle and exposes the poll's leaderboard as a flow.
 * Each argument is null when no Bundle is given; otherwise missing keys fall back to 0 or false,
 * and pollTitle falls back to null.
 */
package chat.polls

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chat.repository.ChatRepository
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PollViewModel(val repository: ChatRepository, args: Bundle?) :
    ViewModel() {

    val pollId = args?.getInt("POLL_ID", 0)
    val pollTitle = args?.getString("POLL_TITLE")
    val selectedOptionId = args?.getInt("SELECTED_OPTION_ID", 0)
    val isNotQuickPoll = args?.getBoolean("IS_NOT_QUICK_POLL", false)

    /**
     * Created on first access.
     */
    val lazyLiveData by lazy { MutableLiveData<PollsLeaderBoardData?>() }

    // The poll's leaderboard, fetched once a collector subscribes; each value is posted to lazyLiveData.
    fun leaderboardFlow(): Flow<PollsLeaderBoardData?> = LeaderboardFlow(flow { fetchLeaderboard(this@PollViewModel) }, this)
}
