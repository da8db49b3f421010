/*
 * Dismisses the clicked dialog, whatever button was pressed.
 */
package app.videoplayer

import android.content.DialogInterface

class DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
