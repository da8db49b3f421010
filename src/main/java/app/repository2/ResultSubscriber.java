/*
 * Bridges an RxJava stream into LiveData, where ResourceObserver consumes the values. Each emitted
 * value is wrapped in a successful ApiResponse and an error in a failed one, and both are set on
 * the given LiveData. Completion adds nothing.
 */
package app.repository2;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.observers.DisposableObserver;

public final class ResultSubscriber extends DisposableObserver<Object> {

    public final MutableLiveData liveData;

    public ResultSubscriber(MutableLiveData liveData) {
        super();
        this.liveData = liveData;
    }

    @Override
    public final void onError(Throwable e) {
        ApiResponse result = new ApiResponse(e);
        liveData.setValue(result);
    }

    @Override
    public final void onNext(Object response) {
        // Values must be the view-result reply, otherwise this cast throws ClassCastException.
        ApiResponse result = new ApiResponse((app.dialogs.ApiResponse) response);
        liveData.setValue(result);
    }

    @Override
    public final void onComplete() {
    }
}
