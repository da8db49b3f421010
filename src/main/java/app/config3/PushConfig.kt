/*
 * Combines a token retry interval with notification, FcmConfig and PushKitConfig sub-configs. Its
 * serializer writes them as four required elements, delegating the three nested ones to their own
 * serializers. defaultConfig supplies the baseline: interval 20, a NotificationConfig with -1 for
 * every Int and multiple notifications off, a default FcmConfig, and PushKit registration off.
 * Decoding gathers the four elements into a four-bit mask and builds the object only when the mask
 * equals 15.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every property is a var and can be replaced after construction. No parameter has a default, so
 * deserialize and defaultConfig both pass all four.
 */
internal class PushConfig(
    public var tokenRetryInterval: Long,
    public var meta: NotificationConfig,
    public var fcm: FcmConfig,
    public var pushKit: PushKitConfig
) {
    override fun toString(): String =
        "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, fcm=$fcm, pushKit=$pushKit)"

    public companion object {
        /**
         * Builds fresh nested instances on each call, so changes to one returned config do not
         * reach another.
         */
        public fun defaultConfig(): PushConfig {
            // The NotificationConfig built here keeps its two defaulted switches at true.
            return PushConfig(
                20L,
                NotificationConfig(-1, -1, -1, false),
                FcmConfig(),
                PushKitConfig(false)
            )
        }

        public fun serializer(): KSerializer<PushConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<PushConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.PushConfig", this, 4).apply {
                addElement("tokenRetryInterval", false)
                addElement("meta", false)
                addElement("fcm", false)
                addElement("pushKit", false)
            }

        override fun serialize(encoder: Encoder, value: PushConfig) {
            encoder.beginStructure(descriptor).apply {
                encodeLongElement(descriptor, 0, value.tokenRetryInterval)
                encodeSerializableElement(
                    descriptor,
                    1,
                    NotificationConfig.serializer(),
                    value.meta
                )
                // Both calls delegate to the nested type's companion serializer(), which writes
                // its own fields as a sub-structure under this element.
                encodeSerializableElement(descriptor, 2, FcmConfig.serializer(), value.fcm)
                encodeSerializableElement(descriptor, 3, PushKitConfig.serializer(), value.pushKit)


                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): PushConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                // The zero is a placeholder only; input without tokenRetryInterval fails the mask
                // check.
                var tokenRetryInterval = 0L
                var meta: NotificationConfig? = null
                var fcm: FcmConfig? = null
                var pushKit: PushKitConfig? = null

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            tokenRetryInterval = decodeLongElement(descriptor, 0)
                            bitMask = bitMask or (1 shl 0)
                        }

                        1 -> {
                            // The nested NotificationConfig deserializer enforces its own six-bit
                            // check before returning.
                            meta = decodeSerializableElement(
                                descriptor,
                                1,
                                NotificationConfig.serializer(),
                                meta
                            )
                            bitMask = bitMask or (1 shl 1)
                        }

                        2 -> {
                            fcm = decodeSerializableElement(
                                descriptor,
                                2,
                                FcmConfig.serializer(),
                                fcm
                            )
                            bitMask = bitMask or (1 shl 2)
                        }

                        3 -> {
                            pushKit = decodeSerializableElement(
                                descriptor,
                                3,
                                PushKitConfig.serializer(),
                                pushKit
                            )
                            bitMask = bitMask or (1 shl 3)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // Example: input with tokenRetryInterval, meta and fcm but no pushKit gives
                // bitMask 7. Since 7 and 0xf is 7, not 15, decoding fails after endStructure.
                endStructure(descriptor)
                // every element is required
                if (15 != (bitMask and 0xf)) throwMissingFieldException(bitMask, 15, descriptor)

                // All three nested values are non-null here, because the mask check above has
                // already confirmed bits 1 to 3.
                PushConfig(
                    tokenRetryInterval,
                    meta!!,
                    fcm!!,
                    pushKit!!
                )
            }

        /**
         * Serializers listed in element index order: Long, then the three nested serializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            LongSerializer,
            NotificationConfig.serializer(),
            FcmConfig.serializer(),
            PushKitConfig.serializer(),
        )
    }
}
