package com.caldanix.android.lcs.ui

import com.caldanix.android.nodes
import com.caldanix.android.text
import com.caldanix.android.await
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.comment.api.CommentApi
import app.core.NetworkChecker
import app.analytics.AnalyticsTracker
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.app.AppController
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.google.gson.Gson
import feedcomment.FeedCommentRepoImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Job 50, comment on a post: the comments screen opened for a post lists the backend's comments
 * with their authors and shows the pinned one above them, Reply on a comment opens its thread, and
 * a reply typed there is posted and listed.
 */
@RunWith(RobolectricTestRunner::class)
class CommentScreenTest {
    private val backend = BackendServer()
    private lateinit var commentId: String
    private lateinit var ashaId: String
    private lateinit var raviId: String

    @Before
    fun signInAndComment() {
        val url = backend.start()
        backend.feed.addPost(1, "ARTICLES", "1", "Budget explained", "https://content.example/budget")
        val asha = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        val ravi = backend.state.addUser("Ravi", "ravi@mail.example", "9000000002")
        ashaId = asha.get("id").asString
        raviId = ravi.get("id").asString
        val app = AppController.getInstance()
        // The startup provider's analytics initializer does not run on the test host.
        AnalyticsTracker.init(app)
        app.preferences.editor.putInt("user_id", asha.get("id").asInt)
            .putString("api_token", asha.get("api_token").asString).commit()
        AppStart.online()
        // Another user's comment on the post, sent through the comments service as Ravi.
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("jwt-token", ravi.get("api_token").asString).build())
        }.build()
        val api = Retrofit.Builder().baseUrl(url + "app-lcs-ws/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(CommentApi::class.java)
        val repo = FeedCommentRepoImpl(app, api, api, NetworkChecker(app))
        runBlocking {
            repo.updateComment(UpdateCommentRequest("feed_1", "Which year?", null))
            commentId = repo.getCommentList("feed_1", 10, null).commentList.single().commentId
        }
        // A mentor pinned it.
        backend.feed.pin(commentId, "mentor")
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun described(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    @Test
    fun aPostsCommentsAreListedAndAReplyIsPostedInTheThread() {
        val feed = Gson().toJson(FeedDataForMoE(0, "ARTICLES", 1, "feed_listing", "feed_1", "Budget explained"))
        val intent = Intent(AppController.getInstance(), CommentScreenActivity::class.java).putExtra("feed_details_data", feed)
        val comments = Robolectric.buildActivity(CommentScreenActivity::class.java, intent).setup().get()

        val comment = await(comments) { described(it) == "comment_$commentId" }
        // The comments service names its users by id.
        assertTrue(text(comment).contains("User $raviId"))
        assertTrue(text(comment).contains("Which year?"))
        assertTrue(text(await(comments) { described(it) == "pinnedComment" }).contains("Which year?"))

        val reply = await(comments) { it.config.contains(SemanticsActions.OnClick) && text(it).startsWith("Reply (") }
        reply.config[SemanticsActions.OnClick].action!!.invoke()
        val thread = shadowOf(comments).nextStartedActivity
        assertEquals(SubCommentScreenActivity::class.java.name, thread.component!!.className)

        val replies = Robolectric.buildActivity(SubCommentScreenActivity::class.java, thread).setup().get()
        await(replies) { described(it) == "comment_$commentId" }
        val input = await(replies) { it.config.contains(SemanticsActions.SetText) }
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2024"))
        await(replies) { described(it) == "sendIcon" }.config[SemanticsActions.OnClick].action!!.invoke()

        val posted = await(replies) { described(it).startsWith("reply_") }
        assertTrue(text(posted).contains("2024"))
        assertTrue(text(posted).contains("User $ashaId"))
    }
}
