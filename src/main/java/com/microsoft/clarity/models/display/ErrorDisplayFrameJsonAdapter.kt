/*
 * Converts ErrorDisplayFrame to and from a JSON object with the fields timestamp, activityName and
 * activityId through Moshi. Reading matches each name against a fixed options table, hands the
 * value to a per-type adapter, and clears one bit of a mask for each field seen. The object is
 * then built directly when all three fields arrived, or otherwise through a reflective constructor
 * that takes the mask. Writing always emits all three fields in the same order.
 */
package com.microsoft.clarity.models.display

import androidx.fragment.app.i0_2
import dz.JsonAdapter
import dz.JsonReader
import dz.JsonWriter
import dz.Moshi
import fz.Util
import java.lang.reflect.Constructor

class ErrorDisplayFrameJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDisplayFrame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "activityName", "activityId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activityName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "activityId")

    @Volatile
    private var constructorRef: Constructor<ErrorDisplayFrame>? = null

    override fun toString(): String {
        return i0_2.b(39, "GeneratedJsonAdapter(ErrorDisplayFrame)", "StringBuilder(capacity).\u2026builderAction).toString()")
    }

    override fun fromJson(reader: JsonReader): ErrorDisplayFrame {
        // These starting values only fill the slots: a field's value is used only when its mask
        // bit is cleared.
        var timestamp: Long? = 0L
        var activityName: String? = null
        var activityId: Int? = 0
        // Starts with every bit set; bit 0 is for timestamp, bit 1 for activityName and bit 2 for
        // activityId.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader)
                    // A present but null JSON value fails here instead of falling back to a
                    // default.
                    if (timestamp == null)
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    activityName = stringAdapter.fromJson(reader)
                    if (activityName == null)
                        throw Util.unexpectedNull("activityName", "activityName", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    activityId = intAdapter.fromJson(reader)
                    if (activityId == null)
                        throw Util.unexpectedNull("activityId", "activityId", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when all three bits are cleared, -1 and ~1 and ~2 and ~4 gives -8, so every field
        // was read.
        return if (mask == -8) {
            ErrorDisplayFrame(
                timestamp = timestamp as Long,
                activityName = activityName as String,
                activityId = activityId as Int
            )
        } else {
            // The lookup runs once and is cached in the volatile field; the mask passed below
            // marks which arguments are still unset.
            val localConstructor = this.constructorRef
                ?: ErrorDisplayFrame::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor.newInstance(timestamp, activityName, activityId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDisplayFrame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("activityName")
        stringAdapter.toJson(writer, value_.activityName)
        writer.name("activityId")
        intAdapter.toJson(writer, value_.activityId)
        writer.endObject()
    }
}
