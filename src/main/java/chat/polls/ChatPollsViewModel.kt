/*
 * Holds the chat repository, the channel id read from the creation bundle, and the live data that
 * the cumulative leaderboard flow posts into.
 */
package chat.polls

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chat.repository.ChatRepository
import com.cynerix.ivs.chat.repository.models.PollsCumulativeLeaderBoardData

class ChatPollsViewModel(
    val repository: ChatRepository,
    bundle: Bundle?,
) : ViewModel() {

    /**
     * Falls back to an empty string when the bundle is null or has no CHANNEL_ID entry.
     */
    val channelId: String = bundle?.getString("CHANNEL_ID") ?: ""

    /**
     * Created on first access, and the default lazy is thread-safe.
     */
    val pollsLiveData: MutableLiveData<PollsCumulativeLeaderBoardData?> by lazy {
        MutableLiveData<PollsCumulativeLeaderBoardData?>()
    }

}
