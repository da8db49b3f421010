package app.contentui

/**
 * A shared no-op action.
 */
val NoOpAction: () -> Unit = {}
