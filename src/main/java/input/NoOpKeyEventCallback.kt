/*
 * A RenleRelFragment callback that ignores its argument and does nothing.
 */
package input

internal val NoOpKeyEventCallback: (RenleRelFragment) -> Unit = {}
