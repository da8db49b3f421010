package com.caldanix.android.alsalor

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.core.Resource
import app.course.api.AddOnCourseApi
import backend.BackendServer
import com.caldanix.android.alsalor.ui.AlsalorViewModel
import com.caldanix.android.models.response.CoursePurchase
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchAddOnDetailsUseCase
import usecase.UpdateAddOnStateUseCase

/**
 * Job 6: add-ons before checkout, through the screen's view model, its use cases and the add-on
 * API against the backend replacement. An unpaid order offers the course's add-on; its detail
 * reads; adding it raises the order's amount and marks it in the purchase, taking it out lowers
 * the amount again, and taking out one not in the order is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOnCheckoutTest {
    private val backend = BackendServer()
    private var userId = 0
    private lateinit var viewModel: AlsalorViewModel

    @Before
    fun initiateOrder() {
        val url = backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        userId = user.get("id").asInt
        val token = user.get("api_token").asString
        backend.state.addCourse(21, "Indian economy", 2, "Courses")
        backend.state.addCourse(31, "World geography", 2, "Courses")
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0)
        backend.store.addPackage(31, 311, "Basic", 6, 1500, 1000, 0)
        backend.store.addAddOn(21, 31, "Maps and climates")
        val http = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }
            .build()
        val form = FormBody.Builder().add("user_id", "$userId").add("api_token", token).add("course_id", "21")
            .add("package_id", "301").add("payment_type", "1").add("language_id", "1").build()
        val reply = http.newCall(Request.Builder().url(url + "api/v4/course_purchase_list").post(form).build()).execute()
        val purchase = Gson().fromJson(JsonParser.parseString(reply.body!!.string()).asJsonObject.get("data"), CoursePurchase::class.java)
        val api = Retrofit.Builder().baseUrl(url + "api/v4/").client(http).addConverterFactory(GsonConverterFactory.create())
            .build().create(AddOnCourseApi::class.java)
        viewModel = AlsalorViewModel(
            SavedStateHandle(mapOf("key_course_purchase" to purchase, "key_course_id" to 21, "key_course_type_id" to 2,
                "key_language_id" to 1, "key_payment_type" to 1, "key_action" to 1, "offline_id" to 0)),
            FetchAddOnDetailsUseCase(api), UpdateAddOnStateUseCase(api)
        )
    }

    @After
    fun stopBackend() = backend.stop()

    private fun orderAmount() = backend.store.orders(userId).single().get("amount").asLong

    private fun toggle(courseId: Int, status: Int): Pair<Boolean, String?> {
        var answer: Pair<Boolean, String?>? = null
        viewModel.updateAddOn(courseId, status) { success, message -> answer = Pair(success, message) }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }

    @Test
    fun anAddOnIsReadAddedAndTakenOut() {
        assertEquals(1, viewModel.coursePurchase.addonStatus)
        assertEquals(31, viewModel.coursePurchase.addons!!.single().courseId)

        runBlocking { viewModel.getUpsellAddonDetail(21, 31) }
        val detail = viewModel.stateFlow.value
        assertEquals(detail.message, Resource.Status.SUCCESS, detail.status)
        assertEquals("World geography", detail.data!!.title)
        assertEquals(31, detail.data!!.courseId)

        assertTrue(toggle(31, 0).first)
        assertEquals(1, viewModel.coursePurchase.addons!!.single().included)
        assertEquals(5000, orderAmount())

        assertTrue(toggle(31, 1).first)
        assertEquals(0, viewModel.coursePurchase.addons!!.single().included)
        assertEquals(4000, orderAmount())

        val refused = toggle(31, 1)
        assertFalse(refused.first)
        assertEquals("Not in the order", refused.second)
        assertEquals(4000, orderAmount())
    }
}
