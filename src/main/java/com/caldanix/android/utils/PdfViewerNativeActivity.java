/*
 * Shows a PDF from a URL passed in the intent extras `pdfUrl` and `pdfTitle`. `onCreate` inflates
 * the binding and hands the root view to `renderPdf`. That method sets the title, close and
 * download controls, swaps the layout's WebView for a `PDFView`, and starts a `PdfLoadTask` for
 * the URL. The running task is kept in `loadTask` so an earlier one can be disposed before it is
 * replaced.
 */
package com.caldanix.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.caldanix.android.R;

import java.io.InputStream;

import app.contentui.DownloadClickListener;
import app.contentui.PdfLoadTask;

import app.databinding2.WebViewBindingBase;

import app.content.util.BackgroundTask;

public class PdfViewerNativeActivity extends AppCompatActivity {
    public BackgroundTask<String, Void, InputStream> loadTask;
    /**
     * A self-reference used by the close button's lambda to finish this activity.
     */
    public PdfViewerNativeActivity activity;
    public WebViewBindingBase binding;

    public static final int DEFAULT_MODE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBindingBase.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String pdfUrl = intent.getStringExtra("pdfUrl");
        String pdfTitle = intent.getStringExtra("pdfTitle");
        View view = binding.getRoot();
        activity = this;
        renderPdf(pdfUrl, pdfTitle, view);
    }

    private void renderPdf(final String pdfUrl, String pdfTitle, View view) {
        Log.d("PdfViewer", "**************************************************************************");
        Log.d("PdfViewer", "renderPdf: starting rendering pdf... of url " + pdfUrl);
        final ProgressBar progress_bar = view.findViewById(R.id.pb_pdf_viewer);

        final TextView tv_pdf_title = view.findViewById(R.id.tv_pdf_title);
        // The title is capped at two lines at 14 sp, so long PDF names do not push the other
        // controls off screen.
        tv_pdf_title.setTextSize(14);
        tv_pdf_title.setMaxLines(2);
        tv_pdf_title.setText(pdfTitle);

        view.findViewById(R.id.iv_pdf_close).setOnClickListener((v) -> activity.finish());

        View bt_pdf_download = view.findViewById(R.id.bt_pdf_download);
        bt_pdf_download.setVisibility(View.VISIBLE);
        // The download button is always made visible and receives both the title and the URL,
        // including when the URL is empty.
        bt_pdf_download.setOnClickListener(new DownloadClickListener(this, pdfTitle, pdfUrl));

        WebView wv_pdf_viewer = view.findViewById(R.id.wv_pdf_viewer);
        // The shared layout holds both a WebView and a `PDFView`. Only the `PDFView` is shown
        // here.
        wv_pdf_viewer.setVisibility(View.GONE);
        PDFView asnWritingPdfView = view.findViewById(R.id.asnWritingPdfView);
        asnWritingPdfView.setVisibility(View.VISIBLE);
        // A null or empty URL skips loading entirely, so the progress bar stays hidden and the
        // `PDFView` stays empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            progress_bar.setVisibility(View.VISIBLE);
            BackgroundTask<String, Void, InputStream> task = this.loadTask;
            // An earlier task whose `active` flag is false is marked active and its subscription
            // disposed before a new task takes its place.
            if (task != null && !task.active) {
                task.active = true;
                if (task.disposable != null) {
                    task.disposable.dispose();
                }
            }
            // The new task receives the `PDFView` and the progress bar, which it is given to show
            // the loaded stream in and to update.
            this.loadTask = new PdfLoadTask(this, asnWritingPdfView, progress_bar);
            loadTask.execute(pdfUrl);
        }
    }


}
