package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.SubjectDetailedActivity;

/**
 * Only dismisses the dialog, whichever button was pressed.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SubjectDetailedActivity.REQUEST_CODE;
        dialogInterface.dismiss();
    }
}
