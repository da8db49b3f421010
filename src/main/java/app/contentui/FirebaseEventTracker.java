package app.contentui;

import app.utils.AppUtils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UTMModel;

import logging.AppLogTree;
import logging.AppLogger;

// A class that wraps the Firebase event logging API
// Every event is tagged with utm source information and the user id in addition to whatever other
// data is provided.
public final class FirebaseEventTracker {

    // Logs a Firebase event through AppController.analytics
    public static void logEvent(String eventName, Bundle bundle) {
        // Add current user id as a bundle parameter
        bundle.putInt("user_id",AppController.getInstance().getPreferences().getUserId());

        // Get Utm Values saved locally to show in firebase
        UTMModel UTM =
                AppUtils.fromJson( UTMModel.class,
                        AppController.getInstance().getStringPref("utm_Values",null));
        // When UTM is null the event carries only user_id and the caller's data.
        if (UTM != null){
            // Add UTM values to event if present
            bundle.putString("utm_campaign",UTM.getUTM_Campaign());
            bundle.putString("utm_medium",UTM.getUTM_MEDIUM());
            bundle.putString("utm_source",UTM.getUTM_SOURCE());
            bundle.putString("utm_term",UTM.getUTM_TERM());
            bundle.putString("utm_content",UTM.getUTM_CONTENT());
            bundle.putString("gclid",UTM.getUTM_GCLID());
            bundle.putString("trackeir_id",UTM.getUTM_BRANCH_ID());
            bundle.putString("trackeir_referrer",UTM.getUTM_BRANCH_REFERRER());
        }

        // The caller's bundle is changed in place. By this point it also holds user_id and any UTM
        // keys.
        AppLogTree tree = AppLogger.tree;
        tree.tag("FireAnalytics");
        tree.log("trackDefaultEvent: " + eventName + " values :" + bundle.toString());
        // The event name is saved before logging, so it is recorded even if logEvent fails.
        AppController.getInstance().putStringPref("fireAnalyticsLastEventFire", eventName);
        AppController controller = AppController.getInstance();
        // Analytics is created on first use and cached on the controller.
        if (controller.analytics == null) {
            controller.analytics = FirebaseAnalytics.getInstance(controller);
        }
        controller.analytics.logEvent(eventName, bundle);
    }

}
