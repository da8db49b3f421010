/*
 * Shows a course's updates screen and routes taps on its content to a PDF download, an in-app PDF
 * viewer, a video screen or a quiz screen. onCreate reads the course identity and enrollment
 * values from the launching Intent into public fields, binds the toolbar, TabLayout, ViewPager and
 * the empty-state views, and then enqueues a request for the course's update types whose callback,
 * CourseNotificationMenuCallback, is handed this activity. showNoDataOrContent switches between
 * the empty-state layout and the data layout. onContentClick dispatches on the content's type code
 * and action and reads the fields set in onCreate, so those must be filled before any click
 * arrives.
 */
package com.caldanix.android.activities.videoModule.course_notification;

import com.caldanix.android.app.AppController;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.api2.ApiClient;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.activities.videoModule.QuizActivity;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.pdfTap.SavePdfReq;

import app.utils.AppUtils;
import app.contentui.PdfDownloader;
import app.contentui.PdfViewerDialog;

import contentlist.CourseNotificationHost;
import callbacks.PdfViewerHost;

import app.course.actions.CourseActions;

import app.course.notification.CourseNotificationMenuCallback;
import app.course.notification.InjectableAppCompatActivity;
import app.course.notification.PremiumPromptCallback;


import java.util.ArrayList;
import java.util.Objects;

import app.repository.CourseRepository;

