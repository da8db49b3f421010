/*
 * A closeable store of downloads with int task ids: it reports whether each task is active or
 * paused and whether the store is idle, enqueues a DownloadInfo with a boolean result, and resets.
 */
package net.zendezo;

import app.download.DownloadInfo;

import java.io.Closeable;

public interface DownloadStore extends Closeable {
    boolean isTaskActive(int taskId);

    boolean enqueue(DownloadInfo downloadInfo);

    void reset();

    boolean isPaused(int taskId);

    boolean isIdle();
}
