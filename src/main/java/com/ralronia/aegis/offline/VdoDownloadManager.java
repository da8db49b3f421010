package com.ralronia.aegis.offline;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.compose.ui.platform.p_2;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.internal.MediaMetaParser;
import com.ralronia.aegis.offline.internal.DownloadCallback;
import com.ralronia.aegis.offline.internal.DownloadDatabase;
import com.ralronia.aegis.offline.internal.DownloadOptions;
import com.ralronia.aegis.offline.internal.DownloadServiceApi;
import com.ralronia.aegis.offline.internal.DownloadSpec;
import com.ralronia.aegis.player.internal.util.AegisLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArraySet;

import querying.QueryTask;

import datasource.UserAgentDataSourceFactory;

import removal.RemoveTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dispatch.ResultPostTask;

/**
 * A single entry point for managing all requested Video Offline downloads.
 * End users would generally interact with the Download Manager using the following methods:
 * *{@link #getInstance(Context)}
 * *{@link #enqueue(DownloadRequest)}
 * *{@link #query(Query, QueryResultListener)}
 * *{@link #remove(String...)}
 * *{@link #addEventListener(EventListener)}
 * *{@link #removeEventListener(EventListener)}
 */

@SuppressWarnings("WeakerAccess")
public class VdoDownloadManager {
    /**
     * VdoDownloadManager failure reason: Indicates an unknown error.
     */
    public static final int ERROR_UNKNOWN = 1001;
    /**
     * VdoDownloadManager failure reason: Indicates that an existing download could not be resumed.
     */
    public static final int ERROR_CANNOT_RESUME = 1002;
    /**
     * VdoDownloadManager failure reason: Indicates an error due to the supplied download arguments.
     */
    public static final int ERROR_INVALID_DOWNLOAD_SPEC = 1005;
    /**
     * VdoDownloadManager failure reason: Indicates an error in the underlying downloader engine.
     */
    public static final int ERROR_DOWNLOAD_MANAGER = 1006;

    /**
     * Reason if the server returns an HTTP response code which is not handled.
     */
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1010;
    /**
     * Reason if the server denied the request.
     */
    public static final int ERROR_SERVER_DENIED = 1011;
    /**
     * Reason if the server returned an error.
     */
    public static final int ERROR_SERVER_ERROR = 1012;

    /**
     * Reason if an error occurred while receiving HTTP data.
     */
    public static final int ERROR_HTTP_DATA_ERROR = 1015;
    /**
     * Reason if server redirected too many times.
     */
    public static final int ERROR_TOO_MANY_REDIRECTS = 1016;


    /**
     * VdoDownloadManager failure reason: Indicates failure in any of the files that we need to
     * write to or read from.
     */
    public static final int ERROR_FILE_ERROR = 1031;
    /**
     * VdoDownloadManager failure reason: Indicates that a device was not found.
     */
    public static final int ERROR_DEVICE_NOT_FOUND = 1032;
    /**
     * VdoDownloadManager failure reason: Indicates that a file to write/create already exists.
     */
    public static final int ERROR_FILE_ALREADY_EXISTS = 1033;
    /**
     * VdoDownloadManager failure reason: Indicates file operation failure due to permissions.
     */
    public static final int ERROR_FILE_PERMISSION_DENIED = 1036;

    /**
     * VdoDownloadManager failure reason: Indicates insufficient space for writing.
     */
    public static final int ERROR_INSUFFICIENT_SPACE = 1035;

    /**
     * VdoDownloadManager failure reason: Indicates an error that occurred while accessing the
     * internal database.
     */
    public static final int ERROR_DATABASE = 1040;

    /**
     * VdoDownloadManager failure reason: Indicates an error in the DRM module.
     */
    public static final int ERROR_DRM = 1060;

