/*
 * Shows one course's sub-categories, micro courses and smart courses, all fetched in a single
 * network call. onCreate reads the course, category and sub-category ids and the selected tab
 * position from the launching intent, connects three RecyclerViews to their adapters, then calls
 * loadMicroCourses. The asynchronous response goes to showCourseData, which fills or hides each
 * section and sizes the page indicator. Taps on course items come back through the two listener
 * interfaces. A free course's languages are checked before opening the dashboard or a language
 * picker, while a paid course or a failed check opens the subject detail screen.
 */
package com.caldanix.android.activities;

import session.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.CourseLanguages;
import com.caldanix.android.models.ExploreModel.ExploreSubCatModel;
import com.caldanix.android.models.ExploreModel.SmartCoursModel;
import com.caldanix.android.models.MicroCourseModel;
import com.caldanix.android.models.MicroCourseSubModel;
import com.caldanix.android.models.MicroCourseSuccessModel;
import com.caldanix.android.models.UserModel;
import com.caldanix.android.models.course_data.CheckFreeCourse;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import adapters.MicroCourseAdapter;
import adapters.SmartCourseAdapter;
import adapters.SubCategoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.CommonUtils;
import utils.RecyclerTouchListener;

import listeners.CourseNameClickListener;
import listeners.MicroSpanSizeLookup;
import listeners.NavigationClickListener;
import listeners.SubCategoryItemListener;
import listeners.ViewAllClickListener;

import callbacks.CheckFreeCourseCallback;
import callbacks.MicroCourseListener;
import callbacks.SmartCourseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ApiClient;
import logging.AppLogger;
import analytics.Analytics;
import enums.CourseType;

/**
 * Serves as the click listener for both course lists, so item taps arrive in onSmartCourseClicked
 * and onMicroCourseClicked.
 */
