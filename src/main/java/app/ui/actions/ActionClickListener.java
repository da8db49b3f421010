/*
 * One click listener that serves two actions, chosen by kind and fed four untyped slots. Kind 0
 * casts the slots to a view holder, an activity, a card action handler and a card, and passes them
 * with the clicked view to BasicViewHolder.c. Any other kind treats the slots as a PDF viewer
 * dialog, an AlertDialog, a URL and a file name. It then downloads the PDF when a connection
 * exists, first requiring storage permissions below API 29.
 */
package app.ui.actions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.moengage.cards.ui.internal.adapter.BasicViewHolder;

import app.cards.Card;
import app.cards.CardActionHandler;
import app.compat.PermissionChecks;
import app.utils.AppUtils;
import app.contentui.PdfDownloader;
import app.contentui.PdfViewerDialog;
import callbacks.PdfViewerHost;
import app.multiwindow.ActivityPermissions;

public final class ActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * The four slots must match the casts for the given kind, or onClick throws
     * ClassCastException. Nothing checks them at construction.
     */
    public ActionClickListener(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                BasicViewHolder.c((BasicViewHolder) first, (Activity) second, (CardActionHandler) third, (Card) fourth, v);
                break;
            default:
                // dlg.context must be an Activity, because both the download and the permission
                // request cast it.
                PdfViewerDialog dlg = (PdfViewerDialog) first; AlertDialog d = (AlertDialog) second; String url = (String) third; String name = (String) fourth;
                if (AppUtils.isConnected(dlg.context)) {
                    PdfViewerHost listener = dlg.host;
                    // Below Android 10 the download needs the storage permissions first
                    if (Build.VERSION.SDK_INT < 29) {
                        int read = PermissionChecks.checkPermission(dlg.context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Both the write and read permissions must be granted. If either is
                        // missing, both are requested with request code 99, and the download does
                        // not start in this click.
                        if (PermissionChecks.checkPermission(dlg.context, AppUtils.getWritePermission()) == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
                            // The dialog is dismissed and the host notified before the download
                            // starts, in the same order as the API 29+ path.
                            d.dismiss();
                            listener.onClose();
                            PdfDownloader.downloadPdf((Activity) dlg.context, url, name);
                        } else {
                            ActivityPermissions.requestPermissions((Activity) dlg.context, new String[]{AppUtils.getWritePermission(), Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                        }
                    } else {
                        d.dismiss();
                        listener.onClose();
                        PdfDownloader.downloadPdf((Activity) dlg.context, url, name);
                    }
                } else {
                    // An offline click only shows a toast and leaves the dialog open.
                    AppUtils.showToast(dlg.context, "Please connect to internet", Toast.LENGTH_LONG);
                }
                break;
        }
    }
}
