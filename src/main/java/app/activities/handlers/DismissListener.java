/*
 * Dialog dismiss handler whose only work is reading a static constant of the full-screen player
 * activity. It changes no state.
 */
package app.activities.handlers;

import android.content.DialogInterface;

import com.caldanix.android.activities.main.FullScreenExoActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int tag = FullScreenExoActivity.DEFAULT_VALUE;
    }
}
