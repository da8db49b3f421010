/*
 * Tests the live-class player's handout and bookmark features under Robolectric, against the
 * backend a LiveClass helper owns. Before each test, start adds a "/handouts/" route that counts
 * fetches and answers with a tiny PDF body, then starts the live class. Tests take a student id
 * and token, seed bookmarks or handouts for "class-1", and build IVSPlayerActivity from the launch
 * intent. handoutsList is the shared path to a clickable handout row. The later tests drive the
 * PDF pane directly to check the permission prompt, the download receiver's lifetime and the saved
 * file name. The last test binds a bookmark row alone under a tablet configuration.
 */
package com.cynerix.ivs.player.ui

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.caldanix.android.AppStart
import app.chat.handlers.ChatFragment
import app.ui.adapter.BookmarksAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynerix.ivs.chat.repository.models.BookmarksData
import com.caldanix.android.R
import com.cynerix.ivs.content.ui.PDFViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * The class's handout and bookmarks in the player: the moments the teacher bookmarked fill the
 * key-moments list, and a handout the teacher shared, tapped in the handouts list, opens in the
 * player's PDF pane, which fetches the document; tapped offline, it leaves the layout as it was, and
 * its download starts even when the notification prompt is denied.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class ClassHandoutTest {
    /**
     * The backend is reached through the live class so routes can be added to it before
     * live.start() runs.
     */
    private val live = LiveClass()
    private val backend = live.backend
    /**
     * Atomic so the handler's increments are visible to the test's await on another thread.
     */
    private val pdfFetches = AtomicInteger()

    @Before
    fun start() {
        backend.files("/handouts/") { exchange ->
            pdfFetches.incrementAndGet()
            // A header line and an end marker are enough for the fetch to be counted; the body's
            // length is sent as the fixed content length.
            val body = "%PDF-1.4\n%%EOF\n".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        live.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theTeachersBookmarksAreListedAndASharedHandoutOpensInThePdfPane() {
        val (id, token) = live.student()
        // The bookmark starts two minutes in the past and spans 45 seconds from there.
        val start = System.currentTimeMillis() - 120_000
        backend.liveClasses.addBookmark("class-1", "Preamble", start, start + 45_000)
        val link = live.url + "handouts/parliament.pdf"
        backend.liveClasses.addHandout("class-1", "Parliament notes", link, "Meera")

        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java,
            live.launchFromFlutter(id, token)).setup().get()
        // Returning null from an empty list keeps await polling until the adapter holds at least
        // one moment, which it then returns.
        val moments = await("the class's bookmarks") { player.keyMomentsAdapterLazy.value.currentList.ifEmpty { null } }
        assertEquals(listOf("Preamble"), moments.map { it.name })
        assertEquals("Meera", moments[0].teacherName)
        assertEquals(true, player.viewModel.hasKeyMoments.value)

        // Position 0 is the only handout this test added.
        handoutsList(player).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(player.viewModel.isHandoutOpen)
        assertEquals(link, player.viewModel.handoutUrl)
        val pdf = player.supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as PDFViewFragment
        assertEquals(link, pdf.viewModel.url)
        // Right after the tap, the pane's view flipper shows its child at index 2.
        assertEquals(2, pdf.binding!!.viewFlipper.displayedChild)
        // The document fetch can come after the tap returns, so the test waits for the route's
        // counter to pass zero.
        await("the handout's document to be fetched") { pdfFetches.get().takeIf { it > 0 } }
    }

    /** The handouts tab, tapped once the shared handout is listed: its list, laid out. */
    private fun handoutsList(player: IVSPlayerActivity): RecyclerView {
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        val list = chat.binding!!.footerBinding.listView
        // Waits until the shared handout reaches the adapter; tapping the tab earlier would leave
        // no row to click.
        await("the shared handout") { list.adapter!!.itemCount.takeIf { it > 0 } }
        AppStart.tap(player.window.decorView, player.binding!!.playerControls.handoutsBtn)
        shadowOf(Looper.getMainLooper()).idle()
        // The selected control id confirms the tap on the handouts button took effect.
        assertEquals(player.binding!!.playerControls.handoutsBtn.id, player.viewModel.selectedControlId)
        // Measuring at exactly 1080 by 1920 and laying out gives the list a size, so
        // findViewHolderForAdapterPosition(0) finds a bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aHandoutTappedOfflineLeavesTheChatPanelAndSplitAsTheyWere() {
        val (id, token) = live.student()
        backend.liveClasses.addHandout("class-1", "Parliament notes", live.url + "handouts/parliament.pdf", "Meera")
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val list = handoutsList(player)
        // Reads the top guideline's percent, the split between panes, so it can be compared before
        // and after the tap.
        fun split() = (player.binding!!.topGuideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        val before = split()
        // Both Wi-Fi and mobile are marked disconnected, so neither network type reports a
        // connection when the row is tapped.
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE))
            shadowOf(player.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(player.viewModel.isHandoutOpen)
        assertEquals(View.VISIBLE, player.binding!!.controllersViewFlipper.visibility)
        assertEquals(before, split())
    }

    @Test
    fun aHandoutDownloadStartsWhenTheNotificationPromptIsDenied() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val pdf = player.supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as PDFViewFragment
        // Loads the handout straight into the pane, without going through the handouts list.
        pdf.loadDocument(live.url + "handouts/parliament.pdf", "Parliament notes")
        pdf.binding!!.btnDownload.performClick()
        // With the permission not granted, the download click raises a prompt; its request code
        // and permissions are read back here.
        val prompt = shadowOf(player).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), prompt.requestedPermissions.toList())
        // Answers that prompt with a denial under the same request code; the next line checks that
        // one download request was still made.
        player.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, shadowOf(player.getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test
    fun leavingThePlayerReleasesThePdfPanesDownloadReceiver() {
        val (id, token) = live.student()
        val screen = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup()
        // Counts only receivers for ACTION_DOWNLOAD_COMPLETE whose class is nested in
        // PDFViewFragment: one after setup, none after destroy.
        fun receivers() = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            .count { it.javaClass.enclosingClass == PDFViewFragment::class.java }
        assertEquals(1, receivers())
        // Runs the player through pause, stop and destroy before the receivers are counted again.
        screen.pause().stop().destroy()
        assertEquals(0, receivers())
    }

    @Test
    fun aDownloadedHandoutIsSavedUnderItsNameWithItsFileType() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val pdf = player.supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as PDFViewFragment
        // As the handouts list opens the teacher's "Parliament notes" in the PDF pane.
        pdf.loadDocument(live.url + "handouts/parliament.pdf", "Parliament notes")
        // Granted up front, unlike the denied case above.
        shadowOf(player.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        pdf.binding!!.btnDownload.performClick()
        // The request is looked up by the id the pane stored when it queued the download.
        val request = shadowOf(player.getSystemService(DownloadManager::class.java)).getRequest(pdf.viewModel.downloadId)
        // The title "Parliament notes" becomes "Parliament_notes.pdf": the space turned to an
        // underscore and the file type appended.
        assertEquals("Parliament_notes.pdf", shadowOf(request).destination.lastPathSegment)
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun onALargeTabletABookmarkRowShowsItsTimeAndTeacherInPlace() {
        val start = System.currentTimeMillis() - 120_000
        // Built directly, without a player or backend; the row is bound by the adapter alone under
        // the sw720dp configuration.
        val moment = BookmarksData(start, start + 45_000, "Preamble", null, "Meera")
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = BookmarksAdapter().apply { submitList(listOf(moment)) }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (list.findViewHolderForAdapterPosition(0) as BookmarksAdapter.BookmarksViewHolder).binding
        // Forces the data binding to apply now, so the text views hold their values before they
        // are read.
        row.executePendingBindings()
        // In this layout the title shows the bookmark's start time, the subtitle the teacher, and
        // the date field the bookmark's name.
        assertEquals(moment.getBookmarkStartTime(), row.titleText.text.toString())
        assertEquals("by Meera", row.subtitleText.text.toString())
        assertEquals("Preamble", row.dateText.text.toString())
    }
}
