/*
 * Context-available listener that injects the dashboard activity's dependencies. On the callback
 * it takes the activity's generated component, casts it to DashboardInjector and injects the
 * activity as a MyDashboardActivity.
 */
package app.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

public final class ActivityInjector implements OnContextAvailableListener {

    public final InjectableDashboardActivity owner;

    public ActivityInjector(InjectableDashboardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {

        InjectableDashboardActivity activity = owner;

        // The flag is set before injecting, so any later callback on the same activity skips
        // injection.
        if (!activity.injected) {

            activity.injected = true;

            DashboardInjector injector =
                    (DashboardInjector) activity.generatedComponent();

            injector.inject((MyDashboardActivity) activity);

        }
    }
}
