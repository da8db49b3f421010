/*
 * Carries the isJwtEnabled flag and a hand-written serializer for it. The serializer writes the
 * flag as a one-element boolean structure and reads it back with an index-dispatch loop. A one-bit
 * mask rejects input that lacks the flag. NetworkRequestConfig nests this type as element 1 and
 * delegates to this serializer.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The property has no default, so both constructor callers and decoded input must supply it.
 */
internal class NetworkAuthorizationConfig(val isJwtEnabled: Boolean) {
    override fun toString(): String = "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled)"

    public companion object {
        public fun serializer(): KSerializer<NetworkAuthorizationConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<NetworkAuthorizationConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig", this, 1).apply {
                // "isJwtEnabled" is the key written and read; false makes it required.
                addElement("isJwtEnabled", false)
            }

        override fun serialize(encoder: Encoder, value: NetworkAuthorizationConfig) {
            encoder.beginStructure(descriptor).apply {
                encodeBooleanElement(descriptor, 0, value.isJwtEnabled)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): NetworkAuthorizationConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                // Starting at false only gives the variable a value. Input without the key fails
                // the mask check, so an absent flag never silently decodes as false.
                var isJwtEnabled = false

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            // If the key appears twice, the later value overwrites the earlier one
                            // and bit 0 simply stays set.
                            isJwtEnabled = decodeBooleanElement(descriptor, 0)
                            bitMask = bitMask or (1 shl 0)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // every element is required
                if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, descriptor)

                // Reached only when bit 0 is set. For example, input with isJwtEnabled true gives
                // bitMask 1, passes the check and builds the config with true.
                NetworkAuthorizationConfig(
                    isJwtEnabled = isJwtEnabled,
                )
            }

        /**
         * One boolean serializer, matching element index 0.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            BooleanSerializer,
        )
    }

}
