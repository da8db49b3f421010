/*
 * Stores false under the language tooltip flag that the quiz info dialog checks, so the tooltip
 * stops showing once it has been dismissed.
 */
package app.testanalysis;

import com.caldanix.android.app.AppController;

import app.content.util.TooltipLauncher;

public final class LanguageFtueDismissListener implements TooltipLauncher.DismissListener {

  @Override
  public void onDismiss() {
    AppController.getInstance().putBooleanPref("storeQuizInfoDialogLanguageChangeFtue", false);
  }
}
