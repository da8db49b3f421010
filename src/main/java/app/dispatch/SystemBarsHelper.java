/*
 * Turns off the light status bar appearance through a window insets controller.
 */
package app.dispatch;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // Passing zero with this mask clears only the light status bar flag.
        controller.setSystemBarsAppearance(
              0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

}
