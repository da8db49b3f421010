/*
 * Function that treats its input as a list of strings and passes each one, in list order, to the
 * dashboard's video player launcher; an empty list launches nothing and the result is always null.
 */
package app.dashboard;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import java.util.List;
import java.util.function.Function;

public final class ContentTitleLoader implements Function {

    public final MyDashboardActivity activity;

    public ContentTitleLoader(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object input) {
        List<String> titles = (List<String>) input;
        for (String title : titles) {
            activity.videoPlayerLauncher.launch(title);
        }
        return null;
    }
}
