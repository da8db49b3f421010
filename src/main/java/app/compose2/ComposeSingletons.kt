/*
 * Holds a single shared composable lambda that emits no UI.
 */
package app.compose2

import androidx.compose.runtime.Composable

object ComposeSingletons {
  val emptyContent: @Composable () -> Unit = {}
}
