package app.feed.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;

import com.caldanix.android.feed.data.remote.dto.FeedItemDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;

import app.feed.FeedQuizStatus;
import unnamed.InitialsAvatarKt;

/**
 * The feed's helper rules: a quiz status opened from the feed becomes a QUIZ item keyed by the
 * quiz id, post times read relative on the day and as a date before it, and the avatar colours
 * keep hue and saturation at the asked lightness.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedHelpersTest {

    @Test
    public void quizStatusBecomesQuizItemKeyedByQuizId() {
        FeedItemDto item = MapUtilsKt.toFeedItem(
                new FeedQuizStatus(90.7, 12, true, "Polity basics", "quiz/41.json", 41, "INCOMPLETE"));
        assertEquals(41, item.getFeedId());
        assertEquals("QUIZ", item.getFeedType());
        assertEquals(Integer.valueOf(12), item.getNoOfQuestion());
        assertEquals(Integer.valueOf(90), item.getQuizDuration());
        assertEquals("INCOMPLETE", item.getQuizStatus());
        assertEquals("Polity basics", item.getTitle());
    }

    @Test
    public void postTimeIsRelativeTodayAndADateBefore() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            relativeTimes();
        } finally {
            Locale.setDefault(saved);
        }
    }

    private void relativeTimes() {
        assertEquals("", FeedUtilsKt.formatRelativeTime(null));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        long now = System.currentTimeMillis();
        // The framework's "today" reads Robolectric's clock; set it to the wall clock the helper uses.
        SystemClock.setCurrentTimeMillis(now);
        long fiveMinutesAgo = now - 5 * 60_000L - 500;
        if (fiveMinutesAgo > midnight.getTimeInMillis()) {
            assertEquals("5 Minutes ago", FeedUtilsKt.formatRelativeTime(fiveMinutesAgo));
        }
        Calendar day = Calendar.getInstance();
        day.set(2020, Calendar.MARCH, 5, 10, 0);
        assertEquals("05 March, 2020", FeedUtilsKt.formatRelativeTime(day.getTimeInMillis()));
        assertEquals("N/A", FeedUtilsKt.feedTypeLabel("PODCAST"));
    }

    @Test
    public void avatarColourKeepsHueAtAskedLightness() {
        // Opaque sRGB red as Compose packs it: the ARGB value in the high 32 bits.
        long red = 0xFFFF0000L << 32;
        assertEquals(Color.rgb(255, 204, 204), InitialsAvatarKt.withLightness(red, 0.9f));
        assertEquals(Color.rgb(153, 0, 0), InitialsAvatarKt.withLightness(red, 0.3f));
    }
}
