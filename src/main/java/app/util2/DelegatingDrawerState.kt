/*
 * Wraps a DrawerState and forwards mutate, isAnimating and dragBy to delegate. The two position
 * queries are answered from the anchors' offsets instead of from delegate.
 */
package app.util2

import com.google.gson.internal.h_2
import drawer.DrawerState
import drawer.MutateScope
import mutation.MutatePriority
import androidx.compose.runtime.State

class DelegatingDrawerState(@JvmField val delegate: DrawerState, anchors: DrawerAnchors) : DrawerState {

    /**
     * anchors is captured only by these lambdas. isAboveZero compares offset with 0f, and
     * isBelowTarget compares it with maxOffset.
     */
    @JvmField
    val isAboveZero: State<Boolean> = h_2.f {
        anchors.offset.floatValue() > 0f
    }
    @JvmField
    val isBelowTarget: State<Boolean> = h_2.f {
        (anchors.offset.floatValue() < anchors.maxOffset.floatValue())
    }

    override fun isAboveZeroNow(): Boolean = isAboveZero.value

    override fun isBelowTargetNow(): Boolean = isBelowTarget.value

    override suspend fun mutate(mutatePriority: MutatePriority, block: suspend MutateScope.() -> Unit) {
        delegate.mutate(mutatePriority, block)
    }

    override fun isAnimating(): Boolean = delegate.isAnimating()

    override fun dragBy(f: Float): Float = delegate.dragBy(f)
}
