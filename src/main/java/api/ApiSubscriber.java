package api;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** An observer in the app's terms: each item goes to onResult, the end to onFinished. */
public abstract class ApiSubscriber implements Observer<Object> {

    public abstract void onResult(Object item);

    public abstract void onFinished();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object item) {
        onResult(item);
    }

    @Override
    public final void onComplete() {
        onFinished();
    }
}
