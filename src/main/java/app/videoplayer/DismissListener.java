/*
 * Dialog dismiss listener whose callback is empty, so dismissing the dialog triggers no further
 * action.
 */
package app.videoplayer;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {}
}
