// Stand-in for Fetch2 (not served): a queued request and how far it has come.
package com.tonyodev.fetch2;

import android.net.Uri;

import com.tonyodev.fetch2core.Extras;

import java.io.File;

public class Download {
    private final Request request;
    volatile Status status = Status.NONE;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    public Request getRequest() { return request; }
    public int getId() { return request.getId(); }
    public String getUrl() { return request.getUrl(); }
    public String getFile() { return request.getFile(); }
    /**
     * Always a file Uri in this stub, whereas Fetch parses a content Uri path as it stands.
     */
    public Uri getFileUri() { return Uri.fromFile(new File(request.getFile())); }
    public String getTag() { return request.getTag(); }
    public int getGroupId() { return request.getGroupId(); }
    public Extras getExtras() { return request.getExtras(); }
    public Status getStatus() { return status; }
    public Error getError() { return error; }
    public long getDownloaded() { return downloaded; }
    public long getTotal() { return total; }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) return 100;
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }
}
