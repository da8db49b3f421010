package inapp.position

/** Where a nudge may be placed on the screen; ANY takes the first free place. */
enum class InAppPosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ANY
}
