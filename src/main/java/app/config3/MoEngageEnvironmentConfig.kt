/*
 * Holds one Environment value and provides a hand-written kotlinx.serialization serializer for it.
 * The companion's serializer() returns the Serializer object. That object writes the value as a
 * one-element structure and reads it back by looping over element indices until DECODE_DONE. Both
 * directions take the enum serializer from the shared environmentSerializers array, so encoding
 * and decoding always agree on the enum mapping. The descriptor's element list must stay in step
 * with index 0 used in serialize, deserialize and childSerializers.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.config3

import app.environment.Environment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The Environment.DEFAULT default applies only to constructor calls; the descriptor marks the
 * element as required, so decoded input must still contain it.
 */
internal class MoEngageEnvironmentConfig(
    public val environment: Environment = Environment.DEFAULT,
) {
    override fun toString(): String = "MoEngageEnvironmentConfig(environment=$environment)"

    companion object {
        /**
         * Built once and shared by serialize, deserialize and childSerializers. The enum
         * serializer accepts only entries of Environment.values() under the given enum serial
         * name, so adding or renaming entries changes what decoding accepts.
         */
        private val environmentSerializers: Array<KSerializer<*>> = arrayOf(
            createSimpleEnumSerializer(
                "com.moengage.core.model.environment.MoEngageEnvironment",
                Environment.values()
            ),
        )

        public fun serializer(): KSerializer<MoEngageEnvironmentConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<MoEngageEnvironmentConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.MoEngageEnvironmentConfig", this, 1).apply {
                addElement("environment", false)
            }

        override fun serialize(encoder: Encoder, value: MoEngageEnvironmentConfig) {
            encoder.beginStructure(descriptor).apply {
                encodeSerializableElement(
                    descriptor,
                    0,
                    environmentSerializers[0] as KSerializer<Environment>,
                    value.environment,
                )
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): MoEngageEnvironmentConfig {
            val strategy = environmentSerializers
            return decoder.beginStructure(descriptor).run {
                // Each decoded index sets its own bit, so bit 0 records whether environment was
                // seen at all.
                var bitMask = 0
                var environment: Environment? = null

                var shouldDecode = true
                while (shouldDecode) {
                    // Indices come in whatever order the format reports them; any index other than
                    // 0 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            environment = decodeSerializableElement(
                                descriptor,
                                0,
                                strategy[0] as KSerializer<Environment>,
                                environment,
                            )
                            bitMask = bitMask or (1 shl 0)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // endStructure runs before the mask check, so a missing field is reported only
                // after the whole structure has been consumed.
                endStructure(descriptor)
                // every element is required
                if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, descriptor)

                // The !! cannot fail here: an empty structure leaves bitMask at 0, and since 1 and
                // 0 is 0, not 1, throwMissingFieldException is thrown before this line.
                MoEngageEnvironmentConfig(
                    environment!!,
                )
            }
        }

        /**
         * Returns the same shared enum serializer as the element's child serializer, in index
         * order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val strategy = environmentSerializers
            return arrayOf(strategy[0])
        }
    }
}