public class CourseNotificationActivity extends InjectableAppCompatActivity
        implements CourseNotificationHost, PdfViewerHost {

    /**
     * Default for every integer Intent extra read in onCreate; courseId and languageId both equal
     * to it means no course was supplied.
     */
    public static final int DEFAULT_ZERO = 0;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * This field and the ones below it are filled from the launching Intent in onCreate and later
     * passed on to the video screen or the PDF save request.
     */
    public int courseId;
    public int languageId;
    public int orderCourseType;
    public int isFreeCourse;
    public int userEnrolledFreeCourse;
    public String courseName;
    /**
     * Video screens are started through this launcher, so their results go to
     * PremiumPromptCallback rather than to an onActivityResult override.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    public CourseRepository pdfRepository;
    /**
     * Displays a PDF from its URL and name when content is opened with the OPEN action.
     */
    public PdfViewerDialog pagerAdapter;
    /**
     * The initial empty string does not survive onCreate: it is overwritten by the "course_cat"
     * extra, which is null when that extra is absent.
     */
    public String courseCategory ="";

    /**
     * Once showNoDataOrContent has run, exactly one of these two layouts is visible.
     */
    public ConstraintLayout noDataLayout, dataViewLayout;
    public TextView noDataText;
    public int courseTypeId;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_notification);
        // Registration happens in onCreate because registerForActivityResult must be called before
        // the activity reaches the started state.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PremiumPromptCallback(this));
        this.pdfRepository = new CourseRepository(getApplication());
        // Each getIntExtra below falls back to DEFAULT_ZERO when the extra is missing.
        this.courseId = getIntent().getIntExtra("course_id", DEFAULT_ZERO);
        this.languageId = getIntent().getIntExtra("language_id", DEFAULT_ZERO);
        this.orderCourseType = getIntent().getIntExtra("order_course_type", DEFAULT_ZERO);
        this.isFreeCourse = getIntent().getIntExtra("is_free_course",DEFAULT_ZERO);
        this.userEnrolledFreeCourse = getIntent().getIntExtra("user_enrolled_free_course",DEFAULT_ZERO);
        // getStringExtra returns null when the extra is absent, and the title built below would
        // then read "null Updates".
        this.courseName = getIntent().getStringExtra("course_name");
        this.courseTypeId = getIntent().getIntExtra("course_type_id",DEFAULT_ZERO);
        this.courseCategory = getIntent().getStringExtra("course_cat");
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs_course_notification);
        viewPager = findViewById(R.id.vp_course_notification);
        noDataLayout = findViewById(R.id.cu_no_data);
        dataViewLayout = findViewById(R.id.cu_data_view);
        noDataText = findViewById(R.id.txt_cu_no_data);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // requireNonNull throws if there is no action bar; setSupportActionBar just above installs
        // the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setTitle(courseName + " Updates");
        pagerAdapter = new PdfViewerDialog(this);
        // Both ids must be zero to close the screen; for example, an Intent carrying only
        // course_id 5 keeps it open with languageId 0.
        if (this.courseId == DEFAULT_ZERO && this.languageId == DEFAULT_ZERO){
            finish();
        }
        // The user id and API token come from the app preferences, and the response is delivered
        // asynchronously to CourseNotificationMenuCallback.
        ApiClient.getInstance().getCourseUpdateTypes(AppController.getInstance().getPreferences().getUserId(), AppController.getInstance().getPreferences().getApiToken(),
                courseId,languageId).enqueue(
                        new CourseNotificationMenuCallback(this));
    }

    /**
     * With show true, the data view is hidden and the no-data layout shows the message; with show
     * false, the data view is shown and the message is ignored. A null show throws on unboxing.
     */
    public static void showNoDataOrContent(CourseNotificationActivity courseNotificationActivity,
                                           Boolean show, String message) {
        if (show){
            courseNotificationActivity.dataViewLayout.setVisibility(View.GONE);
            courseNotificationActivity.noDataLayout.setVisibility(View.VISIBLE);
            courseNotificationActivity.noDataText.setText(message);
        }else{
            courseNotificationActivity.noDataLayout.setVisibility(View.GONE);
            courseNotificationActivity.dataViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onContentClick(Content content, CourseActions.ContentAction action, ArrayList<Content> siblingContents) {
        // Only type codes 1, 3 and 4 are handled; any other code falls through the switch and
        // nothing happens.
        int type = content.getElementContentType();
        switch (type) {
            case 1: // PDF
                switch (action) {
                    // The NULL action starts a download of the PDF to the device.
                    case NULL: // the download action
                        // Below Android 10 (Q), both storage permissions must be granted before
                        // downloading; from Q on, the download goes ahead without a permission
                        // check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            int permissionWrite = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
                            int permission = ContextCompat.checkSelfPermission(this, AppUtils.getStoragePermission());
                            if (permission == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED) {
                                // A null URL shows a toast and stops. When no network is
                                // available, the download is skipped without any message.
                                if (content.getTextUploadUrl() == null) {
                                    AppUtils.showToast(this, "PDF Url is empty, please try again.", Toast.LENGTH_LONG);
                                    return;
                                }

                                if (AppUtils.isNetworkAvailable(this)) {
                                    PdfDownloader.downloadPdf(this, content.getTextUploadUrl(), content.getName());
                                }
                            } else {
                                // Asks for both permissions under request code 99; the download is
                                // not started in this call, even if the user grants them.
                                ActivityCompat.requestPermissions(this, new String[]{
                                        AppUtils.getStoragePermission(), READ_EXTERNAL_STORAGE
                                }, 99);
                            }
                        } else {
                            if (content.getTextUploadUrl() == null) {
                                AppUtils.showToast(this, "PDF Url is empty, please try again.", Toast.LENGTH_LONG);
                                return;
                            }

                            if (AppUtils.isNetworkAvailable(this)) {
                                PdfDownloader.downloadPdf(this, content.getTextUploadUrl(), content.getName());
                            }
                        }
                        break;
                    // The PDF open is reported through pdfRepository only when online, but the
                    // viewer opens in both cases; offline, a toast appears and then the viewer
                    // still opens.
                    case OPEN:
                        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                            SavePdfReq pdfReq = new SavePdfReq(content.getAssignedLessonId(), courseId, languageId, 3);
                            pdfRepository.savePdf(pdfReq);
                        } else {
                            AppUtils.showToast(getApplicationContext(), "Please connect to internet", Toast.LENGTH_LONG);
                        }
                        pagerAdapter.showPdf(content.getTextUploadUrl(), content.getName());
                        break;
                }
                break;
            case 3: // VIDEO
                Log.d("AnsWritingFragment", "CourseNotificationActivity =>  "+content.assessmentIdList);
                // 1 when the assessment id list is present and holds at least one id, else 0; for
                // example, a list of two ids gives 1 and a null list gives 0.
                int isAssignments = (   content.getAssessmentIdList() != null &&
                !content.getAssessmentIdList().isEmpty() &&
                        content.getAssessmentIdList().size() > 0) ? 1 : 0;
                // The "course_day_left" extra from this activity's own Intent is forwarded to the
                // video screen, defaulting to -1 when it is absent.
                activityLauncher.launch(CourseVideoActivity.newIntent(
                        this,
                        courseId,
                        languageId,
                        orderCourseType,
                        content,
                        isFreeCourse,
                        userEnrolledFreeCourse,
                        courseName,
                        courseTypeId,
                        isAssignments,
                        courseCategory,
                        this.getIntent().getIntExtra("course_day_left", -1)
                ));
                break;
            case 4: // QUIZ
                // The quiz starts with plain startActivity, so unlike the video screen no result
                // is routed back through activityLauncher.
                startActivity(QuizActivity.createIntent(this, content.getId(), QuizActivity.QuizType.PRIMARY));
                break;
        }

    }

    @Override
    public final void onDownloadAction(Content content, CourseActions.ActionType clickAction) {

    }

    @Override
    public final void onClose() {
    }

}
