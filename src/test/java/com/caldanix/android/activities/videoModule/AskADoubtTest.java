package com.caldanix.android.activities.videoModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.app.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 32: nothing in the tree opens the doubt screen (the Dart side does), so it starts as that
 * intent would, for a bought course. A doubt typed and sent joins the user's thread on the server
 * and the screen lists it; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AskADoubtTest {

    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        course.content();
    }

    @After
    public void stopBackend() {
        course.backend.stop();
    }

    @Test
    public void aSentDoubtJoinsTheThread() throws Exception {
        Intent intent = new Intent(AppController.getInstance(), AskADoubtActivity.class).putExtra("course_id", 12);
        AskADoubtActivity screen = Robolectric.buildActivity(AskADoubtActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, screen.messages.size());

        View send = screen.findViewById(R.id.ll_send);
        screen.doubtInput.setText("   ");
        AppStart.tap(send.getRootView(), send);
        screen.doubtInput.setText("Why did the revolt start at Meerut?");
        AppStart.tap(send.getRootView(), send);
        BoughtCourse.waitFor(() -> screen.messages.size() == 1);
        assertEquals(1, screen.messages.size());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        String token = AppController.getInstance().getPreferences().getApiToken();
        assertEquals(1, app.api2.ApiClient.getApi().getUserDoubts(token, course.user.get("id").getAsInt(), 12).execute().body().getmDataList().size());
    }

    /** A call the server fails is reported with its curl command, the session token hidden. */
    @Test
    public void aFailedCallIsReportedWithoutTheSessionToken() throws Exception {
        String token = AppController.getInstance().getPreferences().getJwtToken();
        assertEquals(404, app.api2.ApiClient.getApi().loginDynamic(course.url + "no-such-call", 1, "x").execute().code());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashLogger")) {
            if (!item.msg.contains("CURL")) continue;
            reported = true;
            assertFalse(item.msg.contains(token));
        }
        assertTrue(reported);
    }
}
