/*
 * Holds notification display settings: three Int values for small icon, large icon and
 * notification colour, plus three Boolean switches. Its serializer writes them as six required
 * elements at indices 0 to 5. Decoding reads elements in any order and sets one bit per index. It
 * builds the object only if all six bits are present, that is mask 63 or 0x3f. PushConfig nests
 * this type as its meta element, and PushConfig.defaultConfig creates one with -1 for each Int and
 * false for the multiple-notification switch.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The last two switches default to true for constructor calls only; decoding requires all six.
 * Both deserialize and PushConfig.defaultConfig pass arguments by position, so the parameter order
 * must stay fixed.
 */
internal class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean = true,
    val isLargeIconDisplayEnabled: Boolean = true,
) {
    /**
     * The output starts with "(" rather than the class name. Inside PushConfig.toString it
     * therefore appears as meta=(smallIcon=...).
     */
    override fun toString(): String =
        "(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor," +
            "isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled, " +
            "isBuildingBackStackEnabled=$isBuildingBackStackEnabled, " +
            "isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"

    companion object {
        public fun serializer(): KSerializer<NotificationConfig> = Serializer
    }

    internal object Serializer : GeneratedSerializer<NotificationConfig> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.config.NotificationConfig", this, 6).apply {
                addElement("smallIcon", false)
                addElement("largeIcon", false)
                addElement("notificationColor", false)
                addElement("isMultipleNotificationInDrawerEnabled", false)
                addElement("isBuildingBackStackEnabled", false)
                addElement("isLargeIconDisplayEnabled", false)
            }

        override fun serialize(encoder: Encoder, value: NotificationConfig) {
            encoder.beginStructure(descriptor).apply {
                // The written indices 0 to 5 follow the descriptor's addElement order; writing
                // under a different index would label the value with another key.
                encodeIntElement(descriptor, 0, value.smallIcon)
                encodeIntElement(descriptor, 1, value.largeIcon)
                encodeIntElement(descriptor, 2, value.notificationColor)
                encodeBooleanElement(
                    descriptor,
                    3,
                    value.isMultipleNotificationInDrawerEnabled
                )
                encodeBooleanElement(descriptor, 4, value.isBuildingBackStackEnabled)
                encodeBooleanElement(descriptor, 5, value.isLargeIconDisplayEnabled)

                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): NotificationConfig =
            decoder.beginStructure(descriptor).run {
                var bitMask = 0
                // Zero and false are placeholders only; every element must be read from input
                // before the constructor runs.
                var smallIcon = 0
                var largeIcon = 0
                var notificationColor = 0
                var isMultipleNotificationInDrawerEnabled = false
                // These false starting values differ from the constructor's true defaults. They
                // never reach the constructor, because a missing element fails the mask check.
                var isBuildingBackStackEnabled = false
                var isLargeIconDisplayEnabled = false

                var shouldDecode = true
                while (shouldDecode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            shouldDecode = false
                        }

                        0 -> {
                            smallIcon = decodeIntElement(descriptor, 0)
                            bitMask = bitMask or (1 shl 0)
                        }

                        1 -> {
                            largeIcon = decodeIntElement(descriptor, 1)
                            bitMask = bitMask or (1 shl 1)
                        }

                        2 -> {
                            notificationColor = decodeIntElement(descriptor, 2)
                            bitMask = bitMask or (1 shl 2)
                        }

                        3 -> {
                            // If the same key appears twice, the later value wins and its bit
                            // simply stays set.
                            isMultipleNotificationInDrawerEnabled =
                                decodeBooleanElement(descriptor, 3)
                            bitMask = bitMask or (1 shl 3)
                        }

                        4 -> {
                            isBuildingBackStackEnabled = decodeBooleanElement(descriptor, 4)
                            bitMask = bitMask or (1 shl 4)
                        }

                        5 -> {
                            isLargeIconDisplayEnabled = decodeBooleanElement(descriptor, 5)
                            bitMask = bitMask or (1 shl 5)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // Example: input lacking isLargeIconDisplayEnabled leaves bit 5 clear, giving
                // bitMask 31. Since 31 and 0x3f is 31, not 63, throwMissingFieldException reports
                // the missing element.
                endStructure(descriptor)
                // every element is required
                if (63 != (bitMask and 0x3f)) throwMissingFieldException(bitMask, 63, descriptor)

                // Arguments are positional. Swapping two Int or two Boolean values here would
                // still compile but would assign the wrong fields.
                NotificationConfig(
                    smallIcon,
                    largeIcon,
                    notificationColor,
                    isMultipleNotificationInDrawerEnabled,
                    isBuildingBackStackEnabled, isLargeIconDisplayEnabled
                )
            }

        /**
         * Three Int serializers, then three Boolean serializers, matching indices 0 to 5.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer,
            IntSerializer,
            IntSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
        )
    }
}
