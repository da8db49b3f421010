package app.download10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.PrefManager;
import backend.BackendServer;

/**
 * Lesson notes downloaded through the app's download manager from the backend replacement: two
 * PDFs queued by a signed-in user land in their files and are listed in their group with their
 * tags; once the session's token is gone, a download is refused and reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfDownloadTest {

    private final BackendServer backend = new BackendServer();

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void twoNotesDownloadForASignedInUserAndNoneWithoutASession() throws Exception {
        String url = backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        Application app = RuntimeEnvironment.getApplication();
        PrefManager prefs = new PrefManager(app);
        prefs.putString("api_token", user.get("api_token").getAsString());
        DownloadManager2 manager = new DownloadManager2(app, prefs);
        List<Download> completed = new ArrayList<>();
        List<Download> failed = new ArrayList<>();
        manager.addListener(this, new DownloadManager2.FetchListener() {
            @Override public void onUpdated(Download download) {
                if (download.getStatus() == Status.FAILED) failed.add(download);
            }
            @Override public void onAdded(Download download) { }
            @Override public void onDismissed(Download download) { }
            @Override public void onCompleted(Download download) { completed.add(download); }
            @Override public void onError(Download download) { }
            @Override public void onProgress(Download download) { }
            @Override public void onStarted(Download download) { }
            @Override public void onCancelled(Download download) { }
            @Override public void onDeleted(Download download) { }
        });
        File polity = new File(app.getFilesDir(), "notes/polity.pdf");
        File economy = new File(app.getFilesDir(), "notes/economy.pdf");
        manager.enqueue(url + "files/polity_notes.pdf", polity.getPath(), 7, "101", "Polity notes");
        manager.enqueue(url + "files/economy_notes.pdf", economy.getPath(), 7, "102", "Economy notes");
        await(() -> completed.size() == 2);
        assertTrue(new String(Files.readAllBytes(polity.toPath()), StandardCharsets.ISO_8859_1).contains("(polity_notes) Tj"));
        assertTrue(new String(Files.readAllBytes(economy.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));

        List<String> tags = new ArrayList<>();
        manager.getDownloadsByGroup(7, result -> {
            for (Download download : result) tags.add(download.getTag());
        });
        await(() -> tags.size() == 2);
        assertEquals(List.of("101", "102"), tags);

        prefs.putString("api_token", "");
        manager.enqueue(url + "files/history_notes.pdf", new File(app.getFilesDir(), "notes/history.pdf").getPath(), 7, "103", "History notes");
        await(() -> failed.size() == 1);
        assertEquals(2, completed.size());
        assertEquals("103", failed.get(0).getTag());
    }
}
