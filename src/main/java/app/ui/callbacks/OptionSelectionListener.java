package app.ui.callbacks;

import android.content.DialogInterface;


public final class OptionSelectionListener implements DialogInterface.OnClickListener {
    public final int[] ids;
    public final String[] names;
    public final int[] selectedIds;
    public final String[] selectedNames;

    /**
     * Parameter order differs from field order: selected ids, ids, selected names, names.
     */
    public OptionSelectionListener(int[] iArr, int[] iArr2, String[] strArr, String[] strArr2) {
        this.selectedIds = iArr;
        this.ids = iArr2;
        this.selectedNames = strArr;
        this.names = strArr2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int[] iArr = this.selectedIds;
        // One-element arrays act as out-parameters: the clicked index copies the id and name into
        // slot 0.
        iArr[0] = this.ids[i2];
        this.selectedNames[0] = this.names[i2];
    }
}
