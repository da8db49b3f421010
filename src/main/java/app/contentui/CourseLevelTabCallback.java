/*
 * Reads the course-level tab settings reply and tells the dashboard presenter how to build its
 * tabs. Each response or failure ends in exactly one presenter call. An error, an empty reply or
 * an unusable reply leads to initTabs. Finding the tab with id 4 leads to
 * shouldShowMyShortChapters instead. The user id is kept only for error logging.
 */
package app.contentui;

import logging.AppLogger;
import app.utils.AppUtils;

import com.caldanix.android.models.CourseLevelTabData;
import com.caldanix.android.models.GetCourseLevelTabRes;

import app.dashboard.DashboardTabsCallback;
import callbacks.TabsReadyListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CourseLevelTabCallback implements Callback<GetCourseLevelTabRes> {

    /**
     * Typed as TabsReadyListener although the constructor takes a DashboardTabsCallback, which
     * must therefore be assignable to that interface.
     */
    public final TabsReadyListener presenter;
    public final int userId;

    public CourseLevelTabCallback(DashboardTabsCallback presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onResponse(Call<GetCourseLevelTabRes> call, Response<GetCourseLevelTabRes> response) {

        // The default tabs are still built on an HTTP error; then the error is logged and handed
        // to AppUtils.handleErrorResponse.
        if (!response.isSuccessful()) {
            presenter.initTabs();

            AppLogger.tree.tag(CourseLevelTabCallback.class.getSimpleName());
            AppLogger.tree.logThrowable(new Exception(response.message()) , "userId :%s" , userId);

            AppUtils.handleErrorResponse(call, response);
            return;
        }

        GetCourseLevelTabRes apiResponse = response.body();

        if (apiResponse == null) {
            presenter.initTabs();
            return;
        }

        if (apiResponse.getSuccess() == 1 && !apiResponse.getCourseLevelTabData().isEmpty()) {

            // Tab with id 4 holds the short chapters setting
            CourseLevelTabData shortTabsDataModel = null;
            // Example: ids [2, 4] with tab 4 visible as 1 give shouldShowMyShortChapters(true),
            // and visible as 0 gives false; ids [1, 2] fall through to initTabs.
            for (CourseLevelTabData value : apiResponse.getCourseLevelTabData()) {
                if (value.getId() == 4) {
                    shortTabsDataModel = value;
                    break;
                }
            }

            if (shortTabsDataModel == null) {
                presenter.initTabs();
            } else {
                // The visibility flag is 1 for visible, and initTabs is not called on this path.
                presenter.shouldShowMyShortChapters(shortTabsDataModel.isVisible() == 1);
            }

        } else {
            presenter.initTabs();
        }
    }

    @Override
    public void onFailure(Call<GetCourseLevelTabRes> call, Throwable t) {
        // A network failure builds the default tabs, the same as an error reply, and logs the
        // throwable with the user id.
        presenter.initTabs();
        AppLogger.tree.tag(CourseLevelTabCallback.class.getSimpleName());
        AppLogger.tree.logThrowable(t , "userId :%s" , userId);
    }
}
