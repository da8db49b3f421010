/*
 * Holds one token-registration switch and a serializer for it. The serializer writes the switch as
 * a one-element boolean structure and reads it back with the usual index loop and a one-bit
 * required mask. PushConfig.defaultConfig creates it with the switch off and nests it as element
 * 3.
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

internal class PushKitConfig(public val isTokenRegistrationEnabled: Boolean) {

    /**
     * Like NotificationConfig, the output starts with "(" and reads as a nested part of
     * PushConfig.toString.
     */
    override fun toString(): String = "(isTokenRegistrationEnabled=$isTokenRegistrationEnabled)"

    public companion object {
        public fun serializer(): KSerializer<PushKitConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<PushKitConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.PushKitConfig", this, 1).apply {
                // The stored key is isRegistrationEnabled, not the property name
                // isTokenRegistrationEnabled. Input must use this key, and changing it changes the
                // accepted format.
                addElement("isRegistrationEnabled", false)
            }

        override fun serialize(encoder: Encoder, value: PushKitConfig) {
            encoder.beginStructure(descriptor).apply {
                encodeBooleanElement(descriptor, 0, value.isTokenRegistrationEnabled)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): PushKitConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                // A placeholder only; an absent key fails the mask check rather than decoding as
                // false.
                var isTokenRegistrationEnabled = false

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            isTokenRegistrationEnabled = decodeBooleanElement(descriptor, 0)
                            bitMask = bitMask or (1 shl 0)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // Example: an empty structure leaves bitMask at 0, and since 1 and 0 is 0, not 1,
                // throwMissingFieldException is thrown after endStructure.
                endStructure(descriptor)
                // every element is required
                if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, descriptor)

                // Reached only when bit 0 is set, so the switch holds the value read from input.
                PushKitConfig(isTokenRegistrationEnabled)
            }

        /**
         * A single boolean serializer, matching element index 0.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            BooleanSerializer
        )
    }
}
