/*
 * Handles the reply to the FAQs request for an activity. The activity's loader is hidden first on
 * both paths. A missing body, or a success flag other than 1, then toasts the server's message, or
 * a generic one when there is no body.
 */
package callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.FaqsSuccessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The FAQs reply of FaqsActivity's request: hides the loader the activity showed; a failure is toasted. */
public final class FaqsResponseCallback implements Callback<FaqsSuccessModel> {
    public final Activity activity;
    public final int userId;

    public FaqsResponseCallback(Activity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(@NonNull Call<FaqsSuccessModel> call, @NonNull Response<FaqsSuccessModel> response) {
        AppController.getInstance().getActivityHelper(activity).hide();
        FaqsSuccessModel body = response.body();
        // Retrofit gives a null body for an HTTP error, so that case toasts something_went_wrong;
        // a body with success 0 toasts its own msg, and success 1 shows nothing.
        if (body == null || body.getSuccess() != 1) {
            Toast.makeText(activity, body != null ? body.getMsg() : activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<FaqsSuccessModel> call, @NonNull Throwable t) {
        AppController.getInstance().getActivityHelper(activity).hide();
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
