// Stand-in for Fetch2 (not served): queues requests and downloads each into its file over OkHttp, reporting to listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Fetch {
    private static final Map<String, Fetch> instances = new LinkedHashMap<>();

    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Download> downloads = Collections.synchronizedMap(new LinkedHashMap<>());
    private final CopyOnWriteArraySet<FetchListener> listeners = new CopyOnWriteArraySet<>();

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    /** One instance a namespace, as Fetch keeps them. */
    public static synchronized Fetch getInstance(FetchConfiguration configuration) {
        Fetch fetch = instances.get(configuration.namespace);
        if (fetch == null) {
            fetch = new Fetch(configuration);
            instances.put(configuration.namespace, fetch);
        }
        return fetch;
    }

    /** The first instance made; Fetch throws when none is configured. */
    public static synchronized Fetch getDefaultInstance() {
        if (instances.isEmpty()) throw new IllegalStateException("No Fetch instance is configured");
        return instances.values().iterator().next();
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        List<Download> group = new ArrayList<>();
        synchronized (downloads) {
            for (Download download : downloads.values()) {
                if (download.getGroupId() == groupId) group.add(download);
            }
        }
        mainHandler.post(() -> func.call(group));
        return this;
    }

    /** Pauses the group's queued or running downloads; a running copy stops at its next read. */
    public Fetch pauseGroup(int groupId) {
        synchronized (downloads) {
            for (Download download : downloads.values()) {
                if (download.getGroupId() == groupId
                        && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
                    download.status = Status.PAUSED;
                }
            }
        }
        return this;
    }

    /** Starts the group's paused downloads again, from the start of the file. */
    public Fetch resumeGroup(int groupId) {
        List<Download> paused = new ArrayList<>();
        synchronized (downloads) {
            for (Download download : downloads.values()) {
                if (download.getGroupId() == groupId && download.status == Status.PAUSED) paused.add(download);
            }
        }
        for (Download download : paused) {
            download.status = Status.QUEUED;
            // Fetch continues a paused download from the bytes already on disk where the server
            // allows it; here the count goes back to 0 and the file is written again from its
            // first byte.
            download.downloaded = 0;
            post(download, l -> l.onResumed(download));
            executor.execute(() -> run(download));
        }
        return this;
    }

    /** Queues each request not already queued; the func gets those refused, with the reason. */
    public Fetch enqueue(List<Request> requests, Func<List<Pair<Request, Error>>> func) {
        List<Pair<Request, Error>> results = new ArrayList<>();
        for (Request request : requests) {
            Download download = new Download(request);
            Download known = downloads.putIfAbsent(request.getId(), download);
            if (known != null && known.status != Status.FAILED) {
                results.add(new Pair<>(request, Error.FILE_NOT_CREATED));
                continue;
            }
            downloads.put(request.getId(), download);
            download.status = Status.QUEUED;
            results.add(new Pair<>(request, Error.NONE));
            post(download, l -> {
                l.onAdded(download);
                l.onQueued(download, false);
            });
            executor.execute(() -> run(download));
        }
        mainHandler.post(() -> func.call(results));
        return this;
    }

    private void run(Download download) {
        Request request = download.getRequest();
        // A download paused before its turn ends here with no onPaused event, whereas Fetch tells
        // its listeners of every pause.
        if (download.status == Status.PAUSED) return;
        download.status = Status.DOWNLOADING;
        // Nothing here waits for a network or retries; Fetch holds a download and calls
        // onWaitingNetwork while the network it needs is down.
        post(download, l -> l.onStarted(download, Collections.emptyList(), 1));
        okhttp3.Request.Builder http = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            http.addHeader(header.getKey(), header.getValue());
        }
        File file = new File(request.getFile());
        long started = System.currentTimeMillis();
        try (Response response = configuration.httpDownloader.getClient().newCall(http.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + response.code()));
                return;
            }
            download.total = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(download, Error.FILE_NOT_CREATED, new IOException("Cannot create " + parent));
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (download.status == Status.PAUSED) {
                        post(download, l -> l.onPaused(download));
                        return;
                    }
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long elapsed = Math.max(1, System.currentTimeMillis() - started);
                    long perSecond = download.downloaded * 1000 / elapsed;
                    long eta = download.total > 0 && perSecond > 0 ? (download.total - download.downloaded) * 1000 / perSecond : -1;
                    // Progress is posted after every read of up to 8 KB in this stub; Fetch
                    // reports it at most once an interval, two seconds unless the configuration
                    // sets another.
                    post(download, l -> l.onProgress(download, eta, perSecond));
                }
            }
            download.total = download.downloaded;
            download.status = Status.COMPLETED;
            post(download, l -> l.onCompleted(download));
        } catch (IOException e) {
            // Any I/O failure, a timeout included, ends as UNKNOWN here; Fetch reports a timed-out
            // connection as CONNECTION_TIMED_OUT.
            fail(download, Error.UNKNOWN, e);
        }
    }

    private void fail(Download download, Error error, Throwable throwable) {
        error.setThrowable(throwable);
        download.error = error;
        download.status = Status.FAILED;
        post(download, l -> l.onError(download, error, throwable));
    }

    private interface Event {
        void send(FetchListener listener);
    }

    /** Delivers the event on the main thread, and updates the download's notification. */
    private void post(Download download, Event event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) event.send(listener);
            if (configuration.notificationManager != null) {
                configuration.notificationManager.postDownloadUpdate(download, -1);
            }
        });
    }
}
