/*
 * NetworkBoundResource for a course mapping. Its loadFromDb builds a courseId and mappingId map
 * but starts no request, and returns a fresh LiveData that nothing sets. Because the owner's
 * result changes only when that source emits, the result keeps the LOADING state from start. The
 * other hooks, saveCallResult, onFetchStarted and shouldFetch, are empty.
 */
package app.repository2;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class MappingResource extends NetworkBoundResource {

    public final DataSourceHolder repository;
    public final String courseId;
    public final String mappingId;

    public MappingResource(DataSourceHolder repository, String courseId, String mappingId) {
        this.repository = repository;
        this.courseId = courseId;
        this.mappingId = mappingId;
        // The base's hooks read these fields, so the load starts once they are assigned.
        start();
    }

    @Override
    public final MutableLiveData loadFromDb() {
        MutableLiveData liveData = new MutableLiveData();
        AtomicReference ref = new AtomicReference();
        DataSourceHolder dsh = repository;
        dsh.remote.getClass();
        HashMap map = new HashMap();
        map.put("courseId", courseId);
        map.put("mappingId", mappingId);
        return liveData;
    }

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
