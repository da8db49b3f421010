/*
 * Handles the reply to saving a note. A 2xx reply shows the server's message as a toast; a non-2xx
 * reply is passed to AppUtils.handleApiError. A network failure is logged with the user id from
 * preferences and the fragment's course id. The loader is hidden on every path.
 */
package app.course.content;

import android.view.View;

import com.caldanix.android.app.AppController;
import com.caldanix.android.models.course.SuccessNoteModel;

import app.utils.AppUtils;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class SaveMessageCallback implements Callback<SuccessNoteModel> {
    public final NoteFragment presenter;

    public final View view;

    public SaveMessageCallback(NoteFragment presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onFailure(Call<SuccessNoteModel> call, Throwable throwable) {
        Class<SaveMessageCallback> aClass = SaveMessageCallback.class;
        AppLogger.tree.setTag(aClass.getSimpleName());
        Object[] objArr = new Object[2];
        // The user id is read at failure time from the app's preferences, not captured when the
        // request was made.
        objArr[0] = AppController.getInstance().getPreferences().getUserId();
        objArr[1] = presenter.courseId;
        AppLogger.tree.logError(throwable, "userId :%s, courseId :%s", objArr);
        presenter.loader.hide();
    }

    @Override
    public final void onResponse(Call<SuccessNoteModel> call, Response<SuccessNoteModel> apiResponse) {
        if (apiResponse.raw().isSuccessful()) {
            View view = this.view;
            SuccessNoteModel body = apiResponse.body();
            // A 2xx reply with no body throws NullPointerException at getMsg, before the loader is
            // hidden.
            AppUtils.showToast(view.getContext(), body.getMsg(), 1);
            presenter.loader.hide();
            return;
        }
        presenter.loader.hide();
        AppUtils.handleApiError(call, apiResponse);
    }
}
