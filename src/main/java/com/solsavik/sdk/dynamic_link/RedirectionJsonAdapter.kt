/*
 * Reads and writes Redirection JSON objects. fromJson records in mask0 which of the three keys
 * appeared. When all three appeared, it calls the primary constructor. Otherwise it reflectively
 * calls Kotlin's default-arguments constructor, which takes the mask and a marker, so unseen
 * properties get their declared defaults. That constructor is looked up once and cached in
 * constructorRef. toJson passes all three values to the nullable adapter.
 */
package com.solsavik.sdk.dynamic_link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "ClassName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName",
    "RedundantExplicitType")
internal class RedirectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Redirection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android",
            "ios",
            "desktop")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "android")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Redirection>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Redirection").append(')') }

    override fun fromJson(reader: JsonReader): Redirection {
        var android: String? = null
        var ios: String? = null
        var desktop: String? = null
        // All bits start set. Reading android, ios or desktop clears bit 0, 1 or 2, and a bit left
        // set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    android = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    ios = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    desktop = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x00000007.inv() is -8, meaning the three low bits are cleared. For example,
        // {"android":"a","ios":null,"desktop":"d"} takes this branch, and ios is null from the
        // JSON.
        return if (mask0 == 0x00000007.inv()) {
            Redirection(
                android = android,
                ios = ios,
                desktop = desktop
            )
        } else {
            val localConstructor: Constructor<Redirection> = this.constructorRef ?:
                    Redirection::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. For example, {"ios":"x"} gives mask0 =
            // -1 and -3 = -3, so android and desktop take their defaults.
            localConstructor.newInstance(android, ios, desktop, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Redirection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableStringAdapter.toJson(writer, value.android)
        writer.name("ios")
        nullableStringAdapter.toJson(writer, value.ios)
        writer.name("desktop")
        nullableStringAdapter.toJson(writer, value.desktop)
        writer.endObject()
    }
}
