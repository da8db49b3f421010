package app.course.content;

import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.tonyodev.fetch2.Download;
import app.download10.ContentDownloadManager;

/**
 * Looks for a download whose tag is the decimal string of cruxFileUrl.hashCode(), the same value
 * passed to getDownloadsByGroup. The first match replaces the remote URL with its local file.
 */
public final class FileListCallback implements ContentDownloadManager.DownloadsCallback {
            public final CruxUrlCallback cruxUrlCallback;

            public FileListCallback(CruxUrlCallback cruxUrlCallback) {
                this.cruxUrlCallback = cruxUrlCallback;
            }

            @Override
            public final void onDownloadsResult(List list) {
                CruxFragment cruxFragment = this.cruxUrlCallback.fragment;
                boolean localFileFound = false;
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Download downloadInfo = (Download) it.next();
                        if (downloadInfo != null && cruxFragment.fileUrl != null && Objects.equals(downloadInfo.getTag(), "" + cruxFragment.fileUrl.hashCode())) {
                            cruxFragment.fileUrl = downloadInfo.getFile();
                            localFileFound = true;
                            break;
                        }
                    }
                }
                // The status view is hidden once a local file is found.
                cruxFragment.downloadButton.setVisibility(localFileFound ? View.GONE : View.VISIBLE);
                cruxFragment.showNoData(cruxFragment.fileUrl);
                cruxFragment.loader.hide();
                if (cruxFragment.fileUrl != null) {
                    cruxFragment.pdfView.requestFocus();
                    // In the new flow the loading dialog is dismissed here, not in
                    // CruxUrlCallback.
                    CruxFragment.showPdf(cruxFragment, cruxFragment.fileUrl);
                } else {
                    cruxFragment.pdfView.recycle();
                }

            }
}
