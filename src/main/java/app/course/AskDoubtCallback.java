package app.course;

import android.view.View;

import com.caldanix.android.activities.videoModule.AskADoubtActivity;
import com.caldanix.android.models.DoubtSuccessModel;

import app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Asynchronous callback handler for the "Ask a Doubt" API response.
 * <p>
 * This class implements the {@link Callback} interface and handles the result of the
 * doubts request made from {@code AskADoubtActivity}.
 * <p>
 * Upon successful response, it updates the UI via the {@link #activity} reference
 * by populating doubts and refreshing the chat RecyclerView.
 */
public final class AskDoubtCallback implements Callback<DoubtSuccessModel> {

    /**
     * The user ID, used for logging.
     */
    public final int userId;

    /**
     * Reference to the parent {@link AskADoubtActivity} for accessing UI components.
     */
    public final AskADoubtActivity activity;

    /**
     * Constructs a new {@code AskDoubtCallback}.
     *
     * @param activity the activity to which this callback will respond
     * @param userId the ID of the user
     */
    public AskDoubtCallback(AskADoubtActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * Called when the request fails due to a network or processing error.
     * <p>
     * Logs the exception for diagnostic purposes.
     *
     * @param call      the original request object
     * @param throwable the exception or error that occurred
     */
    @Override
    public void onFailure(Call<DoubtSuccessModel> call, Throwable throwable) {
        Timber.Forest.tag(AskDoubtCallback.class.getSimpleName());
        // On failure only the throwable and the ids are logged; the UI is left unchanged.
        Timber.Forest.d(throwable, "userId :%s, courseId :%s", userId, activity.courseId);
    }

    /**
     * Called when the API responds.
     * <p>
     * On a successful response:
     * <ul>
     *     <li>Populates the doubt list when the body reports success.</li>
     *     <li>Otherwise hides the chat view and displays the "no chat" layout.</li>
     *     <li>Scrolls the chat and refreshes its adapter.</li>
     * </ul>
     * <p>
     * On an unsuccessful response, it reports the error and logs it.
     *
     * @param call     the original call object
     * @param response the API response containing the {@link DoubtSuccessModel}
     */
    @Override
    public void onResponse(Call<DoubtSuccessModel> call, Response<DoubtSuccessModel> response) {
        // When the raw response is not successful, no UI is touched and only the error is
        // reported and logged.
        if(response.raw().isSuccessful()) {

            // Only a success value of exactly 1 fills the list; any other value shows the no-chat
            // layout and reports the error.
            if(response.body().getSuccess() == 1) {
                AskADoubtActivity.populateDoubts(activity, response.body().getmDataList());
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.noChatLayout.setVisibility(View.VISIBLE);
                AppUtils.handleErrorResponse(call, response);
            }

            // Runs for both success values, so the list is scrolled and refreshed even when the
            // no-chat layout is shown.
            activity.recyclerView.smoothScrollToPosition(activity.messages.size());
            activity.adapter.notifyDataSetChanged();
        } else {
            AppUtils.handleErrorResponse(call, response);
            Timber.Forest.tag(AskDoubtCallback.class.getSimpleName());
            // The error body is wrapped in an Exception only to carry it into the log together with
            // the user and course ids.
            Timber.Forest.d(new Exception(String.valueOf(response.errorBody())), "userId :%s, courseId :%s", userId, activity.courseId);
        }
    }
}
