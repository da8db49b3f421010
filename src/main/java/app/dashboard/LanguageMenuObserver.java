/*
 * Shows the language-change menu item when a successful course-language response lists more than
 * one entry. It also keeps that response on the activity, where the language-change path later
 * reads it.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.contentui.SingleUseValue;
import app.core.Resource;
import app.core.Resource.Status;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.CourseLanguageResponse;

import java.util.HashMap;

public final class LanguageMenuObserver implements Observer {

    private final MyDashboardActivity activity;

    public LanguageMenuObserver(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleUseValue value = (SingleUseValue) obj;
        HashMap cache = MyDashboardActivity.quizResultCache;
        activity.getClass();
        Resource<CourseLanguageResponse> resource = (Resource<CourseLanguageResponse>) value.take();
        if (resource != null && resource.status == Status.SUCCESS && resource.data != null) {
            if (resource.data.getOperationalData() != null && resource.data.getOperationalData().size() > 1) {
                // If the options menu is not created yet, nothing is stored or shown for this
                // value.
                if (activity.optionsMenu != null) {
                    try {
                        // The response is stored before the menu lookup, so it is kept even when
                        // finding or showing the item throws and the exception is swallowed.
                        activity.courseLanguageResponse = resource.data;
                        activity.optionsMenu.findItem(R.id.action_language_change_library).setVisible(true);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
