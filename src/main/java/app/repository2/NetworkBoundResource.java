package app.repository2;

import app.core.Resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Publishes LOADING through result, then the outcome of the loadFromDb source as a Resource.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<Resource<ResultType>>();

    public abstract MutableLiveData loadFromDb();

    public abstract void onFetchStarted();

    public abstract void saveCallResult(ResultType callResult);

    public abstract void shouldFetch(Object localResource);

    /**
     * The abstract hooks read the subclass's fields, so each subclass calls this at the end of its
     * constructor, once they are assigned.
     */
    public final void start() {
        MediatorLiveData liveData = result;
        Resource.Status status = Resource.Status.LOADING;
        Resource uiState = new Resource(status, null, null);
        liveData.setValue(uiState);
        onFetchStarted();
        shouldFetch(null);
        LiveData dbSource = loadFromDb();
        // The first emission of dbSource triggers ResourceObserver. A source that never emits
        // leaves the state at LOADING.
        result.addSource(dbSource,
                new ResourceObserver(this, dbSource,
                        null));
    }
}
