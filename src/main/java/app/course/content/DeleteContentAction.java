/*
 * Callback that ignores its Boolean argument. When the CruxFragment has content, it queues a
 * progress update on the database executor, keyed by the hash of the fragment's file URL, the
 * course, the language and the content id. It then hides the download button if that view exists.
 */
package app.course.content;

import android.view.View;

import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import app.repository.CourseRepository;
import app.repository.ProgressUpdateTask;
import kotlin.jvm.functions.Function1;

public final class DeleteContentAction implements Function1<Boolean, Object> {
    public final CruxFragment owner;

    public DeleteContentAction(CruxFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Boolean deleted) {
        CruxFragment fragment = owner;
        Content content = fragment.content;
        if (content != null) {
            CourseRepository repository = fragment.repository;
            int contentId = content.getId();
            // fragment.fileUrl must be non-null whenever content is set, because hashCode() on a
            // null reference throws NullPointerException.
            int urlHash = fragment.fileUrl.hashCode();
            AppDatabase.executor.execute(new ProgressUpdateTask(repository, urlHash, fragment.courseId, fragment.languageId, 26, contentId));
        }
        View view = fragment.downloadButton;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return null;
    }
}
