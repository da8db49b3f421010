/*
 * Dialog button handler that ends the quiz on the given questions fragment by calling
 * finishQuiz(true), whichever button of the dialog was pressed.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class ConfirmExitListener implements DialogInterface.OnClickListener {
   /**
    * Fragment whose quiz is ended; set once in the constructor.
    */
   public final StorefrontQuestionsContainerFragment seriesFragment;

   public ConfirmExitListener(StorefrontQuestionsContainerFragment fragment) {
      this.seriesFragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String url = StorefrontQuestionsContainerFragment.uploadUrl;
      this.seriesFragment.finishQuiz(true);
   }
}
