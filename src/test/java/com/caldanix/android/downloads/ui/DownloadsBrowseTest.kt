package com.caldanix.android.downloads.ui

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.nodes
import com.caldanix.android.text
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import com.caldanix.android.models.course_data.Content
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 2, browse downloads: the Me tab's `downloads` call opens the downloads home, which lists a
 * course with a downloaded PDF in two languages; its card opens the course's downloads, the PDF
 * opens in the PDF viewer, the language sheet shows the other language's PDF and a lesson resource's
 * PDF the viewer downloaded (which opens in the viewer), and a delete takes each off the list.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsBrowseTest {
    private val backend = BackendServer()

    @Before
    fun start() = signInWithDownloads(backend) { db ->
        db.execSQL(
            "INSERT INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(11, "Polity basics", 1, "Courses", 2, 0, 1, 200, 1)
        )
        db.execSQL(DOWNLOADED, arrayOf<Any>(501, -1, 1, 1, 0, "Polity notes", 0, 4, 11, 1L, 0, 1, 0, 0, 0, "files/polity_notes.pdf"))
        db.execSQL(DOWNLOADED, arrayOf<Any>(502, -1, 2, 1, 0, "Rajvyavastha notes", 0, 4, 11, 1L, 0, 1, 0, 0, 0, "files/polity_notes.pdf"))
        db.execSQL("INSERT INTO course_language (id, name) VALUES (?, ?), (?, ?)", arrayOf<Any>(1, "English", 2, "Hindi"))
        // A lesson's resource PDF (Hindi) as the viewer's download stores it: under its lesson (500), in the lesson's folder (the top).
        db.execSQL(
            "INSERT INTO download_secondary_course_content (content_id, course_id, language_id, element_content_type, content_title, content_url, assigned_lesson_id, parent_id, sub_parent_id, analytics_data_type, download_status, download_percent, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(503, 11, 2, 29, "Polity map", "files/polity_map.pdf", 500, 500, -1, 2, 4, 100, 1L)
        )
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun described(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    @Test
    fun aDownloadedPdfIsListedOpenedAndDeleted() {
        val home = openDownloads()
        val card = await(home) { clickable(it) && text(it).contains("Polity basics") }
        click(card)
        val listIntent = shadowOf(home).nextStartedActivity
        assertEquals(DownloadsContentListActivity::class.java.name, listIntent.component!!.className)

        val list = Robolectric.buildActivity(DownloadsContentListActivity::class.java, listIntent).setup().get()
        val row = await(list) { clickable(it) && text(it).contains("Polity notes") }
        click(row)
        val pdf = shadowOf(list).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, pdf.component!!.className)
        // The course's language (English, 1) until another is picked.
        assertEquals(1, pdf.getIntExtra("language_id", 0))

        click(await(list) { clickable(it) && described(it) == "Change language" })
        click(await(list) { clickable(it) && text(it) == "Hindi" })
        await(list) { text(it).contains("Rajvyavastha notes") }
        // The lesson's resource is listed with the course's downloads and opens in the PDF viewer.
        click(await(list) { clickable(it) && text(it).contains("Polity map") })
        assertEquals(503, shadowOf(list).nextStartedActivity.getParcelableExtra<Content>("arg_content")!!.id)
        // Edit, the row's delete icon, then Delete in the confirmation; then the resource's.
        click(await(list) { clickable(it) && text(it) == "Edit" })
        click(await(list) { clickable(it) && described(it) == "Delete" })
        click(await(list) { clickable(it) && text(it) == "Delete" })
        await(list) { text(it).contains("Polity map") && nodes(list).none { n -> text(n).contains("Rajvyavastha") } }
        click(await(list) { clickable(it) && described(it) == "Delete" })
        click(await(list) { clickable(it) && text(it) == "Delete" })
        await(list) { text(it).contains("No downloaded videos in this lesson") }
        assertTrue(nodes(list).none { text(it).contains("notes") || text(it).contains("Polity map") })
        // The row is marked not downloaded (status 1).
        val status = Executors.newSingleThreadExecutor().submit<Int> {
            AppDatabase.getInstance(list).openHelper.readableDatabase
                .query("SELECT download_status FROM download_course_content WHERE content_id = ?", arrayOf<Any>(502))
                .use { it.moveToFirst(); it.getInt(0) }
        }.get()
        assertEquals(1, status)
    }
}
