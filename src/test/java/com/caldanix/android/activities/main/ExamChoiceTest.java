/*
 * Starts MainActivity twice in one test with no backend, signed in through AppStart.logIn. Which
 * Flutter route each start caches shows which section Home opens at. Between the two starts, the
 * choice is sent straight into the cached goal-selection engine, as the Dart side would send it.
 */
package com.caldanix.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldanix.android.AppStart;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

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
        AppStart.logIn("7", "Kiran", "token-7");

        Robolectric.buildActivity(MainActivity.class).setup();
        // With no goal on the user, the first start caches only the goal-selection engine.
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

        // Read right after invoke with no idling, so the choice must be stored within that call.
        UserDataModel stored = AppController.getInstance().getPreferences().getUserModel();
        assertEquals("5", stored.getGoalId());
        // The category and sub-category come back as the names sent in the map, not their ids.
        assertEquals("IBPS PO", stored.getExamCategory());
        assertEquals("Prelims", stored.getSubCategory());
        // The id given as "7" at login survives the update as 7.
        assertEquals(7, stored.getUserId());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FlutterEngineCache.getInstance().contains("/home"));
    }
}
