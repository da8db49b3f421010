/*
 * A runnable download job that can be paused or cancelled, exposes its DownloadRequest and takes a
 * TaskListener. The nested DownloadListener receives a request's events: start, received headers,
 * byte progress, per-slice results, and completion or failure with a DownloadError and an
 * exception.
 */
package net.zendezo;

import app.download.DownloadError;
import app.download.listener.TaskListener;
import app.download.slice.SliceInfo;
import app.download.sync.DownloadRequest;

import java.util.List;

public interface DownloadTask extends Runnable {
    void cancel();

    DownloadRequest getRequest();

    void setListener(TaskListener taskListener);

    void pause();

    boolean isCanceled();

    interface DownloadListener {
        void onProgress(DownloadRequest downloadRequest, long downloadedBytes, long totalBytes);

        void onStarted(DownloadRequest downloadRequest);

        void onCompleted(DownloadRequest downloadRequest);

        void onHeadersReceived(DownloadRequest downloadRequest, List headers, int headerCount);

        void onFailed(DownloadRequest downloadRequest, DownloadError downloadError, Exception exception);

        void onPartResult(DownloadRequest downloadRequest, SliceInfo sliceInfo, int resultCode);

        DownloadRequest getRequest();
    }
}
