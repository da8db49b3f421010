/*
 * Groups a data-security config, an authorization config and a connection-caching flag. Its
 * serializer writes them as a three-element structure whose first two elements delegate to the
 * nested classes' own serializers. defaultConfig builds the baseline: encryption off, JWT off,
 * caching left at its true default. Decoding uses the same index loop and three-bit mask as the
 * nested serializers. A nested object that is itself incomplete therefore fails inside its own
 * deserializer, before this class's mask check is reached.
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
 * networkDataSecurityConfig is a var and can be replaced on an existing instance; the other two
 * properties are fixed once built.
 */
internal class NetworkRequestConfig(
    var networkDataSecurityConfig: NetworkDataSecurityConfig,
    val networkAuthorizationConfig: NetworkAuthorizationConfig,
    public val shouldCacheConnection: Boolean = true
) {
    override fun toString(): String =
        "NetworkRequestConfig(networkDataSecurityConfig=$networkDataSecurityConfig, " +
            "networkAuthorizationConfig=$networkAuthorizationConfig, " +
            "shouldCacheConnection=$shouldCacheConnection)"

    public companion object {
        /**
         * The result has encryption false with both key strings empty, JWT false, and caching
         * true. Each call creates new instances, so changing networkDataSecurityConfig on one
         * result does not affect another.
         */
        public fun defaultConfig(): NetworkRequestConfig {

            val networkDataSecurityConfig = NetworkDataSecurityConfig(false)

            val networkAuthorizationConfig = NetworkAuthorizationConfig(false)

            return NetworkRequestConfig(networkDataSecurityConfig, networkAuthorizationConfig)
        }

        public fun serializer(): KSerializer<NetworkRequestConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<NetworkRequestConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkRequestConfig", this, 3).apply {
                // All three elements are required; their order fixes indices 0 to 2.
                addElement("networkDataSecurityConfig", false)
                addElement("networkAuthorizationConfig", false)
                addElement("shouldCacheConnection", false)
            }

        override fun serialize(encoder: Encoder, value: NetworkRequestConfig) {
            encoder.beginStructure(descriptor).apply {
                // Delegates to NetworkDataSecurityConfig.Serializer, which writes its three fields
                // as a nested structure under this element.
                encodeSerializableElement(
                    descriptor,
                    0,
                    NetworkDataSecurityConfig.serializer(),
                    value.networkDataSecurityConfig
                )
                encodeSerializableElement(
                    descriptor,
                    1,
                    NetworkAuthorizationConfig.serializer(),
                    value.networkAuthorizationConfig
                )
                encodeBooleanElement(descriptor, 2, value.shouldCacheConnection)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): NetworkRequestConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                var networkDataSecurityConfig: NetworkDataSecurityConfig? = null
                var networkAuthorizationConfig: NetworkAuthorizationConfig? = null
                // The false starting value is a placeholder only; the mask check ensures it is
                // overwritten from input or decoding fails.
                var shouldCacheConnection = false

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            // Runs the nested deserializer, which throws its own missing-field
                            // error if one of its three keys is absent. The decoded result
                            // replaces the variable.
                            networkDataSecurityConfig = decodeSerializableElement(
                                descriptor,
                                0,
                                NetworkDataSecurityConfig.serializer(),
                                networkDataSecurityConfig
                            )
                            bitMask = bitMask or (1 shl 0)
                        }

                        1 -> {
                            // Same delegation for the authorization element; its one-bit mask
                            // check runs inside the nested call.
                            networkAuthorizationConfig = decodeSerializableElement(
                                descriptor,
                                1,
                                NetworkAuthorizationConfig.serializer(),
                                networkAuthorizationConfig
                            )
                            bitMask = bitMask or (1 shl 1)
                        }

                        2 -> {
                            shouldCacheConnection = decodeBooleanElement(descriptor, 2)
                            bitMask = bitMask or (1 shl 2)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // Example: input with both nested objects but no shouldCacheConnection gives
                // bitMask 3. Since 3 and 7 is 3, not 7, decoding fails even though the constructor
                // would default the flag to true.
                endStructure(descriptor)
                // every element is required
                if (7 != (bitMask and 7)) throwMissingFieldException(bitMask, 7, descriptor)

                // The !! calls only run after all three bits are confirmed, so both nested values
                // are non-null. Arguments follow constructor order.
                NetworkRequestConfig(
                    networkDataSecurityConfig!!,
                    networkAuthorizationConfig!!,
                    shouldCacheConnection
                )
            }

        /**
         * Entries follow element index order, with the nested entries taken from each companion's
         * serializer().
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            NetworkDataSecurityConfig.serializer(),
            NetworkAuthorizationConfig.serializer(),
            BooleanSerializer
        )
    }
}
