/*
 * Observer that publishes an ERROR Resource on the owning resource's result each time its source
 * emits. The Resource carries the emitted data and the message of the failed ApiResponse captured
 * at construction. ResourceObserver attaches it to the cache source after a failed fetch.
 */
package app.repository2;

import app.core.Resource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ErrorObserver implements Observer<Object> {

    public final ResourceObserver outer;
    public final ApiResponse result;

    public ErrorObserver(ResourceObserver outer, ApiResponse result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void onChanged(Object data) {
        NetworkBoundResource resource = outer.owner;
        MutableLiveData liveData = resource.result;
        Resource.Status status = Resource.Status.ERROR;
        String errorMessage = result.errorMessage;
        liveData.setValue(new Resource(status, data, errorMessage));
    }
}
