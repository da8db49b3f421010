/*
 * Writes activity stats for one quiz session and then, for a matched video, walks up its chain of
 * folder entries, adjusting and saving each folder's download count. Mode and limit decide both
 * the progress value written and whether the walk runs. The walk ends when a parent lookup misses
 * or a parent id of -1 or less is reached.
 */
package app.repository;

import app.downloads.model.DownloadCourseContentEntity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProgressUpdateTask
        implements Runnable {
    public final CourseRepository owner;
    public final int mode;
    public final int limit;
    public final int userId;
    public final int quizId;
    public final int sessionId;
    public final int groupId;
    public final int topicId;

    public ProgressUpdateTask(CourseRepository owner, int userId, int quizId, int sessionId, int groupId, int topicId) {
        this.owner = owner;
        // The only constructor fixes mode at 4 and limit at 100. As built here, the task always
        // writes progress 100 and then runs the folder walk with increments.
        this.mode = 4;
        this.limit = 100;
        this.userId = userId;
        this.quizId = quizId;
        this.sessionId = sessionId;
        this.groupId = groupId;
        this.topicId = topicId;
    }

    @Override
    public final void run() {
        // mode 4 sets full progress, mode 1 resets it, any other mode clamps the limit
        final int progressToApply;
        // For example, mode 2 with limit 150 gives 99, and limit -5 gives 0.
        if (4 == mode)
            progressToApply = 100;
        else {
            if (1 == mode)
                progressToApply = 0;
            else if (limit >= 100)
                progressToApply = 99;
            else progressToApply = Math.max(limit, 0);
        }
        // The stats are written before the video lookup, so they are saved even when no content
        // matches.
        owner.pdfDao.updateActivityStats(userId, quizId, sessionId,
                groupId, mode, progressToApply);

        // video content type
        List<Integer> types = Collections.singletonList(3);
        DownloadCourseContentEntity entity = owner.contentDao.findContent(topicId, types, quizId);
        long completionTime = System.currentTimeMillis();

        // Other modes write the stats only and leave folder counts untouched.
        if (null != entity &&
                (4 == mode
                        || 1 == mode))
            // walk up the parent folders and update their download counts
            do {
                // folder and sub-folder content types
                List<Integer> typeArrays = Arrays.asList(5
                        , 6);
                // Each step looks up the current entry's parent among content types 5 and 6, using
                // the current entry's course id, and replaces entity with that parent.
                entity = owner.contentDao.findContent(entity.getParentId(), typeArrays, entity.getCourseId());

                // A missed parent lookup ends the whole task. Folders saved so far keep their
                // changes.
                if (null == entity) return;

                // The decrement is floored at 0, so a count of 0 stays 0 instead of going
                // negative.
                if (1 == mode)
                    entity.setDownloadCount(Math.max(0, entity.getDownloadCount() - 1));
                else entity.setDownloadCount(entity.getDownloadCount() + 1);

                // Only completion stamps the date, using one time value shared by every folder in
                // the chain.
                if (4 == mode)
                    entity.setDownloadedDate(completionTime);

                // Each folder is saved before the loop tests its parent id, so the topmost folder
                // reached is also saved.
                owner.contentDao.saveContent(entity);

            } while (entity.getParentId() > -1);
    }
}
