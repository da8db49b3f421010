package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;
import app.core.Resource.Status;
import app.contentui.SingleUseValue;

import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.CourseLanguageResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import up.ReelBookmarkAction;

/**
 * Publishes the language response to repository.languageLiveData, wrapped in SingleUseValue so
 * each result is handled once.
 */
public final class CourseLanguageCallback implements Callback<CourseLanguageResponse> {
    public final CourseRepository repository;

    public CourseLanguageCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailure(Call<CourseLanguageResponse> call, Throwable th) {
        MutableLiveData<SingleUseValue<Resource<CourseLanguageResponse>>> liveData = repository.languageLiveData;
        liveData.i(new SingleUseValue(Resource.Factory.error(null, "Something wrong happened, please retry again")));

    }

    @Override
    public final void onResponse(Call<CourseLanguageResponse> call, Response<CourseLanguageResponse> apiResponse) {
        // A non-2xx status or a null body posts nothing, so observers get no value for that call.
        if (apiResponse.raw().isSuccessful()) {
            CourseLanguageResponse courseLanguageResponse = apiResponse.body();
            if (courseLanguageResponse == null) {
                return;
            }
            if (courseLanguageResponse.getSuccess() == 1) {
                // The list is converted before the save is queued and before the value is posted,
                // so both see the converted list.
                courseLanguageResponse.convertList();
                AppDatabase.executor.execute(new ReelBookmarkAction(5, this, (Object) apiResponse));
                MutableLiveData liveData = this.repository.languageLiveData;
                String message = courseLanguageResponse.getMessage();

                liveData.i(new SingleUseValue(new Resource(Status.SUCCESS, courseLanguageResponse, message)));
                return;
            }
            // Any success value other than 1 posts an error carrying the server's message.
            MutableLiveData errorLiveData = this.repository.languageLiveData;
            String message2 = courseLanguageResponse.getMessage();
            errorLiveData.i(new SingleUseValue(Resource.Factory.error(null, message2)));
        }
    }
}
