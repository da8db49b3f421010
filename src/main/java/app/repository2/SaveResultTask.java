/*
 * AsyncTask that finishes a successful fetch. doInBackground passes the response to the resource's
 * saveCallResult on the background thread. onPostExecute, on the main thread, then calls
 * onFetchStarted and sets a SUCCESS Resource holding the response on the resource's result.
 * ResourceObserver starts this task only for a non-null response.
 */
package app.repository2;

import app.core.Resource;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

public final class SaveResultTask extends AsyncTask {

    public final NetworkBoundResource resource;
    public final ApiResponse result;

    public SaveResultTask(NetworkBoundResource resource, ApiResponse result) {
        super();
        this.resource = resource;
        this.result = result;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voidArr = (Void[]) params;
        Object response = result.response;
        NetworkBoundResource resource = this.resource;
        resource.saveCallResult(response);
        return null;
    }

    @Override
    public final void onPostExecute(Object voidObj) {
        Void voidRes = (Void) voidObj;
        NetworkBoundResource resource = this.resource;
        resource.onFetchStarted();
        MutableLiveData liveData = resource.result;
        Resource.Status status = Resource.Status.SUCCESS;
        Object response = result.response;
        liveData.setValue(new Resource(status, response, null));
    }
}
