/*
 * Handles the Boolean result of a content reset. If the PPT fragment has content, it queues a
 * ProgressUpdateTask on the shared database executor with the file URL's hash, course, language,
 * the constant 27 and the content id. Either way it then hides the download button and returns
 * null.
 */
package app.course.content;

import android.view.View;

import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import kotlin.jvm.functions.Function1;

import app.repository.CourseRepository;
import app.repository.ProgressUpdateTask;

public final class ContentResetFunction implements Function1 {

    public final PptFragment fragment;

    public ContentResetFunction(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean result = (Boolean) obj;
        Content content = fragment.content;
        if (content != null) {
            CourseRepository repository = fragment.repository;
            int id = content.getId();
            // This is the same hash that PptUrlCallback records as the cache key and that
            // TagCheckCallback matches against download tags, so all three refer to the same file.
            int fileHash = fragment.fileUrl.hashCode();
            int courseId = fragment.courseId;
            int languageId = fragment.languageId;
            AppDatabase.executor.execute(new ProgressUpdateTask(repository, fileHash, courseId, languageId, 27, id));
        }
        View downloadButton = fragment.downloadButton;
        if (downloadButton != null) {
            downloadButton.setVisibility(View.GONE);
        }
        return null;
    }
}
