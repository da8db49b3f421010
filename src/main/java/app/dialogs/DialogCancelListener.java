/*
 * Sends a cancel of the coach-mark dialog to hideCoachMark, so the exit animation and callback
 * still run.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

  public final CoachMarkDialogFragment fragment;

  public DialogCancelListener(CoachMarkDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.hideCoachMark();
  }

}
