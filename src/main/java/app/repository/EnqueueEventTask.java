/*
 * Looks up the video content that matches type and level. If it is found, records one secondary
 * activity row built from the constructor fields, with the found content's parent id and the
 * current time. A missed lookup writes nothing.
 */
package app.repository;

import app.downloads.model.DownloadCourseContentEntity;
import app.downloads.model.DownloadSecondaryCourseContentEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnqueueEventTask
        implements Runnable {
    public final CourseRepository owner;
    public final int type;
    public final int level;
    public final int subjectId;
    public final int chapterId;
    public final int stage;
    public final String title;
    public final String body;
    public final int score;
    public final int duration;

    public EnqueueEventTask(CourseRepository owner, int type, int level, int subjectId, int chapterId, int stage, String title, String body, int score, int duration) {
        this.owner = owner;
        this.type = type;
        this.level = level;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.stage = stage;
        this.title = title;
        this.body = body;
        this.score = score;
        this.duration = duration;
    }

    @Override
    public final void run() {

        // video content type
        List<Integer> typeList = Collections.singletonList(3);

        // The type field is passed as the first lookup argument and level as the third, under the
        // single content type 3 from the list above.
        DownloadCourseContentEntity contentEntity = owner.contentDao.findContent(type, typeList, level);
        // A null lookup ends the task silently, without inserting anything.
        if (null != contentEntity) {
            ArrayList<DownloadSecondaryCourseContentEntity> contentBeanObjList = new ArrayList<>();
            // The parent id comes from the matched content, not from a constructor field. The
            // timestamp is taken at the moment the row is built.
            contentBeanObjList.add(
                    new DownloadSecondaryCourseContentEntity(subjectId, level, chapterId, stage, title, body, score, type, contentEntity.getParentId(), duration, 1, 0, null, System.currentTimeMillis())
            );
            owner.pdfDao.insertActivities(contentBeanObjList);
        }
    }
}
