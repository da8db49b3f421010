/*
 * On click, stores the boolean preference "click" as true through the app's shared preferences
 * editor and then closes the given dialog.
 */
package app.contentui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.caldanix.android.app.AppController;

public final class DontShowAgainListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DontShowAgainListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = AppController.getInstance().getPreferences().editor;
        editor.putBoolean("click", true);
        // commit writes synchronously, so the flag is saved before the dialog goes away.
        editor.commit();
        dialog.dismiss();
    }
}
