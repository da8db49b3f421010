/*
 * Click listener that cancels its dialog whichever button is pressed, so any cancel listener set
 * on the dialog runs.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class PauseDialogCancelListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any button simply cancels the dialog.
      String url = StorefrontQuestionsContainerFragment.uploadUrl;
      dialog.cancel();
   }
}
