/*
 * Retrofit callback that turns the course notification menu response into either an error state or
 * a tabbed pager. Each failure path ends in CourseNotificationActivity.showNoDataOrContent: a
 * transport failure, a non-2xx HTTP status, a null body, a success flag other than 1, and missing
 * or empty data. Only a non-empty data list reaches the pager. That path builds a
 * CoursePagerAdapter from the activity's course fields and attaches it to the activity's viewPager
 * and tabLayout.
 */
package app.course.notification;

import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.courseNotifications.CourseNotificationMenuData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.course.notification2.CoursePagerAdapter;

import logging.AppLogTree;
import logging.AppLogger;

public final class CourseNotificationMenuCallback implements Callback<CourseNotificationMenuData> {
    public final CourseNotificationActivity activity;

    public CourseNotificationMenuCallback(CourseNotificationActivity courseNotificationActivity) {
        this.activity = courseNotificationActivity;
    }

    @Override
    public final void onFailure(Call<CourseNotificationMenuData> call, Throwable throwable) {
        // A transport failure, such as no network, never produces a response, so the message is
        // fixed here instead of taken from the server.
        CourseNotificationActivity.showNoDataOrContent(this.activity, Boolean.TRUE, "Server error! please try again.");
    }

    @Override
    public final void onResponse(Call<CourseNotificationMenuData> call, Response<CourseNotificationMenuData> apiResponse) {
        Response<CourseNotificationMenuData> response = apiResponse;
        // OkHttp treats codes 200 to 299 as successful, so a 404 or 500 takes the logging branch
        // below.
        boolean isSuccessful = response.raw().isSuccessful();
        CourseNotificationActivity context = this.activity;
        if (!isSuccessful) {
            String simpleName = CourseNotificationMenuCallback.class.getSimpleName();
            AppLogTree logger = AppLogger.tree;
            logger.tag(simpleName);
            Object[] args = new Object[3];
            args[0] = AppController.getInstance().getPreferences().getUserId();
            args[1] = context.courseId;
            args[2] = context.languageId;
            // The user, course and language ids fill the three %s slots in order, so the args
            // array must stay in the same order as the format string.
            logger.e(new Exception(String.valueOf(response.errorBody())), "userId :%s, courseId :%s, langId :%s", args);
            CourseNotificationActivity.showNoDataOrContent(context, true, "Server error! please try again.");
            return;
        }
        CourseNotificationMenuData body = response.body();
        if (body == null) {
            CourseNotificationActivity.showNoDataOrContent(context, true, "Server error! please try again.");
            return;
        }
        // An HTTP 200 can still carry an application-level failure: any success value other than
        // 1, for example 0, shows the server's own msg.
        if (body.getSuccess() != 1) {
            CourseNotificationActivity.showNoDataOrContent(context, true, body.getMsg());
            return;
        }
        // A null list and an empty list are handled alike, because an empty list would leave the
        // pager with no pages.
        if (body.getData() == null || body.getData().isEmpty()) {
            CourseNotificationActivity.showNoDataOrContent(context, true, body.getMsg());
            return;
        }
        List<String> data = body.getData();
        int defaultZero = CourseNotificationActivity.DEFAULT_ZERO;
        try {
            // When the intent has no course_day_left extra, the adapter receives -1.
            CoursePagerAdapter coursePagerAdapter = new CoursePagerAdapter(context.getSupportFragmentManager(), data, context.courseId, context.languageId, context.courseName, context.isFreeCourse, context.courseCategory, context.getIntent().getIntExtra("course_day_left", -1));
            context.viewPager.setOffscreenPageLimit(0);
            context.viewPager.setAdapter(coursePagerAdapter);
            // The tabs are filled from the adapter that was set on the pager just above.
            context.tabLayout.setupWithViewPager(context.viewPager);
        } catch (Exception e) {
            ((Throwable) e).printStackTrace();
        }
    }
}
