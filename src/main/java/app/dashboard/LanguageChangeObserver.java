/*
 * Observer for single-use values whose handling depends on the kind given at construction. Kind 0
 * handles the result of saving a user's course language on the dashboard activity: it drives the
 * loader, reports errors with toasts and, on success, records the new language and reloads the
 * course data with it. Any other kind turns the received value into a map and forwards it to a
 * member of the target under the name "Messaging#onMessage".
 */
package app.dashboard;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.contentui.SingleUseValue;
import app.core.Resource;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.SaveUserCourseLanguageResponse;

import java.util.HashMap;

public final class LanguageChangeObserver implements Observer {

    private final int kind;
    private final Object target;

    public LanguageChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {

            case 0:
                final MyDashboardActivity activity = ((MyDashboardActivity) this.target);
                final SingleUseValue value = (SingleUseValue) obj;
                final HashMap cache = MyDashboardActivity.quizResultCache;
                activity.getClass();
                Resource<SaveUserCourseLanguageResponse> resource = (Resource<SaveUserCourseLanguageResponse>) value.take();
                // Statuses are acted on only when data is present, so a response without data,
                // whatever its status, just hides the loader.
                if (resource != null && resource.data != null) {
                    // 0 applies the new language, 1 shows the server message, 2 is loading, 3 is offline
                    switch (resource.status.ordinal()) {
                        case 0:
                            activity.showLoading(false);
                            try {
                                // The id string first updates the stored language list and is then
                                // parsed, e.g. "3" becomes languageId 3; a non-numeric or null id
                                // throws and falls to the toast below.
                                activity.courseLanguageResponse.clearSelectedList(resource.data.getData().getLanguageId().toString());
                                activity.languageId = Integer.parseInt(resource.data.getData().getLanguageId().toString());
                                // An offlineId of -1 is sent as null, so the reload carries an
                                // offline id only when one is set.
                                activity.courseRepository.fetchCourseData(activity.courseId,
                                        activity.languageId, true,
                                        activity.offlineId != -1 ? activity.offlineId : null
                                        , false);
                            } catch (Exception ignored) {

                                AppUtils.showToast(activity,
                                        "Something wrong happened, please retry again",
                                        Toast.LENGTH_SHORT);
                            }
                            break;

                        case 1:
                            activity.showLoading(false);
                            // The server's message is preferred, and the generic text is the
                            // fallback when none is sent.
                            if (resource.data.getMessage() != null) {
                                AppUtils.showToast(activity, resource.data.getMessage(),
                                        Toast.LENGTH_SHORT);
                            } else {
                                AppUtils.showToast(activity,
                                        "Something wrong happened, please retry again",
                                        Toast.LENGTH_SHORT);
                            }
                            break;

                        case 2:
                            activity.showLoading(true);
                            break;

                        case 3:
                            activity.showLoading(false);
                            AppUtils.showToast(activity, "Please connect to internet",
                                    Toast.LENGTH_SHORT);
                            break;

                    }
                } else {
                    activity.showLoading(false);
                }
                break;

            default:
                pb0.g_2 plugin = (pb0.g_2) this.target;
                final up.d0_2 message = (up.d0_2) obj;
                plugin.getClass();
                // The map built from the value is sent with a null final argument.
                HashMap<String, Object> notification = pb0.i_2.b(message);
                plugin.b.a("Messaging#onMessage", notification, null);
                break;
        }
    }
}
