/*
 * Turns the free-course check response into exactly one ResultListener call: the data on success,
 * a message otherwise.
 */
package app.contentui;

import app.utils.AppUtils;

import app.callbacks.ResultListener;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.caldanix.android.models.course_data.CheckFreeCourse;

import java.util.Objects;

public final class CheckFreeCourseCallback  implements Callback<CheckFreeCourse> {
    public final ResultListener callback;

    public CheckFreeCourseCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CheckFreeCourse> call, Response<CheckFreeCourse> response) {
        if (response.raw().isSuccessful()){
            CheckFreeCourse checkFreeCourse = response.body();
            // requireNonNull throws if an HTTP success has an empty body. Only a success flag of 1
            // counts; any other value passes the server message to onError.
            if(Objects.requireNonNull(checkFreeCourse).getSuccess() == 1){
                AppLogger.tree.log("success data");
                callback.onSuccess(checkFreeCourse.getData());
            }else {
                callback.onError(checkFreeCourse.getMsg());
            }
        }else {
            // The listener gets the status code as text, for example "404", before the shared
            // error handler runs.
            callback.onError(String.valueOf(response.code()));
            AppUtils.handleErrorResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<CheckFreeCourse> call, Throwable t) {
        callback.onError(t.getLocalizedMessage());
    }
}
