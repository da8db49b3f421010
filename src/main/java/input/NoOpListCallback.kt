/*
 * An edit-command list callback that ignores its argument and does nothing.
 */
package input

internal val NoOpListCallback: (List<EditCommand>) -> Unit = {}
