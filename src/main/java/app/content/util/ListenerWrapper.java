package app.content.util;

import jobs.DownloadJob;

/**
 * Progress listener that wraps an AppGlobals.Listener.
 */
public final class ListenerWrapper implements DownloadJob.ProgressListener {

    /**
     * Fixed at construction; nothing checks it for null.
     */
    public final AppGlobals.Listener listener;


    public ListenerWrapper(AppGlobals.Listener listener) {
        this.listener = listener;
    }

}
