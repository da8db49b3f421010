/*
 * Runs a background service that polls a local download database on its own worker thread and
 * turns stored records into download work. Each check first handles a stored spec by parsing it
 * and handing it to the first of several task stages whose precondition holds; if there is none,
 * it handles a pending move by recording the moved entry and deleting its old folder. Every check
 * reschedules itself: one delay when idle or finished, a shorter one after errors. Status events
 * from these paths are posted to the main thread and delivered to callbacks that clients register
 * through the local binder returned by onBind.
 */
package com.ralronia.aegis.offline;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.internal.MediaMetaParser;
import com.ralronia.aegis.offline.internal.DownloadCallback;
import com.ralronia.aegis.offline.internal.DownloadDatabase;
import com.ralronia.aegis.offline.internal.DownloadException;
import com.ralronia.aegis.offline.internal.DownloadServiceApi;
import com.ralronia.aegis.offline.internal.DownloadSpec;
import com.ralronia.aegis.offline.internal.DownloadSpecParser;
import com.ralronia.aegis.offline.internal.DownloadTaskRunner;
import com.ralronia.aegis.offline.internal.DrmDownloadTask;
import com.ralronia.aegis.offline.internal.MetaDownloadTask;
import com.ralronia.aegis.offline.internal.ParsedSpec;
import com.ralronia.aegis.offline.internal.ProcessingHelper;
import com.ralronia.aegis.offline.internal.ProcessingTask;
import com.ralronia.aegis.player.internal.util.AegisLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service for managing download requests.
 */
public class VdoDlService extends Service {

    /**
     * Log tag passed to every AegisLog call in this service.
     */
    private static final String SERVICE_LOG_TAG = "VdoDlService";
    // schedule interval for periodic update check
    public static final int DEFAULT_UPDATE_CHECK_INTERVAL = 2000;
    // retry interval for update check on execution errors
    public static final int RETRY_UPDATE_CHECK_INTERVAL = 1000;
    // callback event types
    private static final int CB_EVENT_STARTED = 1;
    private static final int CB_EVENT_CHANGED = 2;
    private static final int CB_EVENT_COMPLETED = 3;
    private static final int CB_EVENT_ERROR = 4;
    // object for synchronizing DL changes and query
    private final Object queueLock = new Object();
    // object for synchronizing callback modifications/access
    private final Object callbackLock = new Object();
    // main thread handler for posting callback dispatch runnables
    private Handler mainHandler;
    // worker thread and handler
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Kept as one instance so scheduleUpdateCheck and onDestroy can remove pending posts of it by
     * reference.
     */
    private Runnable updateCheckRunnable = new Runnable() {
        @Override
        public void run() {
            runUpdateCheck();
        }
    };
    /**
     * The same binder object is returned to every client that binds.
     */
    private final LocalDlServiceApiImpl localApi = new LocalDlServiceApiImpl();
    /**
     * Copy-on-write, so callbacks added or removed while dispatchStatus is iterating do not break
     * the loop; the set also ignores duplicate registrations.
     */
    private final CopyOnWriteArraySet<DownloadCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Volatile because ensureStore may assign it from the worker thread or from a binder caller,
     * and both must see the assigned instance.
     */
    private volatile DownloadDatabase downloadStore;

    @Override
    public void onCreate() {
        AegisLog.info(SERVICE_LOG_TAG, "create");
        super.onCreate();

        // start worker thread and handler
        workerThread = new HandlerThread(VdoDlService.class.getSimpleName());
        // The thread must be started before getLooper can return its looper for the worker
        // handler.
        workerThread.start();
        // Everything posted to this handler, including all update checks and task processing, runs
        // serially on the worker thread, off the main thread.
        workerHandler = new Handler(workerThread.getLooper());
        // main thread handler for callbacks
        mainHandler = new Handler(Looper.getMainLooper());
        // schedule update check
        workerHandler.post(updateCheckRunnable);
    }

