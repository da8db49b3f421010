package com.caldanix.android.downloads.ui

import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.flutter.PdpStoreActivity
import com.caldanix.android.text
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The download expiry check: a downloaded course whose validity ran out three days ago is shown
 * on the downloads home with its renew call, and a tap on its card opens the course's store page
 * to renew it instead of its downloads.
 */
@RunWith(RobolectricTestRunner::class)
class ExpiredDownloadTest {
    private val backend = BackendServer()

    @Before
    fun start() = signInWithDownloads(backend) { db ->
        // Paid in full (payment type 1); its validity ended three days ago.
        db.execSQL(
            "INSERT INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDate, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(12, "Economy basics", 1, "Courses", 2, 0, 1, "2026-12-12", -3, 1)
        )
        db.execSQL(DOWNLOADED, arrayOf<Any>(502, -1, 1, 1, 0, "Economy notes", 0, 4, 12, 1L, 0, 1, 0, 0, 0, "files/polity_notes.pdf"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun anExpiredCourseOffersRenewalInsteadOfItsDownloads() {
        val home = openDownloads()

        val card = await(home) { clickable(it) && text(it).contains("Economy basics") }
        await(home) { text(it) == "Renew now" }
        // The downloads opened offline; the renewal is asked for online (offline the app only asks to connect).
        AppStart.online()
        click(card)
        val opened = shadowOf(home).nextStartedActivity
        // The store's product page of the course, asked to renew it (action 2).
        assertEquals(PdpStoreActivity::class.java.name, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("courseId"))
        assertEquals(2, opened.getIntExtra("action", 0))
    }
}
