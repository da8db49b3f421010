/*
 * Dialog button handler that ends the quiz on the held fragment by calling finishQuiz with true,
 * whichever button was pressed.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

  public final StorefrontQuestionsContainerFragment fragment;

  public ConfirmClickListener(StorefrontQuestionsContainerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    fragment.finishQuiz(true);
  }
}
