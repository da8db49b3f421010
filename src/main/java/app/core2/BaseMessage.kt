/*
 * Gives several readers and messages one base, where kind picks the branch. resolve and readList
 * call readImage for kind 0 and readVertices for any other kind. toByteArray writes bytes only for
 * kind 13, and toString formats a method call only for kind 12. Writing runs serializedSize, then
 * writeToArray, which passes the region to writeFields and checks how much was written. Reading
 * runs mergeFromArray, which calls mergeFrom with a ProtoReader. The callbacks do nothing by
 * default, while hooks such as read, writeFields, mergeFrom and getArgument throw
 * AbstractMethodError unless a subclass overrides them.
 */
package app.core2

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.transition.Transition
import app.config.ProtoReader
import app.listeners.EventListener
import app.model.Entry
import app.transitions.TransitionSnapshot
import app.util5.EventInfo
import com.facebook.imagepipeline.producers.q0_2
import com.microsoft.clarity.models.display.common.Vertices
import com.microsoft.clarity.models.display.images.Image
import com.xiaomi.push.ez_2
import java.io.IOException
import java.security.NoSuchAlgorithmException
import ui.AdError

// Shared base of several readers and messages; [kind] selects what the branching members do.
abstract class BaseMessage(
    val kind: Int,
) : Resolver, q0_2, EventListener {

    open fun onCodeChanged(code: Int) {}

    open fun onTimedCode(time: Long, code: Int) {}

    open fun onStartTime(time: Long) {}

    open fun onStopTime(time: Long) {}

    open fun onStatus(status: Int) {}

    open fun onRange(start: Long, code: Int, end: Long) {}

    open fun onPosition(position: Long) {}

    open fun onDuration(duration: Long) {}

    open fun onEventInfo(info: EventInfo?) {}

    open fun getFlags(): Int = 0

    /**
     * Kind 0 reads an Image; every other kind reads Vertices, which throws unless the subclass
     * overrides readVertices.
     */
    @Throws(NoSuchAlgorithmException::class)
    final override fun resolve(buffer: ByteReader): Any =
        when (kind) {
            0 -> readImage(buffer)
            else -> readVertices(buffer)
        }

    open fun setMode(mode: Int) {}

    @Throws(ez_2::class)
    open fun writeToArray(data: ByteArray, offset: Int, length: Int) {
        try {
            val output = com.xiaomi.push.c_2(data, offset, length)
            writeFields(output)
            // All reserved space must have been filled
            if (output.b - output.c != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
        } catch (e: IOException) {
            // The IOException becomes an unchecked RuntimeException, so callers need to declare
            // only ez_2.
            throw RuntimeException("Serializing to a byte array threw an IOException (should never happen).")
        }
    }

    @Throws(ez_2::class)
    open fun toByteArray(): ByteArray? =
        when (kind) {
            // Only kind 13 writes bytes; every other kind returns null. The array size comes from
            // serializedSize, so a kind-13 subclass must return its exact encoded size, or
            // writeToArray throws IllegalStateException when bytes are left unwritten.
            13 -> {
                val size = serializedSize()
                val bytes = ByteArray(size)
                writeToArray(bytes, 0, size)
                bytes
            }
            else -> null
        }

    fun mergeFromArray(data: ByteArray, offset: Int, length: Int) {
        try {
            val reader = ProtoReader(data, offset, length)
            mergeFrom(reader)
            // A non-zero last tag means an end-group tag was left unmatched
            if (reader.lastTag != 0) {
                throw com.xiaomi.push.d_2("Protocol message end-group tag did not match expected tag.")
            }
        } catch (e: com.xiaomi.push.d_2) {
            throw e
        } catch (e: IOException) {
            throw RuntimeException("Reading from a byte array threw an IOException (should never happen).")
        }
    }

    open fun serializedSize(): Int = -1

    /**
     * Calls read for the bytes still missing until length is reached. For length 10, reads of 6
     * and then 4 return 10, but a read of 0 after 6 throws with "only got 6 bytes". A length of
     * zero or less returns 0 without calling read.
     */
    @Throws(ez_2::class)
    fun readFully(buffer: ByteArray, length: Int): Int {
        var total = 0
        while (total < length) {
            val count = read(buffer, total, length - total)
            if (count <= 0) {
                throw ez_2("Cannot read. Remote side has closed. Tried to read $length bytes, but only got $total bytes.")
            }
            total += count
        }
        return total
    }

    /**
     * Reads a count, then that many elements, chosen by kind as in resolve; a count of zero or
     * less gives an empty list.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun readList(buffer: ByteReader): ArrayList<Any> {
        val count = buffer.readUnsignedInt()
        val list = ArrayList<Any>()
        for (index in 0 until count) {
            list.add(if (kind == 0) readImage(buffer) else readVertices(buffer))
        }
        return list
    }

    open fun getLabel(): String? = null

    /**
     * Kind 12 calls getMethod and getArgument, so a subclass of that kind must override both or
     * toString throws AbstractMethodError.
     */
    override fun toString(): String =
        when (kind) {
            // Database operation: method, SQL and its arguments
            12 -> "${getMethod()} ${getArgument("sql") as String?} ${getArgument("arguments") as List<*>?}"
            else -> super.toString()
        }

    open fun getDescription(): String? = null

    /**
     * This is true only when the noResult argument equals Boolean true; null or any other value
     * gives false.
     */
    open fun getNoResult(): Boolean = getArgument("noResult") == true

    @Throws(NoSuchAlgorithmException::class)
    abstract fun readImage(buffer: ByteReader): Image

    // The members below are implemented only by the subclasses that use them;
    // elsewhere a call fails as an unimplemented abstract method would.
    open fun onAdError(error: AdError?): Unit = throw AbstractMethodError()

    open fun onResult(result: Any?): Unit = throw AbstractMethodError()

    open fun onMessage(message: String?): Unit = throw AbstractMethodError()

    open fun onFontRetrievalFailed(reason: Int): Unit = throw AbstractMethodError()

    open fun onFontRetrieved(typeface: Typeface?, fontResolvedSynchronously: Boolean): Unit =
        throw AbstractMethodError()

    open fun onEntry(entry: Entry?): Unit = throw AbstractMethodError()

    @Throws(ez_2::class)
    open fun read(buffer: ByteArray, offset: Int, length: Int): Int = throw AbstractMethodError()

    open fun mergeFrom(reader: ProtoReader): BaseMessage = throw AbstractMethodError()

    @Throws(IOException::class)
    open fun writeFields(output: com.xiaomi.push.c_2): Unit = throw AbstractMethodError()

    open fun captureValues(values: TransitionSnapshot?): Unit = throw AbstractMethodError()

    open fun readVertices(buffer: ByteReader): Vertices = throw AbstractMethodError()

    open fun getArgument(key: String): Any? = throw AbstractMethodError()

    open fun getMethod(): String? = throw AbstractMethodError()

    open fun release(): Unit = throw AbstractMethodError()

    open fun getStartDelay(
        sceneRoot: ViewGroup?,
        transition: Transition?,
        startValues: TransitionSnapshot?,
        endValues: TransitionSnapshot?,
    ): Long = throw AbstractMethodError()

    open fun isActive(): Boolean = throw AbstractMethodError()
}
