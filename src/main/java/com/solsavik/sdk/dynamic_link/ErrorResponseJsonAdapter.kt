/*
 * Converts ErrorResponse objects to and from JSON objects with four keys through Moshi. fromJson
 * reads keys in any order into nullable locals and skips unknown keys. Only after the closing
 * brace does it check that all four keys were present. toJson writes the four properties in a
 * fixed order using the int and string adapters taken from the Moshi instance given to the
 * constructor.
 */
package com.solsavik.sdk.dynamic_link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "ClassName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName",
    "RedundantExplicitType")
class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
    /**
     * Each name's position here is the index that selectName returns, so branches 0 to 3 in
     * fromJson rely on this order. Reordering the names without the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode",
            "errorCode",
            "codeMsg",
            "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "statusCode")

    /**
     * This one String adapter serves errorCode, codeMsg and message alike; the last argument names
     * only the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "errorCode")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var statusCode: Int? = null
        var errorCode: String? = null
        var codeMsg: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws at once, naming the key and the
                // reader path, instead of being counted as missing.
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusCode", "statusCode", reader)
                1 -> errorCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errorCode", "errorCode", reader)
                2 -> codeMsg = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("codeMsg", "codeMsg", reader)
                3 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here means its key never appeared, so construction throws a
        // missing-property error. For example, {"statusCode":400,"errorCode":"x","codeMsg":"y"}
        // fails on message.
        return ErrorResponse(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode",
                    reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
            codeMsg = codeMsg ?: throw Util.missingProperty("codeMsg", "codeMsg", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            // Null is rejected here, so callers that need to write nullable values must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value.statusCode)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("codeMsg")
        stringAdapter.toJson(writer, value.codeMsg)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
