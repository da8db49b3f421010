/*
 * Starts a BackendServer for each test, whose base URL prefixes the media paths, then checks two
 * players. One path goes through MainFlutterActivity's channel to FullScreenExoActivity and waits
 * for the served playlist to give a duration. The other starts ExoPlayerActivity directly with
 * seek, state and play flags in its intent, and checks what it keeps and what it returns. Waiting
 * uses real sleeps plus looper idling, since the players load on their own threads.
 */
package com.caldanix.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.ExoPlayerActivity;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * Job 4: the Flutter side's "openVideo" call opens the full-screen player on a test solution the
 * backend serves; the demo-video player resumes at the position it is handed and gives it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayersTest {

    private final BackendServer backend = new BackendServer();
    /**
     * The base URL that backend.start returns; the media paths are appended to it.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        AppStart.providers();
        url = backend.start();
        // A new process has no speed chosen yet (the test host keeps the one an earlier test's screen set).
        app.utils.AppUtils.playbackSpeed = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void openVideoPlaysTheSolutionFullScreen() throws Exception {
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash")).setup().get();
        Map<String, String> args = new HashMap<>();
        args.put("url", url + "media/solution-q3.m3u8");
        args.put("uuid", "sol-3");
        args.put("title", "Question 3");
        args.put("id", "12");
        // The call goes to the channel the host registered; the activity it starts is then read
        // from the host's shadow.
        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "openVideo", args, null);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenExoActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent the host started, so its extras are the ones
        // checked below.
        FullScreenExoActivity screen = Robolectric.buildActivity(FullScreenExoActivity.class, next).setup().get();
        assertEquals("Question 3", ((TextView) screen.findViewById(R.id.exo_video_title)).getText().toString());
        assertEquals(url + "media/solution-q3.m3u8", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The playlist and its segment come from the backend: the playing player learns the solution's length.
        for (int i = 0; i < 200 && screen.player.getDuration() == C.TIME_UNSET; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Duration in milliseconds, as the served playlist gives it; it stays C.TIME_UNSET until
        // the media has loaded.
        assertEquals(4000L, screen.player.getDuration());
        assertNull(screen.player.getPlayerError());
    }

    @Test
    public void theDemoPlayerReturnsItsPositionOnBack() throws Exception {
        // Resume at 1500 ms in the ready state, with play_pause false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("video_uri", url + "media/demo.m3u8")
                .putExtra("video_seek", 1500L)
                .putExtra("video_state", Player.STATE_READY)
                .putExtra("video_play_pause", false);
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        ExoPlayerActivity screen = controller.get();
        waitReady(screen.player);
        // Exactly 1500: the seek was applied and playback has not moved past it.
        assertEquals(1500L, screen.player.getCurrentPosition());

        android.view.View back = screen.findViewById(R.id.exo_back_arrow);
        AppStart.tap(back.getRootView(), back);
        // Checked at once after the tap, with no looper idling in between.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The -1 defaults would show if either extra were missing from the result.
        assertEquals(1500L, shadow.getResultIntent().getLongExtra("video_seek", -1L));
        assertEquals(Player.STATE_READY, shadow.getResultIntent().getIntExtra("video_state", -1));
    }

    @Test
    public void theDemoPlayerHidesItsSpinnerOnceReadyAndStaysPausedOnReturn() throws Exception {
        // No video_seek this time; only the buffering state and the pause flag are handed over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("video_uri", url + "media/demo.m3u8")
                .putExtra("video_state", Player.STATE_BUFFERING)
                .putExtra("video_play_pause", false);
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        ExoPlayerActivity screen = controller.get();
        waitReady(screen.player);
        // The spinner goes once the player is ready, even though the intent said the video was
        // buffering.
        assertEquals(android.view.View.GONE, screen.progressBar.getVisibility());

        // The user leaves the paused video and comes back to it.
        controller.pause().stop().restart().start().resume();
        // After the lifecycle round trip the player is still set not to play.
        assertFalse(screen.player.getPlayWhenReady());
    }

    private static void waitReady(ExoPlayer player) throws InterruptedException {
        // Ready needs both a known duration and STATE_READY; there are at most 200 rounds of 25 ms
        // before the assertion below.
        for (int i = 0; i < 200 && (player.getDuration() == C.TIME_UNSET || player.getPlaybackState() != Player.STATE_READY); i++) {
            Thread.sleep(25);
            // A paused player's thread waits on the device clock, which moves here only as the test moves it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
    }
}
