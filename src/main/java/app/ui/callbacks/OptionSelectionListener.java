/*
 * Single-choice dialog handler that copies the id and name at the clicked position into index 0 of
 * two caller-owned arrays, which act as mutable results; the dialog stays open.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class OptionSelectionListener implements DialogInterface.OnClickListener {
    public final int[] ids;
    public final String[] names;
    public final int[] selectedIds;
    public final String[] selectedNames;

    public OptionSelectionListener(int[] selectedIds, int[] ids, String[] selectedNames, String[] names) {
        this.selectedIds = selectedIds;
        this.ids = ids;
        this.selectedNames = selectedNames;
        this.names = names;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which must be a valid index of ids and names, and both result arrays need at least one
        // slot.
        this.selectedIds[0] = this.ids[which];
        this.selectedNames[0] = this.names[which];
    }
}
