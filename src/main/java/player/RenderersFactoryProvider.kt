/*
 * Lazily builds process-wide offline-video objects: the database provider, the download cache, the
 * download manager, the CourseStatusHolder tracker and the notification helper. Each is created on
 * first request and then reused. Every getter for them is @Synchronized on this object, so
 * concurrent first calls build one instance. The getters call one another (the manager needs the
 * database and cache, the tracker needs the manager), which works because the lock is reentrant.
 * Each keeps the application context rather than the caller's, so a passed-in activity is not
 * held.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

/**
 * The player's shared download pieces: one download cache, one download manager and its tracker
 * for the process, and the data source and renderer factories that read through them.
 */
object RenderersFactoryProvider {
    /**
     * These are null until first requested and are only ever assigned once, so each instance lives
     * as long as the process.
     */
    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var downloadTracker: CourseStatusHolder? = null
    private var downloadNotificationHelper: DownloadNotificationHelper? = null

    /** The channel the download notifications are posted on. */
    const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"

    /** A new factory each call, since callers set their own request headers on it. */
    @JvmStatic
    fun createDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSource.Factory()

    /**
     * This is built anew on every call, not cached. Extension renderers are off, so only the
     * default built-in renderers are used.
     */
    @JvmStatic
    fun buildRenderersFactory(context: Context): RenderersFactory =
        DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

    /** Reads downloaded segments from the download cache and everything else from the network. */
    @JvmStatic
    @Synchronized
    fun getCacheDataSourceFactory(context: Context): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(getDownloadCache(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, createDataSourceFactory()))
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    @JvmStatic
    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        // Later calls return the first manager and ignore the context they are given.
        val app = context.applicationContext
        // The manager's download work runs on a fixed pool of six threads, created only on the
        // first call.
        return downloadManager ?: DownloadManager(
            app, getDatabaseProvider(app), getDownloadCache(app), createDataSourceFactory(),
            Executors.newFixedThreadPool(6)
        ).also { downloadManager = it }
    }

    /**
     * Constructing CourseStatusHolder registers a listener on the manager and reads the whole
     * download index. That work happens once, under the lock, on the first call.
     */
    @JvmStatic
    @Synchronized
    fun getDownloadTracker(context: Context): CourseStatusHolder =
        downloadTracker ?: CourseStatusHolder(context.applicationContext, getDownloadManager(context))
            .also { downloadTracker = it }

    /**
     * This returns the single helper, creating it on the first call. Its notifications go to
     * download_channel, which must exist before one is posted on Android 8 and later.
     */
    @JvmStatic
    @Synchronized
    fun createNotificationHelper(context: Context): DownloadNotificationHelper =
        downloadNotificationHelper ?: DownloadNotificationHelper(context.applicationContext, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
            .also { downloadNotificationHelper = it }

    @Synchronized
    private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider =
        databaseProvider ?: StandaloneDatabaseProvider(context.applicationContext).also { databaseProvider = it }

    /**
     * Only one SimpleCache may use a folder in a process, which is why the instance is kept here
     * and shared.
     */
    @Synchronized
    private fun getDownloadCache(context: Context): Cache {
        val app = context.applicationContext
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal filesDir is used, in both cases under a downloads subfolder. NoOpCacheEvictor
        // never evicts, so downloaded data stays until the download is removed.
        return downloadCache ?: SimpleCache(
            File(app.getExternalFilesDir(null) ?: app.filesDir, "downloads"), NoOpCacheEvictor(), getDatabaseProvider(app)
        ).also { downloadCache = it }
    }
}
