/*
 * Converts SolsavikEvent objects to and from JSON objects with Moshi. fromJson reads each key into
 * a local variable and records in a bit mask which optional keys appeared. It then builds the
 * event from id alone and copies over only the properties whose keys were present, so an absent
 * key keeps the event's own value. toJson writes all eighteen keys in a fixed order, mapping
 * couponCode to the c_code key. Both directions use the same child adapters, taken once from the
 * Moshi instance at construction.
 */
package com.solsavik.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for SolsavikEvent. id is required and non-null, ev may be absent but not null, and
 * every other field is optional and nullable.
 */
class SolsavikEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolsavikEvent>() {
    /**
     * Each name's position here is the index that selectName returns and that the when branches in
     * fromJson match on. Reordering or inserting a name would shift every later branch; for
     * example c_code is index 14 and lands in couponCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "orderId",
        "productId", "currency", "param1", "param2", "param3", "param4", "param5", "param6",
        "param7", "param8", "param9", "param10", "c_code", "discount", "revenue", "ev")

    /**
     * The last argument only labels the lookup. This adapter handles id alone, while the nullable
     * string adapter below is shared by every optional string field from orderId through c_code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderId")

    /**
     * javaObjectType asks for the boxed Float, so a JSON null is read as a Kotlin null instead of
     * needing a primitive value.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "discount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "revenue")

    /**
     * The property is typed non-null, which is why fromJson throws on an explicit JSON null for ev
     * instead of storing it.
     */
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.java), emptySet(), "ev")

    override fun toString(): String = "GeneratedJsonAdapter(SolsavikEvent)"

    override fun fromJson(reader: JsonReader): SolsavikEvent {
        var id: String? = null
        var orderId: String? = null
        var productId: String? = null
        var currency: String? = null
        var param1: String? = null
        var param2: String? = null
        var param3: String? = null
        var param4: String? = null
        var param5: String? = null
        var param6: String? = null
        var param7: String? = null
        var param8: String? = null
        var param9: String? = null
        var param10: String? = null
        var couponCode: String? = null
        var discount: Float? = null
        var revenue: Double? = null
        var ev: MutableMap<String, Any>? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key has both its name and its value skipped, so extra fields in
                    // the JSON are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw catches an explicit null value; a key that never appears
                    // leaves id null, and that case is reported after the loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, which marks the key as
                    // present. An explicit "orderId": null therefore overwrites the event's value,
                    // while an absent key leaves it alone. Worked: -1 and 0xfffffffd gives
                    // 0xfffffffd, whose 0x2 bit is now zero.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    param1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    param2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    param3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    param4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    param5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    param6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    param7 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    param8 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    param9 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    param10 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    discount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    revenue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // ev takes no mask bit: a non-null map is held in the local variable until
                    // after construction, and a null value stops parsing with an error.
                    ev = mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ev", "ev", reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The event is built from id alone, with a missing-property error if no id key was seen.
        // The optional properties are assigned afterwards so that only the ones present in the
        // JSON replace the constructed values.
        val result = SolsavikEvent(id ?: throw Util.missingProperty("id", "id", reader))
        // Each test reads one bit cleared in the loop. A bit that is still set means the key never
        // appeared, so the event keeps the value it was constructed with; for instance mask -1
        // leaves orderId untouched.
        if ((mask0 and 0x00000002) == 0) {
            result.orderId = orderId
        }
        if ((mask0 and 0x00000004) == 0) {
            result.productId = productId
        }
        if ((mask0 and 0x00000008) == 0) {
            result.currency = currency
        }
        if ((mask0 and 0x00000010) == 0) {
            result.param1 = param1
        }
        if ((mask0 and 0x00000020) == 0) {
            result.param2 = param2
        }
        if ((mask0 and 0x00000040) == 0) {
            result.param3 = param3
        }
        if ((mask0 and 0x00000080) == 0) {
            result.param4 = param4
        }
        if ((mask0 and 0x00000100) == 0) {
            result.param5 = param5
        }
        if ((mask0 and 0x00000200) == 0) {
            result.param6 = param6
        }
        if ((mask0 and 0x00000400) == 0) {
            result.param7 = param7
        }
        if ((mask0 and 0x00000800) == 0) {
            result.param8 = param8
        }
        if ((mask0 and 0x00001000) == 0) {
            result.param9 = param9
        }
        if ((mask0 and 0x00002000) == 0) {
            result.param10 = param10
        }
        if ((mask0 and 0x00004000) == 0) {
            result.couponCode = couponCode
        }
        if ((mask0 and 0x00008000) == 0) {
            result.discount = discount
        }
        if ((mask0 and 0x00010000) == 0) {
            result.revenue = revenue
        }
        // When ev was absent the local variable is still null, and the elvis keeps the map the
        // event already holds.
        result.ev = ev ?: result.ev
        return result
    }

    override fun toJson(writer: JsonWriter, value: SolsavikEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and every optional property is
        // written even when it is null. Whether those null entries reach the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("param1")
        nullableStringAdapter.toJson(writer, value.param1)
        writer.name("param2")
        nullableStringAdapter.toJson(writer, value.param2)
        writer.name("param3")
        nullableStringAdapter.toJson(writer, value.param3)
        writer.name("param4")
        nullableStringAdapter.toJson(writer, value.param4)
        writer.name("param5")
        nullableStringAdapter.toJson(writer, value.param5)
        writer.name("param6")
        nullableStringAdapter.toJson(writer, value.param6)
        writer.name("param7")
        nullableStringAdapter.toJson(writer, value.param7)
        writer.name("param8")
        nullableStringAdapter.toJson(writer, value.param8)
        writer.name("param9")
        nullableStringAdapter.toJson(writer, value.param9)
        writer.name("param10")
        nullableStringAdapter.toJson(writer, value.param10)
        // couponCode goes back out under c_code, the same name fromJson reads, so a round trip
        // preserves the value.
        writer.name("c_code")
        nullableStringAdapter.toJson(writer, value.couponCode)
        writer.name("discount")
        nullableFloatAdapter.toJson(writer, value.discount)
        writer.name("revenue")
        nullableDoubleAdapter.toJson(writer, value.revenue)
        writer.name("ev")
        mutableMapOfStringAnyAdapter.toJson(writer, value.ev)
        writer.endObject()
    }
}
