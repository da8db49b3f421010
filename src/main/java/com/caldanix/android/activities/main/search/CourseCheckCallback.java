/*
 * Handles the answer to the free-course check started when a free search result is tapped. A
 * failure opens the course detail screen. A success with exactly one language opens the dashboard
 * in that language, and a success with several languages shows a picker whose
 * LanguageSelectListener takes over. The search activity is finished when a screen is opened
 * directly, but stays open behind the language dialog.
 */
package com.caldanix.android.activities.main.search;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.Nullable;

import app.contentui.LanguageSelectListener;
import coursecheck.CourseCheckListener;
import logging.AppLogger;

import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.CourseLanguages;
import com.caldanix.android.models.SearchCourseResponse;
import com.caldanix.android.models.course_data.CheckFreeCourse;

import java.util.List;

/**
 * callback for the course check done before opening a searched course
 */
public final class CourseCheckCallback implements CourseCheckListener {
    /**
     * Serves both as the context for dialogs and intents and as the screen that is closed after
     * navigation.
     */
    public final SearchableActivity activity;
    public final SearchCourseResponse.Data data;

    public CourseCheckCallback(final SearchableActivity activity, final SearchCourseResponse.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFailure(String error) {
        // On failure the user still reaches the course through its detail screen; the intent is
        // built with the application context but started from the activity.
        AppLogger.tree.error("api failure %s",error);
        Context context = activity.getApplicationContext();
        activity.startActivity(SubjectDetailedActivity.createIntent(data.getCourseId(), context, "search"));
        activity.finish();
    }

    @Override
    public void onSuccess(@Nullable CheckFreeCourse.CheckCourseDetailData checkCourseDetailData) {
        // A null detail or an empty language list does nothing, so the search screen stays as it
        // was.
        if (checkCourseDetailData != null) {
            if (checkCourseDetailData.getLanguages().size() == 1) {
                AppLogger.tree.log("language  is only 1 so opening dashboard now");
                // The dashboard gets the first language's id, the enrolment, course type,
                // live-class and mentor flags from the check, and the free flag from the search
                // item.
                activity.startActivity(MyDashboardActivity.createCourseIntent(data.getCourseId(), checkCourseDetailData.getLanguages().get(0).getLanguageId(), data.getFreeCourse(), checkCourseDetailData.getCourseEnrolled(), checkCourseDetailData.getCourseTypeId(), checkCourseDetailData.getLiveClassTabControl(), checkCourseDetailData.getMentorSupportEnabled(), activity, data.getCourseTitle(), "search"));
                activity.finish();
            } else if (checkCourseDetailData.getLanguages().size() > 1) {
                AppLogger.tree.log("language  is more than 1 so opening dialog now");
                List<CourseLanguages> languages = checkCourseDetailData.getLanguages();
                String[] languageNames = new String[languages.size()];
                for (int i = 0; i < languages.size(); i++) {
                    languageNames[i] = languages.get(i).getLanguageName();
                }
                // -1 preselects no language, so nothing happens until the user taps one. The
                // listener receives the names and the language list in the same order, so index i
                // names languages.get(i).
                new AlertDialog.Builder(activity).setTitle("Select Language ")
                        .setSingleChoiceItems(languageNames, -1,
                                new LanguageSelectListener(activity, languageNames, data.getCourseId(), data.getCourseTitle(),
                                        languages, data.getFreeCourse(), checkCourseDetailData.getCourseEnrolled(),
                                        checkCourseDetailData.getMentorSupportEnabled())).show();
            }
        }
    }
}
