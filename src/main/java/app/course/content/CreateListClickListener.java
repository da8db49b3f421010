/*
 * Handles a click in a create-list dialog. It reads the trimmed name from the dialog's input and
 * logs it. A non-empty name is copied into the parent fragment's new-list field, then the keyboard
 * is hidden and the dialog closed. An empty name puts an error on the input and leaves the dialog
 * open.
 */
package app.course.content;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.utils.AppUtils;
import logging.AppLogger;

public final class CreateListClickListener implements View.OnClickListener {
    public final AddToListFragment parent;
    public final TextInputEditText nameInput;
    public final View anchorView;
    public final AlertDialog dialog;

    public CreateListClickListener(AddToListFragment parent, TextInputEditText nameInput, View anchorView, AlertDialog dialog) {
        this.parent = parent;
        this.nameInput = nameInput;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String listname = nameInput.getText().toString().trim();
        Object[] listNameArray = new Object[1];
        listNameArray[0] = listname;
        AppLogger.tree.log("list_added_done %s", listNameArray);
        // Trimming comes first, so an all-space entry such as "   " counts as empty and gets the
        // error instead of being accepted.
        if (!TextUtils.isEmpty(listname)) {
            parent.newListInput.setText(listname);
            AppUtils.hideKeyboard(v.getContext(), anchorView);
            dialog.dismiss();
            AppLogger.tree.log("list_added_done %s", listname);
        } else {
            nameInput.setError("Enter List Name");
            AppLogger.tree.log("list_added_done %s", "Enter List Name");
        }
    }
}
