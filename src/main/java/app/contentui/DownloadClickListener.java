/*
 * Starts a PDF download from the native viewer activity when its view is clicked. A network
 * connection is needed first. Below Android 10 both read and storage permission are also needed,
 * and when either is missing they are requested with code 99 instead of downloading. On the
 * download path it shows a toast, finishes the activity and hands the URL and a suffixed file name
 * to PdfDownloader.
 */
package app.contentui;

import app.utils.AppUtils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.caldanix.android.utils.PdfViewerNativeActivity;

public final class DownloadClickListener implements View.OnClickListener {

    public final PdfViewerNativeActivity activity;
    public final String fileName;
    public final String fileUrl;

    public DownloadClickListener(PdfViewerNativeActivity activity, String fileName, String fileUrl) {
        this.activity = activity;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onClick(View view) {

        // Without a connection only a toast is shown and nothing else happens.
        if (!AppUtils.isNetworkAvailable(activity.activity)) {
            AppUtils.showToast(activity.activity, "Please connect to internet", 1);
            return;
        }

        // From Android 10 on, no runtime storage permission is checked here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            int permission = androidx.core.content.ContextCompat.checkSelfPermission(activity.activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int write_permission = androidx.core.content.ContextCompat.checkSelfPermission(activity.activity, AppUtils.getStoragePermission());

            if (write_permission == PackageManager.PERMISSION_GRANTED && permission == PackageManager.PERMISSION_GRANTED) {

                // The saved name is the given name, an underscore and
                // AppUtils.getFileNameSuffix(), so "Notes" becomes "Notes_" followed by that
                // suffix.
                AppUtils.showToast(activity.getApplicationContext(), fileName + "_" + AppUtils.getFileNameSuffix() + " will save in Download directory", 1);
                activity.finish();

                PdfDownloader.downloadPdf(activity.activity, fileUrl,
                        fileName + "_" + AppUtils.getFileNameSuffix());

            } else {
                // No download starts on this path; the permission result comes back to the
                // activity with request code 99.
                ActivityCompat.requestPermissions(activity.activity,
                        new String[]{AppUtils.getStoragePermission(), android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        99);
            }
        } else {
            AppUtils.showToast(activity.getApplicationContext(), fileName + "_" + AppUtils.getFileNameSuffix() + " will save in Download directory", 1);
            activity.finish();
            PdfDownloader.downloadPdf(activity.activity, fileUrl, fileName + "_" + AppUtils.getFileNameSuffix());
        }
    }
}
