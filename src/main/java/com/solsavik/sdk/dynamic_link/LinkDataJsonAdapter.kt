/*
 * Reads and writes LinkData as a JSON object with one key. fromJson skips any key other than link
 * and throws if link is null or absent. toJson rejects a null LinkData.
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
internal class LinkDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(),
            "link")

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("LinkData").append(')') }

    override fun fromJson(reader: JsonReader): LinkData {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value under link throws here, while a missing key is caught only after
                // endObject.
                0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                        "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkData(
            link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
