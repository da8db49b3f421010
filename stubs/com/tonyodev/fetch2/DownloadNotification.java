// Stand-in for Fetch2 (not served): what a download's notification shows.
package com.tonyodev.fetch2;

public class DownloadNotification {
    private final Download download;
    private final String title;
    private final long etaInMilliSeconds;

    DownloadNotification(Download download, String title, long etaInMilliSeconds) {
        this.download = download;
        this.title = title;
        this.etaInMilliSeconds = etaInMilliSeconds;
    }

    /**
     * These values are read live from the download in this stub, whereas Fetch's notification
     * keeps its own fields, set when it is made.
     */
    public Status getStatus() { return download.getStatus(); }
    public int getProgress() { return download.getProgress(); }
    public String getTitle() { return title; }
    public int getGroupId() { return download.getGroupId(); }
    public int getNotificationId() { return download.getId(); }
    public long getEtaInMilliSeconds() { return etaInMilliSeconds; }
    public boolean isCompleted() { return download.getStatus() == Status.COMPLETED; }
}
