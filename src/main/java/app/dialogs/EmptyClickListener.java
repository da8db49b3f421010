/*
 * Dialog click listener that ignores every click it receives.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

}
