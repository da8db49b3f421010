/*
 * A shared no-op click handler that lets the overlay absorb taps.
 */
package app.downloads.compose

object EmptyAction : () -> Unit {
  override fun invoke() {}
}
