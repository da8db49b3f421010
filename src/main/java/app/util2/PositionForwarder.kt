package app.util2

import androidx.compose.ui.geometry.Offset

/**
 * Forwards each received position to [listener].
 */
class PositionForwarder(val listener: PositionCallback) : (Offset) -> Unit {
    /**
     * Every position is forwarded, with no filtering or deduplication.
     */
    override fun invoke(position: Offset) {
        listener.onPosition(position)
    }
}
