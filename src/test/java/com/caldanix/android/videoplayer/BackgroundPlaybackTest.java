package com.caldanix.android.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.caldanix.android.videoplayer.service.PlayerService;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Background playback: the notification the player service posts, and the media button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundPlaybackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What the lesson screen subscribes to: each media-button press arrives as true. */
    public static final class PressListener {
        final List<Boolean> presses = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(Boolean event) {
            presses.add(event);
        }
    }

    @Test
    public void boundPlayerIsShownInThePlayerNotificationAndTheMediaButtonTogglesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service.onBind(new Intent(app, PlayerService.class));
        ExoPlayer player = new ExoPlayer.Builder(app).build();
        binder.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri("http://127.0.0.1/lesson.m3u8"));

        assertFalse(binder.getService().isBackgroundPlayEnabled());
        binder.getService().startNotification("Polity", "Lesson 1: Preamble", Activity.class);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("player_channel"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Polity", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Lesson 1: Preamble", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(binder.getService().isBackgroundPlayEnabled());

        PressListener listener = new PressListener();
        EventBus.getDefault().register(listener);
        try {
            Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            Intent release = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            app.sendBroadcast(press);
            app.sendBroadcast(release);
            shadowOf(Looper.getMainLooper()).idle();
            // Only the key-down is published.
            assertEquals(List.of(true), listener.presses);
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        service.onUnbind(new Intent(app, PlayerService.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binder.getService().isBackgroundPlayEnabled());
        player.release();
    }
}