    @Override
    public void onDestroy() {
        AegisLog.info(SERVICE_LOG_TAG, "destroy");
        super.onDestroy();

        // The second call already clears every queued runnable and message, so after it and quit
        // no further update check runs.
        workerHandler.removeCallbacks(updateCheckRunnable);
        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quit();

        // Status runnables already posted to the main thread may still run after destroy, but they
        // then iterate an empty set and reach no one.
        synchronized(callbackLock) {
            callbacks.clear();
        }
    }

    /**
     * Every bind receives the same in-process binder; callers cast it to DownloadServiceApi.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // local binder
        return localApi;
    }

    /**
     * API implemented to allow client apps to make requests to the download service.
     */
    public class LocalDlServiceApiImpl extends Binder implements DownloadServiceApi {

        public void addRequest(DownloadSpec downloadSpec) {
        }

        /**
         * Holds queueLock for the lazy store setup and the query, so concurrent queries do not
         * overlap.
         */
        public List<DownloadStatus> queryStatusWithFilters(String[] stringFilters, int[] intFilters) {
            synchronized (queueLock) {
                // ensure store not null
                ensureStore();
                // A database error is logged and answered with an empty list rather than thrown to
                // the client.
                try {
                    return downloadStore.queryStatus(stringFilters, intFilters);
                } catch (SQLiteException e) {
                    AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                    return new ArrayList<>();
                }
            }
        }

        /**
         * {@inheritDoc}
         * @param callback the callback to start listening
         */
        @Override
        public void registerCallback(DownloadCallback callback) {
            // Null callbacks are ignored; callbackLock makes this wait while dispatchStatus is
            // delivering an event.
            if (callback != null) {
                synchronized (callbackLock) {
                    callbacks.add(callback);
                }
            }
        }

        @Override
        public void unregisterCallback(DownloadCallback callback) {
            // Removing a callback that was never registered has no effect.
            if (callback != null) {
                synchronized (callbackLock) {
                    callbacks.remove(callback);
                }
            }
        }
    }

    /**
     * Runs on the worker thread, first from onCreate and then from its own reschedule.
     */
    private void runUpdateCheck() {
        // retry soon unless the check completes and provides its own interval
        int nextCheckInterval = RETRY_UPDATE_CHECK_INTERVAL;
        // If performUpdateCheck throws a RuntimeException, the variable keeps its initial retry
        // value, so a crash in one check still schedules the next one sooner rather than stopping
        // polling.
        try {
            // perform update check
            nextCheckInterval = performUpdateCheck();
        } catch (RuntimeException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
        } finally {
            // schedule next check
            scheduleUpdateCheck(nextCheckInterval);
        }
    }

    /**
     * Lazily obtains the database on first use; later calls reuse the stored instance.
     */
    private void ensureStore() {
        if (downloadStore == null) {
            downloadStore = DownloadDatabase.get(this);
        }
    }

    /**
     *
     * @return interval, in millis, for next periodic check
     */
    private int performUpdateCheck() {
        // Returns the delay until the next check: the default after a handled spec, after a spec
        // that fails to parse, or when there is nothing to do; the shorter retry after database
        // errors, unexpected processing failures and every handled move.
        AegisLog.info(SERVICE_LOG_TAG, "update check");
        ensureStore();

        // first, handle spec (if any)
        String dssSpecJsonStr;
        // A database error here returns the retry delay before anything else is touched.
        try {
            dssSpecJsonStr = downloadStore.getDssSpec();
        } catch (SQLiteException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            return RETRY_UPDATE_CHECK_INTERVAL;
        }

        // A spec takes priority: when one is present, pending moves are not looked at in this
        // check.
        if (dssSpecJsonStr != null && !dssSpecJsonStr.isEmpty()) {

            final DownloadSpec downloadSpec;
            final String mid;
            try {
                downloadSpec = DownloadSpec.parse(dssSpecJsonStr);
                // A spec without a readable media id throws JSONException and ends in the outer
                // catch, which only logs and uses the default delay.
                mid = downloadSpec.getString("dss.mid");

                try {
                    processSpec(downloadSpec, mid);
                } catch (RuntimeException e) {    // unexpected error
                    // Catches only unexpected runtime failures; processSpec reports expected
                    // failures itself and returns normally.
                    AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                    String localStorageFolder = downloadSpec.getString("dss.loc");
                    // No title, description or duration are known here, so the failure status
                    // carries only the id, with -1 as the duration.
                    MediaInfo info = new MediaInfo(3, mid, null, null, -1);
                    // post failed status
                    reportFailure(downloadStore, mid, 1001, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), info, localStorageFolder);
                    // An unexpected failure retries sooner than the default delay.
                    return RETRY_UPDATE_CHECK_INTERVAL;
                }
            } catch (JSONException | NumberFormatException e) {
                AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                return DEFAULT_UPDATE_CHECK_INTERVAL;
            }
            return DEFAULT_UPDATE_CHECK_INTERVAL;
        }

