package app.repository2;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.content.util.ServiceHolder;

/**
 * Fetches a course mapping from the network and feeds it into the NetworkBoundResource pipeline.
 */
public final class CourseMappingResource extends NetworkBoundResource {

    public final DataSourceHolder repository;
    public final boolean forceFetch;
    public final String cacheKey;
    public final String courseId;
    public final String mappingId;

    public CourseMappingResource(DataSourceHolder repository, boolean forceFetch, String cacheKey, String courseId, String mappingId) {
        this.repository = repository;
        this.forceFetch = forceFetch;
        this.cacheKey = cacheKey;
        this.courseId = courseId;
        this.mappingId = mappingId;
        // The base's hooks read these fields, so the load starts once they are assigned.
        start();
    }

    @Override
    public final MutableLiveData loadFromDb() {
        MutableLiveData liveData = new MutableLiveData();
        // A request starts only when forceFetch is true, whatever the cacheKey (the test type).
        // Otherwise the returned LiveData never emits and the state stays LOADING.
        if (forceFetch) {
            ResultSubscriber sub = new ResultSubscriber(liveData);
            DataSourceHolder dsh = repository;
            ServiceHolder remote = dsh.remote;
            remote.getClass();
            HashMap map = new HashMap();
            map.put("courseId", courseId);
            map.put("mappingId", mappingId);
            // The call runs on the IO scheduler, and ResultSubscriber receives the result on
            // the main thread.
            remote.service.storeApi.storeGetRank(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sub);
        }
        return liveData;
    }

    /**
     * This is empty, so a successful fetch is published without being stored.
     */
    @Override
    public final void saveCallResult(Object callResult) {
    }

    @Override
    public final void onFetchStarted() {
    }

    @Override
    public final void shouldFetch(Object localResource) {
    }
}
