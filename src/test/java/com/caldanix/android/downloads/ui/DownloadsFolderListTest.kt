/*
 * Drives the downloads home (DownloadsCourseActivity), its folder screen and its course-type
 * filter through their Compose semantics trees. Before each test, signInWithDownloads seeds two
 * library courses of different types, folder and PDF download rows, and the library's two course
 * types. Each test builds the home straight from an Intent, with no main screen or Flutter call,
 * and polls the tree with the shared await, click and text helpers. One test follows a card tap to
 * the chapter list, one applies the filter, and one compares the filter buttons' label colours
 * with their backgrounds.
 */
package com.caldanix.android.downloads.ui

import android.content.Intent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.nodes
import com.caldanix.android.text
import com.caldanix.android.click
import com.caldanix.android.await
import com.caldanix.android.clickable
import com.caldanix.android.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 2, a course's download folders and the filter: a course whose downloads sit in two chapters
 * opens on the chapters from the downloads home; the filter keeps one course type's courses.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsFolderListTest {
    private val backend = BackendServer()

    /**
     * The lambda runs on a worker thread against the writable Room database, and
     * signInWithDownloads waits for it to finish.
     */
    @Before
    fun start() = signInWithDownloads(backend) { db ->
        db.execSQL(
            "INSERT OR REPLACE INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(15, "Economy", 1, "Courses", 2, 0, 1, 200, 1)
        )
        // Two chapters, a downloaded PDF in each.
        db.execSQL(DOWNLOADED, arrayOf<Any>(901, -1, 1, 5, 0, "Money and banking", 0, 0, 15, 0L, 0, 1, 0, 0, 0, ""))
        // Rows 901 and 902 are the chapters. They have parent -1 and level 0 (top of course 15),
        // element type 5, status 0 and an empty URL, and they give the folder screen its two rows.
        db.execSQL(DOWNLOADED, arrayOf<Any>(902, -1, 1, 5, 0, "Public finance", 0, 0, 15, 0L, 0, 1, 0, 0, 0, ""))
        // RBI notes hangs under chapter 901 at level 1 with status 4 and a file path. It is 901's
        // only child, which is where that row's "1 Lessons" comes from.
        db.execSQL(DOWNLOADED, arrayOf<Any>(911, 901, 1, 1, 0, "RBI notes", 0, 4, 15, 1L, 1, 1, 0, 0, 0, "files/rbi_notes.pdf"))
        // Budget notes is likewise 902's only child, giving "Public finance 1 Lessons".
        db.execSQL(DOWNLOADED, arrayOf<Any>(912, 902, 1, 1, 0, "Budget notes", 0, 4, 15, 1L, 1, 1, 0, 0, 0, "files/budget_notes.pdf"))
        // A test series with a downloaded PDF, and the library's two course types.
        db.execSQL(
            "INSERT OR REPLACE INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(16, "Geography drills", 1, "Test series", 3, 0, 1, 200, 1)
        )
        // Map work is a top-level downloaded PDF in course 16, so the test series shows on the
        // home alongside Economy.
        db.execSQL(DOWNLOADED, arrayOf<Any>(921, -1, 1, 1, 0, "Map work", 0, 4, 16, 1L, 0, 1, 0, 0, 0, "files/map_work.pdf"))
        // The filter test taps the name column's "TestSeries", not the display name, to pick a
        // type.
        val type = "INSERT OR REPLACE INTO My_library_sub_model (course_type_id, course_type_name, course_display_name, position) VALUES (?, ?, ?, ?)"
        // Type 2 matches Economy's courseTypeId 2.
        db.execSQL(type, arrayOf<Any>(2, "Courses", "Video courses", 0))
        // Type 3 matches Geography drills' courseTypeId 3.
        db.execSQL(type, arrayOf<Any>(3, "TestSeries", "Test series", 1))
    }

    @After
    fun stopBackend() {
        // Without this, the server started for one test would keep running into the next.
        backend.stop()
    }

    @Test
    fun aCourseInTwoChaptersOpensOnItsChapters() {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so its first composition
        // has run before the tree is polled.
        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, Intent(app, DownloadsCourseActivity::class.java)).setup().get()
        val card = await(home) { clickable(it) && text(it).contains("Economy") }
        click(card)
        // This consumes the Intent that Robolectric recorded for the card tap, so a later call
        // would not see it again.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(DownloadsFolderListActivity::class.java.name, next.component!!.className)

        // The folder screen is built from that exact Intent, so whatever extras the home put on it
        // reach the screen.
        val folders = Robolectric.buildActivity(DownloadsFolderListActivity::class.java, next).setup().get()
        // Each chapter's row shows its download count under its name.
        await(folders) { clickable(it) && text(it) == "Money and banking 1 Lessons" }
        // The exact match requires the chapter's name followed by the count of its downloaded
        // children, which is one per chapter here.
        await(folders) { clickable(it) && text(it) == "Public finance 1 Lessons" }
    }

    /** The filter sheet: choosing a course type keeps only that type's courses on the downloads home. */
    @Test
    fun theFilterKeepsTheChosenCourseType() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, Intent(app, DownloadsCourseActivity::class.java)).setup().get()
        // Both courses must be on the home first, so Economy's later absence can only come from
        // the filter.
        await(home) { text(it).contains("Economy") }
        await(home) { text(it).contains("Geography drills") }
        click(await(home) { it.config.getOrNull(SemanticsProperties.TestTag) == "iv_filter_icon" && clickable(it) })
        // The sheet's choices are labelled with course_type_name from the rows inserted above.
        click(await(home) { clickable(it) && text(it) == "TestSeries" })
        // The label is read from the string resource, so the test follows any change to that text.
        click(await(home) { clickable(it) && text(it) == app.getString(R.string.str_apply) })
        // await would pass at once, because Geography drills is already shown. Idling the looper
        // 50 times lets the filtered list settle before the absence check.
        repeat(50) { idle() }
        await(home) { text(it).contains("Geography drills") }
        assertTrue(nodes(home).none { text(it).contains("Economy") })
    }

    /** The filter sheet's Apply and Cancel labels are drawn in a colour other than their button's. */
    @Test
    fun theFilterSheetsButtonsShowTheirLabels() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, Intent(app, DownloadsCourseActivity::class.java)).setup().get()
        click(await(home) { it.config.getOrNull(SemanticsProperties.TestTag) == "iv_filter_icon" && clickable(it) })
        // Each button label is paired with the colour resource its button is drawn on.
        for ((label, background) in listOf(R.string.str_apply to R.color.colorBlueBg, R.string.str_cancel to R.color.white_d6d6)) {
            val button = await(home) { clickable(it) && text(it) == app.getString(label) }
            val layout = mutableListOf<TextLayoutResult>()
            // The GetTextLayoutResult action fills the list with the label's laid-out text, which
            // carries the colour actually used to draw it.
            button.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
            // Both values are ARGB ints, so a label drawn in its background colour would compare
            // equal and fail.
            assertNotEquals(app.getColor(background), layout[0].layoutInput.style.color.toArgb())
        }
    }
}
