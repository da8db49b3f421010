/*
 * Looks up a licence string by type, key and value in progressDao and delivers it through the
 * given MutableLiveData.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

public final class DeliverResultTask
        implements Runnable {
    public final CourseRepository owner;
    public final int type;
    public final String key;
    public final String value;
    public final MutableLiveData<String> result;

    public DeliverResultTask(CourseRepository owner, MutableLiveData<String> result, int type, String key, String value) {
        this.owner = owner;
        this.result = result;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        String progress = owner.progressDao.findLicence(type, key, value);
        // postValue may be called from a background thread, so observers receive the lookup result
        // on the main thread later, not synchronously.
        result.postValue(progress);
    }
}
