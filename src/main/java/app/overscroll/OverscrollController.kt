/*
 * Keeps a vertical offset between a limit that is zero or below and zero, and feeds it into nested
 * scrolling. Scroll deltas from source 1 go through applyDelta, which adds them to pendingDelta
 * and snaps the animatable in a launched coroutine. Flings go through settle, which takes its
 * direction from pendingDelta's sign and runs a decay on the animatable. Negative deltas are taken
 * before the child scrolls and positive ones after it. updateLimit moves both limitState and the
 * animatable's bounds.
 */
package app.overscroll

import animation.Animatable
import animation.AnimatableFactory
import animation.AnimationRunner
import animation.DecayAnimation
import animation.DecayAnimationSpec
import animation.ExponentialDecaySpec
import animation.FloatVector
import animation.MutatorSupport
import clarity.ClarityHolder
import com.google.gson.internal.h_2
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import geometry.Distance
import nestedscroll.NestedScrollConnection
import nestedscroll.ScrollSource
import offsets.OffsetFactory
import units.Velocity

/**
 * The scope is where applyDelta launches its snaps. initialOffset seeds the animatable, and limit
 * seeds limitState only, because updateLimit is not called here.
 */
class OverscrollController(
    @JvmField val scope: CoroutineScope,
    initialOffset: Float,
    limit: Float
) {
    @JvmField
    val animatable: Animatable<Float, FloatVector> = AnimatableFactory.create(initialOffset)
    /**
     * Sum of the deltas that applyDelta accepted since the last settle. Only its sign is used, to
     * orient the fling velocity, and settle resets it to zero.
     */
    @JvmField
    var pendingDelta = 0f

    /**
     * Lower end of the offset range. applyDelta, the snap clamp and settle all read it.
     */
    @JvmField
    val limitState = h_2.k(limit)
    val offset: Float
        get() = animatable.value()

    // Stores the new limit and moves the animatable's bounds to [limit, 0].
    fun updateLimit(value: Float) {
        limitState.value = value
        // Converting the new limit and 0 gives the lower and upper bound vectors. A null
        // conversion falls back to the animatable's infinite bound on that side.
        val converter = animatable.typeConverter
        val lowerVector = converter.convertToVector().invoke(value)
            ?: animatable.negativeInfinityBounds
        val upperVector = converter.convertToVector().invoke(0f)
            ?: animatable.positiveInfinityBounds
        // Throws IllegalStateException if any dimension has its lower bound above its upper bound,
        // so a positive limit such as 5f fails before the bounds move, although limitState already
        // holds it.
        for (i in 0 until lowerVector.size()) {
            check(lowerVector.get(i) <= upperVector.get(i)) {
                "Lower bound must be no greater than upper bound on *all* dimensions. The provided lower bound: " +
                    lowerVector + " is greater than upper bound " + upperVector + " on index " + i
            }
        }
        animatable.lowerBoundVector = lowerVector
        animatable.upperBoundVector = upperVector
        // While an animation runs, the new bounds are left to it. Otherwise a value now out of
        // range, such as -120 after the limit becomes -80, is clamped to -80 and written straight
        // into the value state.
        if (!animatable.isRunningState.value) {
            val clamped = animatable.clampToBounds(animatable.value())
            if (clamped != animatable.value()) {
                animatable.internalState.valueState.value = clamped
            }
        }
    }


    @JvmField
    val connection: NestedScrollConnection = object : NestedScrollConnection {

        override fun onPostScroll(
            consumed: Long,
            source: Int,
            available: Long
        ): Long {
            val dy: Float = Distance.getY(available)
            // Positive deltas from source 1 are taken only after the child has scrolled, so the
            // offset grows back toward zero with what the child left. Every other case consumes
            // nothing.
            val result = when {
                dy > 0 && ScrollSource.isSame(
                    source,
                    1
                ) -> {
                    val packed: Long = OffsetFactory.of(
                        0f,
                        applyDelta(Distance.getY(available))
                    )
                    Distance(packed)
                }
                else -> null
            }
            // Consumption is reported on the y axis only, with x always zero.
            return result?.packedValue ?: Distance.ZERO
        }

        override fun onPreScroll(
            source: Int,
            available: Long
        ): Long {
            val dy: Float = Distance.getY(available)
            // Negative deltas from source 1 are taken before the child sees them, pulling the
            // offset toward the limit first.
            val result = when {
                dy < 0 && ScrollSource.isSame(
                    source,
                    1
                ) -> {
                    val packed: Long = OffsetFactory.of(
                        0f,
                        applyDelta(Distance.getY(available))
                    )
                    Distance(packed)
                }

                else -> null
            }
            return result?.packedValue ?: Distance.ZERO
        }

        override suspend fun onPostFling(
            consumed: Long,
            available: Long
        ): Velocity {
            // Whatever settle returns is reported as consumed y velocity after the child's fling.
            val velocity = Velocity(
                ClarityHolder.velocityOf(
                    0f,
                    settle(Velocity.getY(available))
                )
            )
            return velocity
        }


        override suspend fun onPreFling(
            available: Long
        ): Velocity {
            // Before the child flings, settle may consume the whole velocity and leave nothing for
            // the child.
            return Velocity(
                ClarityHolder.velocityOf(
                    0f,
                    settle(Velocity.getY(available))
                )
            )
        }
    }


    fun applyDelta(velocity: Float): Float {

        // A delta is taken only when there is room for it: a negative one while the offset is
        // above the limit, a positive one while it is below zero. With limit -100, offset -100 and
        // delta -10 returns 0, while offset -50 and delta -10 returns -10.
        if (velocity < 0 && offset > limitState.value || velocity > 0 && offset < 0) {
            pendingDelta += velocity
            // The snap runs later in the scope and reads offset at that time. Its target is
            // clamped into the range, yet the full delta is returned: offset -95 with delta -10
            // snaps to -100 but reports -10.
            CoroutineBuilders.launch(
                scope,
                block = {
                    animatable.snapTo(
                        (offset + velocity)
                            .coerceIn(
                                limitState.value,
                                0f
                            )
                    )
                }
            )
        } else return 0f
        return velocity
    }

    suspend fun settle(velocity: Float): Float {

        // Zero velocity returns 0. A positive velocity with the offset already at zero is returned
        // whole, so it counts as consumed without any animation.
        if (velocity == 0f || velocity > 0 && offset == 0f) return velocity
        // The fling direction follows the accumulated drag, not the velocity: velocity -800 with
        // pendingDelta 12 becomes 800.
        val signedVelocity: Float = Math.copySign(velocity, pendingDelta)
        pendingDelta = 0f
        var consumed = 0f
        // The decay runs only when the offset is strictly above the limit and at most zero. At
        // exactly the limit, nothing is consumed and 0 is returned.
        if (offset > limitState.value && offset <= 0) {
            val decaySpec = ExponentialDecaySpec(1f, 0.1f)
            val animationSpec = DecayAnimationSpec(decaySpec)
            val initialValue = animatable.value()
            val converter = animatable.typeConverter
            val velocityVector = converter.convertToVector().invoke(signedVelocity)
            // The decay starts from the current value with the signed velocity, and its start time
            // is the animatable's last frame time.
            val animation = DecayAnimation(animationSpec, converter, initialValue, velocityVector)
            val startTime = animatable.internalState.lastFrameTimeNanos
            val runner = AnimationRunner(animatable, signedVelocity, animation, startTime, null, null)
            // Runs under the animatable's mutator mutex and suspends until it finishes, so settle
            // returns only after the whole decay.
            val result = MutatorSupport.mutate(animatable.mutatorMutex, runner)
            val endValue: Float = result.endState.value()
            // Wherever the decay ends, the original velocity is reported as consumed.
            consumed = velocity
        }
        return consumed
    }
}
