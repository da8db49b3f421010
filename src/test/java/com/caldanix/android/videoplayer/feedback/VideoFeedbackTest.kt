package com.caldanix.android.videoplayer.feedback

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.core.Resource
import backend.BackendServer
import com.caldanix.android.videoplayer.feedback.data.SolraLixApi
import com.caldanix.android.videoplayer.feedback.data.SolraLixRepository
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchVideoReportReason
import usecase.SaveVideoReportReason

/**
 * The in-player video feedback through the dialog's view model, its use cases and the feedback
 * service interface, against the backend replacement (the user's token in the jwt-token header):
 * the issues offered for the video are shown, a dislike sends the ticked sub-issues and gets the
 * saved feedback's id, an empty dislike is refused, and content without a feedback section errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoFeedbackTest {
    private val backend = BackendServer()
    private lateinit var repository: SolraLixRepository

    @Before
    fun signIn() {
        val url = backend.start()
        val token = backend.state.addUser("Asha", "asha@mail.example", "9000000001").get("api_token").asString
        backend.support.addFeedbackSection(3, 7, "Video", JsonParser.parseString(
            """[{"issueId":11,"issueName":"Audio","description":"","sortOrder":1,"isDeleted":0,"subIssues":[
              {"subIssueId":101,"subIssueName":"No sound","description":"","sortOrder":1,"isDeleted":0,"supportSystemId":1,"supportSystemName":"desk","selected":false},
              {"subIssueId":102,"subIssueName":"Noise","description":"","sortOrder":2,"isDeleted":0,"supportSystemId":1,"supportSystemName":"desk","selected":false}]}]"""
        ) as JsonArray)
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }
            .build()
        repository = SolraLixRepository(
            Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create())
                .build().create(SolraLixApi::class.java)
        )
    }

    @After
    fun stopBackend() = backend.stop()

    private fun open(contentType: Int) = SolraLixDialogViewModel(
        SavedStateHandle(mapOf("content_type" to contentType, "course_id" to 5, "language_id" to 1, "arg_content" to 42)),
        FetchVideoReportReason(repository), SaveVideoReportReason(repository)
    )

    private fun awaitLoaded(viewModel: SolraLixDialogViewModel): Resource<*> {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.status == Resource.Status.LOADING || viewModel.state.value.data == null &&
            viewModel.state.value.status == Resource.Status.SUCCESS) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun aDislikeSendsTheTickedSubIssuesAndAnEmptyOneIsRefused() {
        val viewModel = open(3)
        assertEquals(Resource.Status.SUCCESS, awaitLoaded(viewModel).status)
        assertEquals("Audio", viewModel.state.value.data!!.issues[0].issueName)

        viewModel.onSubIssueSelected(0, 1, true)
        assertTrue(viewModel.state.value.data!!.issues[0].hasSelectedSubIssue())
        val context = RuntimeEnvironment.getApplication()
        assertEquals(1L, runBlocking { viewModel.submitFeedback(context, isPositive = false, issueIds = listOf(11)) })
        val saved = backend.support.reactions().single()
        assertEquals(2, saved.get("reactionTypeId").asInt)
        assertEquals(102, saved.getAsJsonArray("subIssues").single().asInt)
        assertEquals("42", saved.get("contentId").asString)

        assertEquals(0L, runBlocking { viewModel.submitFeedback(context, isPositive = false) })
        assertEquals(1, backend.support.reactions().size)
        assertEquals(2L, runBlocking { viewModel.submitFeedback(context, isPositive = true) })
    }

    @Test
    fun contentWithoutAFeedbackSectionShowsAnError() {
        assertEquals(Resource.Status.ERROR, awaitLoaded(open(9)).status)
    }
}
