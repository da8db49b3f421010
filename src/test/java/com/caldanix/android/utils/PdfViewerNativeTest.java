/*
 * Drives the native PDF screen end to end under Robolectric. The test starts the local backend,
 * signs a user in and marks the app online, then builds the main activity. It invokes the
 * Dart-side "openPdf" method on the cached Flutter engine's "native_activity" channel and takes
 * the activity that call started. That same intent builds PdfViewerNativeActivity, whose loadTask
 * is polled until it clears. Finally its download button's click is checked against the shadow
 * download manager, the latest toast and the screen's finishing state.
 */
package com.caldanix.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.flutter.bridge.FlutterSectionFragment;
import backend.BackendServer;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Job 26: the Dart side's "openPdf" call opens the native PDF screen on the document the backend
 * serves; its download button hands the same URL to the system download manager and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerNativeTest {

    private final BackendServer backend = new BackendServer();
    private String url;

    @Before
    public void start() throws Exception {
        AppStart.providers();
        // The returned base address is later joined directly with "files/polity.pdf", both for the
        // argument sent and for the URL the download must carry.
        url = backend.start();
        // The user row comes from the backend's own state, so the backend has to be started before
        // sign-in.
        AppStart.signIn(backend.state.addUser("Asha", "asha@mail.example", "9000000001"));
        AppStart.online();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void openPdfShowsTheDocumentAndItsDownloadGoesToTheDownloadManager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued work so anything the activity posted during setup has run
        // before the engine is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> args = new HashMap<>();
        args.put("pdfUrl", url + "files/polity.pdf");
        args.put("pdfTitle", "Polity notes");
        // The engine is found under the key resolveInitialRoute("Home") yields; no result callback
        // is passed because only the started activity is checked.
        FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home"))
                .getDartExecutor().invoke("native_activity", "openPdf", args, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewerNativeActivity.class.getName(), intent.getComponent().getClassName());

        PdfViewerNativeActivity screen = Robolectric.buildActivity(PdfViewerNativeActivity.class, intent).setup().get();
        // Polls at most 100 times with 50 ms sleeps, about five seconds: the sleep lets the
        // background load progress and the idle delivers its main-thread results, stopping once
        // loadTask is null.
        for (int i = 0; i < 100 && screen.loadTask != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The document's load ran (drawing it needs the PDF library's native part, which this host lacks).
        assertNull(screen.loadTask);
        assertEquals("Polity notes", ((TextView) screen.findViewById(R.id.tv_pdf_title)).getText().toString());

        screen.findViewById(R.id.bt_pdf_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // With the count asserted as 1, count minus one picks index 0, the request the click
        // queued.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals(url + "files/polity.pdf", shadowOf(request).getUri().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Polity notes_"));
        assertTrue(screen.isFinishing());
    }
}
