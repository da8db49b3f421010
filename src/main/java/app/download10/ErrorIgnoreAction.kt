package app.download10

import com.tonyodev.fetch2.Error

/**
 * Accepts an error and discards it; the shared instance is below.
 */
class ErrorIgnoreAction : Function1<Error, Unit> {
  override fun invoke(error: Error) {}
}

val ErrorIgnoreAction = ErrorIgnoreAction()
