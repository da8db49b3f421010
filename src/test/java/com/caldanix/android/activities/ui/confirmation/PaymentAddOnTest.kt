package com.caldanix.android.activities.ui.confirmation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.course.api.AddOnCourseApi
import backend.BackendServer
import billing.orders.OrderHistoryRepository
import com.caldanix.android.activities.ui.confirmation.data.remote.SimilarCourseApi
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmationViewModel
import com.caldanix.android.alsalor.domain.model.AddOnDetail
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchAddOnDetailsUseCase

/**
 * An add-on picked on the payment result screen, through its view model and the add-on service
 * interface, against the backend replacement (the user's token in the jwt-token header): an add-on
 * offered with the bought course is read and tagged with the screen's flow index; one not offered
 * with it comes back as an error. The result of an order lists the add-ons offered with its course.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentAddOnTest {
    private val backend = BackendServer()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anOfferedAddOnIsReadAndAnotherIsRefused() {
        val url = backend.start()
        val token = backend.state.addUser("Asha", "asha@mail.example", "9000000001").get("api_token").asString
        backend.state.addCourse(1, "Algebra", 1, "Course")
        backend.state.addCourse(2, "Geometry", 1, "Course")
        backend.state.addCourse(3, "Physics", 1, "Course")
        backend.store.addAddOn(1, 2, "Shapes and proofs")
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }
            .build()
        val retrofit = Retrofit.Builder().baseUrl(url + "api/v4/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = PaymentConfirmationViewModel(
            OrderHistoryRepository(retrofit.create(SimilarCourseApi::class.java)),
            FetchAddOnDetailsUseCase(retrofit.create(AddOnCourseApi::class.java))
        )
        viewModel.index = 4
        val seen = ArrayList<Resource<*>>()
        viewModel.viewModelScope.launch { viewModel.events.collect { seen.add(it as Resource<*>) } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.selectAddOnFlow(courseId = 1, addOnCourseId = 2)
        await { seen.size == 2 }
        assertEquals(Resource.Status.SUCCESS, seen[1].status)
        val addOn = seen[1].data as AddOnDetail
        assertEquals("Geometry", addOn.title)
        assertEquals("Shapes and proofs", addOn.description)
        assertEquals(4, addOn.index)

        viewModel.selectAddOnFlow(courseId = 1, addOnCourseId = 3)
        await { seen.size == 4 }
        assertEquals(Resource.Status.ERROR, seen[3].status)
        assertEquals("No such add-on", seen[3].message)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theOrderResultListsTheAddOnsOfferedWithTheCourse() {
        val url = backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        val token = user.get("api_token").asString
        val userId = user.get("id").asInt
        backend.state.addCourse(1, "Algebra", 1, "Course")
        backend.state.addCourse(2, "Geometry", 1, "Course")
        backend.store.addPackage(1, 11, "Year", 12, 5000, 4000, 0)
        backend.store.addPackage(2, 21, "Year", 12, 3000, 2500, 0)
        backend.store.addAddOn(1, 2, "Shapes and proofs")
        // The package screen's order for course 1, left unpaid.
        val form = FormBody.Builder().add("user_id", "$userId").add("api_token", token).add("course_id", "1")
            .add("package_id", "11").add("payment_type", "1").add("language_id", "1").build()
        val reply = OkHttpClient().newCall(Request.Builder().url(url + "api/v4/course_purchase_list").post(form).build())
            .execute().body!!.string()
        val orderId = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data").get("order_initiate_id").asString
        val retrofit = Retrofit.Builder().baseUrl(url + "api/v4/").addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = PaymentConfirmationViewModel(
            OrderHistoryRepository(retrofit.create(SimilarCourseApi::class.java)),
            FetchAddOnDetailsUseCase(retrofit.create(AddOnCourseApi::class.java))
        )

        runBlocking { viewModel.loadPaymentDetails(userId, token, orderId) }

        val courses = viewModel.similarCourses.value
        assertEquals(1, courses.size)
        assertEquals(2, courses[0].crossSellCourseId)
        assertEquals("Geometry", courses[0].courseTitle)
        assertEquals(2500, courses[0].packageDiscountPrice2)
        assertEquals(false, viewModel.isLoading.value)
    }
}
