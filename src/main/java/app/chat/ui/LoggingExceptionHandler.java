/*
 * Coroutine exception handler that logs each failure at debug level under the PlayerExtension tag,
 * with the exception's localized message and its stack trace, and does not rethrow it.
 */
package app.chat.ui;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("Coroutine failed: ");
        // A null localized message is appended as the text "null".
        sb.append(th.getLocalizedMessage());
        Log.d("PlayerExtension", sb.toString(), th);
    }
}
