/*
 * Dialog click listener that closes the dialog whichever button was pressed.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class DismissDialogListener  implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
