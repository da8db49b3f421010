/*
 * Runs a stored choice update on whatever thread executes it. When force is set, it first saves
 * progress for keys and then picks a status for itemId from the option ids that dataDao returns
 * for that item. Whether or not force is set, it always inserts items through courseDao
 * afterwards.
 */
package app.repository;

import java.util.ArrayList;
import java.util.List;

public final class ApplyChoiceTask
        implements Runnable {

    public final CourseRepository owner;
    public final List keys;
    public final int itemId;
    public final int position;
    public final boolean force;
    public final List items;

    public ApplyChoiceTask(CourseRepository owner, boolean force, ArrayList keys, int itemId, int position, ArrayList items) {
        this.owner = owner;
        this.force = force;
        this.keys = keys;
        this.itemId = itemId;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void run() {
        // With force false, the progress save and the status change are both skipped, and only the
        // insert at the end runs.
        if (force) {
            owner.contentDao.saveContentProgress(keys);
            final List<Integer> selectedOptionIds = owner.dataDao
                    .getCoursesOfType(itemId);

            // Position is kept when no option ids exist or when position is one of them. For
            // example, with options [2, 5] and position 5, the status becomes 5.
            if (selectedOptionIds.isEmpty()) {
                owner.quizDao.updateStatus(itemId, position);
            } else if (selectedOptionIds.contains(position)) {
                owner.quizDao.updateStatus(itemId, position);
            } else {
                // Position is not a valid option here, so a stored status is kept if one exists.
                final Integer integer = owner.quizDao.getStatusById(itemId);
                // A null or -1 stored status falls back to the first option. For example, with
                // options [2, 5], position 7 and no stored status, the status becomes 2.
                if (integer == null || integer == -1) {
                    owner.quizDao.updateStatus(itemId, selectedOptionIds.get(0));
                } else {
                    owner.quizDao.updateStatus(itemId, integer);
                }
            }
        }

        //always execute this
        owner.courseDao.insertContents(items);
    }

}
