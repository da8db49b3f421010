/*
 * Callback reporting a picked hour with a result code, or a cancelled dialog.
 */
package app.picker;

public interface TimeDialogListener {
    void onTimeSelected(int result_code, int hour);
    void onTimeDialogCancelled();
}
