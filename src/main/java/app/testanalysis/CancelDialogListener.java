/*
 * Dialog button handler that only cancels the dialog it belongs to, whichever button was pressed.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String url = StorefrontQuestionsContainerFragment.uploadUrl;
      dialog.cancel();
   }
}
