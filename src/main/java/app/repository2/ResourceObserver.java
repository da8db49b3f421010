/*
 * Handles an ApiResponse from a resource's load source. It first detaches that source, and the
 * cache source if present, from the owner's result, then branches. A non-null response goes to
 * SaveResultTask, which saves it and publishes SUCCESS. A missing response with a cache source
 * re-adds the cache under an ErrorObserver. Otherwise an ERROR Resource with no data and the
 * response's message is set directly.
 */
package app.repository2;

import app.core.Resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ResourceObserver implements Observer {

    public final NetworkBoundResource owner;
    public final LiveData dbSource;
    public final LiveData cacheSource;

    public ResourceObserver(NetworkBoundResource owner, LiveData dbSource, LiveData cacheSource) {
        this.owner = owner;
        this.dbSource = dbSource;
        this.cacheSource = cacheSource;
    }

    @Override
    public final void onChanged(Object apiResponse) {
        ApiResponse response = (ApiResponse) apiResponse;
        NetworkBoundResource resource = owner;

        MediatorLiveData liveData;

        liveData = resource.result;
        // With the source removed first, further emissions of the load LiveData are not handled a
        // second time.
        liveData.removeSource(dbSource);

        liveData = resource.result;
        LiveData cacheSource2 = cacheSource;
        if (cacheSource2 != null) {
            liveData.removeSource(cacheSource2);
        }


        if (response.response != null) {
            SaveResultTask task = new SaveResultTask(resource, response);
            Void[] voidArr = new Void[0];
            task.execute(voidArr);
        } else if (cacheSource2 != null) {
            resource.result.addSource(cacheSource2,
                    new ErrorObserver(this, response));
        } else {
            liveData = resource.result;
            Resource.Status status = Resource.Status.ERROR;
            String errorMessage = response.errorMessage;
            liveData.setValue(new Resource(status, null, errorMessage));
        }
    }
}