@Deprecated
public class SubjectMicroCoursesActivity extends AppCompatActivity implements View.OnClickListener,
        SmartCourseListener.OnSmartCourseClickListener, MicroCourseListener.OnMicroCourseClickListener {
    /**
     * Fallback for every missing id extra, so an intent without ids requests course, category and
     * sub-category 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView smartCourseRecycler, microCourseRecycler, subCategoryRecycler;
    public SmartCourseAdapter smartCourseAdapter;
    public MicroCourseAdapter microCourseAdapter;
    public SubCategoryAdapter subCategoryAdapter;
    public LinearLayout microCourseLayout;
    public int courseId;
    public int categoryId, subCategoryId;
    public TextView courseNameView;
    public RelativeLayout smartCourseLayout;
    /**
     * Index of the sub-category to highlight; -1 highlights through the adapter but skips the
     * scroll in showCourseData.
     */
    public int buttonPos = 0;
    /**
     * Swapped for the server's sub-category list on each load rather than filled in place.
     */
    public List<ExploreSubCatModel> subCategoryList = new ArrayList<>();
    public String courseName;
    /**
     * Looked up in showCourseData instead of onCreate, because the smart-course section needs it
     * only after data arrives.
     */
    public PageIndicator pageIndicator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_micro_courses);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));

        Intent intent = getIntent();
        // Any id missing from the intent becomes 0, and buttonPos also defaults to 0, so the first
        // sub-category is selected unless the caller passes another position.
        courseId = intent.getIntExtra("course_id", DEFAULT_VALUE);
        categoryId = intent.getIntExtra("category_id", DEFAULT_VALUE);
        subCategoryId = intent.getIntExtra("sub_category_id", DEFAULT_VALUE);
        buttonPos = intent.getIntExtra("buttonPos", 0);
        // Null when the extra is absent; showCourseData uses it as both the header text and the
        // toolbar title.
        courseName = intent.getStringExtra("course_name");

        courseNameView = findViewById(R.id.txt_course_name);
        smartCourseLayout = findViewById(R.id.rl_smart_course_micro);

        microCourseLayout = findViewById(R.id.ll_micro_course);

        findViewById(R.id.txt_all_smart_course).setOnClickListener(new ViewAllClickListener(this));

        subCategoryRecycler = findViewById(R.id.rv_micro_sub_cat);
        // The sub-category adapter and the layout managers get the application context, while the
        // smart and micro course adapters are given the activity itself.
        Context mContext = getApplicationContext();
        subCategoryAdapter = new SubCategoryAdapter(mContext);
        subCategoryRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        // Sub-category taps are caught by a touch listener on the RecyclerView rather than inside
        // the adapter.
        subCategoryRecycler.addOnItemTouchListener(new RecyclerTouchListener(mContext,
                subCategoryRecycler, new SubCategoryItemListener(this)));

        smartCourseRecycler = findViewById(R.id.rv_smart_course_micro);
        // Two rows that scroll horizontally, so items fill columns of two; the page indicator
        // count in showCourseData is based on this.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false);
        smartCourseRecycler.setLayoutManager(layoutManager);
        // Created without data; showCourseData replaces its list when the response arrives.
        smartCourseAdapter = new SmartCourseAdapter(this,
                null);
        layoutManager.setSpanSizeLookup(new MicroSpanSizeLookup(this));
        smartCourseRecycler.setAdapter(smartCourseAdapter);
        smartCourseAdapter.notifyDataSetChanged();

        microCourseRecycler = findViewById(R.id.rv_micro_courses);
        microCourseRecycler.setVisibility(View.VISIBLE);
        microCourseAdapter = new MicroCourseAdapter(this);
        microCourseRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        microCourseRecycler.setAdapter(microCourseAdapter);

        // The first load uses the ids from the intent. Because loadMicroCourses is public, the
        // same request can be repeated with other ids.
        loadMicroCourses(courseId, categoryId, subCategoryId, buttonPos);

    }

    public final void loadMicroCourses(int courseId, int catId, int subCatId, int buttonPos) {
        // The dialog is dismissed in both onResponse and onFailure, so every finished call hides
        // it.
        AppController.getInstance().getProgressDialog(this).show();
        ApiClient.getInstance().apiShowMicroCourse(UserSession.getToken(),
                courseId, catId, subCatId, AppController.getInstance().getSession().getUserId()
        ).enqueue(new Callback<MicroCourseSuccessModel>() {
            @Override
            public void onResponse(Call<MicroCourseSuccessModel> call, Response<MicroCourseSuccessModel> response) {
                AppController.getInstance().getProgressDialog(SubjectMicroCoursesActivity.this).dismiss();
                if (response.isSuccessful()) {

                    MicroCourseSuccessModel microCourseSuccessModel = response.body();
                    // A body with success 0 means the server refused the request: its message is
                    // shown and the current content stays as it was.
                    if (microCourseSuccessModel.getSuccess() == 0) {
                        CommonUtils.showToast(Toast.LENGTH_LONG, getApplicationContext(), microCourseSuccessModel.getMsg());

                    } else {
                        getCartCount(microCourseSuccessModel.getUserModel());
                        // Rebuilds the options menu once the user data from this response has been
                        // read.
                        invalidateOptionsMenu();
                        MicroCourseModel microCourseModel = microCourseSuccessModel.getMicroCourseModel();
                        // A success response without a course model throws NullPointerException
                        // here, before showCourseData touches any view.
                        Objects.requireNonNull(microCourseModel);
                        // Uses the buttonPos parameter captured by this callback, not the field,
                        // so a repeated load can select a different sub-category.
                        showCourseData(microCourseModel, buttonPos);
                    }

                } else {
                    CommonUtils.showToast(Toast.LENGTH_LONG, getApplicationContext(), "Server error! please try again.");
                }
            }

            @Override
            public void onFailure(Call<MicroCourseSuccessModel> call, Throwable t) {
                // Network failures are only logged with the requested ids; unlike an HTTP error,
                // no toast is shown.
                AppController.getInstance().getProgressDialog(SubjectMicroCoursesActivity.this).dismiss();
                AppLogger.log.tag(getClass().getSimpleName());
                AppLogger.log.error(t,"courseId :%s, catId :%s, subCatId :%s",courseId,catId,subCatId);
            }
        });

    }

    private void showCourseData(MicroCourseModel microCourseModel, int buttonPos) {
        courseNameView.setText(courseName);
        getSupportActionBar().setTitle(courseName);
        if (microCourseModel.getmSubCatList() != null && !microCourseModel.getmSubCatList().isEmpty()) {
            subCategoryRecycler.setVisibility(View.VISIBLE);
            subCategoryList.clear();
            subCategoryList = microCourseModel.getmSubCatList();
            subCategoryAdapter.setData(microCourseModel.getmSubCatList(), buttonPos);
            // The adapter highlights the given position, and the list scrolls to it unless the
            // position is -1.
            if (buttonPos != -1) {
                subCategoryRecycler.scrollToPosition(buttonPos);
            }
        } else {
            subCategoryRecycler.setVisibility(View.GONE);
        }

        if (microCourseModel.getmMicroList() != null && !microCourseModel.getmMicroList().isEmpty()) {
            microCourseRecycler.setVisibility(View.VISIBLE);
            microCourseLayout.setVisibility(View.VISIBLE);
            microCourseAdapter.courseList = microCourseModel.getmMicroList();
            microCourseAdapter.notifyDataSetChanged();
            pageIndicator = findViewById(R.id.pageIndicator_micro);
        } else {
            microCourseLayout.setVisibility(View.GONE);
            microCourseRecycler.setVisibility(View.GONE);
        }

        // Covers the case where the micro-course branch was skipped, because both the show and
        // hide paths of the smart-course section use the indicator.
        if (pageIndicator == null) {
            pageIndicator = findViewById(R.id.pageIndicator_micro);
        }

        if (microCourseModel.getmSmartCourseList() != null && !microCourseModel.getmSmartCourseList().isEmpty()) {
            smartCourseLayout.setVisibility(View.VISIBLE);
            smartCourseRecycler.setVisibility(View.VISIBLE);
            // Hero courses are moved to the front of the list.
            ArrayList<SmartCoursModel> tempList = new ArrayList<>();
            // Each hero course is inserted at index 0, so heroes come first in reverse server
            // order, followed by the rest in order. For example, A(hero), B, C(hero) becomes C, A,
            // B.
            for (SmartCoursModel courses : microCourseModel.getmSmartCourseList()) {
                if (courses.getIsHeroCourse() == 1) {
                    tempList.add(0, courses);
                } else {
                    tempList.add(courses);
                }
            }
            // The adapter's old list is emptied before the field is pointed at tempList, and
            // notifyDataSetChanged then redraws from the reordered list.
            smartCourseAdapter.smartCourseList.clear();
            smartCourseAdapter.smartCourseList = tempList;
            smartCourseAdapter.notifyDataSetChanged();
            pageIndicator.attachTo(smartCourseRecycler);
            // One indicator dot per two-row column, rounding up. For example, 5 courses
            // give 3 dots and a single course gives 1.
            pageIndicator.setCount((Objects.requireNonNull(microCourseModel.getmSmartCourseList()).size() + 1) / 2);

        } else {
            smartCourseLayout.setVisibility(View.GONE);
            smartCourseRecycler.setVisibility(View.GONE);
            // With no smart courses, the indicator is hidden together with its section.
            pageIndicator.setVisibility(View.GONE);
        }

        // Reattached after every successful load that reaches this method.
        courseNameView.setOnClickListener(new CourseNameClickListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    private void getCartCount(UserModel userModel) {
        // Throws NullPointerException when the response has no user model, which stops onResponse
        // before the screen is filled.
        Objects.requireNonNull(userModel);
        userModel.getCartCount();
    }

    @Override
    public final void onBackPressed() {
        // finish follows the default back handling and closes this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onSmartCourseClicked(int course_id, int isFree, String courseName) {
        MoEngageEvent.CourseClicked courseClicked = new MoEngageEvent.CourseClicked(CourseType.MICRO_COURSE.getValue(), null, null, null, null,
                course_id, courseName, isFree == 1 ? "free" : "paid","smart course" );

        Analytics.trackEvent(courseClicked);

       if (isFree == 1) {

            AppLogger.log.debug("free course called");

            CommonUtils.checkFreeCourse(this, course_id, new CheckFreeCourseCallback() {
                @Override
                public void onSuccess(CheckFreeCourse.CheckCourseDetailData data) {

                    // Null data, or a language list that is neither one nor more than one entry
                    // long, leaves the user on this screen without navigating.
                    if (data != null) {
                        // With exactly one language, the dashboard opens in that language. With
                        // several, a dialog lets the user choose before opening.
                        if (data.getLanguages().size() == 1) {
                            AppLogger.log.debug("language  is only 1 so opening dashboard now");
                            startActivity(MyDashboardActivity.createIntent(SubjectMicroCoursesActivity.this,
                                    course_id, courseName, ((CourseLanguages) data.getLanguages().get(0)).getLanguageId(),
                                    isFree, data.getCourseEnrolled(),CourseType.MICRO_COURSE.getValue()));
                        } else if (data.getLanguages().size() > 1) {
                            AppLogger.log.debug("language  is more than 1 so opening dialog now");
                            CommonUtils.showLanguageDialog(SubjectMicroCoursesActivity.this,
                                    data.getLanguages(), course_id, courseName, isFree, data.getCourseEnrolled(),
                                    CourseType.MICRO_COURSE.getValue());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    // When the free-course check fails, the subject detail screen opens, just as
                    // for a paid course.
                    AppLogger.log.warn("api failure %s",message);
                    startActivity(SubjectDetailedActivity.createIntent(course_id, SubjectMicroCoursesActivity.this,
                            CourseType.MICRO_COURSE.getValue()));
                }
            });
        } else {
            AppLogger.log.debug("not a free course calling subject detail page");
            // Paid courses skip the language check, and their intent is built with the application
            // context.
            startActivity(SubjectDetailedActivity.createIntent(course_id, getApplicationContext(), CourseType.MICRO_COURSE.getValue()));
        }
    }

    @Override
    public final void onMicroCourseClicked(final MicroCourseSubModel microCourseSubModel) {

        MoEngageEvent.CourseClicked courseClicked = new MoEngageEvent.CourseClicked(CourseType.MICRO_COURSE.getValue(), null, null, null, null,
                microCourseSubModel.getCourseId(), microCourseSubModel.getCourseTitle(), microCourseSubModel.getFreeCourse() == 1 ? "free" : "paid","smart course");

        Analytics.trackEvent(courseClicked);

        if (microCourseSubModel.getFreeCourse() == 1) {

            AppLogger.log.debug("free course called");

            // Both the check and the dashboard or dialog receive the micro course's own free flag,
            // so 1 is always what is passed on in this branch.
            CommonUtils.checkFreeCourse(this, microCourseSubModel.getCourseId(), new CheckFreeCourseCallback() {
                @Override
                public void onSuccess(CheckFreeCourse.CheckCourseDetailData data) {

                    if (data != null) {
                        if (data.getLanguages().size() == 1) {
                            AppLogger.log.debug("language  is only 1 so opening dashboard now");
                            startActivity(MyDashboardActivity.createIntent(SubjectMicroCoursesActivity.this,
                                    microCourseSubModel.getCourseId(), microCourseSubModel.getCourseTitle(), ((CourseLanguages) data.getLanguages().get(0)).getLanguageId(),
                                    microCourseSubModel.getFreeCourse(), data.getCourseEnrolled(),CourseType.MICRO_COURSE.getValue()));
                        } else if (data.getLanguages().size() > 1) {
                            AppLogger.log.debug("language  is more than 1 so opening dialog now");
                            CommonUtils.showLanguageDialog(SubjectMicroCoursesActivity.this,
                                    data.getLanguages(), microCourseSubModel.getCourseId(), microCourseSubModel.getCourseTitle(), microCourseSubModel.getFreeCourse(), data.getCourseEnrolled(),
                                    CourseType.MICRO_COURSE.getValue());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    AppLogger.log.warn("api failure %s",message);
                    // As in the smart-course flow, a failed check falls back to the subject detail
                    // screen.
                    startActivity(SubjectDetailedActivity.createIntent(microCourseSubModel.getCourseId(),
                            SubjectMicroCoursesActivity.this,
                            CourseType.MICRO_COURSE.getValue()));
                }
            });
        } else {
            AppLogger.log.debug("not a free course calling subject detail page");
            startActivity(SubjectDetailedActivity.createIntent(microCourseSubModel.getCourseId(),
                    getApplicationContext(),
                    CourseType.MICRO_COURSE.getValue()));
        }
    }
}
