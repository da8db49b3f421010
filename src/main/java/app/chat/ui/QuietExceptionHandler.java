package app.chat.ui;

import coroutines.CoroutineExceptionHandlerImpl;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine failures are dropped here: nothing is logged or rethrown.
 */
public final class QuietExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandlerImpl {
    public QuietExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // coroutines.CoroutineExceptionHandlerImpl
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
    }
}
