/*
 * Sends dialog dismissal to hideCoachMark; once hiding has begun, that call returns at once, so
 * nothing repeats.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public final CoachMarkDialogFragment fragment;

  public DialogDismissListener(CoachMarkDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    fragment.hideCoachMark();
  }

}
