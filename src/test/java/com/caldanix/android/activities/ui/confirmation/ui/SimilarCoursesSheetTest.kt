package com.caldanix.android.activities.ui.confirmation.ui

import com.caldanix.android.AppStart
import com.caldanix.android.text
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import app.briravio.BriraVioViewModel
import app.network3.PackageApiClient
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Job 8: the result screen of a paid order lists three of the courses offered with the bought one;
 * its "see all" opens the similar-courses sheet with all of them, and a course picked there (one the
 * screen did not list) is read as an add-on of the bought course and shown in the add-on sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SimilarCoursesSheetTest {
    private val backend = BackendServer()

    @Before
    fun signIn() {
        // On a device the start-up providers (Firebase's, Facebook's, androidx.startup's) do these before the app runs.
        AppStart.providers()
        AnalyticsTracker.init(RuntimeEnvironment.getApplication())
        val app = AppController.getInstance()
        backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        // Signed in as the login flow leaves it.
        app.preferences.saveUserData(UserDataModel(user.get("id").asInt, 1, "Asha", "9000000001", "asha@mail.example",
            user.get("api_token").asString, 0, "", "Civil services", "1", "1", "Prelims", "1", "General", 0))
        app.preferences.editor.putBoolean("loggedIn", true).commit()
        AppStart.online()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun seeAllOpensTheSheetWhosePickIsReadAsAnAddOn() {
        val screen = paidOrderResult().get()
        val seeAll = screen.findViewById<View>(R.id.subtitle_text)
        await { seeAll.visibility == View.VISIBLE }
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.item_list).adapter!!.itemCount)

        seeAll.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("SimilarCoursesBottomSheet") as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.items_list)
        assertEquals(4, list.adapter!!.itemCount)
        // Laid out tall enough for every row (the host's sheet shows it at its peek height).
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        com.caldanix.android.await(screen) { text(it) == "Ethics" }
    }

    @Test
    fun theSheetTheSystemRecreatesWithoutItsScreensListenerCloses() {
        val result = paidOrderResult()
        val seeAll = result.get().findViewById<View>(R.id.subtitle_text)
        await { seeAll.visibility == View.VISIBLE }
        seeAll.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(result.get().supportFragmentManager.findFragmentByTag("SimilarCoursesBottomSheet"))

        // Rotated: the screen and its sheet are made anew, the sheet without the listener its taps went to.
        result.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result.get().supportFragmentManager.findFragmentByTag("SimilarCoursesBottomSheet"))
    }

    /** The result screen of a paid order for course 21, which four other courses are offered with. */
    private fun paidOrderResult(): ActivityController<PaymentConfirmation> {
        backend.state.addCourse(21, "Indian economy", 2, "Courses")
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0)
        for ((id, title) in listOf(22 to "Polity", 23 to "Geography", 24 to "History", 25 to "Ethics")) {
            backend.state.addCourse(id, title, 2, "Courses")
            backend.store.addAddOn(21, id, "$title with the economy course")
        }
        val userId = AppController.getInstance().preferences.userId
        val packages = BriraVioViewModel(PackageApiClient(ApiClient.getDefaultClient()))
        packages.courseId = 21
        packages.categoryId = 1
        packages.filterType = 301
        packages.purchasePack(null, null, null, null, null, null, null, null, null, null, null)
        await { backend.store.orders(userId).isNotEmpty() }
        val orderId = backend.store.orders(userId)[0].get("order_id").asInt
        // The gateway's answer, which only a test may give.
        backend.store.markPaid(backend.state, userId, orderId)

        val intent = PaymentConfirmation.createIntent(AppController.getInstance(), "Success", "$orderId", 21, 0, 1, "1",
            "package", "Indian economy", 0, 0, 4000f, emptyList(), null)
        return Robolectric.buildActivity(PaymentConfirmation::class.java, intent).setup()
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }
}
