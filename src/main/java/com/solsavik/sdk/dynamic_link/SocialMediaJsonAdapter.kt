/*
 * Reads and writes SocialMedia JSON objects. fromJson skips unknown keys and clears one bit of
 * mask0 for each known key it reads. If all three keys were read, it builds the object directly.
 * Otherwise it uses a reflectively found default-arguments constructor, cached in constructorRef
 * after the first lookup, so the missing properties take their declared defaults. toJson rejects a
 * null value and hands each property to the shared nullable String adapter in a fixed order.
 */
package com.solsavik.sdk.dynamic_link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CovariantEquals", "unused", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "ClassName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName",
    "RedundantExplicitType")
internal class SocialMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialMedia>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "description",
            "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "title")

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * look it up, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<SocialMedia>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("SocialMedia").append(')') }

    override fun fromJson(reader: JsonReader): SocialMedia {
        var title: String? = null
        var description: String? = null
        var image: String? = null
        // Starting at -1 sets every bit. A bit still set at the end marks a parameter whose
        // default the reflective constructor must apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // A key present with JSON null still clears its bit. Since the default is also
                    // null, the result matches a missing key.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 in binary is ...11111000, so only bits 0 to 2 are cleared, meaning all three keys
        // were seen.
        return if (mask0 == (-8)) {
            SocialMedia(
                title = title,
                description = description,
                image = image
            )
        } else {
            // The parameter types must match the defaults constructor exactly: three Strings, the
            // int mask and the marker class.
            val localConstructor: Constructor<SocialMedia> = this.constructorRef ?:
                    SocialMedia::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, {"title":"t","image":"i"} gives mask0 = -1 and -2 and -5 = -6. Bit 1
            // stays set, so description takes its default null. The final null is the marker
            // argument.
            localConstructor.newInstance(title,
                    description,
                    image,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SocialMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
