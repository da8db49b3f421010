/*
 * Closes the given dialog when the view it is attached to is clicked; DownloadNotificationCallback
 * uses it for the dialog's close button.
 */
package app.contentui;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