    /**
     * VdoDownloadManager failure reason: Indicates an error while obtaining or updating a license.
     */
    public static final int ERROR_LICENSE = 1050;
    /**
     * VdoDownloadManager failure reason: Indicates an error during safety net verification.
     */
    public static final int ERROR_LICENSE_SAFETYNET_VERIFICATION_FAILED = 1051;



    /**
     * Download status indicating that this info record was not present in the download database.
     */
    public static final int STATUS_NOT_FOUND = 1;
    /**
     * Download status indicating that this download is currently queued for download but may not
     * have yet begun.
     */
    public static final int STATUS_PENDING = 2;
    /**
     * Download status indicating that this download is in progress.
     */
    public static final int STATUS_DOWNLOADING = 3;
    /**
     * Download status indicating that this download is currently paused for some reason.
     */
    public static final int STATUS_PAUSED = 4;
    /**
     * Download status indicating that the download has completed successfully and is available
     * for playback.
     */
    public static final int STATUS_COMPLETED = 5;
    /**
     * Download status indicating that the download has failed for some reason.
     */
    public static final int STATUS_FAILED = 6;



    /**
     * File downloads are paused explicitly.
     */
    public static final int PAUSED_EXPLICIT = 1;
    public static final int PAUSED_QUEUED_FOR_WIFI = 2;
    public static final int PAUSED_UNKNOWN = 3;
    public static final int PAUSED_WAITING_FOR_NETWORK = 4;
    public static final int PAUSED_WAITING_TO_RETRY = 5;


    private final HandlerThread workerThread;
    private final Handler workerHandler;

    private final HandlerThread deleteThread;
    private final Handler deleteHandler;

    private final Handler mainHandler;

    private static VdoDownloadManager instance;
    /**
     * Iteration works on a snapshot, so a listener may remove itself inside a callback. Adding the
     * same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<EventListener> listeners;

    private final Queue<DownloadSpec> pendingRequests;

    /**
     * An Event Listener, allowing to be notified when a download has been queued, or has changed
     * state.
     */
    public interface EventListener {
        /**
         * Called when a download has been queued with the manager. New downloads start in
         * {@link #STATUS_PENDING} state.
         * @param mediaId   the media id of the newly queued content
         * @param status    the current download status of the queued content
         * @see #enqueue(DownloadRequest)
         */
        void onQueued(String mediaId, DownloadStatus status);
        /**
         * Called when the state of a download has changed, e.g. the download has transitioned
         * into {@link #STATUS_PAUSED} or {@link #STATUS_DOWNLOADING} state.
         * @param mediaId   the media id of the changed download content
         * @param status    the download status of the changed status
         */
        void onChanged(String mediaId, DownloadStatus status);
        /**
         * Called when a download has been completed. When notified of this event, use
         * {@link #query(Query, QueryResultListener)} to retrieve the local path of the content.
         * @param mediaId   the media id of the completed download
         * @param status    the download status of the completed download
         */
        void onCompleted(String mediaId, DownloadStatus status);
        /**
         * Called when a download has failed. Generally one would need to queue the download
         * again (via {@link #enqueue(DownloadRequest)}).
         * @param mediaId   the media id of the failed download
         * @param status    the download status of the failed download
         */
        void onFailed(String mediaId, DownloadStatus status);
        /**
         * Called when an item is removed from the download database via
         * {@link #remove(String...)}.
         * @param mediaId the media id of the deleted download
         */
        void onDeleted(String mediaId);
    }

