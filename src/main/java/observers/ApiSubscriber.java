package observers;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * An observer of one API reply: the reply goes to onSuccess; completion needs no handling.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    public void onSuccess(T response) {
    }

    @Override
    public void onComplete() {
    }
}
