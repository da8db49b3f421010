/*
 * Process-wide lazy cache of storage objects held in companion fields. Each getter builds its
 * object on the first call and returns that same instance afterwards, ignoring the arguments
 * passed on later calls. Session storage is cached per version number, and only version 1 can be
 * built; it combines the metadata store with file stores for frames, events and three asset
 * subfolders. The faulty-request store is built on top of the collect-request store, so requesting
 * it also creates or reuses that one.
 */
package app.storage

import android.content.Context
import app.clarity.ClarityRepository
import app.clarity.LocalSessionStorage
import app.clarity.SessionMetadata
import app.error.UnsupportedVersionException
import campaign.store.CollectRequestStore
import campaign.store.CollectWebRequestDao
import files.FileStore
import tracking.AnalyticsTracker
import tracking.SessionConfig
import java.io.File
import java.util.HashMap

class StorageCache {

    companion object StorageProvider {

        /**
         * On the first call with version 1, the storage is built and cached, and later calls
         * return the same object. Version 2 throws UnsupportedVersionException on every call and
         * caches nothing.
         */
        fun getSessionStorage(context: Context, version: Int): ClarityRepository {
            if (!sessionStores.containsKey(version)) {
                when (version) {
                    1 -> {
                        sessionStores[version] = LocalSessionStorage(
                            getMetadataStore(context),
                            openFileStore(context, "frames"),
                            openFileStore(context, "events"),
                            openFileStore(
                                context,
                                arrayOf("assets", "images").joinToString(separator = File.separator)
                            ),
                            openFileStore(
                                context,
                                arrayOf("assets", "typefaces").joinToString(separator = File.separator)
                            ),
                            openFileStore(
                                context,
                                arrayOf("assets", "web").joinToString(separator = File.separator)
                            ),
                        )
                    }
                    else -> throw UnsupportedVersionException("Unsupported session local storage version '$version'.")
                }
            }
            // The assertion holds because the branch above either stored an entry or threw.
            return sessionStores[version]!!
        }

        /**
         * Nothing is cached here: each call constructs a new FileStore, even for a directory that
         * was opened before.
         */
        fun openFileStore(context: Context, directory: String): FileStore {
            return FileStore(context, directory)
        }

        /**
         * projectId is used only on the first call. A later call with a different id still gets
         * the first tracker.
         */
        fun getAnalytics(context: Context, projectId: String): AnalyticsTracker {
            if (analytics == null) {
                analytics = AnalyticsTracker(context, projectId)
            }
            return analytics!!

        }

        private var analytics: AnalyticsTracker? = null
        private var metadataStore: SessionMetadata? = null
        private var faultyStore: CollectWebRequestDao? = null
        private var collectRequestStore: CollectRequestStore? = null
        private var sessionConfig: SessionConfig? = null
        private val sessionStores = HashMap<Int, ClarityRepository>()

        /**
         * The metadata object is created first and its store assigned next, both before the first
         * return.
         */
        fun getMetadataStore(context: Context): SessionMetadata {
            if (metadataStore == null) {
                val store = openFileStore(context, "metadata")
                metadataStore = SessionMetadata()
                metadataStore!!.store = store
            }
            return metadataStore!!
        }

        fun getFaultyStore(context: Context): CollectWebRequestDao {
            if (faultyStore == null) {
                faultyStore = CollectWebRequestDao(
                    openFileStore(context, "faulty_collect_requests"),
                    getCollectRequestStore(context)
                )
            }

            return faultyStore!!
        }

        fun getCollectRequestStore(context: Context): CollectRequestStore {
            if (collectRequestStore == null) {
                collectRequestStore = CollectRequestStore(context)
            }

            return collectRequestStore!!
        }
    }
}
