package app.repository2;

import androidx.lifecycle.MutableLiveData;

import model.CourseMappingResponse;
import observers.ApiSubscriber;

/**
 * Wraps each outcome in an ApiResponse and posts it to liveData, so errors reach observers as
 * values instead of exceptions.
 */
public final class ResultSubscriber extends ApiSubscriber {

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
        // Values must be CourseMappingResponse, otherwise this cast throws ClassCastException.
        ApiResponse result = new ApiResponse((CourseMappingResponse) response);
        liveData.setValue(result);
    }

    @Override
    public final void onComplete() {
    }
}
