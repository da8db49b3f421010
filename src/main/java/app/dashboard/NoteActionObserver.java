/*
 * Observer for single-use note values, with behaviour picked by the kind given at construction.
 * Kind 0 works on the dashboard activity: it records the note as selected. Then, depending on the
 * Android version and the storage-permission check, it either requests storage permissions or
 * shows the loader and asks the share helper to share the note using the activity's notes PDF
 * cache directory. Any other kind works on a note-list fragment: it rebuilds a Content from the
 * note and opens the course video screen for it through the fragment's result launcher.
 */
package app.dashboard;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.contentui.SingleUseValue;
import app.notes.MyNoteListFragment;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.myNotesList.MyNoteData;

import java.util.HashMap;

public final class NoteActionObserver implements Observer {

    private final int kind;
    private final Object target;

    public NoteActionObserver(Object target, int kind) {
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
                activity.selectedNote = (MyNoteData) value.take();
                if (activity.selectedNote != null) {
                    // Below Android 11 (API 30), sharing goes through the storage-permission
                    // check; from API 30 on, it starts straight away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (activity.hasStoragePermission()) {
                            // Request code 99 identifies this request in the activity's permission
                            // result callback.
                            androidx.core.app.ActivityCompat.requestPermissions(activity,
                                    new String[]{
                                            AppUtils.writeStoragePermission(),
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                        } else {
                            activity.showLoading(true);
                            activity.noteShareHelper.share(activity.selectedNote, activity.notesPdfCacheDir);
                        }
                    } else {
                        activity.showLoading(true);
                        activity.noteShareHelper.share(activity.selectedNote, activity.notesPdfCacheDir);
                    }
                }
                break;

            default:
                MyNoteListFragment fragment = (MyNoteListFragment) this.target;
                SingleUseValue value2 = (SingleUseValue) obj;
                int i = MyNoteListFragment.REQUEST_TYPE;
                fragment.getClass();
                MyNoteData note = (MyNoteData) value2.take();
                if (note != null) {
                    // The video type picks the fifth argument: "vimeo" in any case, e.g. "Vimeo",
                    // gives 0, and any other type gives 1.
                    Content content = new Content(3, note.getLessonId(),
                            note.getLessonId(), note.getLessonName(),
                            !note.getVideoType().equalsIgnoreCase("vimeo") ? 1 : 0,
                            note.getVideoId(), note.getEmbedCode(),
                            note.getSnippetStatus(), note.getCruxStatus()
                            , note.getPptStatus(), note.getQuizStatus(),
                            note.getResource_status(), note.getS3Enabled(), note.getS3Url());
                    // UUID, DRM flag, DRM provider and media id are not among the constructor
                    // arguments, so they are copied with setters.
                    content.setUuid(note.getUuid());
                    content.setIs_drm_enabled(note.getIs_drm_enabled());
                    content.setDrmProvider(note.getDrmProvider());
                    // A null or empty assessment list gives 0, and any non-empty list, e.g. two
                    // entries, gives 1.
                    int hasAssessment = note.getAssessmentStatus() == null || note.getAssessmentStatus().isEmpty()
                            || note.getAssessmentStatus().size() <= 0 ? 0 : 1;
                    content.setMediaId(note.getMediaId());
                    Intent intent = CourseVideoActivity.newIntent(fragment.getActivity(),
                            fragment.courseId, fragment.languageId, fragment.orderCourseType
                            , content, fragment.isFreeCourse, fragment.userEnrolledFreeCourse,
                            fragment.courseName, fragment.courseTypeId,
                            hasAssessment,
                            fragment.courseCat, fragment.courseDayLeft);

                    // Launched through the fragment's activity-result launcher, so the video
                    // screen's result returns to the fragment.
                    fragment.loginLauncher.launch(intent);
                }
                break;
        }
    }
}
