/*
 * Handles the reply to the course-language request by turning it into a SingleUseValue-wrapped
 * Resource that is set on the repository's languageLiveData. When the success flag is 1, it also
 * writes each returned language as an IdLabel row through the repository's directoryDao on the
 * database executor. A network failure sets a fixed error message, and a body with any other
 * success value sets an error that carries the server's message.
 */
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

import app.downloads.model.IdLabel;
import com.caldanix.android.models.course_data.Data;
import java.util.ArrayList;
import java.util.List;

public final class CourseLanguageCallback implements Callback<CourseLanguageResponse> {
    public final CourseRepository repository;

    public CourseLanguageCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailure(Call<CourseLanguageResponse> call, Throwable th) {
        MutableLiveData<SingleUseValue<Resource<CourseLanguageResponse>>> liveData = repository.languageLiveData;
        liveData.setValue(new SingleUseValue(Resource.error(null, "Something wrong happened, please retry again")));

    }

    @Override
    public final void onResponse(Call<CourseLanguageResponse> call, Response<CourseLanguageResponse> apiResponse) {
        // Only HTTP-successful responses are handled; for any other status, and for a null body,
        // no value is set, so observers keep the last value they saw.
        if (apiResponse.raw().isSuccessful()) {
            CourseLanguageResponse courseLanguageResponse = apiResponse.body();
            if (courseLanguageResponse == null) {
                return;
            }
            if (courseLanguageResponse.getSuccess() == 1) {
                // convertList runs before getData is read, so the list captured below is taken
                // after it has run.
                courseLanguageResponse.convertList();
                // The course's languages are kept in Room for offline use.
                final List<Data> languages = courseLanguageResponse.getData();
                // The insert is queued on the database executor, off the callback thread; a null
                // language list still inserts an empty row list.
                AppDatabase.executor.execute(() -> {
                    ArrayList<IdLabel> rows = new ArrayList<>();
                    if (languages != null) {
                        for (Data language : languages) {
                            rows.add(new IdLabel(language.getLanguageId(), language.getLanguageName()));
                        }
                    }
                    repository.directoryDao.insertLanguages(rows);
                });
                MutableLiveData liveData = this.repository.languageLiveData;
                String message = courseLanguageResponse.getMessage();

                // setValue is used rather than postValue because Retrofit delivers its callbacks
                // on the Android main thread.
                liveData.setValue(new SingleUseValue(new Resource(Status.SUCCESS, courseLanguageResponse, message)));
                return;
            }
            MutableLiveData errorLiveData = this.repository.languageLiveData;
            errorLiveData.setValue(new SingleUseValue(Resource.error(null, courseLanguageResponse.getMessage())));
        }
    }
}
