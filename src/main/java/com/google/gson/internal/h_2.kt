package com.google.gson.internal

import androidx.compose.ui.node.e
import androidx.compose.ui.node.k_2
import com.moengage.core.internal.model.SdkInstance
import ie0.ContentFlow
import ie0.ContentState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import app.executor.PayloadUtils
import app.compose.Padding
import p1.CollectStateBlock
import p1.ComposeEffects
import p1.Composer
import p1.DerivedState
import p1.LoadingBinding
import p1.MutableState
import p1.MutableState2
import p1.NeverEqualPolicy
import p1.ProduceStateBlock
import p1.ReferentialEqualityPolicy
import p1.SnapshotFlowBlock
import p1.SnapshotThreadLocal
import p1.StateConstants
import p1.StateObserver
import p1.StructuralEqualityPolicy
import p1.TriggeredInAppHandler
import qv.CampaignPayload
import qv.HtmlCampaignPayload
import qv.InAppPayload
import collection.MutableVector
import inapp.HtmlInAppConfigMeta
import inapp.InAppConfigMeta
import inapp.NudgeConfigMeta
import app.immutable.NestingLevel
import x3.Dp

class h_2 : t_2 {

    override fun a(): Any = s_2<Any?, Any?>()

    companion object {

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // min <= max is not checked. When min > max, values below min give min and all others
            // give max. For example, clampInt(15, 0, 10) is 10.
            return if (value < min) min else if (value > max) max else value
        }

        /**
         * Returns [value] limited to the range [min]..[max].
         *
         * @param value the value to keep between [min] and [max]
         * @param min the lower bound
         * @param max the upper bound
         *
         * @return [min] when [value] is below it, [max] when above it, else [value]
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            // Both comparisons are false for NaN, so NaN is returned unchanged.
            return if (value < min) min else if (value > max) max else value
        }

        /**
         * Doubles a 16-byte block in GF(2^128): shifts it left by one bit and, when the top bit
         * of the first byte carries out, xors 0x87 into the last byte.
         *
         * @param byte8 the 16-byte block; it is not altered
         * @return the doubled block
         */
        @JvmStatic
        fun multiplyByTwoInGf(byte8: ByteArray): ByteArray {
            // Only 16-byte blocks are accepted; any other size throws IllegalArgumentException
            // before anything is allocated.
            require(byte8.size == 16) { "value must be a block." }

            val shifted = ByteArray(16)

            for (i in 0 until 16) {
                val bt = byte8[i]
                // bt + bt widens to Int, so the doubling cannot overflow; the 0xFE mask keeps the
                // low byte with bit 0 cleared for the carry. For example, 0x81 becomes 0x02.
                val shiftMasked = ((bt + bt) and 0xFE).toByte()
                shifted[i] = shiftMasked
                if (i < 15) {
                    // Bit 0 takes the top bit of the next byte, so bits carry leftward across the
                    // block. For example, 0x01 followed by 0x80 makes the first byte 0x03.
                    shifted[i] = ((byte8[i + 1].toInt() shr 7 and 0x01) or shiftMasked.toInt()).toByte()
                }
            }
            // toInt() sign-extends, so shr 7 gives -1 when the first byte's top bit is set and 0
            // otherwise. Masking with 0x87 then yields either the full constant or nothing. A
            // first byte of 0x80 xors 0x87 into the last byte.
            shifted[15] = (shifted[15].toInt() xor ((byte8[0].toInt() shr 7 and 0x87).toByte().toInt())).toByte()
            return shifted
        }

        @JvmStatic
        fun getSnapshotCache(): MutableVector<StateObserver> {
            // The vector is created on the first call and stored, so later calls reuse it.
            return TriggeredInAppHandler.observers.get() ?: MutableVector<StateObserver>(arrayOf()).also {
                TriggeredInAppHandler.observers.set(it)
            }
        }

        /**
         * Creates a snapshot state holding [value] with the structural equality policy.
         */
        @JvmStatic
        fun <T> createState(value: T): MutableState2<T> {
            structuralEqualityPolicy()
            @Suppress("UNCHECKED_CAST")
            return createSnapshotState(value, StructuralEqualityPolicy.INSTANCE as LoadingBinding<T>)
        }

