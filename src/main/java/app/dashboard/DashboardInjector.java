/*
 * ActivityInjector casts the activity's generated component to this type and calls inject once.
 */
package app.dashboard;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

public interface DashboardInjector {

    void inject(MyDashboardActivity activity);
}
