/*
 * Declares a private, empty composable lambda that emits no UI.
 */
package app.comment

import androidx.compose.runtime.Composable

private val composableContent: @Composable () -> Unit =
    {}
