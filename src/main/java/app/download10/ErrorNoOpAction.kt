package app.download10

import com.tonyodev.fetch2.Error

/**
 * Accepts an error and discards it; the object is the shared instance.
 */
object ErrorNoOpAction : Function1<Error, Unit> {
  override fun invoke(error: Error) {}
}
