/*
 * Adapts an OkHttp Callback to a cancellable coroutine continuation. A response resumes the
 * continuation with success and a failure resumes it with the exception. When invoked as a
 * function, the object cancels the HTTP call.
 */
package image.loader;

import java.io.IOException;

import app.coroutine.CancellableContinuation;
import app.coroutine.CancellableContinuationImpl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallContinuation implements Callback, Function1 {
    public final Call call;
    public final CancellableContinuation<Response> continuation;

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        try {
            this.call.cancel();
        } catch (Throwable ignored) {
            // failures while cancelling are ignored
        }
        return Unit.INSTANCE;
    }

    public CallContinuation(Call call, CancellableContinuationImpl cancellableContinuation) {
        this.call = call;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.continuation.resumeWith(Result.constructor_impl(response));
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // A failure on a call that has been cancelled is not delivered; only failures of live
        // calls resume the continuation with an exception.
        if (!call.isCanceled()) {
            Object failure = Result.constructor_impl(ResultKt.createFailure(exception));
            this.continuation.resumeWith(failure);
        }
    }
}
