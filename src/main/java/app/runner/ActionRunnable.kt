/*
 * Defers one callback until run, chosen by kind: 1 hands a download list to a possibly null
 * listener, 2 reports an added download, and any kind other than 0 to 2 sends an
 * IllegalStateException's message to a Flutter event sink.
 */
package app.runner

import app.download.DownloadInfo
import app.download.FetchListener
import app.fetch.DownloadListListener
import channel.EventChannel
import com.google.android.exoplayer2.drm.c_2

class ActionRunnable : Runnable {

    @JvmField
    val kind: Int

    @JvmField
    val dataTarget: Any?

    @JvmField
    val extraData: Any?

    constructor(kind: Int, target: Any?, arg: Any?) {
        // target is stored in extraData and arg in dataTarget, so for kinds 1 and up the listener
        // or sink is passed as target and the payload as arg.
        this.kind = kind
        this.extraData = target
        this.dataTarget = arg
    }

    override fun run() {

        when (this.kind) {
            0 -> {
                val dispatcher = this.extraData as c_2.a_2
                (this.dataTarget as c_2).s(dispatcher.a, dispatcher.b)
            }

            1 -> {
                val downloads = this.dataTarget as List<*>
                (this.extraData as DownloadListListener?)?.onDownloads(downloads)
            }

            2 -> {
                val download = this.dataTarget as DownloadInfo
                (this.extraData as FetchListener).onAdded(download)
            }

            else -> {
                (this.extraData as EventChannel.EventSink).error("IllegalStateException", "Caught IllegalStateException: ${(this.dataTarget as IllegalStateException).message}", null)
            }
        }
    }
}
