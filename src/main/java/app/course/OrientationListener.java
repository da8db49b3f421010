/*
 * Follows orientation changes reported by ScreenOrientationListener and locks the
 * CourseVideoActivity to the sensor-driven form of that orientation. It only does this when the
 * system auto-rotate setting is on and no SolraLixDialog is showing.
 */
package app.course;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;

import app.contentui.ScreenOrientationListener;
import app.solralix.SolraLixDialog;

public final class OrientationListener extends ScreenOrientationListener {

    public final CourseVideoActivity activity;

    public OrientationListener(CourseVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override public final void onScreenOrientationChanged(int orientation) {
        SolraLixDialog.Launcher launcher = SolraLixDialog.Launcher.INSTANCE;
        CourseVideoActivity localActivity = activity;
        // While a SolraLixDialog is showing in the activity's fragment manager, every orientation
        // change is ignored.
        if (!launcher.isShowing(localActivity.getSupportFragmentManager())) {
            ContentResolver contentResolver = localActivity.getContentResolver();
            // A missing setting reads as 0, so auto-rotate counts as off and the requested
            // orientation is left unchanged.
            int autoRotate = Settings.System.getInt(contentResolver, "accelerometer_rotation", 0);
            if (autoRotate == 1) {
                // Landscape maps to sensor landscape, so either landscape side is allowed, and
                // portrait maps to sensor portrait. Any other orientation value changes nothing.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    localActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    localActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }
        }
    }
}
