package app.contentui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's rotation in degrees into a screen orientation (Configuration's portrait or
 * landscape) and reports it each time it changes.
 */
public abstract class ScreenOrientationListener extends OrientationEventListener {
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    public ScreenOrientationListener(Context context) {
        super(context);
    }

    public abstract void onScreenOrientationChanged(int orientation);

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (degrees <= 30 || degrees >= 330 || (degrees >= 150 && degrees <= 210)) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            // Between the bands the last orientation holds.
            return;
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            onScreenOrientationChanged(orientation);
        }
    }
}
