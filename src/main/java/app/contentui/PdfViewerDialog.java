/*
 * Shows a PDF in a themed dialog whose WebView loads the file through the Google Docs viewer. The
 * dialog has a title, a close button, a progress bar driven by ProgressChromeClient and a download
 * button. The context passed in must be an Activity that also implements PdfViewerHost, since the
 * code casts it to both. A download first checks the connection and, below Android 10, both
 * storage permissions. It then dismisses the dialog, calls the host's onClose and hands the URL
 * and file name to PdfDownloader.
 */
package app.contentui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caldanix.android.R;

import app.compat.PdfWebViewClient;
import app.utils.AppUtils;
import callbacks.PdfViewerHost;

public final class PdfViewerDialog {

    public final Context context;
    public final PdfViewerHost host;

    public PdfViewerDialog(Context context) {
        this.context = context;
        // The cast throws ClassCastException at construction if the context does not implement
        // PdfViewerHost.
        this.host = (PdfViewerHost) context;
    }

    public void showPdf(String url, String fileName) {
        Log.d("PdfViewer", "**************************************************************************");
        Log.d("PdfViewer", "renderPdf: starting rendering pdf... of url " + url);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppTheme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pdf_viewer, null, false);

        dialogBuilder.setView(dialogView);
        Dialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        ProgressBar progressBar = dialogView.findViewById(R.id.pb_pdf_viewer);
        ((TextView) dialogView.findViewById(R.id.tv_pdf_title)).setText(fileName);
        dialogView.findViewById(R.id.iv_pdf_close).setOnClickListener(v -> alertDialog.dismiss());
        dialogView.findViewById(R.id.bt_pdf_download).setVisibility(View.VISIBLE);
        // The download (the merged-lambda class app.ui.actions.ActionClickListener's kind 1, written here).
        dialogView.findViewById(R.id.bt_pdf_download).setOnClickListener(v -> {
            // Without a connection only a long toast is shown and the dialog stays open.
            if (AppUtils.isConnected(context)) {
                // Below Android 10 the download needs both storage permissions first; otherwise
                // both are requested with code 99 and the dialog stays open for another tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (ContextCompat.checkSelfPermission(context, AppUtils.getWritePermission()) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{AppUtils.getWritePermission(), Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                } else {
                    // The dialog is closed and the host told before the download starts; the file
                    // name goes out as given, without the suffix that DownloadClickListener adds.
                    alertDialog.dismiss();
                    host.onClose();
                    PdfDownloader.downloadPdf((Activity) context, url, fileName);
                }
            } else {
                AppUtils.showToast(context, "Please connect to internet", Toast.LENGTH_LONG);
            }
        });

        WebView webView = dialogView.findViewById(R.id.wv_pdf_viewer);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Uri.encode escapes the whole PDF URL, including slashes and the colon, so it travels as
        // one url parameter; for example "a b.pdf" becomes "a%20b.pdf" and "/" becomes "%2F".
        webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(url));
        // loadUrl returns before the page loads, so progress events reach the ProgressChromeClient
        // that is set on the next line.
        webView.setWebViewClient(new PdfWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
    }
}
