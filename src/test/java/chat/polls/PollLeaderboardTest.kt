package chat.polls

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.network4.ApiServices
import app.network4.DvrApiService
import app.network4.IvsApiService
import app.network4.LeaderBoardApiService
import app.network4.RenleRelApiService
import backend.BackendServer
import chat.repository.ChatRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDateTime

/**
 * A poll's leaderboard through the poll view model the leaderboard dialog uses, against the
 * backend replacement: answers given to the poll count per option, only the right ones rank, and a
 * user whose library lacks the course gets none; over the class's polls, the class-end board ranks
 * users by their right answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollLeaderboardTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    private fun user(name: String, enrolled: Boolean): Pair<Int, String> {
        val user = backend.state.addUser(name, "$name@mail.example", "90000" + name.length)
        val id = user.get("id").asInt
        if (enrolled) backend.state.enrol(id, 5, 1, true, 0)
        return id to user.get("api_token").asString
    }

    private fun services(url: String, token: String): ApiServices {
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return ApiServices(
            retrofit.create(IvsApiService::class.java), retrofit.create(RenleRelApiService::class.java),
            retrofit.create(LeaderBoardApiService::class.java), retrofit.create(DvrApiService::class.java)
        )
    }

    private fun viewModel(url: String, token: String) =
        PollViewModel(ChatRepository(services(url, token)), Bundle().apply { putInt("POLL_ID", 7) })

    @Test
    fun answersCountPerOptionAndOnlyRightOnesRank() {
        val url = backend.start()
        backend.state.addCourse(5, "Polity", 1, "Course")
        backend.liveClasses.addClass(5, "Parliament", "Meera", LocalDateTime.now().minusMinutes(5),
            LocalDateTime.now().plusMinutes(55), "class-1")
        val (asha, ashaToken) = user("Asha", true)
        val (ravi, _) = user("Ravi", true)
        val (_, guestToken) = user("Guest", false)
        backend.liveClasses.addPoll("class-1", 7, 3, 2)
        backend.liveClasses.answerPoll(7, asha, "Asha", 2, 4.5f)
        backend.liveClasses.answerPoll(7, ravi, "Ravi", 1, 2f)

        val viewModel = viewModel(url, ashaToken)
        val board = runBlocking { viewModel.leaderboardFlow().first() }!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, board.availableOptionsCount)
        assertEquals(listOf(1, 1, 0), board.optionsData!!.map { it.responseCount })
        assertEquals(50f, board.optionsData!![1].responsePercentage)
        assertEquals(listOf(asha.toString()), board.data!!.map { it.studentId })
        assertSame(board, viewModel.lazyLiveData.value)

        assertNull(runBlocking { viewModel(url, guestToken).leaderboardFlow().first() })

        // Over the class's polls, the class-end board ranks most right answers first.
        backend.liveClasses.addPoll("class-1", 8, 2, 1)
        backend.liveClasses.answerPoll(8, ravi, "Ravi", 1, 3f)
        backend.liveClasses.answerPoll(8, asha, "Asha", 1, 1f)
        val channel = ChatPollsViewModel(ChatRepository(services(url, ashaToken)), Bundle().apply { putString("CHANNEL_ID", "class-1") })
        val cumulative = runBlocking { CumulativeLeaderboardFlow(flow { fetchChannelPolls(channel) }, channel).first() }!!
        assertEquals(2, cumulative.totalPolls)
        assertEquals(listOf(asha, ravi), cumulative.cumulativeLeaderboardData!!.map { it.studentId })
        assertEquals(listOf(2, 1), cumulative.cumulativeLeaderboardData!!.map { it.correctAnswers })
    }
}
