package com.caldanix.android.activities.ui.pack

import com.caldanix.android.AppStart
import com.caldanix.android.text
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
import com.caldanix.android.nodes
import com.caldanix.android.until
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.semantics.SemanticsActions
import app.analytics.AnalyticsTracker
import app.emi.CouponCodeFragment
import app.emi.EmiBottomSheet
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.activities.PaytmPaymentPage
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.alsalor.ui.AlsalorActivity
import com.caldanix.android.app.AppController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Buying from the course page: Buy now opens the package screen with its two packs in the slider;
 * the second pack, with one of the course's two add-ons picked on the add-ons screen, is ordered at
 * the pack's price plus the add-on's (the price still shown after back on the add-on's sheet), and
 * paying it through Paytm ends unpaid on the gateway. With a coupon applied, the EMI sheet lists the
 * instalments the server computes with the coupon off, and ticking EMI shows the price Buy now then
 * orders.
 */
@RunWith(RobolectricTestRunner::class)
class BuyNowTest {
    private val backend = BackendServer()
    private var userId = 0

    @Before
    fun signIn() {
        // On a device the start-up providers (Firebase's, androidx.startup's, Facebook's) do these before the app runs.
        AppStart.providers()
        AnalyticsTracker.init(RuntimeEnvironment.getApplication())
        val app = AppController.getInstance()
        backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        userId = user.get("id").asInt
        backend.state.addCourse(21, "Indian economy", 1, "Courses")
        backend.dashboard.addLanguage(21, 1, "English")
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0)
        backend.store.addPackage(21, 302, "Gold", 12, 12000, 9000, 3)
        backend.store.addCoupon("SAVE10", 10, 21, "10% off the economy course")
        for ((id, title) in listOf(31 to "World geography", 32 to "Polity")) {
            backend.state.addCourse(id, title, 1, "Courses")
            backend.store.addPackage(id, id * 10, "Basic", 6, 1500, 1000L + id, 0)
            backend.store.addAddOn(21, id, "$title with the economy course")
        }
        app.preferences.editor.putInt("user_id", userId).putString("api_token", user.get("api_token").asString).commit()
        AppStart.online()
    }

    @After
    fun stopBackend() = backend.stop()

    /** The course page's Buy now, then the second pack of the slider. */
    private fun openGoldPack(): PackageActivity {
        val page = Robolectric.buildActivity(SubjectDetailedActivity::class.java,
            SubjectDetailedActivity.createIntent(21, RuntimeEnvironment.getApplication(), "search")).setup().get()
        await { page.actionButton.text == page.getString(R.string.buy_now) }
        page.actionButton.performClick()
        val screen = Robolectric.buildActivity(PackageActivity::class.java, started(page, PackageActivity::class.java)).setup().get()
        await { screen.packList.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.packPager.adapter!!.itemCount)
        screen.packPager.currentItem = 1
        await { screen.binding.labelText.text.toString() == "₹ 9000" }
        return screen
    }

    @Test
    fun theGoldPackWithOneAddOnIsPaidThroughPaytmAndStaysUnpaid() {
        val screen = openGoldPack()
        screen.binding.sectionTitle.performClick()
        val addOns = Robolectric.buildActivity(AlsalorActivity::class.java, started(screen, AlsalorActivity::class.java)).setup().get()
        val add = await(addOns) { it.config.contains(SemanticsActions.OnClick) && text(it) == "+" }
        add.config[SemanticsActions.OnClick].action!!.invoke()
        await(addOns) { text(it) == "Remove" }
        val order = backend.store.orders(userId).single()
        assertEquals(302, order.get("package_id").asInt)
        assertEquals(9000L + 1031, order.get("amount").asLong)
        // Its card opens its sheet; back on the sheet leaves the order's price on the bar.
        click(await(addOns) { clickable(it) && text(it).startsWith("World geography") })
        await(addOns) { it.config.contains(SemanticsActions.Dismiss) }
        addOns.onBackPressedDispatcher.onBackPressed()
        until { nodes(addOns).none { it.config.contains(SemanticsActions.Dismiss) } }

        await(addOns) { it.config.contains(SemanticsActions.OnClick) && text(it) == "Proceed to pay" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        PaymentSelectionActivity.addressCompleted.value = null
        val payment = Robolectric.buildActivity(PaymentSelectionActivity::class.java, started(addOns, PaymentSelectionActivity::class.java)).setup().get()
        await { PaymentSelectionActivity.addressCompleted.value == true }
        assertEquals("₹ 10031", payment.binding.valueText.text.toString())
        payment.binding.contentLayout.getChildAt(1).findViewById<View>(R.id.single_payment_option_con).performClick()
        val gateway = started(payment, PaytmPaymentPage::class.java)
        assertEquals(order.get("txn_token").asString, gateway.getStringExtra("token"))
        assertEquals("10031", gateway.getStringExtra("amount"))

        // The gateway stand-in answers unpaid; the page hands that back to the payment screen.
        val paytm = Robolectric.buildActivity(PaytmPaymentPage::class.java, gateway).setup().get()
        shadowOf(payment).receiveResult(gateway, shadowOf(paytm).resultCode, shadowOf(paytm).resultIntent)
        assertEquals("Failure", started(payment, PaymentConfirmation::class.java).getStringExtra("paymentStatus"))
        assertEquals("Pending", order.get("payment_status").asString)
    }

    @Test
    fun withACouponTheEmiSheetListsDiscountedInstalmentsAndTheTickedPriceIsOrdered() {
        val screen = openGoldPack()
        screen.binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offers = screen.supportFragmentManager.fragments.first { it is CouponCodeFragment } as CouponCodeFragment
        offers.binding.footerLayout.getChildAt(0).findViewById<View>(R.id.tv_apply_offer).performClick()
        await { screen.binding.labelText.text.toString() == "₹ 8100" }

        screen.binding.headerLayout.performClick()
        await { screen.supportFragmentManager.fragments.any { it is EmiBottomSheet && it.view != null } }
        val sheet = screen.supportFragmentManager.fragments.first { it is EmiBottomSheet } as EmiBottomSheet
        val first = sheet.binding.emiContainer.getChildAt(0) as ViewGroup
        assertEquals(3, sheet.binding.emiContainer.childCount)
        assertEquals("2700", first.findViewById<TextView>(R.id.tv_emi_title).text.toString())
        assertEquals("4 Months", first.findViewById<TextView>(R.id.tv_emi_amount).text.toString())

        sheet.binding.emiIcon.performClick()
        await { screen.binding.labelText.text.toString() == "₹ 2700" }
        screen.binding.sectionTitle.performClick()
        await { backend.store.orders(userId).isNotEmpty() }
        val order = backend.store.orders(userId).single()
        assertEquals(2, order.get("payment_type").asInt)
        assertEquals(2700L, order.get("amount").asLong)
    }

    @Test
    fun anAddOnsHtmlDescriptionReachesItsSheetAsWritten() {
        val html = "<p>100% of the syllabus in #12 parts</p>"
        backend.store.setAddOnHtml(31, html)
        val screen = openGoldPack()
        screen.binding.sectionTitle.performClick()
        val addOns = Robolectric.buildActivity(AlsalorActivity::class.java, started(screen, AlsalorActivity::class.java)).setup().get()
        click(await(addOns) { clickable(it) && text(it).startsWith("World geography") })
        fun webViews(v: View): List<WebView> = if (v is WebView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
        await { webViews(addOns.window.decorView).isNotEmpty() }
        val page = shadowOf(webViews(addOns.window.decorView).single())
        // loadData's text is read as a data: URL, where '%' starts an escape and '#' ends the page.
        assertEquals(html, page.lastLoadDataWithBaseURL?.data ?: page.lastLoadData?.data?.let { Uri.decode(it.substringBefore('#')) })
    }

    @Test
    fun theEmiSheetTheSystemRestoresInANewProcessOpensEmpty() {
        EmiBottomSheet.viewModel = null
        EmiBottomSheet.emi = emptyList()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        EmiBottomSheet().show(host.get().supportFragmentManager, "emi")
        shadowOf(Looper.getMainLooper()).idle()
        // A new process has neither of the sheet's shared fields set when the system brings it back.
        EmiBottomSheet::class.java.getDeclaredField("emi").apply { isAccessible = true }.set(null, null)
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, (host.get().supportFragmentManager.findFragmentByTag("emi") as EmiBottomSheet).binding.emiContainer.childCount)
    }

    /** The next screen of this class the app starts (the host lists every start, for a result or not, in one list). */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        await {
            intent = shadowOf(from).nextStartedActivity
            intent?.component?.className == screen.name
        }
        return intent!!
    }

    private fun await(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(done())
    }
}
