/*
 * A callback that starts video sync with a given SyncVideoInitaliser; NONE is 0.
 */
package app.sync

import com.caldanix.android.core.data.SyncVideoInitaliser

interface VideoSyncCallback {
    companion object {
        const val NONE = 0
    }
    fun initVideoSync(syncVideoInitaliser: SyncVideoInitaliser)
}
