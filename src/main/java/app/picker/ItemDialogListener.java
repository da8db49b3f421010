/*
 * Callback reporting the id of a picked item, or a cancelled dialog.
 */
package app.picker;

public interface ItemDialogListener {
    void onItemSelected(long id);
    void onDialogCancelled();
}
