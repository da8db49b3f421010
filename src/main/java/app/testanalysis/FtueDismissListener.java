/*
 * Clears the storeQuizLanguageChangeFtue preference when the tooltip it is attached to is
 * dismissed.
 */
package app.testanalysis;

import app.content.util.TooltipLauncher;
import com.caldanix.android.app.AppController;

public final class FtueDismissListener implements TooltipLauncher.DismissListener {
    @Override
    public final void onDismiss() {
        AppController.getInstance().putBooleanPref("storeQuizLanguageChangeFtue", false);
    }
}
