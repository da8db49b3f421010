/*
 * Receives the download manager's entries for a PPT file's hash group and finishes the new PDF
 * flow. It shows the download button unless some entry's tag equals the file URL's hash, hides the
 * loader, then renders the PDF, or recycles the view and hides the content when no URL is set.
 */
package app.course.content;

import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.tonyodev.fetch2.Download;
import app.download10.ContentDownloadManager.DownloadsCallback;

public final class TagCheckCallback implements DownloadsCallback {

    public final PptUrlCallback owner;

    public TagCheckCallback(PptUrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadsResult(List downloads) {
        PptFragment fragment = owner.fragment;
        // A download tagged with the file URL's hash means the file is already downloaded or queued
        boolean tagMatch = false;
        if (downloads != null && !downloads.isEmpty()) {
            Iterator iterator = downloads.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Download downloadInfo = (Download) iterator.next();
                    // The tag is compared as a decimal string. A URL hashing to -123 matches only
                    // the tag "-123". Null entries are skipped, and the scan stops at the first
                    // match.
                    if (downloadInfo != null && fragment.fileUrl != null && Objects.equals(downloadInfo.getTag(), String.valueOf(fragment.fileUrl.hashCode()))) {
                        tagMatch = true;
                        break;
                    }
                    continue;
                }
                break;
            }
        }
        // A null or empty list leaves tagMatch false, so the button is shown.
        fragment.downloadButton.setVisibility(tagMatch ? View.GONE : View.VISIBLE);
        // The loader is hidden before rendering starts, so it does not depend on the PDF loading.
        fragment.loader.hide();
        String fileUrl = fragment.fileUrl;
        if (fileUrl != null) {
            fragment.pdfView.requestFocus();
            try {
                // A failure here is printed and hides the content.
                PptFragment.showPdf(fragment, fileUrl);
                fragment.setContentVisible(Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.setContentVisible(Boolean.FALSE);
            }
        } else {
            fragment.pdfView.recycle();
            fragment.setContentVisible(Boolean.FALSE);
        }
    }
}
