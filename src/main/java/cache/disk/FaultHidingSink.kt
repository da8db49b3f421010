/*
 * Wraps an okio sink so that I/O failures are reported once through the callback and then
 * swallowed. The first IOException from write, flush or close sets a shared flag; after that,
 * close and flush return at once and write discards its input, so callers never see the exception.
 */
package cache.disk

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A sink that never throws IOExceptions, even if the underlying sink does. Instead, exceptions are
 * [reported][onException] and further writes are [skipped][hasErrorOccurred].
 */
internal class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    private var hasErrorOccurred = false

    override fun close() {
        if (hasErrorOccurred) return

        try {
            super.close()
        } catch (e: IOException) {
            hasErrorOccurred = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasErrorOccurred) return

        try {
            super.flush()
        } catch (e: IOException) {
            hasErrorOccurred = true
            onException(e)
        }
    }

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        if (hasErrorOccurred) {
            // Consuming the bytes leaves the caller's buffer as if the write had succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrorOccurred = true
            onException(e)
        }
    }
}
