package com.caldanix.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caldanix.android.AppStart;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.caldanix.android.models.UserDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Job: choosing the exam. A new user with no goal gets the Home section at the goal selection;
 * the Dart side's choice ("examPreference" on the channel MainActivity registered) is stored on
 * the user, and Home then opens at its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamChoiceTest {

    @Before
    public void startProviders() {
        AppStart.providers();
        AppStart.online();
    }

    @Test
    public void theChosenExamIsStoredAndHomeOpensAtItsGoal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class, intent).setup().get();
        Map<String, String> user = new HashMap<>();
        user.put("paidStatus", "0");
        user.put("emulator", "0");
        user.put("environmentType", "Production");
        user.put("userId", "7");
        user.put("firstName", "Kiran");
        user.put("apiToken", "token-7");
        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "onLoginSuccess", user, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FlutterEngineCache.getInstance().contains("/goalSelection"));
        assertFalse(FlutterEngineCache.getInstance().contains("/home"));

        Map<String, Object> choice = new HashMap<>();
        choice.put("goalId", "5");
        choice.put("goalIdName", "Banking");
        choice.put("categoryId", "12");
        choice.put("categoryIdName", "IBPS PO");
        choice.put("subCategoryId", "31");
        choice.put("subCategoryIdName", "Prelims");
        FlutterEngineCache.getInstance().get("/goalSelection").getDartExecutor()
                .invoke("native_activity", "examPreference", choice, null);

        UserDataModel stored = AppController.getInstance().getPreferences().getUserModel();
        assertEquals("5", stored.getGoalId());
        assertEquals("IBPS PO", stored.getExamCategory());
        assertEquals("Prelims", stored.getSubCategory());
        assertEquals(7, stored.getUserId());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FlutterEngineCache.getInstance().contains("/home"));
    }
}
