/*
 * A DownloadSession over lists of DownloadInfo that can also be asked to refresh.
 */
package app.download;

import app.download.core.DownloadSession;

import java.util.List;

public interface DownloadsObserver extends DownloadSession<List<? extends DownloadInfo>> {
    void refresh();
}