        // then, handle move (if any)
        String pendingMoveSpecStr;
        try {
            pendingMoveSpecStr = downloadStore.getPendingSpec();
        } catch (SQLiteException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            return RETRY_UPDATE_CHECK_INTERVAL;
        }

        // Reached only when no spec was stored, so a move is handled only in a check that had no
        // spec to process.
        if (pendingMoveSpecStr != null && !pendingMoveSpecStr.isEmpty()) {
            final DownloadSpec pendingMoveSpec;
            try {
                pendingMoveSpec = DownloadSpec.parse(pendingMoveSpecStr);
            } catch (JSONException | NumberFormatException e) {
                AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                return RETRY_UPDATE_CHECK_INTERVAL;
            }

            // Read outside the parse try block, so a JSONException here is not caught in this
            // method and falls to runUpdateCheck's handler.
            final String mid = pendingMoveSpec.getString("dss.mid");
            try {
                // The entry is marked as moved before the new entry is inserted; a failure here
                // returns before any insert or callback.
                downloadStore.markMoved(mid);
            } catch (SQLiteException e) {
                AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                return RETRY_UPDATE_CHECK_INTERVAL;
            }

            // post started status for the moved entry
            String localFolder = pendingMoveSpec.getString("dss.loc");
            try {
                // Title, description and duration are read from the spec's embedded meta string
                // and copied into the new database entry and the started status.
                MediaMetaParser mediaMetaParser = new MediaMetaParser(pendingMoveSpec.getString("dss.meta"));
                String title = mediaMetaParser.getTitle();
                String description = mediaMetaParser.getDescription();
                long durationMillis = mediaMetaParser.getDuration();

                // insert status (in moved state)
                boolean insertSuccess = downloadStore.insertEntry(mid, localFolder, title, description, pendingMoveSpecStr, durationMillis);
                // A false result stops here, so no started status is posted and the folder below
                // is kept.
                if (!insertSuccess) {
                    AegisLog.error(SERVICE_LOG_TAG, "failed creating entry");
                    return RETRY_UPDATE_CHECK_INTERVAL;
                }

                MediaInfo info = new MediaInfo(3, mid, title, description, durationMillis);
                // Posts a running status with the current time as its start time and zero for the
                // three numeric progress values.
                postStatus(CB_EVENT_STARTED, mid, DownloadStatus.createForRunning(info, localFolder, System.currentTimeMillis(), 0, 0, 0, null));
            } catch (JSONException | SQLiteException e ) {
                AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                return RETRY_UPDATE_CHECK_INTERVAL;
            }
            AegisLog.info(SERVICE_LOG_TAG, "moved, reschedule");

            // The old folder is removed only when its path contains the media id, which keeps an
            // unrelated path from being deleted.
            if (localFolder != null && localFolder.contains(mid)) { // just double-check
                File localFolderFile = new File(localFolder);
                deleteRecursively(localFolderFile);
                AegisLog.info(SERVICE_LOG_TAG, "rm " + localFolder);
            }
            // Returns the shorter delay so a further pending move, if any, is picked up soon.
            return RETRY_UPDATE_CHECK_INTERVAL;
        }

