/*
 * Copies the string picked in a list dialog into a text field, then closes the dialog.
 */
package app.auth;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.activities.ui.MyProfileActivity;

// Helper to capture target/values per dialog
public final class ArrayChoiceListener implements DialogInterface.OnClickListener {
    public final TextInputEditText target;
    public final String[] values;

    public ArrayChoiceListener(final TextInputEditText target, final String[] values) {
        this.target = target;
        this.values = values;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int defaultValue = MyProfileActivity.DEFAULT_VALUE;
        // which is used directly as an index, so it must lie in 0..values.length-1; any other
        // value throws ArrayIndexOutOfBoundsException before the dialog is dismissed.
        target.setText(values[which]);
        dialog.dismiss();
    }
}
