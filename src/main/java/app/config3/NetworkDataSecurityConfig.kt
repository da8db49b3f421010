/*
 * Holds an encryption switch and two encoded key strings, one for debug and one for release, with
 * a serializer that writes all three as required elements at indices 0 to 2. The secondary
 * constructor builds a config from the switch alone and leaves both key strings empty. Decoding
 * collects elements in any order and records each in a three-bit mask. It constructs the object
 * only when all three bits are set. NetworkRequestConfig nests this type as element 0.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * None of the three parameters has a default, and the descriptor marks all of them as required, so
 * decoded input must carry every one.
 */
internal class NetworkDataSecurityConfig(
    val isEncryptionEnabled: Boolean,
    val encryptionEncodedDebugKey: String,
    val encryptionEncodedReleaseKey: String
) {
    /**
     * NetworkRequestConfig.defaultConfig uses this constructor with false.
     */
    public constructor(isEncryptionEnabled: Boolean) : this(
        isEncryptionEnabled = isEncryptionEnabled,
        encryptionEncodedDebugKey = "",
        encryptionEncodedReleaseKey = ""
    )

    /**
     * Only the switch is printed; neither key string appears in the toString output.
     */
    override fun toString(): String =
        "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled)"

    public companion object {
        public fun serializer(): KSerializer<NetworkDataSecurityConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<NetworkDataSecurityConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkDataSecurityConfig", this, 3).apply {
                addElement("isEncryptionEnabled", false)
                addElement("encryptionEncodedDebugKey", false)
                addElement("encryptionEncodedReleaseKey", false)
            }

        override fun serialize(encoder: Encoder, value: NetworkDataSecurityConfig) {
            encoder.beginStructure(descriptor).apply {
                // The write order 0, 1, 2 matches the descriptor; a mismatched index would write a
                // value under the wrong key.
                encodeBooleanElement(descriptor, 0, value.isEncryptionEnabled)
                encodeStringElement(descriptor, 1, value.encryptionEncodedDebugKey)
                encodeStringElement(descriptor, 2, value.encryptionEncodedReleaseKey)

                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): NetworkDataSecurityConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                var isEncryptionEnabled = false
                // Both strings start as null so that an unseen key stays null until the mask check
                // rejects it.
                var encryptionEncodedDebugKey: String? = null
                var encryptionEncodedReleaseKey: String? = null

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            isEncryptionEnabled = decodeBooleanElement(descriptor, 0)
                            bitMask = bitMask or (1 shl 0)
                        }

                        1 -> {
                            encryptionEncodedDebugKey = decodeStringElement(descriptor, 1)
                            bitMask = bitMask or (1 shl 1)
                        }

                        2 -> {
                            encryptionEncodedReleaseKey = decodeStringElement(descriptor, 2)
                            bitMask = bitMask or (1 shl 2)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // Example: input with only isEncryptionEnabled and encryptionEncodedReleaseKey
                // sets bits 0 and 2, giving bitMask 5. Since 5 and 7 is 5, not 7, the
                // missing-field exception is thrown after endStructure.
                endStructure(descriptor)
                // every element is required
                if (7 != (bitMask and 7)) throwMissingFieldException(bitMask, 7, descriptor)

                // The !! calls only run once all three bits are set, so both strings are non-null
                // here. The arguments are positional in constructor order.
                NetworkDataSecurityConfig(
                    isEncryptionEnabled,
                    encryptionEncodedDebugKey!!,
                    encryptionEncodedReleaseKey!!
                )
            }

        /**
         * Serializers listed in element index order: boolean, then the two strings.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            BooleanSerializer,
            StringSerializer,
            StringSerializer
        )
    }
}
