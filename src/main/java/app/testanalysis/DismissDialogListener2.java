package app.testanalysis;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any button simply cancels the dialog.
      String url = StorefrontQuestionsContainerFragment.uploadUrl;
      dialog.cancel();
   }
}
