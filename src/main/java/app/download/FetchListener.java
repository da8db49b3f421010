/*
 * Callbacks for a download's lifecycle: added, queued, started, progress, block updates, pause and
 * resume, waiting for network, completion, cancellation, deletion and errors. Every callback
 * except onFetchStarted receives the DownloadInfo. onFetchStarted instead gets a DownloadRecord,
 * one SliceInfo and the slice count, and onError also gets a DownloadError and the Throwable.
 */
package app.download;

import app.download.core.SliceInfo;
import app.download.sync.DownloadRecord;

import java.util.List;

public interface FetchListener {

    void onCompleted(DownloadInfo download);

    void onDeleted(DownloadInfo download);

    void onCancelled(DownloadInfo download);

    void onFetchStarted(DownloadRecord record, SliceInfo slice, int totalSlices);

    void onQueued(DownloadInfo download);

    void onDownloadPaused(DownloadInfo download, boolean paused);

    void onResumed(DownloadInfo download);

    void onProgress(DownloadInfo download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onDownloadBlockUpdated(DownloadInfo download, List<Object> blocks, int totalBlocks);
     void onError(DownloadInfo download, DownloadError error, Throwable throwable);

    void onAdded(DownloadInfo download);

    void onStarted(DownloadInfo download);

    void onWaitingNetwork(DownloadInfo download);

}
