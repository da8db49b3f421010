/*
 * A shared no-op lambda for callers that need a callback.
 */
package app.flutter.bridge

internal val EmptyCallback: () -> Unit =
	{}