    /**
     * @param context the application's context
     * @return the unique VdoDownloadManager instance
     */
    public static synchronized VdoDownloadManager getInstance(Context context) {
        // The context is only used on the first call; later calls return the existing instance
        // whatever context they pass.
        init();
        if (instance == null) {
            instance = new VdoDownloadManager(context);
        }
        return instance;
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity.
     */
    private VdoDownloadManager(Context context) {
        // init fields
        this.appContext = context.getApplicationContext();
        listeners = new CopyOnWriteArraySet<>();
        pendingRequests = new LinkedList<>();
        pendingOps = new LinkedList<>();
        mainHandler = new Handler(Looper.getMainLooper());

        // init worker threads
        workerThread = new HandlerThread("VdoDownloadManager");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        deleteThread = new HandlerThread("VdoDownloadManager-DEL");
        deleteThread.start();
        deleteHandler = new Handler(deleteThread.getLooper());

        // Cleanup is posted at construction so removals still marked from an earlier run are
        // processed.
        postCleanup();
    }

    /**
     * Adds a listener for download state and progress change events
     * @param listener the listener to be added, must not be null
     * @see EventListener
     * @see #removeEventListener(EventListener)
     */
    public void addEventListener(EventListener listener) {
        // The first listener binds the service; the bound flag keeps later additions from binding
        // again.
        if (listener != null) {
            listeners.add(listener);
            bindToService(this.appContext);
        }
    }

    /**
     * Removes a previously added listener for download state and progress change events
     * @param listener the listener to be removed, must not be null
     * @see EventListener
     * @see #addEventListener(EventListener)
     */
    public void removeEventListener(EventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
        // Unbinding happens whenever no listeners remain, including after a null argument. When
        // the manager is not bound, the bound check makes this a no-op.
        if (listeners.isEmpty()) {
            unbindFromService(this.appContext);
        }
    }

    /**
     * Initiate a new download request. A successful request results in download state becoming
     * {@link #STATUS_PENDING} as recognized by the "onQueued" method of
     * {@link EventListener} set on this manager.
     * Handle the listener event to retrieve download status for the new request.
     * @param request a non-null request builder instance
     * @see EventListener#onQueued(String, DownloadStatus)
     * @see EventListener#onChanged(String, DownloadStatus)
     * @see DownloadRequest
     * @see #addEventListener(EventListener)
     * @see #query(Query, QueryResultListener)
     */
    public void enqueue(DownloadRequest request) {
        // Storage and track checks run on the caller's thread and throw there. Everything after
        // the spec is built runs on workerThread.
        File file = new File(request.localStorageFolder);
        boolean locationOk = file.exists() && file.isDirectory();
        if (!locationOk) {
            throw new IllegalArgumentException("Provided download location is not an existing directory");
        } else if (!isStorageMounted()){
            throw new IllegalStateException("External storage must be mounted as read and write");
        }

        // validate download selections
        validateTracks(request);

        // parse into download spec
        DownloadSpec spec;
        try {
            spec = buildDownloadSpec(request);
        } catch (ClassCastException | JSONException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
            throw new IllegalArgumentException("Invalid request");
        }

        // get media info from spec
        final MediaInfo mediaInfo;
        final String mediaId;
        final String loc;
        try {
            mediaId = spec.getString("dss.mid");
            loc = spec.getString("dss.loc");
            MediaMetaParser metaParser = new MediaMetaParser(spec.getString("dss.meta"));
            mediaInfo = new MediaInfo(
                3,
                mediaId,
                metaParser.getTitle(),
                metaParser.getDescription(),
                metaParser.getDuration());
        } catch (JSONException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
            // A spec missing any of these fields ends the request silently, with no listener
            // event.
            return;
        }

        // perform rest of operation on the background thread
        workerHandler.post(() -> queueDownload(spec, mediaInfo, loc, mediaId));

    }

    private void queueDownload(DownloadSpec spec, MediaInfo mediaInfo, String loc, String mediaId) {
            try {
                // onQueued is posted only when the insert reports success. The service is bound so
                // it exists while the queued download runs.
                if (saveToDatabase(spec)) {
                    bindToService(appContext);

                    postNotify(true, mediaId, DownloadStatus.createForPending(mediaInfo, loc, System.currentTimeMillis(), 0));
                }
            } catch (JSONException | SQLiteException | IllegalStateException e) {
                AegisLog.error(TAG, Log.getStackTraceString(e));
            }

    }

    /**
     * The Query class represent a query to retrieve information about specific downloads.
     * @see #query(Query, QueryResultListener)
     */
    public static final class Query {
        public String[] mediaIds = null;
        public int[] statuses = null;
        /**
         * Constrain query to items with the supplied media ids. Null or empty array means no
         * filtering by id.
         * @param mediaIds Media ID
         * @return This object, for chaining.
         */
        public Query setFilterByMediaId(String... mediaIds) {
            if (mediaIds != null) {
                for (String mid : mediaIds) {
                    if (mid == null || mid.length() == 0) {
                        throw new IllegalArgumentException("Invalid media id");
                    }
                }
            }
            this.mediaIds = mediaIds;
            return this;
        }
        /**
         * Constrain query to items with any of the supplied statuses.
         * Null or empty array means no filtering by status.
         * @param statuses Download Status
         * @return This object, for chaining.
         * @see #STATUS_PENDING
         * @see #STATUS_DOWNLOADING
         * @see #STATUS_PAUSED
         * @see #STATUS_COMPLETED
         * @see #STATUS_FAILED
         */
        public Query setFilterByStatus(int... statuses) {
            this.statuses = statuses;
            return this;
        }
    }

    /**
     * A callback interface for querying downloads
     */
    public interface QueryResultListener {
        /**
         * Called when a defined query has produced a result.
         * @param statuses a list (non-null) of download statuses for the queried items. Could be
         *                 empty.
         */
        void onQueryResult(List<DownloadStatus> statuses);
    }

    /**
     * Run a query on downloads with the specified criteria, return the resulting
     * state, and notify the {@link QueryResultListener}. Query results are delivered on the
     * thread that called this method, which must have a {@code Looper}.
     * @param query the Query object specifying query criteria
     * @param listener a QueryResultListener, to be notified when the query has completed
     * @see #getInstance(Context)
     * @see Query
     * @see QueryResultListener
     */
    public void query(final Query query, final QueryResultListener listener) {
        // This Handler is tied to the calling thread's Looper, which is where results are
        // delivered. Creating it on a thread without a Looper throws.
        final Handler h = new Handler();
        workerHandler.post(new QueryTask(this, query, h, listener, 2));
    }

    private void runQuery(Query query, Handler handler, QueryResultListener listener) {
        DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(appContext);
        List<DownloadStatus> statuses;
        try {
            statuses = downloadDatabase.query(query.mediaIds, query.statuses);
        } catch (SQLiteException | IllegalStateException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
            // A database failure still delivers an empty list, so the listener is always called
            // exactly once.
            statuses = new ArrayList<>();
        }

        postResult(handler, listener, statuses);
    }

    /**
     * Removes the downloads for the specified media ids, along with their downloaded files and
     * stored licenses. A removed download is no longer available for offline playback. Supports
     * one or more {@code mediaId} arguments. Triggers the
     * {@link EventListener#onDeleted(String)} notification on registered event listeners.
     * @param mediaIds IDs for which downloads should be removed
     * @see #addEventListener(EventListener)
     */
     public void remove(String... mediaIds) {
         AegisLog.debug(TAG, "rem st");
         HashSet<String> removeSet = null;
         if (mediaIds != null && mediaIds.length != 0) {
             // Duplicate ids collapse and null ids are dropped. If only nulls were given, the set
             // is empty and nothing is marked, though a cleanup is still posted.
             removeSet = new HashSet<>(Arrays.asList(mediaIds));
             removeSet.remove(null);
         } else {
             Log.w(TAG, "no args provided to remove");
             return;
         }
         final HashSet<String> finalRemoveSet = removeSet;

         workerHandler.post(new RemoveTask(6, this, finalRemoveSet));
     }

    private final Queue<?> pendingOps;

    private static void init() {
    }

    private boolean isStorageMounted() {
        // MEDIA_MOUNTED means mounted for reading and writing; a read-only mount fails this check.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void purgeRemoved() {
        DownloadDatabase db = DownloadDatabase.getInstance(appContext);
        try {
            // Ids are read back from the database rather than passed in, so marks left by earlier
            // remove calls are also purged here.
            final HashSet<String> removed = db.getRemovedIds();
            AegisLog.debug(TAG, "rem " + removed.size());
            for (String mid : removed) {
                removeEntry(db, mid);
            }
            AegisLog.debug(TAG, "rem end");
        } catch (SQLiteException | IllegalStateException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
        }
    }

    // helper methods
    private static DownloadSpec buildDownloadSpec(DownloadRequest request) throws ClassCastException, JSONException {
        DownloadOptions downloadOptions = (DownloadOptions) request.downloadSelections.downloadOptions;
        int[] selectedTracks = request.downloadSelections.selectedTrackIndices;

        JSONObject dashTrackObj = new JSONObject();
        JSONArray dashTrackIds = new JSONArray();
        JSONArray dashTrackAudBrs = new JSONArray();
        JSONArray dashTrackVidBrs = new JSONArray();

        // Track ids go into one array in selection order, while bitrates are split by type.
        // Example: selecting video "v2" at 800000 and audio "a1" at 64000 gives tids ["v2","a1"],
        // aud [64000], vid [800000].
        for (int selectId : selectedTracks) {
            Track track = downloadOptions.availableTracks[selectId];
            switch (track.type) {
                case 1: // audio
                    dashTrackIds.put(track.id);
                    dashTrackAudBrs.put(downloadOptions.trackBitrates[selectId]);
                    break;
                case 2: // video
                    dashTrackIds.put(track.id);
                    dashTrackVidBrs.put(downloadOptions.trackBitrates[selectId]);
                    break;
                default:
            }
        }
        dashTrackObj.put("tids", dashTrackIds)
            .put("aud", dashTrackAudBrs)
            .put("vid", dashTrackVidBrs);

        String downloadDir = request.localStorageFolder + File.separator + downloadOptions.mediaId;
        String extra = downloadOptions.extras;
        // The key is merged into the extras JSON object. Extras that are not a JSON object throw
        // JSONException, which enqueue turns into IllegalArgumentException.
        if (request.safetyNetApiKey != null) {
            JSONObject extraObject = (extra != null) ? new JSONObject(extra) : new JSONObject();
            extraObject.put("snv_ak", request.safetyNetApiKey);
            extra = extraObject.toString();
        }


        DownloadSpec.Builder dsb = new DownloadSpec.Builder(
            downloadOptions.mediaId,
            downloadDir,
            "dash",
            downloadOptions.manifestUrl,
            downloadOptions.licenseUrl,
            downloadOptions.playbackInfo,
            extra,
            dashTrackObj.toString()
        );

        dsb.set(0, downloadOptions.dashInfo);

        return dsb.build();
    }

    private static void validateTracks(DownloadRequest request) throws IllegalArgumentException {
        final int[] tracks = request.downloadSelections.selectedTrackIndices;
        // check only 1 audio and 1 video is present
        boolean dastok = false, vastok = false;
        // Exactly two indices are accepted, and together they must cover type 1 (audio) and type 2
        // (video). Two audio tracks, one track or three tracks all fail. An index outside
        // availableTracks throws ArrayIndexOutOfBoundsException instead.
        if (tracks.length == 2) {
            for (int i : tracks) {
                if (request.downloadSelections.downloadOptions.availableTracks[i].type == 1) {
                    dastok = true;
                }
                if (request.downloadSelections.downloadOptions.availableTracks[i].type == 2) {
                    vastok = true;
                }
            }
        }
        if (!dastok || !vastok) {
            throw new IllegalArgumentException("Only 1 audio + 1 video track allowed");
        }
    }

    private boolean saveToDatabase(DownloadSpec spec) throws JSONException, SQLiteException,
            IllegalStateException {
        AegisLog.debug(TAG, "add");
        DownloadDatabase db = DownloadDatabase.getInstance(appContext);
        return db.insert(spec, "{}");
    }

    private static final String TAG = "VdoDownloadManager";

    // invocation from deleteHandler
    private void removeEntry(DownloadDatabase db, String mid) {
        // The license key set and license URL must be read before the row is deleted at the end of
        // this method, because they are only stored in that row. Each later step logs its own
        // failure and lets the remaining steps run.
        byte[] licRelKe = null;
        String licRelKsId = null;
        try {
            String ke = db.getLicenseKeySet(mid);
            // An empty stored key set is treated as no license. Malformed Base64 throws
            // IllegalArgumentException, which the catch below logs.
            if (ke != null && !ke.isEmpty()) {
                licRelKe = Base64.decode(ke, Base64.DEFAULT);
            }
            licRelKsId = db.getLicenseUrl(mid);
        } catch (JSONException | SQLiteException | IllegalStateException | IllegalArgumentException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
        }

        // remove system download manager downloads
        HashSet<Long> ids = new HashSet<>();
        String dlIds = db.getDownloadIds(mid);
        AegisLog.debug(TAG, "dlids: " + dlIds);
        if (!AegisLog.isEmpty(dlIds)) {
            try {
                // If parsing fails, ids stays empty and no system downloads are removed, but file
                // and row deletion still go ahead.
                ids = parseDmsIds(dlIds);
            } catch (JSONException e) {
                AegisLog.error(TAG, Log.getStackTraceString(e));
            }
            final long [] dmsIdsLong = toLongArray(ids);
            // toLongArray returns an empty array for no ids, so DownloadManager.remove is never
            // called with an empty list.
            if (dmsIdsLong!= null && dmsIdsLong.length != 0) {
                AegisLog.debug(TAG, "rm " + dmsIdsLong.length + " from dms");
                DownloadManager dlManager = (DownloadManager) this.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                dlManager.remove(dmsIdsLong);
            }
        }
        // delete files from storage
        try {
            String loc = db.getLocation(mid);
            // The directory is deleted only when its stored path contains the media id. An empty
            // or unrelated location therefore never leads to a recursive delete. A folder built as
            // in buildDownloadSpec, e.g. "/data/dl" + "/" + "abc" = "/data/dl/abc", passes this
            // check.
            if (!AegisLog.isEmpty(loc) && !AegisLog.isEmpty(mid) && loc.contains(mid)) {
                AegisLog.debug(TAG, "rm " + loc);
                deleteRecursively(new File(loc));
            }
        } catch (Exception e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
        }

        // remove item from db
        try {
            db.delete(mid);
            AegisLog.debug(TAG, "rm entry");
        } catch (SQLiteException | IllegalStateException e) {
            AegisLog.error(TAG, Log.getStackTraceString(e));
        }

        // release the stored offline license
        if (licRelKe != null && licRelKe.length != 0 && !AegisLog.isEmpty(licRelKsId)) {
            try {
                releaseDrmKeys(licRelKe, licRelKsId);
                AegisLog.debug(TAG, "rm lic");
            } catch (Exception e) {
                AegisLog.error(TAG, Log.getStackTraceString(e));
            }
        }
    }


    private void releaseDrmKeys(byte[] licenseReleaseKeyId, String licRelKsId) throws UnsupportedDrmException, DrmSession.DrmSessionException, IllegalStateException {
        final OfflineLicenseHelper requester = OfflineLicenseHelper.newWidevineInstance(licRelKsId,
            new UserAgentDataSourceFactory(TAG), new DrmSessionEventListener.EventDispatcher());

        try {
            synchronized (requester) {
                // 3 is the release mode
                requester.blockingKeyRequest(
                        3, licenseReleaseKeyId, OfflineLicenseHelper.FORMAT_WITH_EMPTY_DRM_INIT_DATA);
            }
        } finally {
            // The helper's handler thread is stopped even when the key request throws, so each
            // release does not leave a thread running.
            requester.handlerThread.quit();
        }
    }

    private HashSet<Long> parseDmsIds(String dlIds) throws JSONException {
        HashSet<Long> ret = new HashSet<>();
        if (AegisLog.isEmpty(dlIds))
            return ret;

        ArrayList<Long> idlist = new ArrayList<>();
        // Expects {"dmsIds":{"manf":n,"pos":[...],"aud":[...],"vid":[...]}}. A missing "dmsIds"
        // object throws, while missing inner keys are skipped. Example:
        // {"dmsIds":{"manf":12,"aud":[13],"vid":[14,14]}} gives {12,13,14}.
        JSONObject dmsIdsObj = new JSONObject(dlIds).getJSONObject("dmsIds");

        // A missing "manf" becomes -1, which the id >= 0 filter below drops, as it does any other
        // negative id.
        idlist.add(dmsIdsObj.optLong("manf", -1));

        JSONArray posArray = dmsIdsObj.optJSONArray("pos");
        if (posArray != null) {
            for (int i = 0; i < posArray.length(); i++) {
                idlist.add(posArray.getLong(i));
            }
        }
        JSONArray audArray = dmsIdsObj.optJSONArray("aud");
        if (audArray != null) {
            for (int i = 0; i < audArray.length(); i++) {
                idlist.add(audArray.getLong(i));
            }
        }

        JSONArray vidArray = dmsIdsObj.optJSONArray("vid");
        if (vidArray != null) {
            for (int i = 0; i < vidArray.length(); i++) {
                idlist.add(vidArray.getLong(i));
            }
        }

        // Collecting into a set collapses duplicate ids, so each system download is removed once.
        for (long id : idlist) {
            if (id >= 0) ret.add(id);
        }
        return ret;
    }

    private Context appContext;

    private void deleteRecursively(File target) {
        // Children are deleted first, since File.delete fails on a non-empty directory.
        if (target.isDirectory()) {
            for (File child : target.listFiles()) {
                deleteRecursively(child);
            }
        }
        target.delete();
    }

    private static long[] toLongArray(Collection<Long> longs) {
        if (longs == null || longs.size() == 0)
            return new long[]{};
        Object[] objectArray = longs.toArray();
        long[] out = new long[objectArray.length];
        for (int i=0; i<out.length; i++) {
            out[i] = (Long) objectArray[i];
        }
        return out;
    }


    private void bindToService(Context context) {
        if (!bound) {
            context.bindService(new Intent(context, VdoDlService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    private void unbindFromService(Context context) {
        if (bound) {
            // The callback is unregistered before unbinding so that service events stop reaching
            // listeners. service is still null if the connection never completed.
            if (service != null) {
                service.unregisterCallback(callback);
                service = null;
            }
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * These static accessors let code outside this class reach private members and methods.
     */
    public static DownloadServiceApi setService(VdoDownloadManager vdoDownloadManager, DownloadServiceApi downloadService) {
        vdoDownloadManager.service = downloadService;
        return vdoDownloadManager.service;
    }

    private final Object lock = new Object();
    private DownloadServiceApi service;
    /**
     * This flag is read and written from both the caller's thread and workerThread.
     */
    private volatile boolean bound = false;

    public static DownloadServiceApi getService(VdoDownloadManager vdoDownloadManager) {
        return vdoDownloadManager.service;
    }

    public static CopyOnWriteArraySet getListeners(VdoDownloadManager vdoDownloadManager) {
        return vdoDownloadManager.listeners;
    }

    public static DownloadCallback getCallback(VdoDownloadManager vdoDownloadManager) {
        return vdoDownloadManager.callback;
    }

    public static void purge(VdoDownloadManager vdoDownloadManager) {
        vdoDownloadManager.purgeRemoved();
    }


    /**
     * These events are delivered on the thread the service calls them from, not through
     * mainHandler as onQueued and onDeleted are.
     */
    private DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onFailed(final String mid, final DownloadStatus downloadStatus) {
            for (final EventListener l : listeners) {
                l.onFailed(mid, downloadStatus);
            }
        }

        @Override
        public void onChanged(final String mid, final DownloadStatus downloadStatus) {
            for (final EventListener l : listeners) {
                l.onChanged(mid, downloadStatus);
            }
        }

        // Progress updates are reported to listeners as onChanged; EventListener has no separate
        // update method.
        @Override
        public void onUpdated(final String mid, final DownloadStatus downloadStatus) {
            for (final EventListener l : listeners) {
                l.onChanged(mid, downloadStatus);
            }
        }

        @Override
        public void onCompleted(final String mid, final DownloadStatus downloadStatus) {
            for (final EventListener l : listeners) {
                l.onCompleted(mid, downloadStatus);
            }
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AegisLog.debug(TAG, "connected");
            setService(VdoDownloadManager.this, (DownloadServiceApi) binder);
            getService(VdoDownloadManager.this).registerCallback(getCallback(VdoDownloadManager.this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AegisLog.error(TAG, "disconnected");
            setService(VdoDownloadManager.this, null);
        }
    };

    public static void queryFrom(VdoDownloadManager vdoDownloadManager, Query query, Handler h, QueryResultListener listener) {
        vdoDownloadManager.runQuery(query, h, listener);}
    public static void notifyQueryResult(QueryResultListener listener, List statuses) {
        deliverResult(listener, statuses);
    }

    private void postResult(Handler handler, final QueryResultListener listener, final List<DownloadStatus> statuses) {
        handler.post(new ResultPostTask(13, listener, statuses));
    }

    private static void deliverResult(QueryResultListener listener, List statuses) {
        listener.onQueryResult(statuses);
    }

    /**
     * Listeners receive onQueued and onDeleted on the main thread.
     */
    private void postNotify(final boolean create, final String mid, final DownloadStatus status) {
        mainHandler.post(() -> notifyListeners(create, mid, status));
    }

    private void notifyListeners(final boolean create, final String mid, final DownloadStatus status) {
        for (final EventListener l : listeners) {
            // When create is false the status is unused, and removals pass null.
            if (create) l.onQueued(mid, status);
            else l.onDeleted(mid);
        }
    }

    private void postCleanup() { deleteHandler.post(new p_2(7, this)); }

    /**
     * Removal happens in two phases. Ids are first marked removed on the worker thread, and files,
     * system downloads and licenses are cleared later on deleteThread. Only ids confirmed as
     * marked get onDeleted, and a failure on one id does not stop the others.
     */
    private HashSet<String> removeEntries(DownloadDatabase db, HashSet<String> mids) {
        HashSet<String> removed = new HashSet<>();
        if (mids == null || mids.size() == 0 || db == null) return removed;


        for (String mid : mids) {
            try {
                db.markRemoved(mid);
            } catch (SQLiteException | IllegalStateException e) {
                AegisLog.error(TAG, Log.getStackTraceString(e));
            }
            try {
                if (db.isMarkedRemoved(mid)) {
                    removed.add(mid);
                }
            } catch (SQLiteException | IllegalStateException e) {
                AegisLog.error(TAG, Log.getStackTraceString(e));
            }
        }
        return removed;
    }

    private void removeSelected(HashSet<String> removeSet) {
        DownloadDatabase db = DownloadDatabase.getInstance(appContext);
        HashSet<String> removed = removeEntries(db, removeSet);
        for (String mid : removed) {
            postNotify(false, mid, null);
        }

        postCleanup();
    }

    public static void removeIds(VdoDownloadManager manager, HashSet<String> removeSet) {
        manager.removeSelected(removeSet);
    }

}
