/*
 * Dialog button listener whose action is fixed when it is built: mode 0 dismisses the dialog and
 * every other mode cancels it.
 */
package app.course;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int param) {
        mode = param;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, mode 1 and mode -1 both fall to the default branch and call cancel().
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.cancel();
                break;
        }
    }
}
