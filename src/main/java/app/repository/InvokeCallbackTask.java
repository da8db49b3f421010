/*
 * Finds the video content that matches level and pageIndex on the executing thread and passes it
 * to the callback.
 */
package app.repository;

import app.downloads.model.DownloadCourseContentEntity;
import course.lesson.LessonResourceConverter;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InvokeCallbackTask
        implements Runnable {

    public final CourseRepository owner;
    public final int level;
    public final int pageIndex;
    public final Function1 callback;

    public InvokeCallbackTask(CourseRepository owner, int level, int pageIndex, LessonResourceConverter callback) {
        this.owner = owner;
        this.level = level;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // video content type
        List<Integer> typeList = Collections.singletonList(3);
        // The lookup uses only the single content type 3.
        DownloadCourseContentEntity contentEntity = owner.contentDao.findContent(level, typeList, pageIndex);
        // The callback is invoked even when no content matches, so it must accept null.
        callback.invoke(contentEntity);
    }
}
