/*
 * Drives the login screen against a local backend seeded with two slides, and checks both how the
 * carousel is shown and how its pages turn on a timer. Before each test, the setup starts the
 * providers, the backend and the online state, and the backend is stopped afterwards. The test
 * finds the login fragment through the navigation host's primary fragment and polls the main
 * looper until the slide group is visible. It then advances the looper's clock to fire the page
 * turns, and shownText reads the subtitle of the resumed slide page.
 */
package com.caldanix.android.onboarding.ui.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import onboarding.login.OnboardingSlideFragment;

/**
 * Job: the onboarding slides. The login screen loads the carousel from loginslider/app, shows it
 * in place of the plain header, and turns the pages on the server's timer, back to the first
 * after the last.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSlidesTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        AppStart.providers();
        backend.start();
        AppStart.online();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theServersSlidesShowAndTurnOnTheirTimer() throws Exception {
        backend.account.addSlide("Learn", "Classes by top teachers", "");
        backend.account.addSlide("Practise", "Mock tests every week", "");
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        OnboardingFragment login = (OnboardingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The slides arrive asynchronously, so the loop alternates a real 25 ms sleep with
        // draining the main looper, up to 400 times (about ten seconds), before the visibility is
        // asserted.
        for (int i = 0; i < 400 && login.binding.groupViewPager.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, login.binding.groupViewPager.getVisibility());
        // Once the slides are shown, the plain header's back image must be gone.
        assertEquals(View.GONE, login.binding.imageBack.getVisibility());
        assertEquals(2, login.binding.viewPager.getAdapter().getCount());
        assertEquals(0, login.binding.viewPager.getCurrentItem());
        assertTrue(shownText(login).startsWith("Classes by top teachers"));

        // The pages turn every time_in_sec (5 s): on to the second, then back to the first.
        for (int i = 0; i < 3 && login.binding.viewPager.getCurrentItem() == 0; i++) {
            // idleFor moves the paused looper's clock forward 5 s and runs every task due by then;
            // up to three steps leave room if the first turn is not due in the first window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(1, login.binding.viewPager.getCurrentItem());
        assertTrue(shownText(login).startsWith("Mock tests every week"));
        // With two slides, one more interval wraps from the last page, index 1, back to index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, login.binding.viewPager.getCurrentItem());
    }

    /**
     * Takes the resumed slide page among the fragment's children as the one on screen and returns
     * its subtitle, or the empty string when no slide page is resumed.
     */
    private static String shownText(OnboardingFragment login) {
        for (Fragment page : login.getChildFragmentManager().getFragments()) {
            if (page instanceof OnboardingSlideFragment && page.isResumed()) {
                return ((OnboardingSlideFragment) page).binding.subLabel.getText().toString();
            }
        }
        return "";
    }
}
