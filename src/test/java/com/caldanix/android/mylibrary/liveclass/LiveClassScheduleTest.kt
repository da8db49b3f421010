package com.caldanix.android.mylibrary.liveclass

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.core.Resource
import app.di.PrefManager
import app.liveclass.ScreenDetails
import app.liveclass.UiState
import backend.BackendServer
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import liveclass.LiveClassApi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renlerel.RenleRelRepoHolder
import renlerel.RenleRelRepoHolderB
import renlerel.RenleRelRepoHolderC
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDateTime

/**
 * The live classes tab and the class schedule against the backend replacement: a course's class on
 * now is offered to join, the schedule's pages split upcoming from previous classes, and a user
 * who hasn't bought the course sees no schedule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveClassScheduleTest {
    private val backend = BackendServer()
    private lateinit var url: String

    @Before
    fun schedule() {
        url = backend.start()
        backend.state.addCourse(10, "Polity", 1, "Course")
        val now = LocalDateTime.now()
        backend.liveClasses.addClass(10, "Parliament", "Meera", now.minusMinutes(10), now.plusMinutes(50), "ch-live")
        backend.liveClasses.addClass(10, "Judiciary", "Meera", now.plusDays(1), now.plusDays(1).plusHours(1), "ch-next")
        backend.liveClasses.addClass(10, "Constitution", "Ravi", now.minusDays(1), now.minusDays(1).plusHours(1), "ch-past")
    }

    @After
    fun stop() = backend.stop()

    private fun viewModel(enrolled: Boolean): RenleRelViewModel {
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        if (enrolled) backend.state.enrol(user.get("id").asInt, 10, 1, false, 1)
        val token = user.get("api_token").asString
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }.build()
        val api = Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create())
            .build().create(LiveClassApi::class.java)
        return RenleRelViewModel(RenleRelRepoHolder(api), RenleRelRepoHolderB(api), RenleRelRepoHolderC(api),
            SavedStateHandle(mapOf("course_id" to 10)), PrefManager(RuntimeEnvironment.getApplication()))
    }

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun <T : Any> firstOf(flow: Flow<T>): T {
        var value: T? = null
        MainScope().launch { value = flow.first() }
        return await { value }
    }

    @Test
    fun enrolledUserSeesTheClassOnNowAndTheSchedulePages() {
        val model = viewModel(enrolled = true)
        model.fetchLiveClass(10)
        val live = await { model.renleRelFlow.value as? UiState.Success<RenleRelMData> }
        assertEquals("ch-live", live.data.externalScheduleId)
        assertEquals("Join now", live.data.liveCta)

        model.loadClassTabs()
        val tabs = firstOf(model.detailsFlow)
        assertEquals(listOf("Upcoming", "Previous"), (tabs as ScreenDetails.Tabs).tabs.map { it.title })

        model.fetchFilteredClassesPageJob(10, 1, null, 1, null)
        val upcoming = firstOf(model.upcomingFlow)
        assertEquals(listOf("Parliament", "Judiciary"), upcoming.data.map { it.topic })
        model.fetchFilteredClassesPageJob(10, 1, null, 2, null)
        val previous = firstOf(model.previousFlow)
        assertEquals(listOf("Constitution"), previous.data.map { it.topic })
    }

    @Test
    fun userWithoutTheCourseGetsNoSchedule() {
        val model = viewModel(enrolled = false)
        model.fetchLiveClass(10)
        val state = await { model.renleRelFlow.value as? UiState.Error }
        assertEquals(Resource.Status.ERROR, state.error)
        model.fetchFilteredClassesPageJob(10, 1, null, 1, null)
        val page = firstOf(model.upcomingFlow)
        assertEquals(0, page.data.size)
    }
}