        // no spec, no move, nothing to do
        AegisLog.info(SERVICE_LOG_TAG, "nothing to do");
        // Idle checks poll at the default delay.
        return DEFAULT_UPDATE_CHECK_INTERVAL;
    }

    /**
     * invokes registered callbacks
     */
    private void postStatus(final int event, final String mid, final DownloadStatus downloadStatus) {
        // Events are produced on the worker thread but always delivered on the main thread, in the
        // order they were posted.
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchStatus(event, mid, downloadStatus);
            }
        });
    }

    private void scheduleUpdateCheck(int updateCheckDelay) {
        // Removing first keeps at most one pending check queued, even if a check was also posted
        // from elsewhere.
        workerHandler.removeCallbacks(updateCheckRunnable);
        workerHandler.postDelayed(updateCheckRunnable, updateCheckDelay);
    }

    private void dispatchStatus(int event, String mid, DownloadStatus downloadStatus) {
        // Holding callbackLock for the whole loop makes register and unregister calls from other
        // threads wait until this event has reached every callback.
        synchronized (callbackLock) {
            for (DownloadCallback callback : callbacks) {
                // Unknown event values match no case and are skipped for every callback.
                switch (event) {
                    case CB_EVENT_STARTED:
                        callback.onStarted(mid, downloadStatus);
                        break;
                    case CB_EVENT_COMPLETED:
                        callback.onCompleted(mid, downloadStatus);
                        break;
                    case CB_EVENT_CHANGED:
                        callback.onChanged(mid, downloadStatus);
                        break;
                    case CB_EVENT_ERROR:
                        callback.onError(mid, downloadStatus);
                        break;
                }
            }
        }
    }

    /**
     * Runs the first stage whose precondition holds: processing or DRM download end the call,
     * while the meta stage falls through to the download runner. Failures at each stage are
     * reported through reportFailure and stop the call.
     */
    private void processSpec(DownloadSpec downloadSpec, String mid) {
        AegisLog.info(SERVICE_LOG_TAG, "handle " + mid);
        ensureStore();

        final ParsedSpec parsedSpec;
        try {
            // A NullPointerException is caught too, so a spec with missing parts is reported with
            // error code 1005, and no task is started.
            parsedSpec = new DownloadSpecParser(downloadSpec, mid).parse();
        } catch (JSONException | NullPointerException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            MediaInfo info = new MediaInfo(3, mid, null, null, -1);
            // post failed
            reportFailure(downloadStore, mid, 1005, -1, "Invalid spec: " + e.getClass().getSimpleName(), info, null);
            return;
        }

        // store the DRM request up front
        if (parsedSpec.drmInfo != null) {
            // The DRM request is stored before the skip check below, so it is written even for a
            // media id that is then skipped.
            try {
                downloadStore.saveSpec(parsedSpec.drmRequest, 0, 0, mid);
            } catch (JSONException | SQLiteException e) {
                AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
                reportFailure(downloadStore, mid, 1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
                return;
            }
        }

        try {
            // A media id already completed or in progress is skipped without posting any status,
            // so repeated checks with the same spec do nothing further.
            if (downloadStore.isCompleted(mid) || downloadStore.isInProgress(mid)) {
                // skip
                AegisLog.info(SERVICE_LOG_TAG, "skipped " + mid);
                return;
            }
        } catch (SQLiteException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            reportFailure(downloadStore, mid, 1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
            return;
        }

        try {
            // ProcessingTask receives a new ProcessingHelper on each call.
            ProcessingTask processingTask = new ProcessingTask(downloadStore, new ProcessingHelper(), mid, parsedSpec);
            // When processing applies, it is the only stage run in this check.
            if (processingTask.canProcess()) {
                processingTask.process();
                return;
            }
        } catch (DownloadException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            reportFailure(downloadStore, mid, e.errorCode, e.httpStatus, e.errorMessage, parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
            return;
        }

        try {
            DrmDownloadTask drmDownloadTask = new DrmDownloadTask(this, downloadStore, parsedSpec);
            // A DRM download also ends the call, so the meta and download stages wait for a later
            // check.
            if (drmDownloadTask.canDownload()) {
                drmDownloadTask.download();
                return;
            }
        } catch (DownloadException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            reportFailure(downloadStore, mid, e.errorCode, e.httpStatus, e.errorMessage, parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
            return;
        }

        try {
            MetaDownloadTask metaDownloadTask = new MetaDownloadTask(this, downloadStore, mid, parsedSpec);
            // Unlike the stages above, a completed meta run falls through so the download runner
            // can start in the same call.
            if (metaDownloadTask.shouldRun()) {
                metaDownloadTask.run();
            }
        } catch (DownloadException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            reportFailure(downloadStore, mid, e.errorCode, e.httpStatus, e.errorMessage, parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
            return;
        }

        try {
            // The runner reports progress through this listener, which maps its events onto
            // main-thread status posts.
            DownloadTaskRunner downloadTaskRunner = new DownloadTaskRunner(this, downloadStore, parsedSpec,
                    (taskMid, event, downloadStatus) -> dispatchTaskEvent(taskMid, event, downloadStatus));
            // Only this stage has no return after its failure report, because it is the last one.
            if (downloadTaskRunner.shouldRun()) {
                downloadTaskRunner.run();
            }
        } catch (DownloadException e) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e));
            reportFailure(downloadStore, mid, e.errorCode, e.httpStatus, e.errorMessage,
                parsedSpec.mediaInfo, parsedSpec.localStorageFolder);
        }
    }

    private void dispatchTaskEvent(String mid, DownloadTaskRunner.TaskEventListener.TaskEventType event, DownloadStatus downloadStatus) {
        // dispatch callback
        switch (event) {
            // Only error, completed and changed events are forwarded; started events come only
            // from the move path in performUpdateCheck.
            case ERROR:
                postStatus(CB_EVENT_ERROR, mid, downloadStatus);
                break;
            case COMPLETED:
                postStatus(CB_EVENT_COMPLETED, mid, downloadStatus);
                break;
            case CHANGED:
                postStatus(CB_EVENT_CHANGED, mid, downloadStatus);
                break;
        }
    }

    /**
     * Writes the failure to the database and then always posts an error status, even if the
     * database write itself fails.
     */
    private void reportFailure(DownloadDatabase downloadStore, String mid, int errorCode, int httpStatus, String errorMsg, MediaInfo mediaInfo, String localStorageFolder) {
        String errorData = null;
        try {
            JSONObject errorDataJson = new JSONObject();
            // Blank messages and non-positive HTTP statuses are left out; if both are left out,
            // errorData stays null. For example, message "Invalid spec: JSONException" with status
            // -1 gives {"message":"Invalid spec: JSONException"}.
            if (!AegisLog.isBlank(errorMsg)) {
                errorDataJson.put("message", errorMsg);
            }
            if (httpStatus > 0) {
                errorDataJson.put("httpStatus", httpStatus);
            }
            if (errorDataJson.length() > 0) {
                errorData = errorDataJson.toString();
            }
        } catch (JSONException e1) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e1));
        }
        try {
            // Every exception is caught here so that the error callback below is still posted.
            downloadStore.updateStatus(errorCode, errorData, mid);
        } catch (Exception e1) {
            AegisLog.error(SERVICE_LOG_TAG, Log.getStackTraceString(e1));
        }
        // Posts a failed status with the current time, -1 and two zeros for the numeric progress
        // values.
        postStatus(CB_EVENT_ERROR, mid, DownloadStatus.createForFailed(mediaInfo, localStorageFolder, errorCode, errorData, System.currentTimeMillis(), -1, 0, 0, null));
    }

    private void deleteRecursively(File file) {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        }

        // The boolean result of delete is not checked, so a file that cannot be deleted is left in
        // place without any error.
        file.delete();
    }
}
