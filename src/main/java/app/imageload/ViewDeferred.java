/*
 * Pairs a view with its pending request result; the deferred field is volatile, so a replacement
 * is seen across threads.
 */
package app.imageload;

import android.view.View;

import coroutines.Deferred;

public final class ViewDeferred implements ByteReader {
    public volatile Deferred<? extends RequestResult> deferred;
    public final View view;

    public ViewDeferred(View view, Deferred<? extends RequestResult> deferred) {
        this.view = view;
        this.deferred = deferred;
    }
}
