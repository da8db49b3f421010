/*
 * Dialog button handler that does nothing but dismiss the dialog it belongs to.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