        /**
         * Creates a snapshot state holding [value] whose changes are judged by [policy].
         */
        @JvmStatic
        fun <T> createSnapshotState(
            value: T,
            policy: LoadingBinding<T>,
        ): MutableState2<T> {
            val constant = StateConstants.DEFAULT
            return MutableState2(value, policy)
        }

        @JvmStatic
        fun neverEqualPolicy() {
            @Suppress("UNCHECKED_CAST")
            NeverEqualPolicy.INSTANCE as LoadingBinding<Any?>
        }

        @JvmStatic
        fun referentialEqualityPolicy() {
            @Suppress("UNCHECKED_CAST")
            ReferentialEqualityPolicy.INSTANCE as LoadingBinding<Any?>
        }

        @JvmStatic
        fun structuralEqualityPolicy() {
            @Suppress("UNCHECKED_CAST")
            StructuralEqualityPolicy.INSTANCE as LoadingBinding<Any?>
        }

        /**
         * Remembers a state for [value] in [composer] and writes [value] into it on every call.
         */
        @JvmStatic
        fun <T> rememberSnapshotState(
            value: T,
            composer: Composer,
        ): MutableState<T> {
            // Each startReplaceableGroup needs a matching endReplaceableGroup, closed in reverse
            // order, so the group structure lines up on every composition.
            composer.startReplaceableGroup(-1058319986)
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // Empty marks a slot with no stored value, which is true on the first composition, so
            // the state is created only then.
            if (remembered === Composer.Companion.Empty) {
                remembered = createState(value)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<T>
            // Writing on every call keeps the remembered state equal to the latest argument.
            // Readers of the state see the change.
            state.value = value
            composer.endReplaceableGroup()
            return state
        }

        /**
         * Collects [flow] into a remembered state, starting from its current value. When bit 1 of
         * [defaults] is set, [EmptyCoroutineContext] is used instead of [context].
         */
        @JvmStatic
        fun <T> collectAsState(
            flow: ContentState<T>,
            context: CoroutineContext,
            composer: Composer,
            defaults: Int,
        ): MutableState<T> {
            composer.startReplaceableGroup(-1439883919)
            var collectContext = context
            // Bit 1 of defaults means the caller left context at its default.
            if ((defaults and 1) != 0) {
                collectContext = EmptyCoroutineContext
            }
            // The current value seeds the state, so the first frame shows it before any collection
            // runs.
            val initial = flow.value
            composer.startReplaceableGroup(-606625098)
            val producer = CollectStateBlock(collectContext, flow, null)
            composer.startReplaceableGroup(-1703169085)
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Companion.Empty) {
                remembered = createState(initial)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<T>
            // The effect is keyed on flow and collectContext and restarts when either changes. The
            // remembered state is kept across restarts.
            ComposeEffects.launchedEffect(flow, collectContext, ProduceStateBlock(producer, state, null), composer)
            // These three ends close the groups opened above, innermost first.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return state
        }

        /**
         * Creates a derived state whose value is computed by [calculation].
         */
        @JvmStatic
        fun <T> derivedStateOf(
            calculation: Function0<T>,
        ): DerivedState<T> {
            val nestedLevel: SnapshotThreadLocal<NestingLevel> = TriggeredInAppHandler.nestedLevel

            val derivedState = DerivedState(null, calculation)
            return derivedState
        }

        /**
         * Creates a flow that runs [block] to produce its values.
         */
        @JvmStatic
        fun <T> snapshotFlow(block: Function0<T>): ContentFlow<T> {
            val collector = SnapshotFlowBlock(block, null)
            return ContentFlow(collector)
        }

        /**
         * Remembers a padding of 6, 12, 8 and 8, created anew when any of these values changes.
         */
        @JvmStatic
        fun rememberPadding(composer: Composer): Padding {
            composer.startReplaceableGroup(380403812)
            val keys = arrayOfNulls<Any>(4)
            val start = 6f
            val top = 12f
            val end = 8f
            val bottom = 8f
            keys[0] = Dp(start)
            keys[1] = Dp(top)
            keys[2] = Dp(end)
            keys[3] = Dp(bottom)
            composer.startReplaceableGroup(-568225417)
            var changed = false
            // The non-short-circuit or calls changed for every key, so all four are compared on
            // each pass, even after one has changed.
            for (i in 0 until 4) {
                changed = changed or composer.changed(keys[i])
            }
            var remembered = composer.rememberedValue()
            // A new Padding is built when any key changed or nothing is stored yet; otherwise the
            // stored one is returned.
            if (changed || remembered === Composer.Companion.Empty) {
                remembered = Padding(start, top, end, bottom)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val padding = remembered as Padding
            composer.endReplaceableGroup()
            return padding
        }

        /**
         * Helper method to get a [SimpleDateFormat] that formats and parses dates and times in
         * the given styles.
         */
        @JvmStatic
        fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            val pattern = StringBuilder()
            pattern.append(
                when (dateStyle) {
                    // Styles 0 to 3 follow the java.text.DateFormat FULL, LONG, MEDIUM and SHORT
                    // constants. Any other value throws.
                    0 -> "EEEE, MMMM d, yyyy"
                    1 -> "MMMM d, yyyy"
                    2 -> "MMM d, yyyy"
                    3 -> "M/d/yy"
                    else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
                }
            )

            pattern.append(" ")

            pattern.append(
                when (timeStyle) {
                    // FULL and LONG time styles share one pattern, so both include the zone.
                    0, 1 -> "h:mm:ss a z"
                    2 -> "h:mm:ss a"
                    3 -> "h:mm a"
                    else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                }
            )
            // Locale.US keeps month names and the AM/PM marker the same on every device. For
            // example, dateStyle 2 with timeStyle 3 gives the pattern "MMM d, yyyy h:mm a".
            return SimpleDateFormat(pattern.toString(), Locale.US)
        }

        /**
         * Builds the config meta that matches the type of [payload].
         *
         * @throws ClassCastException if the payload type has no matching config meta
         */
        @JvmStatic
        fun toInAppConfigMeta(
            sdkInstance: SdkInstance,
            payload: CampaignPayload,
        ): InAppConfigMeta {
            return when (payload) {
                is InAppPayload -> {
                    // Only NON_INTRUSIVE templates get a NudgeConfigMeta, which also carries
                    // payload.position; other templates use the plain InAppConfigMeta.
                    if (payload.templateType == "NON_INTRUSIVE") {
                        NudgeConfigMeta(
                            sdkInstance.instanceMeta.instanceId,
                            payload.campaignId,
                            PayloadUtils.getContainerId(payload),
                            payload.supportedOrientations,
                            payload.position,
                            payload.inAppType,
                            payload.templateType,
                            payload.campaignName,
                            payload.campaignContext,
                            payload.primaryContainer
                        )
                    } else {
                        InAppConfigMeta(
                            sdkInstance.instanceMeta.instanceId,
                            payload.campaignId,
                            PayloadUtils.getContainerId(payload),
                            payload.supportedOrientations,
                            payload.inAppType,
                            payload.templateType,
                            payload.campaignName,
                            payload.campaignContext,
                            payload.primaryContainer
                        )
                    }
                }

                is HtmlCampaignPayload -> {
                    HtmlInAppConfigMeta(
                        payload,
                        sdkInstance.instanceMeta.instanceId
                    )
                }

                else -> {
                    // Payloads that are neither InAppPayload nor HtmlCampaignPayload are rejected
                    // rather than mapped to a default.
                    throw ClassCastException("Can't convert provided CampaignPayload to InAppConfigMeta")
                }
            }
        }

        /**
         * Follows the parent chain while the parent has a root node (`c`) and returns the
         * delegate of the last node reached.
         */
        @JvmStatic
        fun findOuterLayoutNode(layoutModifier: k_2): k_2 {
            var layoutNode: e = layoutModifier.v.v
            while (layoutNode.C()?.c != null) {
                layoutNode.C()?.c!!
                layoutNode = layoutNode.C()!!.c!!
            }
            // The !! throws NullPointerException if j1 returns null for the node reached.
            return layoutNode.y0.c.j1()!!
        }
    }
}
