/*
 * Value type pairing an animated flag with an integer mode; equality and hashing use both fields.
 */
package app.ui.graphics

class TextMotion(val animated: Boolean, m: Int) {
    val mode: Int = m


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        return mode == other.mode && animated == other.animated
    }

    override fun hashCode(): Int {
        var i = mode.hashCode()
        i = 31 * i + animated.hashCode()
        return i
    }
    /**
     * Goes through equals, so any non-animated instance with mode 2 prints as Static, and other
     * pairs print Invalid.
     */
    override fun toString() = if (this == STATIC) "TextMotion.Static" else
    if (this == ANIMATED) "TextMotion.Animated" else "Invalid"

    companion object {
        val STATIC = TextMotion(animated = false, m = 0x2)

        val ANIMATED = TextMotion(animated = true, m = 0x1)
    }
}
