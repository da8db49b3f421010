package app.activities.handlers;

import com.caldanix.android.activities.main.MainActivity;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Passes a Boolean result into the repository and then to the emitter. The empty context supplies
 * no dispatcher or job.
 */
public final class ResultContinuation implements Continuation<Boolean> {
    public final MainActivity activity;
    public final ed0.f_2 continuation;

    public ResultContinuation(MainActivity mainActivity, md0.b_2.a_2 emitter) {
        this.activity = mainActivity;
        this.continuation = emitter;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failed result returns without touching the repository or the emitter.
        if (obj instanceof Result.Failure) {
            return;
        }
        Boolean bool = (Boolean) obj;
        // The repository is updated before the emitter is called, so anything reacting to the
        // emitted value sees the stored flag.
        this.activity.dataRepository.update(bool);
        ed0.f_2 emitter = this.continuation;
        ((md0.b_2.a_2) emitter).d(bool);
        ((md0.b_2.a_2) emitter).b();
    }
}
