/*
 * Callback reporting a picked month and year, or a cancelled dialog.
 */
package app.picker;

public interface DateDialogListener {
    void onDateSelected(int result_code, int month, int year);
    void onDateDialogCancelled();
}
