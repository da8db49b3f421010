/*
 * Supplies a new empty ArrayList whenever an instance is requested through ObjectConstructor, and
 * gathers static helpers in the companion that share no state. One group runs a compact hash
 * table: createBuffer sizes the bucket array, getUnsignedEntry and setEntry read and write it
 * whatever its element width, and removeFromChain walks a bucket chain and relinks it with
 * mergeBits. detectAbi inspects the ELF header of a packaged native library, falls back to the
 * architecture the device reports, and sends diagnostics through logDeviceInfo. The remaining
 * helpers join a list into text, re-find a key's index, and pull a program clock reference out of
 * a transport stream packet.
 */
package com.google.gson.internal

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.android.gms.internal.ads.cs1
import com.google.android.gms.internal.ads.i81
import com.google.android.gms.internal.ads.uk1
import com.caldanix.android.app.AppController
import app.content.util.DownloadType
import downloads.StorageMode
import hashing.HashSmearing
import indexing.IndexedList
import transform.ItemTransform
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.regex.Pattern

class d_2 : ObjectConstructor<Any> {

    /**
     * Each call returns a fresh list, so callers never share one instance.
     */
    override fun construct(): Any = ArrayList<Any?>()

    companion object {

        @JvmField
        var thread: Thread? = null

        // Equals Long.MIN_VALUE + 1 and is the result of every rejected path in readTimestamp.
        private const val TIME_UNSET = -9223372036854775807L

        // Picks the narrowest array whose unsigned range can hold the bucket values: 256 gives a
        // ByteArray, 1024 a ShortArray and 131072 an IntArray. The result is typed Any, so
        // getUnsignedEntry and setEntry must dispatch on its runtime class.
        @JvmStatic
        fun createBuffer(size: Int): Any {
            // Sizes outside 2..2^30 or not a power of two, such as 0, 1 or 48, throw
            // IllegalArgumentException.
            require(size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }
            return if (size <= 256) ByteArray(size)
            else if (size <= 65536) ShortArray(size)
            else IntArray(size)
        }

        @JvmStatic
        fun joinToString(
            list: List<*>,
            separator: String?,
            transform: ItemTransform?,
            defaults: Int
        ): String {
            // Each set bit of defaults selects the default value of one argument
            val separatorText: CharSequence? = if ((defaults and 1) != 0) ", " else separator
            val prefix: CharSequence? = if ((defaults and 2) != 0) "" else null
            val postfix: CharSequence? = if ((defaults and 4) != 0) "" else null
            // With bit 8 set the limit is -1, so every element is appended and the truncation
            // marker at the end is never added.
            val limit = if ((defaults and 8) != 0) -1 else 0
            val truncated: CharSequence? = if ((defaults and 0x10) != 0) "..." else null
            val elementTransform = if ((defaults and 0x20) != 0) null else transform
            val buffer = StringBuilder()
            buffer.append(prefix)
            var count = 0
            for (index in 0 until list.size) {
                val element = list[index]
                ++count
                // The separator goes in before each element after the first, and it is appended
                // before the limit check below.
                if (count > 1) buffer.append(separatorText)
                if (limit < 0 || count <= limit) {
                    when {
                        // A transform, when present, takes precedence over the type checks below;
                        // its result must be a CharSequence or null, or the cast throws.
                        elementTransform != null -> buffer.append(elementTransform.invoke(element) as CharSequence?)
                        element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                        element is Char -> buffer.append(element)
                        else -> buffer.append(element.toString())
                    }
                } else {
                    break
                }
            }
            // The truncation marker is appended only when a non-negative limit is smaller than the
            // number of elements counted.
            if (limit in 0..(count - 1)) buffer.append(truncated)
            buffer.append(postfix)
            return buffer.toString()
        }

        // Keeps the last known index while it still holds the key, otherwise looks the key up
        @JvmStatic
        fun findIndexByKey(lastKnownIndex: Int, items: IndexedList, key: Any?): Int {
            if (key != null && items.itemCount() != 0) {
                // With lastKnownIndex 3 and keyAt(3) equal to key, 3 is returned without a search.
                // A null key, an empty list or a key that indexOfKey reports as -1 all return
                // lastKnownIndex unchanged, even when it is out of range.
                if (lastKnownIndex < items.itemCount() && key == items.keyAt(lastKnownIndex)) {
                    return lastKnownIndex
                }
                val index = items.indexOfKey(key)
                if (index != -1) {
                    return index
                }
            }
            return lastKnownIndex
        }


        // Keeps the bits of bitsAssignedAbove outside msb and takes the bits inside msb from
        // bitsAssignedBelow; with msb 0x0F, the values 0xA5 and 0x03 give 0xA3.
        @JvmStatic
        fun mergeBits(bitsAssignedAbove: Int, bitsAssignedBelow: Int, msb: Int): Int {
            return bitsAssignedAbove and msb.inv() or (bitsAssignedBelow and msb)
        }

        // Unlinks the entry that matches key, and also value when values is non-null, from its
        // bucket chain and returns its zero-based index, or -1 when there is no match. Bucket
        // slots and the low mask bits of each nextIndices word hold one-based entry numbers, and 0
        // ends a chain. The high bits of each word hold the rest of the entry's hash, which is
        // compared first so that most equality calls are skipped. The keys and values arrays are
        // not modified here.
        @JvmStatic
        fun removeFromChain(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any?,
            nextIndices: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            val hash = HashSmearing.smear(key)
            val hashFragment = hash and mask
            var i = getUnsignedEntry(hashFragment, table)
            // An empty bucket means there is nothing to remove.
            if (i == 0) return -1
            val hashEnd = mask.inv()
            val hashRemainder = hash and hashEnd
            var prevIndex = -1
            do {
                // Links are one-based so that 0 can mark the end of a chain; subtracting 1 gives
                // the array slot.
                val oi = i - 1
                val entryMetadata = nextIndices[oi]
                val entryRemainder = entryMetadata and hashEnd
                if (entryRemainder == hashRemainder
                    && f_2.equalsNullable(key, keys[oi])
                    && (values == null || f_2.equalsNullable(value, values[oi]))
                ) {
                    // The matched entry's successor is spliced in, into the bucket slot when the
                    // entry was the chain head, otherwise into the low bits of the predecessor
                    // while the predecessor's stored hash bits are kept.
                    val nextPosition = entryMetadata and mask
                    if (prevIndex == -1) {
                        setEntry(hashFragment, nextPosition, table)
                    } else {
                        nextIndices[prevIndex] = mergeBits(nextIndices[prevIndex], nextPosition, mask)
                    }

                    return oi
                }
                i = entryMetadata and mask
                prevIndex = oi
            } while (i != 0)
            return -1
        }

        // Masks the element so that byte and short tables read back as unsigned: a stored 200 in a
        // ByteArray reads as 200, not -56. Any table that is not a byte or short array is cast to
        // IntArray, which throws for any other type.
        @JvmStatic
        fun getUnsignedEntry(index: Int, table: Any?): Int {
            return when (table) {
                is ByteArray -> {
                    table[index].toInt() and 0xff
                }
                is ShortArray -> {
                    table[index].toInt() and 0xffff
                }
                else -> {
                    (table as IntArray)[index]
                }
            }
        }

        // Narrowing keeps only the low 8 or 16 bits, so values up to 255 or 65535 round-trip
        // through getUnsignedEntry.
        @JvmStatic
        fun setEntry(index: Int, value: Int, table: Any?) {
            when (table) {
                is ByteArray -> {
                    table[index] = value.toByte()
                }
                is ShortArray -> {
                    table[index] = value.toShort()
                }
                else -> {
                    (table as IntArray)[index] = value
                }
            }
        }

        // Returns an architecture code, labelled at the end as 1 UNSUPPORTED, 3 ARM7, 5 X86, 6
        // ARM64 or 7 X86_64, and passes that label to uk.d. When the first .so under the app's lib
        // directory can be read, its header decides the result, and an unknown machine gives 1.
        // The device-reported architecture is used only when there is no lib directory or no .so.
        @JvmStatic
        fun detectAbi(context: Context, uk: uk1): Int {
            var result: Int

            // Read the ELF header of the first .so in the application native lib directory
            // and determine the architecture from that
            val libsDir = File(File(context.applicationInfo.dataDir), "lib")
            if (!libsDir.exists()) {
                uk.d(5017, 0L, null, null, "No lib/")
                result = 1000
            } else {
                // listFiles returns null when the directory cannot be listed, and that case is
                // handled like an empty result.
                val soFiles = libsDir.listFiles(cs1(Pattern.compile(".*\\.so$", Pattern.CASE_INSENSITIVE)))
                if (soFiles == null || soFiles.isEmpty()) {
                    uk.d(5017, 0L, null, null, "No .so")
                    result = 1000
                } else {
                    result = 1
                    try {
                        // Only the first listed file is read, and listFiles gives no ordering
                        // guarantee. A read of fewer than 20 bytes leaves the result at 1.
                        FileInputStream(soFiles[0]).use { f ->
                            val hdr = ByteArray(20)
                            val bytes = f.read(hdr)
                            if (bytes == 20) {
                                // e_machine field (offsets 18-19 in the ELF header), little-endian
                                val eMachine = byteArrayOf(0, 0)

                                // EI_CLASS == ELFCLASS64?
                                if (hdr[5] == 2.toByte()) {
                                    logDeviceInfo(hdr, null, uk)
                                } else {
                                    // Bytes 18 and 19 are swapped into a big-endian buffer:
                                    // hdr[18] 0xB7 and hdr[19] 0x00 give 0x00B7, which is 183, so
                                    // the result is 6.
                                    eMachine[0] = hdr[19]
                                    eMachine[1] = hdr[18]
                                    val m = ByteBuffer.wrap(eMachine).getShort().toInt()
                                    if (m == 0x3e) {
                                        result = 7
                                    } // EM_X86_64
                                    else if (m == 183) {
                                        result = 6
                                    } // EM_AARCH64
                                    else if (m == 0x28) {
                                        result =
                                            3
                                    } // EM_ARM
                                    else if (m == 0x03) {
                                        result = 5
                                    } // EM_386
                                    else {
                                        logDeviceInfo(hdr, null, uk)
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A read failure yields 1 and logs the exception text, and the device
                        // fallback is not tried.
                        result = 1
                        logDeviceInfo(null, e.toString(), uk)
                    }
                }
            }

            // 1000: no library to inspect, fall back to the architecture the device reports
            if (result == 1000) {
                val x86arches = HashSet<String>(Arrays.asList(*arrayOf("i686", "armv71")))
                var arch = System.getProperty("os.arch")
                // Unless os.arch is one of the two values in the set, arch is replaced by the
                // first SUPPORTED_ABIS entry, read by reflection, then by Build.CPU_ABI, then by
                // Build.CPU_ABI2.
                if (TextUtils.isEmpty(arch) || !x86arches.contains(arch)) {
                    var abi0: String? = null
                    try {
                        val abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                        if (abis != null && abis.size > 0) {
                            abi0 = abis[0]
                        }
                    } catch (nfe: NoSuchFieldException) {
                        // A reflection failure is passed to uk.b and leaves abi0 null, so CPU_ABI
                        // is used instead.
                        uk.b(2024, 0L, nfe)
                    } catch (iae: IllegalAccessException) {
                        uk.b(2024, 0L, iae)
                    }

                    arch = abi0 ?: Build.CPU_ABI ?: Build.CPU_ABI2
                }
                if (TextUtils.isEmpty(arch)) {
                    result = 1
                    logDeviceInfo(null, "Empty dev arch", uk)
                } else {
                    // Names compare case-insensitively, so X86 and x86 both give 5; an
                    // unrecognised name gives 1 and is logged.
                    if (arch.equals("i686", ignoreCase = true) || arch.equals("x86", ignoreCase = true)) {
                        result = 5
                    } else if (arch.equals("x86_64", ignoreCase = true)) {
                        result = 7
                    } else if (arch.equals("arm64-v8a", ignoreCase = true)) {
                        result = 6
                    } else if (arch.equals("armeabi-v7a", ignoreCase = true) || arch.equals("armv71", ignoreCase = true)) {
                        result = 3
                    } else {
                        result = 1
                        logDeviceInfo(null, arch, uk)
                    }
                }
            }

            uk.d(
                5018,
                0,
                null,
                null, when (result) {
                    1 -> "UNSUPPORTED"
                    3 -> "ARM7"
                    5 -> "X86"
                    6 -> "ARM64"
                    7 -> "X86_64"
                    else -> "null"
                }
            )
            return result
        }

        // Reads the 33-bit PCR base from the packet at startOfPacket only when it has no transport
        // error, its PID equals pcrPid and its adaptation field sets the PCR flag. Every other
        // case returns TIME_UNSET.
        @JvmStatic
        fun readTimestamp(
            data: i81,
            startOfPacket: Int,
            pcrPid: Int
        ): Long {
            data.e(startOfPacket)
            if (data.h() < 5) {
                return TIME_UNSET
            }
            val tsPacketHeader = data.j()
            if ((tsPacketHeader and 0x800000) != 0) {
                // Transport error.
                return TIME_UNSET
            }
            if (((tsPacketHeader shr 8) and 0x1fff) != pcrPid) {
                // Not the PCR PID.
                return TIME_UNSET
            }
            val adaptationFieldExists = (tsPacketHeader and 0x20) != 0
            if (adaptationFieldExists) {
                if (data.o() < 7) {
                    // The adaptation field doesn't contain a PCR field.
                    return TIME_UNSET
                }
                if (data.h() >= 7) {
                    val pcrFlags = data.o()
                    val hasPcr = (pcrFlags and 0x10) == 0x10
                    if (hasPcr) {
                        val pcrBuffer = ByteArray(6)
                        data.a(pcrBuffer, 0, pcrBuffer.size)
                        // The first four bytes and the top bit of the fifth form the 33-bit base:
                        // bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3. The rest of the fifth byte
                        // and all of the sixth are not used.
                        val pcrValue = ((pcrBuffer[0].toLong() and 0xFF) shl 25
                                or ((pcrBuffer[1].toLong() and 0xFF) shl 17
                                or ((pcrBuffer[2].toLong() and 0xFF) shl 9
                                or ((pcrBuffer[3].toLong() and 0xFF) shl 1
                                or ((pcrBuffer[4].toLong() and 0xFF) shr 7)))))
                        return pcrValue
                    }
                }
            }
            return TIME_UNSET
        }

        // Builds a semicolon-separated record of os.arch, the supported ABI list, CPU_ABI and
        // CPU_ABI2, plus the raw header bytes and the debug text when they are given, and passes
        // it to uk.d. A reflection failure only drops the supported_abis segment.
        @JvmStatic
        fun logDeviceInfo(hdr: ByteArray?, dbg: String?, uk: uk1) {
            val sb = StringBuilder()
            sb.append("os.arch:").append(System.getProperty("os.arch")).append(";")
            try {
                val abis =
                    Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                if (abis != null) {
                    sb.append("supported_abis:").append(java.util.Arrays.toString(abis))
                        .append(";")
                }
            } catch (nfe: NoSuchFieldException) {
            } catch (iae: IllegalAccessException) {
            }
            sb.append("CPU_ABI:").append(Build.CPU_ABI)
            sb.append(";CPU_ABI2:").append(Build.CPU_ABI2).append(";")
            if (hdr != null) {
                sb.append("ELF:").append(java.util.Arrays.toString(hdr)).append(";")
            }
            if (dbg != null) {
                sb.append("dbg:").append(dbg).append(";");
            }
            uk.d(4007, 0L, null, null, sb.toString())
        }
    }
}
