/*
 * Bridges a Kotlin suspend result into an RxJava emitter. On a successful Boolean it updates the
 * activity's data repository, then emits the value and completes. It runs with an empty coroutine
 * context, so no dispatcher or job is attached.
 */
package app.activities.handlers;

import com.caldanix.android.activities.main.MainActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResultContinuation implements Continuation<Boolean> {
    public final MainActivity activity;
    public final ObservableEmitter<Boolean> continuation;

    public ResultContinuation(MainActivity mainActivity, ObservableEmitter<Boolean> emitter) {
        this.activity = mainActivity;
        this.continuation = emitter;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed result returns here, so neither the repository nor the emitter receives
        // anything.
        if (result instanceof Result.Failure) {
            return;
        }
        Boolean bool = (Boolean) result;
        // The repository is updated before emitting, so subscribers react after the new value is
        // stored.
        this.activity.dataRepository.update(bool);
        ObservableEmitter<Boolean> emitter = this.continuation;
        emitter.onNext(bool);
        emitter.onComplete();
    }
}
